/*
 * Exercises house management through HLHomeManager for a signed-in account, reading each answer
 * back through CloudSdk.ok or a CloudSdk.Result. The first test creates, renames and deletes one
 * house, querying the list again after each write, so each check depends on every earlier write
 * having landed. The static named helper picks a house out of a listed result by its exact name.
 */
package com.elrazo.homelifesdk;

import static com.elrazo.homelifesdk.CloudSdk.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elrazo.homelifesdk.bean.HLHouse;
import com.elrazo.homelifesdk.callback.IHLResultCallback;
import com.elrazo.homelifesdk.homemanager.HLHomeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HouseTest {
    private final HLHomeManager homes = HLHomeManager.INSTANCE;

    /**
     * Linear scan that returns the first house whose name matches exactly, or null when none does;
     * the assertNull checks below depend on that null. A null name throws here, because equals is
     * called on it.
     */
    static HLHouse named(List<HLHouse> houses, String name) {
        for (HLHouse h : houses) {
            if (name.equals(h.getName())) return h;
        }
        return null;
    }

    @Test
    public void houseIsAddedRenamedListedAndDeleted() {
        CloudSdk.signedIn();
        ok(cb -> homes.addHouseV2("Beach", null, null, "#336699", cb));
        // The colour was given at creation, and the account that created the house is expected to
        // be its admin.
        HLHouse house = named(CloudSdk.<List<HLHouse>>ok(homes::queryHouseListV2), "Beach");
        assertEquals("#336699", house.getBackgroundColor());
        assertTrue(house.getAdmin());

        // Only the name is passed; the id check below shows that renaming keeps the same house
        // rather than creating another.
        ok(cb -> homes.updateHouseV2(house.getId(), "Lake", null, null, null, cb));
        List<HLHouse> renamed = CloudSdk.ok(homes::queryHouseListV2);
        assertNull(named(renamed, "Beach"));
        assertEquals(house.getId(), named(renamed, "Lake").getId());

        ok(cb -> homes.delHouse(house.getId(), cb));
        assertNull(named(CloudSdk.<List<HLHouse>>ok(homes::queryHouseListV2), "Lake"));
    }

    @Test
    public void anAccountWithoutHouseGetsMyHouse() {
        // The nanoTime suffix yields an account that has never been used, so the single house
        // listed must be the default one.
        CloudSdk.signedInAs("newcomer" + System.nanoTime());
        List<HLHouse> houses = CloudSdk.ok(homes::queryHouseListV2);
        assertEquals(1, houses.size());
        assertEquals("My House", houses.get(0).getName());
    }

    @Test
    public void aHouseListQueryMadeFromAnAnswerIsAnswered() {
        CloudSdk.signedIn();
        // The second query is sent from inside the first query's onSuccess, and second.ok() fails
        // unless that nested call is answered too.
        CloudSdk.Result<List<HLHouse>> second = new CloudSdk.Result<>();
        homes.queryHouseListV2(new IHLResultCallback<List<HLHouse>>() {
            @Override
            public void onSuccess(List<HLHouse> houses) {
                homes.queryHouseListV2(second);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
            }
        });
        assertFalse(second.ok().isEmpty());
    }
}
