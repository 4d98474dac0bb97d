/*
 * Exercises DeviceApi's less common control calls, plus DeviceSettingRequest and
 * ModBusConfigRequest, against a HomeMateServer, checking both the listener result and what ends
 * up in the local DAOs or the server's per-family tables. Before each test a new account logs in
 * whose family holds a clothes horse of type 87, a light of type 1 and a remote of type 15, all
 * under hub01. The result helper turns a call taking a BaseResultListener into its event, and rows
 * reads a server table of this family, so local and server state can be compared. Report listeners
 * set through DeviceApi are separate from request listeners and are awaited with idleUntil.
 */
package com.zenlavex.homemate.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zenlavex.homemate.api.listener.BaseResultListener;
import com.zenlavex.homemate.bo.BindFail;
import com.zenlavex.homemate.bo.FrequentlyMode;
import com.zenlavex.homemate.bo.Profile;
import com.zenlavex.homemate.bo.RemoteBind;
import com.zenlavex.homemate.bo.clotheshorse.ClotheShorseAllStatus;
import com.zenlavex.homemate.bo.clotheshorse.ClotheShorseStatus;
import com.zenlavex.homemate.common.lib.parser.Json;
import com.zenlavex.homemate.dao.ClotheShorseCountdownDao;
import com.zenlavex.homemate.dao.ClotheShorseStatusDao;
import com.zenlavex.homemate.dao.DeviceSettingDao;
import com.zenlavex.homemate.dao.FrequentlyModeDao;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.event.DeviceSettingEvent;
import com.zenlavex.homemate.model.DeviceSettingRequest;
import com.zenlavex.homemate.model.ModBusConfigRequest;
import com.zenlavex.homemate.socket.MinaSocket;
import com.zenlavex.homemate.util.MD5;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import standin.HomeMateServer;

