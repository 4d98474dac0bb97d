/*
 * Checks that cloud-pushed device events reach a registered device listener. The listener is also
 * registered for log reports before sign-in, so the sign-in traffic is captured too. A plug is
 * added, switched, renamed, upgraded and deleted, and the test waits each time for the matching
 * event line. Last, it shows that once the listener is unregistered, a repeated logout no longer
 * reaches it.
 */
package com.elrazo.homelifesdk;

import static com.elrazo.homelifesdk.CloudSdk.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elrazo.homelifesdk.bean.HLDevDelete;
import com.elrazo.homelifesdk.bean.HLDevice;
import com.elrazo.homelifesdk.bean.LogReportBean;
import com.elrazo.homelifesdk.callback.IDevChangeCallBack;
import com.elrazo.homelifesdk.devicemanager.HLDeviceManager;
import com.elrazo.homelifesdk.util.IReportCallBack;
import com.elrazo.homelifesdk.util.LogReportManager;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class DeviceEventTest {
    private final HLDeviceManager devices = HLDeviceManager.INSTANCE;

    /** Writes down every event it hears, one line each. */
    static final class Events implements IDevChangeCallBack, IReportCallBack {
        /**
         * Copy-on-write lists let the test read the lines safely while callbacks may be adding to
         * them from another thread.
         */
        final List<String> seen = new CopyOnWriteArrayList<>();
        final List<String> reports = new CopyOnWriteArrayList<>();

        @Override public void onDevAdd(HLDevice device) { seen.add("add " + device.getDeviceSn()); }
        @Override public void onDevRemove(String devId, String deviceName) { seen.add("remove " + devId); }
        @Override public void onDevOnLine(String devId, boolean isOnline) { seen.add("online " + devId + " " + isOnline); }
        @Override public void onDevStatusChange(HLDevice device, JsonObject msgJson) { seen.add("status " + device.getDeviceName()); }
        @Override public void onSwitchStatusChange(String devId, String attrId, boolean on) { seen.add("switch " + devId + " " + on); }
        @Override public void onSDKLogout() { seen.add("logout"); }
        /**
         * Records only data.step from the push message; the test waits for the final step "done".
         */
        @Override public void onHubUpgrade(JsonObject msgJson) { seen.add("upgrade " + msgJson.getAsJsonObject("data").get("step").getAsString()); }
        @Override public void onReportLog(LogReportBean report) { reports.add(report.getMessage()); }
    }

    @Test
    public void cloudEventsReachEveryListener() {
        Events events = new Events();
        devices.registerDevListener(events);
        LogReportManager.INSTANCE.registerCallBack(events);
        // The listener is registered before sign-in, so events and reports from the sign-in onward
        // are captured.
        CloudSdk.signedIn();
        String houseId = CloudSdk.house("Events");
        // nanoTime gives a serial unique to this run, so an earlier run's device with the same
        // serial cannot satisfy the wait.
        String sn = "plug" + System.nanoTime();
        HLDevice plug = CloudSdk.device(houseId, CloudSdk.room(houseId, "Office"), "7500", sn);
        String id = plug.getDeviceId();
        CloudSdk.until(() -> events.seen.contains("add " + sn));

        ok(cb -> devices.ctrlDeviceSwitch(id, "onoff", "1", cb));
        // Setting "onoff" to "1" must arrive as a switch event carrying true.
        CloudSdk.until(() -> events.seen.contains("switch " + id + " true"));
        ok(cb -> devices.modifyDeviceInfoV2(id, houseId, null, "Desk plug", null, null, null, cb));
        // The rename is pushed as a status change, recognised here by the new name.
        CloudSdk.until(() -> events.seen.contains("status Desk plug"));
        ok(cb -> devices.executeUpgrade(id, "3.0", cb));
        CloudSdk.until(() -> events.seen.contains("upgrade done"));
        CloudSdk.<HLDevDelete>ok(cb -> devices.deleteDeviceV2(id, houseId, plug.getRoomId(), cb));
        CloudSdk.until(() -> events.seen.contains("remove " + id));

        devices.onSDKLogout();
        CloudSdk.until(() -> events.seen.contains("logout"));
        // At least one log report must start with "IoT messageArrived", so incoming pushes are
        // reported as well as delivered.
        assertTrue(events.reports.stream().anyMatch(r -> r.startsWith("IoT messageArrived")));

        devices.unRegisterDevListener(events);
        LogReportManager.INSTANCE.unRegisterCallBack(events);
        // Same call as before, but the listener is now unregistered, so it must not add a second
        // "logout" line.
        devices.onSDKLogout();
        long later = System.currentTimeMillis() + 200;
        // Runs the looper for about 200 ms, long enough for a stray second "logout" to be
        // delivered if the listener were still reached.
        CloudSdk.until(() -> System.currentTimeMillis() > later);
        assertEquals(1, events.seen.stream().filter("logout"::equals).count());
    }
}
