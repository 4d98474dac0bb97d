/*
 * Checks the offline-camera screen that Dart opens. Its title and tool row depend on deviceName,
 * deviceTypeId and IS_MASTER, and the way it is left decides the camera_router it answers with.
 * That answer can be the call's immediate success value or a later printed "late answer" line.
 * router reads whichever exists, and the last late line wins.
 */
package com.sg.ixvenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.qj.elrazo2.R;
import com.sg.ixrebex.console.AppHost;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActivityDHCameraPlayOfflineTest {
    private static final String CHANNEL = "com.sg.elraZo.screen";
    private static final String SCREEN = "com.sg.ixvenex.ActivityDHCameraPlayOffline";
    private final AppHost host = new AppHost();
    /**
     * Collects the host's printed lines, where late answers to pending calls appear.
     */
    private final List<String> lines = new ArrayList<>();

    @Before
    public void start() {
        host.print(lines::add).start();
    }

    /** The camera_router of the screen's answer, which carries RESULT_OK. */
    private int router(AppHost.Reply reply) throws Exception {
        // Starts from the immediate reply's JSON, if there is one, and replaces it with any late
        // answer found below.
        String json = reply.kind.equals("success") ? AppHost.toJson(reply.value) : null;
        for (String line : lines) {
            if (line.startsWith("late answer to " + SCREEN + ": success ")) {
                // Offset 10 is the length of ": success ", so the rest of the line is the JSON.
                json = line.substring(line.indexOf(": success ") + 10);
            }
        }
        JSONObject answer = new JSONObject(json);
        // -1 is Activity.RESULT_OK. It is required for every answer, including the error case.
        assertEquals(-1, answer.getInt("resultCode"));
        return answer.getInt("camera_router");
    }

    @Test
    public void sdHistoryGoesBackToDart() throws Exception {
        AppHost.Reply reply = host.call(CHANNEL, SCREEN,
                "{\"camera_id\":\"dh1\",\"deviceTypeId\":\"62\",\"deviceName\":\"Porch\",\"IS_MASTER\":true}");
        // "pending" means the screen stayed open and its answer will come later.
        assertEquals("pending", reply.kind);
        ActivityDHCameraPlayOffline screen = (ActivityDHCameraPlayOffline) host.top();
        assertEquals("Porch", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, screen.binding.range2CTools.getVisibility());
        assertEquals(View.GONE, screen.binding.range2ATools.getVisibility());

        assertTrue(host.click("iv2"));
        // Clicking iv2 makes the screen answer with router 2.
        assertEquals(2, router(reply));
    }

    @Test
    public void nonMasterSeesTheScreenAndBackAnswers3() throws Exception {
        AppHost.Reply reply = host.call(CHANNEL, SCREEN, "{\"camera_id\":\"dh1\",\"deviceTypeId\":\"5\",\"deviceName\":\"Yard\"}");
        ActivityDHCameraPlayOffline screen = (ActivityDHCameraPlayOffline) host.top();
        assertEquals("Yard", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, screen.binding.range2ATools.getVisibility());
        host.pressBack();
        assertEquals(3, router(reply));
    }

    @Test
    public void missingCameraIdAnswersError() throws Exception {
        // Without camera_id the answer still carries RESULT_OK, and its camera_router is -1.
        assertEquals(-1, router(host.call(CHANNEL, SCREEN, "{\"deviceName\":\"Yard\"}")));
    }
}