/** The control variants of DeviceApi (and the setting/ModBus requests) against the HomeMate stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DeviceControlVariantsTest {
    private HomeMateServer server;
    private String familyId;

    @Before
    public void signIn() throws Exception {
        server = HomeMateServer.ensureStarted();
        // nanoTime makes the address unique, so the family and its server tables start empty in
        // each test even though every test uses the same started server.
        String user = "v" + System.nanoTime() + "@example.org";
        familyId = server.addAccount(user, MD5.encryptMD5("pw")).getString("familyId");
        server.joinDevice(familyId, "hub01", "horse01", 87, "Balcony rack");
        server.joinDevice(familyId, "hub01", "light01", 1, "Hall light");
        server.joinDevice(familyId, "hub01", "remote01", 15, "Remote");
        UserApi.initSource("elrazo");
        assertEquals(0, SessionTest.login(user, "pw").getResult());
    }

    /**
     * Asserts "no answer" when await returns null, so a missing reply fails with a message instead
     * of a NullPointerException on getResult.
     */
    private static BaseEvent result(java.util.function.Consumer<BaseResultListener> call) throws InterruptedException {
        AtomicReference<BaseEvent> result = new AtomicReference<>();
        call.accept(result::set);
        assertNotNull("no answer", SessionTest.await(result));
        return result.get();
    }

    /**
     * Reads the named table of this test's family from the server.
     */
    private JSONArray rows(String table) {
        return server.table(familyId, table);
    }

    @Test
    public void clothesHorseControlIsReportedQueriedAndCountsDown() throws Exception {
        AtomicReference<ClotheShorseStatus> reported = new AtomicReference<>();
        // The status report listener is set before the control, since the state comes through the
        // report and not through the control's own answer.
        DeviceApi.deviceClotheShorseStatusReport(reported::set);
        // Sets lightingState to "on", with all other string arguments left blank.
        assertEquals(0, result(l -> DeviceApi.clotheShorseControl("lightingState", "hub01", "horse01", "on", "", "", "", "", "", "", l)).getResult());
        SessionTest.idleUntil(() -> reported.get() != null);
        assertEquals("on", ((ClotheShorseAllStatus) reported.get()).getLightingState());
        // Both the reported status and the row from ClotheShorseStatusDao are cast to
        // ClotheShorseAllStatus to read the lighting state.
        assertEquals("on", ((ClotheShorseAllStatus) new ClotheShorseStatusDao().selClotheShorseStatus("horse01")).getLightingState());

        // Sets a countdown of 30, and the local countdown row is only checked after
        // queryClotheShorseStatus has answered.
        assertEquals(0, result(l -> DeviceApi.clotheShorseTimeSet(familyId, "hub01", "horse01", 1, 1, 30, 0, l)).getResult());
        assertEquals(0, result(l -> DeviceApi.queryClotheShorseStatus(Collections.singletonList("horse01"), l)).getResult());
        assertEquals(30, new ClotheShorseCountdownDao().selClotheShorseCountdown("horse01").getLightingTime());
    }

    @Test
    public void lightDelaysAreKeptAsDeviceSettings() throws Exception {
        // Each delay call keeps two settings for the light as strings, the time and the enable
        // flag, so 5 and true read back as "5" and "true".
        assertEquals(0, result(l -> DeviceApi.lightLevelDelay("hub01", "light01", 5, true, l)).getResult());
        assertEquals("5", DeviceSettingDao.getInstance().getParamValue("light01", "level_delay_time"));
        assertEquals("true", DeviceSettingDao.getInstance().getParamValue("light01", "level_delay_enable"));

        assertEquals(0, result(l -> DeviceApi.lightOffDelay("hub01", "light01", 60, false, l)).getResult());
        assertEquals("60", DeviceSettingDao.getInstance().getParamValue("light01", "off_delay_time"));
        assertEquals("false", DeviceSettingDao.getInstance().getParamValue("light01", "off_delay_enable"));
    }

    @Test
    public void frequentlyUsedModeGetsTheServersId() throws Exception {
        FrequentlyMode mode = new FrequentlyMode();
        mode.setDeviceId("light01");
        mode.setModeId(1);
        mode.setName("Reading");
        mode.setValue2(200);
        assertEquals(0, result(l -> DeviceApi.setFrequentlyMode(familyId, "light01", mode, l)).getResult());
        // The server assigns the mode's id, so it is read from the server's first frequentlyMode
        // row and then used to find the local copy.
        String id = rows("frequentlyMode").getJSONObject(0).getString("frequentlyModeId");
        FrequentlyMode kept = new FrequentlyModeDao().getFrequentlyMode(id);
        assertNotNull(kept);
        assertEquals("Reading", kept.getName());
        assertEquals(200, kept.getValue2());
    }

    @Test
    public void deviceSettingIsSentAndStored() throws Exception {
        DeviceSettingRequest request = new DeviceSettingRequest(RuntimeEnvironment.getApplication());
        AtomicReference<BaseEvent> result = new AtomicReference<>();
        // The cast picks the EventDataListener overload of setEventDataListener for the method
        // reference.
        request.setEventDataListener((com.zenlavex.homemate.api.listener.EventDataListener) result::set);
        // Panel type 3 must end up as "3" in both the local DeviceSettingDao and the server's
        // deviceSetting table.
        request.setDevicePanelType("hub01", "me", "light01", 3);
        assertEquals(0, SessionTest.await(result).getResult());
        assertTrue(result.get() instanceof DeviceSettingEvent);
        assertEquals("3", DeviceSettingDao.getInstance().getParamValue("light01", "panel_type"));
        assertEquals("3", rows("deviceSetting").getJSONObject(0).getString("paramValue"));
    }

    @Test
    public void modBusConfigOpensAndClosesOnlyAnOpenSession() throws Exception {
        List<String> results = new ArrayList<>();
        ModBusConfigRequest request = new ModBusConfigRequest() {
            @Override
            public void modBusConfigResult(int result, int type) {
                // Results are recorded as type:result, so the list shows both which operation
                // answered and how.
                results.add(type + ":" + result);
            }
        };
        // The open request carries this profile, and the server keeps its productId in the
        // modBusConfig table.
        Profile profile = Json.get().toObject("{\"productId\":\"p1\",\"configUrl\":\"http://cfg\",\"configMd5\":\"ab\"}", Profile.class);
        // Closing before anything is open is expected to give "2:1"; opening then gives "1:0", and
        // closing the open session gives "2:0" and empties the table.
        request.sendCloseModBusConfig("hub01", "light01");
        SessionTest.idleUntil(() -> results.size() == 1);
        request.sendOpenModBusConfig("hub01", "light01", profile);
        SessionTest.idleUntil(() -> results.size() == 2);
        assertEquals("p1", rows("modBusConfig").getJSONObject(0).getJSONObject("param").getString("productId"));
        request.sendCloseModBusConfig("hub01", "light01");
        SessionTest.idleUntil(() -> results.size() == 3);
        assertEquals(List.of("2:1", "1:0", "2:0"), results);
        assertEquals(0, rows("modBusConfig").length());
    }

    @Test
    public void remoteBindsAreAddedModifiedAndDeletedWithTheirReports() throws Exception {
        AtomicReference<List<RemoteBind>> added = new AtomicReference<>();
        AtomicReference<List<BindFail>> addFails = new AtomicReference<>();
        // The add report delivers the accepted binds and the failed ones as separate lists.
        DeviceApi.addRemoteBindReport((uid, isAdd, result, binds, fails) -> {
            added.set(binds);
            addFails.set(fails);
        });
        RemoteBind good = bind("remote01", "light01", "on");
        // This bind targets a device id the family doesn't hold, so of the two binds one is
        // expected to be accepted and one to fail.
        RemoteBind bad = bind("remote01", "nowhere", "on");
        assertEquals(0, result(l -> DeviceApi.addRemoteBind(familyId, "hub01", List.of(good, bad), l)).getResult());
        SessionTest.idleUntil(() -> added.get() != null);
        assertEquals(1, added.get().size());
        assertEquals(1, addFails.get().size());
        RemoteBind kept = added.get().get(0);
        // The accepted bind comes back with a remoteBindId, which the modify and delete calls
        // below use.
        assertNotNull(kept.getRemoteBindId());

        AtomicReference<List<RemoteBind>> modified = new AtomicReference<>();
        DeviceApi.modifyRemoteBindReport((uid, isAdd, result, binds, fails) -> modified.set(binds));
        kept.setOrder("off");
        assertEquals(0, result(l -> DeviceApi.modifyRemoteBind(familyId, "hub01", List.of(kept), l)).getResult());
        SessionTest.idleUntil(() -> modified.get() != null);
        assertEquals("off", modified.get().get(0).getOrder());
        assertEquals("off", rows("remoteBind").getJSONObject(0).getString("order"));

        AtomicReference<List<String>> deleted = new AtomicReference<>();
        DeviceApi.deleteRemoteBindReport((uid, result, ids, fails) -> deleted.set(ids));
        assertEquals(0, result(l -> DeviceApi.deleteRemoteBind(familyId, "hub01", List.of(kept.getRemoteBindId()), l)).getResult());
        SessionTest.idleUntil(() -> deleted.get() != null);
        assertEquals(List.of(kept.getRemoteBindId()), deleted.get());
        assertEquals(0, rows("remoteBind").length());
    }

    @Test
    public void oneRemoteBindAtATime() throws Exception {
        AtomicReference<Object> added = new AtomicReference<>();
        // The single-bind overloads pass the result data to the listener, here the added
        // RemoteBind.
        DeviceApi.addRemoteBind("hub01", bind("remote01", "light01", "on"), (event, data) -> added.set(data));
        SessionTest.idleUntil(() -> added.get() != null);
        RemoteBind kept = (RemoteBind) added.get();

        AtomicReference<Object[]> modified = new AtomicReference<>();
        kept.setOrder("toggle");
        DeviceApi.modifyRemoteBind("hub01", kept, (event, data) -> modified.set(data));
        SessionTest.idleUntil(() -> modified.get() != null);
        // A single modify answers with a two-element array, the old id and the replacing bind.
        // That bind has a new id, so the delete below must use the replacing bind's id.
        assertEquals(kept.getRemoteBindId(), modified.get()[0]);
        RemoteBind replaced = (RemoteBind) modified.get()[1];
        assertEquals("toggle", replaced.getOrder());
        assertNotEquals(kept.getRemoteBindId(), replaced.getRemoteBindId());

        AtomicReference<Object> deleted = new AtomicReference<>();
        DeviceApi.deleteRemoteBind("hub01", replaced.getRemoteBindId(), (event, data) -> deleted.set(data));
        SessionTest.idleUntil(() -> deleted.get() != null);
        assertEquals(replaced.getRemoteBindId(), deleted.get());
        assertEquals(0, rows("remoteBind").length());
    }

    /** Each request reaches the listener with the server's refusal, and nothing is stored locally. */
    @Test
    public void refusedControlsLeaveTheLocalStoreAlone() throws Exception {
        // Each call uses a value, device or id that the test expects the server to refuse with 1.
        assertEquals(1, result(l -> DeviceApi.clotheShorseControl("lightingTime", "hub01", "horse01", "9", "", "", "", "", "", "", l)).getResult());
        assertEquals(1, result(l -> DeviceApi.clotheShorseTimeSet(familyId, "hub01", "horse01", 1, 5, 30, 0, l)).getResult());
        assertEquals(1, result(l -> DeviceApi.lightOffDelay("hub01", "no-such-light", 60, true, l)).getResult());
        assertNull(DeviceSettingDao.getInstance().getParamValue("no-such-light", "off_delay_time"));
        FrequentlyMode mode = new FrequentlyMode();
        // The mode carries an id the server doesn't know, so a later lookup by that id shows
        // whether anything was stored.
        mode.setFrequentlyModeId("m-unknown");
        assertEquals(1, result(l -> DeviceApi.setFrequentlyMode(familyId, "no-such-light", mode, l)).getResult());
        assertNull(new FrequentlyModeDao().getFrequentlyMode("m-unknown"));

        // The data holder starts as "none", so null afterwards proves the listener ran and got
        // null data.
        AtomicReference<Object> deleted = new AtomicReference<>("none");
        AtomicReference<BaseEvent> event = new AtomicReference<>();
        DeviceApi.deleteRemoteBind("hub01", "no-such-bind", (e, data) -> {
            event.set(e);
            deleted.set(data);
        });
        SessionTest.idleUntil(() -> event.get() != null);
        assertEquals(1, event.get().getResult());
        assertNull(deleted.get());
    }

    /** The add-report helper passes on only add reports and then stops; a modify report does not end it. */
    @Test
    public void addReportHelperSkipsModifyReportsAndFiresOnce() throws Exception {
        // addOne makes a bind to modify before the add-report listener is registered, so its add
        // report isn't recorded.
        RemoteBind first = addOne();
        List<Boolean> reports = new ArrayList<>();
        // Only isAdd is recorded, so the list shows which kinds of report reached the helper.
        DeviceApi.addRemoteBindReport((uid, isAdd, result, binds, fails) -> reports.add(isAdd));
        first.setOrder("off");
        assertEquals(0, result(l -> DeviceApi.modifyRemoteBind(familyId, "hub01", List.of(first), l)).getResult());
        assertEquals(0, result(l -> DeviceApi.addRemoteBind(familyId, "hub01", List.of(bind("remote01", "light01", "on")), l)).getResult());
        SessionTest.idleUntil(() -> !reports.isEmpty());
        // A second add after the first report; once the lightOffDelay answer below is in, the list
        // must still hold a single true.
        assertEquals(0, result(l -> DeviceApi.addRemoteBind(familyId, "hub01", List.of(bind("remote01", "light01", "off")), l)).getResult());
        // a later answer comes after the report of the third add
        assertEquals(0, result(l -> DeviceApi.lightOffDelay("hub01", "light01", 1, true, l)).getResult());
        assertEquals(List.of(true), reports);
    }

    /** Without a connection every request answers 1 on the main thread. */
    @Test
    public void requestsWithoutAConnectionFail() throws Exception {
        // With the socket connections dropped, each request below must answer 1, and panel type 7
        // must not reach the local settings.
        MinaSocket.getInstance().disConnectConnectors();
        assertEquals(1, result(l -> DeviceApi.clotheShorseControl("lightingState", "hub01", "horse01", "on", "", "", "", "", "", "", l)).getResult());
        assertEquals(1, result(l -> DeviceApi.lightOffDelay("hub01", "light01", 60, true, l)).getResult());
        assertEquals(1, result(l -> DeviceApi.addRemoteBind(familyId, "hub01", List.of(bind("remote01", "light01", "on")), l)).getResult());
        DeviceSettingRequest request = new DeviceSettingRequest(RuntimeEnvironment.getApplication());
        AtomicReference<BaseEvent> result = new AtomicReference<>();
        request.setEventDataListener((com.zenlavex.homemate.api.listener.EventDataListener) result::set);
        request.setDevicePanelType("hub01", "me", "light01", 7);
        assertEquals(1, SessionTest.await(result).getResult());
        assertNotEquals("7", DeviceSettingDao.getInstance().getParamValue("light01", "panel_type"));
    }

    /**
     * Adds one bind through the single-bind overload and returns the RemoteBind the listener
     * received.
     */
    private RemoteBind addOne() throws Exception {
        AtomicReference<Object> added = new AtomicReference<>();
        DeviceApi.addRemoteBind("hub01", bind("remote01", "light01", "on"), (event, data) -> added.set(data));
        SessionTest.idleUntil(() -> added.get() != null);
        return (RemoteBind) added.get();
    }

    /**
     * Builds a bind from key 1 of the remote that sends the given order to the bound device.
     */
    private static RemoteBind bind(String remote, String device, String order) {
        RemoteBind bind = new RemoteBind();
        bind.setDeviceId(remote);
        bind.setKeyNo(1);
        bind.setBindedDeviceId(device);
        bind.setOrder(order);
        return bind;
    }
}
