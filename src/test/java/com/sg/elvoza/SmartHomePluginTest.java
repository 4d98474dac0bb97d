/*
 * Exercises the elvoza method channel end to end under Robolectric, with CloudServer and DeviceAp
 * running. Each test starts the SDK and signs in as dora. The tests then add, edit and delete
 * houses, rooms, members, devices, scenes and hubs, pair devices through several SDKs, and check
 * the Wi-Fi, orientation and error answers. Most calls go through data(), which wants a success
 * reply with status 1 and hands back its data, while answer() stops at the status map for calls
 * that may fail. Events the plugin sends back are read from host.invokes by listening() and
 * invoked(), which poll the host.
 */
package com.sg.elvoza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.lechange.opensdk.LCDevices;
import com.sg.ixrebex.console.AppHost;
import com.tuya.smart.TuyaDevices;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import standin.CloudServer;
import standin.DeviceAp;
import standin.IrCloud;

@RunWith(RobolectricTestRunner.class)
public class SmartHomePluginTest {
    private final AppHost host = new AppHost();

    @Before
    public void start() {
        CloudServer.ensureStarted();
        DeviceAp.ensureStarted();
        host.start();
        assertNull(host.call("elvoza", "initSDK", null).value);
        signIn("dora");
    }

    private void signIn(String user) {
        // Logging out first lets a test switch accounts; userName, nickname and mobile all take
        // the same value.
        host.call("elvoza", "logout", null);
        data("login", "{\"userName\":\"" + user + "\",\"nickname\":\"" + user + "\",\"mobile\":\"" + user + "\"}");
    }

    /** The answer of a call, as the plugin's status map. */
    private Map<?, ?> answer(String method, String json) {
        AppHost.Reply reply = host.call("elvoza", method, json);
        // The reply kind must be success, and a failing assert names the method and the whole
        // reply.
        assertEquals(method + ": " + reply, "success", reply.kind);
        return (Map<?, ?>) reply.value;
    }

    /** The data of a call that succeeded. */
    private Object data(String method, String json) {
        Map<?, ?> answer = answer(method, json);
        // Status 1 marks success; failures come back with status 0, as mistakesAnswerAsTheCodeSays
        // and cloudErrorAnswersStatusZeroWithItsCode show.
        assertEquals(method + ": " + answer, 1, answer.get("status"));
        return answer.get("data");
    }

    /**
     * Linear search of a list of maps for the first one whose key equals name; it returns null
     * when none matches, which the delete tests rely on.
     */
    private static Map<?, ?> named(Object list, String key, String name) {
        for (Object o : (List<?>) list) {
            if (name.equals(((Map<?, ?>) o).get(key))) return (Map<?, ?>) o;
        }
        return null;
    }

    /**
     * Adds the house, then finds its id by name in the house list; if two houses share a name, the
     * first one listed wins.
     */
    private String house(String name) {
        data("addHouse", "{\"houseName\":\"" + name + "\"}");
        return (String) named(data("queryHouse", null), "name", name).get("id");
    }

    private String room(String houseId, String name) {
        data("addRoom", "{\"houseId\":\"" + houseId + "\",\"roomName\":\"" + name + "\",\"roomType\":\"1\"}");
        // The room id is found by name in the house's room list, as for houses.
        return (String) named(data("queryRoom", "{\"houseId\":\"" + houseId + "\"}"), "name", name).get("id");
    }

    private Map<?, ?> device(String houseId, String roomId, String sn) {
        return device(houseId, roomId, sn, "7001");
    }

    /** The device of this serial number in the room, added first when a type is given. */
    private Map<?, ?> device(String houseId, String roomId, String sn, String typeId) {
        // With a null type nothing is added and the device is only looked up, as the hub test does
        // for a hub added by addGateway.
        if (typeId != null) data("addThirdPartDeviceType", "{\"houseId\":\"" + houseId + "\",\"roomId\":\"" + roomId
                + "\",\"deviceTypeId\":\"" + typeId + "\",\"deviceSN\":\"" + sn + "\"}");
        // getDeviceLists takes houseid and roomid in lower case, unlike the other calls.
        return named(data("getDeviceLists", "{\"houseid\":\"" + houseId + "\",\"roomid\":\"" + roomId + "\"}"), "deviceSn", sn);
    }

