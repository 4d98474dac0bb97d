/*
 * Exercises the adapter singletons ZenlavexSdkCtrlImpl and ZenlavexDevAdd under Robolectric,
 * against the local IrCloud and ZenlavexAp servers, with no HomeMate server involved. Every
 * adapter call answers through a callback. The helpers ok, sent and until turn those calls into
 * blocking waits: they idle the main looper until a callback has recorded something, and fail
 * after 15 seconds. setUp runs before each test and restores the IR key and the district SG, so a
 * test that changes either does not affect the next one. Device tests first fill the local DAOs
 * through storeFamilyWithDevices, which parses JSON rows the way a HomeMate data load does.
 */
package com.elrazo.zenlavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elrazo.homelifesdk.callback.IHLResultCallback;
import com.seldeno.app.data.BrandList;
import com.seldeno.app.data.IrData;
import com.zenlavex.homemate.api.MagicCubeApi;
import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.bo.DeviceStatus;
import com.zenlavex.homemate.bo.UserGatewayBind;
import com.zenlavex.homemate.dao.DeviceDao;
import com.zenlavex.homemate.dao.DeviceStatusDao;
import com.zenlavex.homemate.dao.UserGatewayBindDao;
import com.zenlavex.homemate.data.Constant;
import com.zenlavex.homemate.model.family.FamilyCache;
import com.zenlavex.homemate.sharedPreferences.UserCache;
import com.zenlavex.homemate.core.BeanJsonParser;

import org.json.JSONArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import standin.IrCloud;
import standin.ZenlavexAp;

