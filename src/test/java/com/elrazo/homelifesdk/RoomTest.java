/*
 * Drives the V2 room calls on a fresh house and reads room names back in the server's list order
 * after each change. Both the names and id helpers query the room list again on each call, so they
 * reflect the latest add, rename, sort or delete.
 */
package com.elrazo.homelifesdk;

import static com.elrazo.homelifesdk.CloudSdk.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elrazo.homelifesdk.bean.HLRoom;
import com.elrazo.homelifesdk.bean.HLRoomType;
import com.elrazo.homelifesdk.homemanager.HLHomeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RoomTest {
    private final HLHomeManager homes = HLHomeManager.INSTANCE;

    private List<String> names(String houseId) {
        List<String> names = new ArrayList<>();
        for (HLRoom r : CloudSdk.<List<HLRoom>>ok(cb -> homes.queryRoomV2(houseId, cb))) names.add(r.getName());
        return names;
    }

    /**
     * Throws an AssertionError carrying the missing name rather than returning null, so a failed
     * lookup names the room it could not find.
     */
    private String id(String houseId, String name) {
        for (HLRoom r : CloudSdk.<List<HLRoom>>ok(cb -> homes.queryRoomV2(houseId, cb))) {
            if (name.equals(r.getName())) return r.getId();
        }
        throw new AssertionError(name);
    }

    @Test
    public void roomsAreAddedRenamedSortedAndDeleted() {
        CloudSdk.signedIn();
        String houseId = CloudSdk.house("Rooms");
        // The first room is given a room type key, which the type list is later checked to
        // contain; the second room is given none.
        ok(cb -> homes.addRoomV2(houseId, "Kitchen", "Kitchen", null, null, null, cb));
        ok(cb -> homes.addRoomV2(houseId, "Hall", null, null, null, null, cb));
        assertEquals(List.of("Kitchen", "Hall"), names(houseId));
        List<HLRoomType> types = CloudSdk.ok(homes::queryRoomTypesV2);
        assertTrue(types.stream().anyMatch(t -> "Kitchen".equals(t.getKey())));

        String kitchen = id(houseId, "Kitchen");
        ok(cb -> homes.updateRoomsInfoV2(houseId, kitchen, "Cook", null, null, null, null, cb));
        // Sorting takes the complete id order. The rename must already have landed, since the next
        // assertion shows both the new order and the new name.
        ok(cb -> homes.sortRoomsV2(houseId, new String[]{id(houseId, "Hall"), kitchen}, cb));
        assertEquals(List.of("Hall", "Cook"), names(houseId));

        ok(cb -> homes.deleteRoomsV2(houseId, kitchen, cb));
        assertEquals(List.of("Hall"), names(houseId));
    }
}