    /** Waits for the SDK's report that it listens to the cloud's device events. */
    private void listening() {
        // Runs up to 300 rounds of idling and scans every recorded invoke each round for a
        // logReport whose message ends with the given suffix; if none appears, the test fails and
        // lists all invokes.
        for (int i = 0; i < 300; i++) {
            for (AppHost.Invoke invoke : host.invokes) {
                if (invoke.method.equals("logReport")
                        && String.valueOf(((Map<?, ?>) invoke.arguments).get("message")).endsWith("\u8ba2\u9605\u6210\u529f")) return;
            }
            host.idle();
        }
        throw new AssertionError("not subscribed: " + host.invokes);
    }

    private AppHost.Invoke invoked(String method) {
        // Runs up to 200 idling rounds and returns the first recorded invoke of the method, so an
        // older invoke of the same name is found before a newer one unless invokes has been
        // cleared.
        for (int i = 0; i < 200; i++) {
            for (AppHost.Invoke invoke : host.invokes) {
                if (invoke.method.equals(method)) return invoke;
            }
            host.idle();
        }
        throw new AssertionError("no " + method + " in " + host.invokes);
    }

    @Test
    public void accountSignsInWithAToken() {
        // While signed in, getToken gives a non-empty token; after logout it gives null.
        String token = (String) host.call("elvoza", "getToken", null).value;
        assertFalse(token.isEmpty());
        assertNull(host.call("elvoza", "logout", null).value);
        assertNull(host.call("elvoza", "getToken", null).value);
    }

    @Test
    public void houseIsAddedRenamedAndDeleted() {
        String id = house("Beach");
        // The renamed house is looked for through getHouseCompletion, and after delHouse its id
        // must be gone from queryHouse.
        data("editHouse", "{\"houseId\":\"" + id + "\",\"houseName\":\"Lake\"}");
        assertNotNull(named(data("getHouseCompletion", null), "name", "Lake"));
        data("delHouse", "{\"houseId\":\"" + id + "\"}");
        assertNull(named(data("queryHouse", null), "id", id));
    }

    @Test
    public void roomIsAddedRenamedAndDeleted() {
        String houseId = house("Rooms");
        String roomId = room(houseId, "Hall");
        data("editRoom", "{\"houseId\":\"" + houseId + "\",\"roomId\":\"" + roomId + "\",\"roomName\":\"Den\"}");
        assertNotNull(named(data("queryRoom", "{\"houseId\":\"" + houseId + "\"}"), "name", "Den"));
        data("delRoom", "{\"houseId\":\"" + houseId + "\",\"roomId\":\"" + roomId + "\"}");
        assertNull(named(data("queryRoom", "{\"houseId\":\"" + houseId + "\"}"), "id", roomId));
    }

    @Test
    public void memberIsAddedListedAndRemoved() {
        // A fresh user name on each run, so the member is new to the cloud each time.
        String carol = "carol" + System.nanoTime();
        // carol signs in once, then dora signs back in and owns the house she adds carol to.
        signIn(carol);
        signIn("dora");
        String houseId = house("Shared");
        data("addHouseMember", "{\"houseId\":\"" + houseId + "\",\"userName\":\"" + carol + "\"}");
        Map<?, ?> member = named(data("queryHouseMember", "{\"houseId\":\"" + houseId + "\"}"), "nickname", carol);
        assertNotNull(member);
        // deleteHouseMembers takes the members' mobiles under userPhones, and signIn made carol's
        // mobile equal to her name.
        data("deleteHouseMembers", "{\"houseId\":\"" + houseId + "\",\"userPhones\":[\"" + carol + "\"]}");
        assertNull(named(data("queryHouseMember", "{\"houseId\":\"" + houseId + "\"}"), "nickname", carol));
    }

    @Test
    public void deviceIsAddedSwitchedAndDeletedAndDartHearsOfIt() {
        String houseId = house("Devices");
        // The lamp is added only after the SDK has reported its subscription to device events.
        listening();
        String roomId = room(houseId, "Study");
        String sn = "lamp" + System.nanoTime();
        Map<?, ?> lamp = device(houseId, roomId, sn);
        assertEquals(sn, ((Map<?, ?>) invoked("onDevAdd").arguments).get("deviceSn"));

        // Switching attribute a1 to 1 must come back as onDevStatusChange for the same device id.
        data("ctrlDeviceSwitch", "{\"id\":\"" + lamp.get("deviceId") + "\",\"attributeId\":\"a1\",\"statusValue\":\"1\"}");
        Map<?, ?> change = (Map<?, ?>) invoked("onDevStatusChange").arguments;
        assertEquals(lamp.get("deviceId"), ((Map<?, ?>) change.get("device")).get("deviceId"));

        // deviceDeletedID removes the device and raises onDevRemove with its id under devId.
        // Afterwards the list no longer has the serial, and checkDeviceExistBySn answers a null
        // value.
        data("deviceDeletedID", "{\"deletedID\":\"" + lamp.get("deviceId") + "\",\"houseId\":\"" + houseId + "\",\"roomId\":\"" + roomId + "\"}");
        assertEquals(lamp.get("deviceId"), ((Map<?, ?>) invoked("onDevRemove").arguments).get("devId"));
        assertNull(named(data("getDeviceLists", "{\"houseid\":\"" + houseId + "\",\"roomid\":\"" + roomId + "\"}"), "deviceSn", sn));
        assertNull(answer("checkDeviceExistBySn", "{\"sn\":\"" + sn + "\"}"));
    }