/**
 * The Zenlavex adapter's jobs that need no HomeMate server: the IR code library through the IR cloud stand-in,
 * and the device-AP part of adding a device through the AP stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ZenlavexAdapterTest {

    @Before
    public void setUp() {
        // The IR cloud must be running before MagicCubeApi is initialised with its APP_KEY. The
        // cloud checks requests against that key: aRequestSignedWithAnotherKeyIsRefused swaps it
        // and gets 401.
        IrCloud.ensureStarted();
        // what a HomeMate login does first (ZenlavexSdkCtrlImpl.login)
        MagicCubeApi.init(IrCloud.APP_KEY, Constant.SOURCE);
        // SG is the default for every test here. brandsFollowTheDistrictSetLast switches to CN
        // after this and gets a different brand list.
        ZenlavexSdkCtrlImpl.INSTANCE.setCurrentDistrict("SG");
    }

    @Test
    public void irRemotesBrandsRemoteIdsAndIrDataOfARemote() {
        // Type 5 in district SG is expected to give brands 501 and 502.
        List<BrandList.Brand> brands = ok(cb -> ZenlavexSdkCtrlImpl.INSTANCE.getBrandLists(5, cb));
        List<Integer> brandIds = new ArrayList<>();
        for (BrandList.Brand b : brands) brandIds.add(b.brandId);
        // sort(null) uses natural Integer order, so the check does not depend on the order the
        // cloud answers in.
        brandIds.sort(null);
        assertEquals(List.of(501, 502), brandIds);

        // Unlike the brands, the remote ids of brand 501 are compared in the order they are
        // returned.
        List<Integer> rids = ok(cb -> ZenlavexSdkCtrlImpl.INSTANCE.getAllRemoteIds(5, 501, cb));
        assertEquals(List.of(5001, 5002), rids);

        // The remote id goes in as the String "5002" and comes back as the int rid, together with
        // the requested type 5.
        IrData irData = ok(cb -> ZenlavexSdkCtrlImpl.INSTANCE.getIRDataById(5, "5002", cb));
        assertEquals(5002, irData.rid);
        assertEquals(5, irData.type);
    }

    @Test
    public void brandsFollowTheDistrictSetLast() {
        // The new district applies to the very next lookup, with no re-initialisation. The CN list
        // for type 2 holds the single brand 102.
        ZenlavexSdkCtrlImpl.INSTANCE.setCurrentDistrict("CN");
        List<BrandList.Brand> brands = ok(cb -> ZenlavexSdkCtrlImpl.INSTANCE.getBrandLists(2, cb));
        assertEquals(1, brands.size());
        assertEquals(102, brands.get(0).brandId);
    }

    @Test
    public void aRequestSignedWithAnotherKeyIsRefused() {
        // Re-initialising with a different key makes the cloud refuse the signature, and errorCode
        // carries "401".
        MagicCubeApi.init("another key", Constant.SOURCE);
        // The one-element array lets the anonymous callback store an outcome that the lambda given
        // to until can read. Storing "success" on the wrong path makes the assertion fail with a
        // readable value.
        String[] error = new String[1];
        ZenlavexSdkCtrlImpl.INSTANCE.getBrandLists(5, new IHLResultCallback<List<BrandList.Brand>>() {
            @Override
            public void onSuccess(List<BrandList.Brand> result) {
                error[0] = "success";
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                error[0] = errorCode;
            }
        });
        until(() -> error[0] != null);
        assertEquals("401", error[0]);
    }

    @Test
    public void addInApModeGivesTheDeviceTheWifiItSees() {
        // The AP reports two visible networks, Neighbour and HomeNet. The add has to send the
        // device the one the caller names.
        ZenlavexAp ap = ZenlavexAp.start("Mini Hub", "a1b2c3", "aabbccddeeff", "Neighbour", "HomeNet");
        // The callbacks are left empty on purpose: only what reached the AP is checked, not the
        // add's own result.
        ZenlavexDevAdd.INSTANCE.startConfigZenlavexDevice(RuntimeEnvironment.getApplication(), "HomeNet", "secret",
                new IHLResultCallback<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                    }
                });
        until(() -> ap.joinedSsid() != null);
        assertEquals("HomeNet", ap.joinedSsid());
        assertEquals("secret", ap.joinedPassword());
        // Resets the shared ZenlavexDevAdd state so that a running add does not carry into later
        // tests.
        ZenlavexDevAdd.INSTANCE.initStatus();
    }

    @Test
    public void theAcManagerOfAnUnknownDeviceAnswersNothing() {
        // The array starts as "none" so that onSuccess(null) can be told apart from no callback at
        // all. There is no wait, so the null answer must arrive synchronously inside
        // initACManager.
        Object[] result = {"none"};
        ZenlavexSdkCtrlImpl.INSTANCE.initACManager("no-such-device", "5001", new IHLResultCallback<Object>() {
            @Override
            public void onSuccess(Object r) {
                result[0] = r;
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                result[0] = errorCode;
            }
        });
        assertNull(result[0]);
    }

    @Test
    public void devicesAndTheirStatusComeFromTheLocalStore() throws Exception {
        // The list, status and detail calls below read only this local store.
        storeFamilyWithDevices();
        // getZenlavexDeviceLists takes only a callback, so a method reference fits ok directly.
        List<Device> devices = ok(ZenlavexSdkCtrlImpl.INSTANCE::getZenlavexDeviceLists);
        List<String> ids = new ArrayList<>();
        for (Device d : devices) ids.add(d.getDeviceId());
        ids.sort(null);
        assertEquals(List.of("ac1", "plug1"), ids);

        // ac1 was stored with online 1 and plug1 with online 0. The first call returns just the
        // flag; the second returns the whole DeviceStatus row.
        Integer online = ok(cb -> ZenlavexSdkCtrlImpl.INSTANCE.checkXiaoFangStatus("ac1", cb));
        assertEquals(Integer.valueOf(1), online);
        DeviceStatus status = ok(cb -> ZenlavexSdkCtrlImpl.INSTANCE.checkZenlavexPlugStatus("plug1", cb));
        assertEquals(0, status.getOnline());

        // The detail comes back as a list, and its first entry carries the stored name and
        // irDeviceId.
        List<HMDevice> detail = ok(cb -> ZenlavexSdkCtrlImpl.INSTANCE.getXFDeviceDetail("ac1", cb));
        assertEquals("Living AC", detail.get(0).getDeviceName());
        assertEquals("5001", detail.get(0).getIrDeviceId());

        // the fresh-air controllers on the AC's hub, each with its power state from the IR cloud
        List<HMDevice> controllers = ok(cb -> ZenlavexSdkCtrlImpl.INSTANCE.queryXFDeviceByUid("ac1", cb));
        assertEquals(2, controllers.size());
        // Every controller carries the uid hub1, the uid that both stored devices share.
        for (HMDevice c : controllers) assertEquals("hub1", c.getUid());
    }

    @Test
    public void airConditionerStateAndCommands() throws Exception {
        storeFamilyWithDevices();
        // initACManager has to succeed before any state getter is used. Right after it, state type
        // 0 reads 0 and type 2 reads 26.
        ok(cb -> ZenlavexSdkCtrlImpl.INSTANCE.initACManager("ac1", "5001", cb));
        assertEquals(0, ZenlavexSdkCtrlImpl.INSTANCE.getACStateWithType("0"));
        assertEquals(26, ZenlavexSdkCtrlImpl.INSTANCE.getACStateWithType("2"));
        // switched off: no temperature control
        assertEquals(0, ZenlavexSdkCtrlImpl.INSTANCE.getACCanUseWithType("2"));

        // power on, then heat: the state changes here and the cloud keeps it for the device
        sent(cb -> ZenlavexSdkCtrlImpl.INSTANCE.ctrlIRAC("5001", "2", "ac1", cb));
        // sent waits for each command in turn, so the mode change is applied only after power-on.
        sent(cb -> ZenlavexSdkCtrlImpl.INSTANCE.ctrlIRAC("5001", "4", "ac1", cb));
        assertEquals(1, ZenlavexSdkCtrlImpl.INSTANCE.getACStateWithType("0"));
        assertEquals(1, ZenlavexSdkCtrlImpl.INSTANCE.getACStateWithType("1"));
        assertEquals(1, ZenlavexSdkCtrlImpl.INSTANCE.getACCanUseWithType("2"));
        // After power-on and heat, the cloud keeps powerState 1 and modelType 1 for ac1. These
        // match the local state types 0 and 1.
        assertEquals(1, IrCloud.ensureStarted().acState("ac1").get("powerState").getAsInt());
        assertEquals(1, IrCloud.ensureStarted().acState("ac1").get("modelType").getAsInt());

        // a later start reads the kept state back
        ok(cb -> ZenlavexSdkCtrlImpl.INSTANCE.initACManager("ac1", "5001", cb));
        // Mode 1 survives re-initialisation because initACManager loads the state the cloud kept,
        // instead of starting from defaults.
        assertEquals(1, ZenlavexSdkCtrlImpl.INSTANCE.getACStateWithType("1"));
    }

    /** Family f1 of user u1 with hub hub1: an AC (online) and a plug (offline), as a HomeMate data load stores them. */
    private static void storeFamilyWithDevices() throws Exception {
        // Sets the current user and family to u1 and f1, the same ids the bind row below names.
        UserCache.saveCurrentUserId(RuntimeEnvironment.getApplication(), "u1");
        FamilyCache.saveCurrentFamilyId("f1");
        UserGatewayBindDao.getInstance().updateListData(ZenlavexAdapterTest.<UserGatewayBind>parse("userGatewayBind",
                "[{\"bindId\":\"b1\",\"uid\":\"hub1\",\"userId\":\"u1\",\"familyId\":\"f1\",\"delFlag\":0}]"));
        // ac1 carries irDeviceId 5001, the remote id the AC tests pass in and getXFDeviceDetail
        // returns. plug1 has an empty irDeviceId.
        DeviceDao.getInstance().updateListData(ZenlavexAdapterTest.<Device>parse("device",
                "[{\"deviceId\":\"ac1\",\"uid\":\"hub1\",\"deviceName\":\"Living AC\",\"deviceType\":5,\"irDeviceId\":\"5001\",\"delFlag\":0},"
                        + "{\"deviceId\":\"plug1\",\"uid\":\"hub1\",\"deviceName\":\"Plug\",\"deviceType\":29,\"irDeviceId\":\"\",\"delFlag\":0}]"));
        // One status row per device, matched by deviceId. These are the online flags the status
        // checks read.
        DeviceStatusDao.getInstance().updateListData(ZenlavexAdapterTest.<DeviceStatus>parse("deviceStatus",
                "[{\"statusId\":\"s1\",\"deviceId\":\"ac1\",\"uid\":\"hub1\",\"online\":1,\"delFlag\":0},"
                        + "{\"statusId\":\"s2\",\"deviceId\":\"plug1\",\"uid\":\"hub1\",\"online\":0,\"delFlag\":0}]"));
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> parse(String table, String json) throws Exception {
        // BeanJsonParser turns the rows of the named table into beans for uid hub1. The unchecked
        // cast relies on the caller naming the element type that fits that table.
        return (List<T>) BeanJsonParser.parseDataByType(RuntimeEnvironment.getApplication(), "hub1", table, new JSONArray(json));
    }

    /** Waits for the answer of a command that ends in sending IR through the HomeMate server (not stood in here). */
    private static void sent(Consumer<IHLResultCallback<Object>> call) {
        // The value is discarded: only the arrival of either callback matters, so an error answer
        // also ends the wait.
        List<Object> got = new ArrayList<>();
        call.accept(new IHLResultCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                got.add("sent");
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                got.add(errorCode);
            }
        });
        until(() -> !got.isEmpty());
    }

    /**
     * Blocks until the call answers and returns its result. onError becomes an AssertionError
     * carrying the code and message. A null result is stored as the string "null", because an
     * empty list is what keeps until waiting.
     */
    private static <T> T ok(Consumer<IHLResultCallback<T>> call) {
        List<Object> got = new ArrayList<>();
        call.accept(new IHLResultCallback<T>() {
            @Override
            public void onSuccess(T result) {
                got.add(result == null ? "null" : result);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                got.add(new AssertionError(errorCode + " " + errorMessage));
            }
        });
        until(() -> !got.isEmpty());
        // Only the first answer counts. The error is rethrown on the test thread so that JUnit
        // reports it there.
        if (got.get(0) instanceof AssertionError) throw (AssertionError) got.get(0);
        @SuppressWarnings("unchecked") T t = (T) got.get(0);
        return t;
    }

    /**
     * Polls done, running the pending main-looper tasks between checks, since callbacks posted to
     * the main thread only run when the looper is idled. Each round sleeps 20 ms so background
     * answers can arrive. After 15000 ms it throws.
     */
    private static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("no answer in time");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
