/*
 * Walks one scene through its whole life: create with a single device action, list and detail,
 * edit, manual trigger, the enable and schedule switches, and delete. The attr helper reads a
 * device attribute from the V2 device detail, and that is how the effect of a triggered scene is
 * checked.
 */
package com.elrazo.homelifesdk;

import static com.elrazo.homelifesdk.CloudSdk.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elrazo.homelifesdk.bean.Attr;
import com.elrazo.homelifesdk.bean.HLDevice;
import com.elrazo.homelifesdk.bean.HLDeviceDetail;
import com.elrazo.homelifesdk.bean.HLSceneConfigList;
import com.elrazo.homelifesdk.bean.HLSceneInfo;
import com.elrazo.homelifesdk.devicemanager.HLDeviceManager;
import com.elrazo.homelifesdk.homemanager.HLHomeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SceneTest {
    private final HLHomeManager homes = HLHomeManager.INSTANCE;

    /**
     * Returns the value of the first attribute with this id, or null when the device has none.
     */
    static String attr(String deviceId, String attrId) {
        HLDeviceDetail detail = CloudSdk.ok(cb -> HLDeviceManager.INSTANCE.getDeviceDetailByIdV2(deviceId, cb));
        for (Attr a : detail.getAttrs()) {
            if (attrId.equals(a.getId())) return a.getValue();
        }
        return null;
    }

    @Test
    public void sceneIsAddedEditedTriggeredSwitchedAndDeleted() {
        CloudSdk.signedIn();
        String houseId = CloudSdk.house("Scenes");
        HLDevice lamp = CloudSdk.device(houseId, CloudSdk.room(houseId, "Study"), "7001", "desk" + System.nanoTime());
        // A single action sets attribute a1 of the lamp to "1". The edit below replaces it with
        // "0", so triggering the edited scene changes the value read back.
        List<HLSceneConfigList> on = List.of(new HLSceneConfigList(lamp.getDeviceId(), lamp.getDeviceNo(), "onoff", "a1", "1", 1, null));

        ok(cb -> homes.addScene("Evening", houseId, on, "Manual", null, "#112233", cb));
        List<HLSceneInfo> scenes = CloudSdk.ok(cb -> homes.queryScene(houseId, cb));
        String sceneId = scenes.get(0).getSceneId();
        HLSceneInfo detail = CloudSdk.ok(cb -> homes.detailScene(houseId, sceneId, cb));
        assertEquals(lamp.getDeviceNo(), detail.getDeviceList().get(0).getDeviceNo());

        List<HLSceneConfigList> off = List.of(new HLSceneConfigList(lamp.getDeviceId(), lamp.getDeviceNo(), "onoff", "a1", "0", 1, null));
        // The edit sends the whole action list again along with the new name.
        ok(cb -> homes.editScene(sceneId, "Night", houseId, off, "Manual", null, null, cb));
        assertEquals("Night", CloudSdk.<HLSceneInfo>ok(cb -> homes.detailScene(houseId, sceneId, cb)).getSceneName());
        ok(cb -> homes.triggerScene(sceneId, cb));
        assertEquals("0", attr(lamp.getDeviceId(), "a1"));

        // While the scene is disabled a trigger must fail. Re-enabling it restores triggering, and
        // switching off the schedule does not block a manual trigger.
        ok(cb -> homes.sceneDetailEnableAndeDisable(sceneId, false, cb));
        CloudSdk.error(cb -> homes.triggerScene(sceneId, cb));
        ok(cb -> homes.sceneDetailEnableAndeDisable(sceneId, true, cb));
        ok(cb -> homes.cronDetailEnableAndeDisable(sceneId, false, cb));
        ok(cb -> homes.triggerScene(sceneId, cb));

        ok(cb -> homes.delScene(houseId, sceneId, cb));
        // Deleting the only scene leaves the list empty.
        assertTrue(CloudSdk.<List<HLSceneInfo>>ok(cb -> homes.queryScene(houseId, cb)).isEmpty());
    }
}