    @Test
    public void deviceTypesComeBackAsAList() {
        String houseId = house("Types");
        // The type list is read as page 1 with 100 per page and must include type 7003, the type
        // of the device just added.
        device(houseId, room(houseId, "Loft"), "type" + System.nanoTime(), "7003");
        assertNotNull(named(data("getDeviceTypeListcompletion", "{\"pageNum\":\"1\",\"pageSize\":\"100\"}"), "id", "7003"));
    }

    @Test
    public void sceneIsAddedListedAndTriggered() {
        String houseId = house("Scenes");
        listening();
        Map<?, ?> lamp = device(houseId, room(houseId, "Hall"), "desk" + System.nanoTime());
        // The scene switches attribute a1 of the lamp to 1 in group 1; deviceNo comes from the
        // lamp's device list entry.
        data("addScene", "{\"sceneName\":\"Evening\",\"houseId\":\"" + houseId + "\",\"sceneType\":\"Manual\",\"sceneConfigList\":["
                + "{\"deviceId\":\"" + lamp.get("deviceId") + "\",\"deviceNo\":\"" + lamp.get("deviceNo")
                + "\",\"deviceAttribute\":\"onoff\",\"deviceAttributeId\":\"a1\",\"deviceAttributeValue\":\"1\",\"groupNumber\":1}]}");
        Map<?, ?> scene = named(data("queryScene", "{\"houseId\":\"" + houseId + "\"}"), "sceneName", "Evening");
        // Clearing invokes drops the events from adding the lamp, so invoked can only find a
        // status change raised after the trigger.
        host.invokes.clear();
        data("triggerScene", "{\"sceneId\":\"" + scene.get("sceneId") + "\"}");
        Map<?, ?> change = (Map<?, ?>) invoked("onDevStatusChange").arguments;
        assertEquals(lamp.get("deviceId"), ((Map<?, ?>) change.get("device")).get("deviceId"));
    }

    @Test
    public void hubIsAddedFoundOnTheLanAndPairsASensor() {
        String houseId = house("Hub");
        String roomId = room(houseId, "Garage");
        String udid = "hub" + System.nanoTime();
        // The hub is added with type 7100 and a MAC, and the same MAC must then be found on the
        // LAN.
        data("addGateway", "{\"houseId\":\"" + houseId + "\",\"roomId\":\"" + roomId + "\",\"deviceTypeId\":\"7100\",\"udid\":\""
                + udid + "\",\"mac\":\"AA:BB:CC:00:11:22\"}");
        assertEquals(true, data("searchHubInLanWithMac", "{\"mac\":\"AA:BB:CC:00:11:22\"}"));
        String hubId = (String) device(houseId, roomId, udid, null).get("deviceId");
        // The hub announces itself when added; a wait started once that has passed hears only its sensors.
        for (long quiet = System.currentTimeMillis() + 800; System.currentTimeMillis() < quiet; ) host.idle();

        // While the hub scans for type 7101, addGatewayDevice, called with timeout 10, must return
        // a sensor whose parentId is the hub.
        data("startGateWayScanV2", "{\"id\":\"" + hubId + "\",\"deviceTypeId\":\"7101\"}");
        Map<?, ?> sensor = (Map<?, ?>) data("addGatewayDevice", "{\"houseId\":\"" + houseId + "\",\"roomId\":\"" + roomId
                + "\",\"parentId\":\"" + hubId + "\",\"deviceTypeId\":\"7101\",\"timeout\":10}");
        assertEquals(hubId, sensor.get("parentId"));
        data("cancelGateWayScan", "{\"id\":\"" + hubId + "\"}");
    }

