/*
 * Robolectric tests of two device rules: the order DeviceSort gives home devices, and how a
 * gateway's stored model decides which uids ProductManager and FamilyManager treat as hubs. The
 * gateway and bind rows are parsed from JSON with BeanJsonParser and written with each DAO's
 * updateListData. After that they are read back only through the manager calls.
 */
package com.zenlavex.homemate.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.bo.Gateway;
import com.zenlavex.homemate.core.BeanJsonParser;
import com.zenlavex.homemate.core.product.ProductManager;
import com.zenlavex.homemate.bo.UserGatewayBind;
import com.zenlavex.homemate.dao.GatewayDao;
import com.zenlavex.homemate.dao.UserGatewayBindDao;
import com.zenlavex.homemate.model.family.FamilyCache;
import com.zenlavex.homemate.model.family.FamilyManager;

import org.json.JSONArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeviceRulesTest {

    private static Device device(String id, int sequence, long createTime) {
        Device device = new Device();
        device.setDeviceId(id);
        // Every test device has type 0, so only sequence and createTime can decide the order.
        device.setDeviceType(0);
        device.setSequence(sequence);
        device.setCreateTime(createTime);
        return device;
    }

    @Test
    public void homeDevicesFollowTheUserOrder() {
        List<Device> devices = new ArrayList<>(Arrays.asList(
                device("ordered2", 2, 10), device("new", 0, 30), device("ordered1", 1, 20), device("older", 0, 5)));
        List<Device> sorted = DeviceSort.sortHomeDevices(devices);
        List<String> ids = new ArrayList<>();
        for (Device d : sorted) {
            ids.add(d.getDeviceId());
        }
        // The expected list puts the two sequence-0 devices first, "older" (created at 5) before
        // "new" (created at 30). The others follow by ascending sequence: ordered1 (1) then
        // ordered2 (2).
        assertEquals(Arrays.asList("older", "new", "ordered1", "ordered2"), ids);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void storedGatewayModelTellsHubsOfTheFamily() throws Exception {
        // The "gateway" type makes the parser build Gateway beans from the array. The second
        // argument is left null here.
        List<Gateway> gateways = (List<Gateway>) BeanJsonParser.parseDataByType(RuntimeEnvironment.getApplication(), null, "gateway",
                new JSONArray("[{\"gatewayId\":\"g1\",\"uid\":\"hubA\",\"model\":\"HUB-mini\",\"delFlag\":0},"
                        + "{\"gatewayId\":\"g2\",\"uid\":\"plugB\",\"model\":\"SOC-plug\",\"delFlag\":0}]"));
        GatewayDao.getInstance().updateListData(gateways);

        // hubA is stored with model HUB-mini and counts as a hub, while plugB (SOC-plug) does not.
        // "unknown" has no stored row at all and also gives false.
        assertTrue(ProductManager.getInstance().isHubByUid("hubA"));
        assertFalse(ProductManager.getInstance().isHubByUid("plugB"));
        assertFalse(ProductManager.getInstance().isHubByUid("unknown"));

        List<UserGatewayBind> binds = (List<UserGatewayBind>) BeanJsonParser.parseDataByType(RuntimeEnvironment.getApplication(), null, "userGatewayBind",
                new JSONArray("[{\"bindId\":\"b1\",\"uid\":\"hubA\",\"familyId\":\"f2\",\"delFlag\":0},"
                        + "{\"bindId\":\"b2\",\"uid\":\"plugB\",\"familyId\":\"f2\",\"delFlag\":0}]"));
        UserGatewayBindDao.getInstance().updateListData(binds);
        // Both binds point at family f2, which is made current here. The stored models then split
        // its uids: hubA goes into the hub list and plugB into the Wi-Fi device list.
        FamilyCache.saveCurrentFamilyId("f2");
        assertEquals(Arrays.asList("hubA"), FamilyManager.getCurrentFamilyHubUids());
        assertEquals(Arrays.asList("plugB"), FamilyManager.getFamilyHubWifiDeviceList());
    }
}
