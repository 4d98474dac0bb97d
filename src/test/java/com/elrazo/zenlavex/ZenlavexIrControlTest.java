/*
 * Sends IR through the elvoza channel after a real adapter login against the HomeMate server, then
 * reads what reached the allone from that server's allOneIr table. signIn builds a fresh account
 * whose family has one allone bound, with two devices on it: a TV and an AC with remote 5001. It
 * logs in through ZenlavexSdkCtrlImpl.login and waits until the data load has put both devices
 * into the local store. signOut ends that login after each test.
 */
package com.elrazo.zenlavex;

import static org.junit.Assert.assertEquals;

import com.sg.ixrebex.console.AppHost;
import com.zenlavex.homemate.api.LocalDataApi;
import com.zenlavex.homemate.api.UserApi;
import com.zenlavex.homemate.util.MD5;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import standin.HomeMateServer;
import standin.IrCloud;

/** IR through the Flutter channel: the HomeMate stand-in keeps what the allone was sent. */
@RunWith(RobolectricTestRunner.class)
public class ZenlavexIrControlTest {
    private final AppHost host = new AppHost();
    /**
     * Kept so that tests can read and change the family's tables on the server.
     */
    private HomeMateServer server;
    private String familyId;
    /** The IR cloud and the local store keep devices for the whole run, so each test has its own allone and AC. */
    private final String ac = "ac" + System.nanoTime();
    private final String allone = "allone" + System.nanoTime();

    @Before
    public void signIn() throws Exception {
        server = HomeMateServer.ensureStarted();
        IrCloud.ensureStarted();
        String user = "ir" + System.nanoTime();
        // The account is stored with the MD5 of the password, while the login below sends the
        // plain "pw".
        familyId = server.addAccount(user, MD5.encryptMD5("pw")).getString("familyId");
        server.table(familyId, "userGatewayBind").put(new JSONObject().put("bindId", "b" + user).put("uid", allone)
                .put("familyId", familyId).put("userName", user).put("delFlag", 0));
        server.joinDevice(familyId, allone, "tv1", 32, "TV");
        server.joinDevice(familyId, allone, ac, 5, "Living AC");
        // Row 1 is the AC because it joined second, and only it gets the remote id 5001.
        server.table(familyId, "device").getJSONObject(1).put("irDeviceId", "5001");
        host.start();
        // the adapter's HomeMate login (what zenlavexCustomLogin ends in), then the data load brings the family's devices
        UserApi.initSource("YOUR_ZENLAVEX_APP_KEY"); // as ZenlavexSdkInitImpl.sdkInit does
        List<Integer> login = new ArrayList<>();
        ZenlavexSdkCtrlImpl.INSTANCE.login(user, "pw", (code, msg) -> {
            login.add(code);
            return Unit.INSTANCE;
        });
        // Idles the host until the login has answered and both devices are stored, or until 20 s
        // pass. The assertions below then show which of the two did not happen.
        long end = System.currentTimeMillis() + 20_000;
        while ((login.isEmpty() || LocalDataApi.getDevicesByFamily(familyId).size() < 2) && System.currentTimeMillis() < end) host.idle();
        assertEquals(List.of(0), login);
        assertEquals(2, LocalDataApi.getDevicesByFamily(familyId).size());
    }

    @After
    public void signOut() {
        ZenlavexSdkCtrlImpl.INSTANCE.exitLoginStatus();
    }

    private Map<?, ?> answer(String method, String json) {
        AppHost.Reply reply = host.call("elvoza", method, json);
        assertEquals(method + ": " + reply, "success", reply.kind);
        return (Map<?, ?>) reply.value;
    }

    private JSONArray sent() {
        return server.table(familyId, "allOneIr");
    }

    @Test
    public void irCommandReachesTheAllone() throws Exception {
        // pluseNum is derived from pluseData: three comma-separated values give 3. freq is sent as
        // the string "38000" and stored as a number.
        assertEquals(1, answer("sendIRCommand", "{\"devSn\":\"tv1\",\"freq\":\"38000\",\"pluseData\":\"100,200,300\"}").get("status"));
        JSONObject ir = sent().getJSONObject(0);
        assertEquals("tv1", ir.getString("deviceId"));
        assertEquals(38000, ir.getInt("freq"));
        assertEquals(3, ir.getInt("pluseNum"));
        assertEquals("100,200,300", ir.getString("pluseData"));
    }

    @Test
    public void airconCommandSendsTheCloudsCodeForTheNewState() throws Exception {
        // The AC state manager must be set up first. Function 2 turns the power on, so the cloud
        // then keeps powerState 1 and getACState type 0 reads 1.
        assertEquals(1, answer("initACManager", "{\"devSn\":\"" + ac + "\",\"irDeviceId\":\"5001\"}").get("status"));
        assertEquals(1, answer("sendAirconIRCommand", "{\"irDeviceId\":\"5001\",\"functionID\":\"2\",\"devSn\":\"" + ac + "\"}").get("status"));
        assertEquals(ac, sent().getJSONObject(0).getString("deviceId"));
        assertEquals(1, IrCloud.ensureStarted().acState(ac).get("powerState").getAsInt());
        assertEquals(1, answer("getACState", "{\"type\":\"0\"}").get("data"));
    }

    /** A device the family does not hold is refused before anything is sent; one the server refuses gives its code. */
    @Test
    public void irToAnUnknownDeviceIsRefused() throws Exception {
        Map<?, ?> unknown = answer("sendIRCommand", "{\"devSn\":\"nothing\",\"freq\":\"38000\",\"pluseData\":\"1\"}");
        assertEquals(0, unknown.get("status"));
        // Removing row 0 takes the TV away on the server side only, so the adapter still sends and
        // the server's refusal comes back as status 0.
        server.table(familyId, "device").remove(0); // the hub lost the TV
        Map<?, ?> refused = answer("sendIRCommand", "{\"devSn\":\"tv1\",\"freq\":\"38000\",\"pluseData\":\"1\"}");
        assertEquals(0, refused.get("status"));
        // Neither refused call left an entry in allOneIr.
        assertEquals(0, sent().length());
    }
}