    @Test
    public void ezvizAlarmSoundIsSetAndRead() {
        data("thirdSDKLoginDynamic", "{\"deviceType\":\"56\"}");
        // Setting the alarm status to false is read back as 2.
        data("modifyYSMotivationAlarmStatus", "{\"devSn\":\"EZ1\",\"status\":false}");
        assertEquals(2, data("queryYSMotivationAlarmStatus", "{\"devSn\":\"EZ1\"}"));
    }

    @Test
    public void mitsubishiIsConfiguredThroughItsAccessPointAndComesOnline() {
        String uuid = "ac" + System.nanoTime();
        // Before configuration, the online check for this client id answers status 0.
        assertEquals(0, answer("sanlinngCheckDeviceOnlineWithclientId", "{\"clientId\":\"" + uuid + "\"}").get("status"));
        Map<?, ?> info = (Map<?, ?>) data("sanlingCheckDeviceWithScanCode", "{\"code\":\"" + uuid + "\"}");
        assertEquals(uuid, info.get("clientId"));
        // The info map from the scan-code check is sent back as JSON along with the Wi-Fi name and
        // password; afterwards the online check must answer status 1.
        data("sanlingConfigDeviceWithInfo", "{\"wifiName\":\"Home\",\"password\":\"wifi-pw\",\"info\":" + AppHost.toJson(info) + "}");
        data("sanlinngCheckDeviceOnlineWithclientId", "{\"clientId\":\"" + uuid + "\"}");
    }

    @Test
    public void phoneWifiIsScannedJoinedAndLeft() {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        ScanResult home = new ScanResult();
        home.SSID = "Home";
        home.BSSID = "02:00:00:00:00:01";
        home.capabilities = "[WPA2-PSK]";
        // The frequencies 2437 and 5180 MHz lie in the 2.4 GHz and 5 GHz bands, and wifi24Lists
        // returns only Home, the 2.4 GHz network.
        home.frequency = 2437;
        home.level = -50;
        ScanResult fast = new ScanResult();
        fast.SSID = "Fast";
        fast.BSSID = "02:00:00:00:00:02";
        fast.capabilities = "[WPA2-PSK]";
        fast.frequency = 5180;
        fast.level = -40;
        shadowOf(wifi).setScanResults(List.of(home, fast));
        assertEquals(List.of("Home"), host.call("elvoza", "wifi24Lists", null).value);

        // Joining and leaving both answer status 1, and wifiOrGPSStatus with type 0 answers true.
        assertEquals(1, answer("connectWIFI", "{\"ssid\":\"Home\",\"password\":\"secret12\"}").get("status"));
        assertEquals(1, answer("disconnectWIFI", null).get("status"));
        assertEquals(true, host.call("elvoza", "wifiOrGPSStatus", "{\"type\":0}").value);
    }

    @Test
    public void fullScreenUnlocksTheOrientation() {
        // isOpen given as the string 1 leaves the orientation unspecified, while the number 1 sets
        // portrait, so the two encodings are handled differently.
        data("openOrCloseFullScreen", "{\"isOpen\":\"1\"}");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, host.mainActivity().getRequestedOrientation());
        data("openOrCloseFullScreen", "{\"isOpen\":1}");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, host.mainActivity().getRequestedOrientation());
    }

    @Test
    public void dishwasherIsPairedAddedCommandedAndDeleted() {
        // Clearing devices makes dw1 the only device powered on for pairing, so the config call
        // returns its serial.
        TuyaDevices.clear();
        String houseId = house("Kitchen");
        String roomId = room(houseId, "Galley");
        data("thirdSDKLoginDynamic", "{\"deviceType\":\"53\"}");
        data("checkTuyaSdkStatus", null);
        TuyaDevices.powerOnForPairing("dw1");
        assertEquals("dw1", data("startConfigFotileDishwasher", "{\"wifiName\":\"HomeWifi\",\"password\":\"secret\"}"));
        data("addFotileDiswasher", "{\"houseId\":\"" + houseId + "\",\"roomId\":\"" + roomId + "\",\"deviceTypeId\":\"53\",\"deviceSN\":\"dw1\"}");
        // sign carries a JSON object as an escaped string, and the status read back is that same
        // JSON text.
        data("ctrlFotileDiswasher", "{\"devSn\":\"dw1\",\"sign\":\"{\\\"1\\\":true}\"}");
        assertEquals("{\"1\":true}", data("getFotileDishwasherStatus", "{\"devSn\":\"dw1\"}"));
        assertNotNull(named(data("getDeviceLists", "{\"houseid\":\"" + houseId + "\",\"roomid\":\"" + roomId + "\"}"), "deviceSn", "dw1"));
        data("deleteFotileDishwasher", "{\"devSn\":\"dw1\"}");
        assertNull(named(data("getDeviceLists", "{\"houseid\":\"" + houseId + "\",\"roomid\":\"" + roomId + "\"}"), "deviceSn", "dw1"));
    }

    @Test
    public void lockPasswordIsCreatedAndListed() {
        TuyaDevices.clear();
        data("thirdSDKLoginDynamic", "{\"deviceType\":\"81\"}");
        TuyaDevices.powerOnForPairing("lock1");
        assertEquals("lock1", data("startConfigFotileDishwasher", "{\"wifiName\":\"HomeWifi\",\"password\":\"secret\"}"));
        // pwdType goes in as the number 1 when adding and as the string 1 when listing; the first
        // listed password must be the one just created.
        Map<?, ?> pwd = (Map<?, ?>) data("addhilifeLockSharePassword", "{\"devSn\":\"lock1\",\"pwdType\":1,"
                + "\"startTime\":\"2026-01-01 00:00:00\",\"endTime\":\"2099-01-01 00:00:00\"}");
        List<?> listed = (List<?>) data("loadhilifeLockSharePasswordList", "{\"devSn\":\"lock1\",\"pwdType\":\"1\"}");
        assertEquals(pwd.get("pwd"), ((Map<?, ?>) listed.get(0)).get("pwd"));
    }

    @Test
    public void dahuaCameraIsConfiguredAddedAndOnline() {
        LCDevices.clear();
        String houseId = house("Porch");
        data("thirdSDKLoginDynamic", "{\"deviceType\":\"62\"}");
        // The camera is powered on with its serial, MAC, IP address and port, so the configuration
        // call that follows can find it.
        LCDevices.powerOn("DH7", "a0:bc:de:00:00:01", "10.0.0.9", 37777);
        assertEquals("DH7", data("configDHAPDeviceWithDeviceID", "{\"devSn\":\"DH7\",\"wifiSSid\":\"HomeWifi\",\"wifiPassword\":\"secret\"}"));
        // The bind check answers the string 200; after addDHDevice, whose room is created inline,
        // the online check answers 1.
        assertEquals("200", data("checkDHDeviceBindOrNot", "{\"devSn\":\"DH7\"}"));
        data("addDHDevice", "{\"devSn\":\"DH7\",\"houseId\":\"" + houseId + "\",\"deviceTypeId\":\"62\",\"roomId\":\"" + room(houseId, "Door") + "\"}");
        assertEquals(1, data("checkDHDeviceOnline", "{\"devSn\":\"DH7\"}"));
    }

    @Test
    public void mistakesAnswerAsTheCodeSays() {
        // Type 99 gets status 0 with a message, while delHouse without a houseId fails with an
        // error reply.
        Map<?, ?> unknownType = answer("thirdSDKLoginDynamic", "{\"deviceType\":\"99\"}");
        assertEquals(0, unknownType.get("status"));
        assertEquals("Invalid device typeId.", unknownType.get("msg"));
        assertEquals("error", host.call("elvoza", "delHouse", "{}").kind);
    }

    @Test
    public void cloudErrorAnswersStatusZeroWithItsCode() {
        Map<?, ?> answer = answer("queryRoom", "{\"houseId\":\"no-such-house\"}");
        assertEquals(0, answer.get("status"));
        // A cloud failure still comes back as a success reply, but with status 0 and a nonzero
        // code.
        assertFalse(0 == (Integer) answer.get("code"));
    }

    @Test
    public void zenlavexLogsInWithTheBackendsAccountThenListsIrBrands() {
        IrCloud.ensureStarted();
        // setXFDistrict succeeds with null data, and thirdSDKLoginDynamic with type 52 comes
        // before zenlavexLoginDynamic. After that, irtype 5 lists exactly two brands from IrCloud,
        // one of them with ename CoolAir.
        assertNull(data("setXFDistrict", "{\"district\":\"SG\"}"));
        data("thirdSDKLoginDynamic", "{\"deviceType\":\"52\"}");
        assertNull(data("zenlavexLoginDynamic", null));
        List<?> brands = (List<?>) data("loadHMBrandlist", "{\"irtype\":5}");
        assertEquals(2, brands.size());
        assertNotNull(brands.toString(), named(brands, "ename", "CoolAir"));
    }
}
