/*
 * Covers house membership through both the V2 invite flow and the older direct-add calls,
 * switching between the owner (CloudSdk.signedIn) and a second, freshly named account
 * (CloudSdk.signedInAs). The invite helper returns with the invitee still signed in, so callers
 * must sign the owner back in before any owner-only query. The second test builds a house, a room
 * and a device, then checks that device grants, V2 device authorisation and notification settings
 * made for the member read back as written.
 */
package com.elrazo.homelifesdk;

import static com.elrazo.homelifesdk.CloudSdk.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elrazo.homelifesdk.bean.HLDevice;
import com.elrazo.homelifesdk.bean.HLHouseInviteRecordV2;
import com.elrazo.homelifesdk.bean.HLHouseMember;
import com.elrazo.homelifesdk.bean.HLHouseMemberInfo;
import com.elrazo.homelifesdk.bean.HLHouseMemberV2;
import com.elrazo.homelifesdk.bean.HLInviteMemberInfoV2;
import com.elrazo.homelifesdk.bean.HLMemberNotification;
import com.elrazo.homelifesdk.bean.HLNotificationBean;
import com.elrazo.homelifesdk.bean.HLShareMemberDevice;
import com.elrazo.homelifesdk.bean.HLUserInfos;
import com.elrazo.homelifesdk.homemanager.HLHomeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MemberTest {
    private final HLHomeManager homes = HLHomeManager.INSTANCE;

    /**
     * Collects usernames in the order the server lists members. Callers compare the result with
     * List.of, so that order matters, and the owner is expected first.
     */
    private List<String> members(String houseId) {
        List<String> names = new ArrayList<>();
        for (HLHouseMemberV2 m : CloudSdk.<List<HLHouseMemberV2>>ok(cb -> homes.queryHouseMembersV2(houseId, cb))) {
            names.add(m.getUsername());
        }
        return names;
    }

    /** Alice invites bob to the house and bob answers; returns bob's user number. */
    private String invite(String houseId, String bob, String answer) {
        // Looks up the invitee by name to get the nickname, username and user number that the
        // invite needs.
        HLUserInfos user = CloudSdk.ok(cb -> homes.queryMembersExitsV2(bob, cb));
        HLInviteMemberInfoV2 who = new HLInviteMemberInfoV2(user.getNickname(), user.getUsername(), user.getUserNo());
        ok(cb -> homes.inviteHouseMembersV2(houseId, new HLInviteMemberInfoV2[]{who}, cb));
        List<HLHouseInviteRecordV2> records = CloudSdk.ok(cb -> homes.queryHouseInviteRecordV2(houseId, cb));
        // Takes the last record as the newest one, which relies on records being returned oldest
        // first.
        String recordId = records.get(records.size() - 1).getRecordId();

        // The answer has to come from the invitee, so the account switches here and stays switched
        // after return. The record must still show status "0" before the answer is sent.
        CloudSdk.signedInAs(bob);
        assertEquals("0", CloudSdk.<com.elrazo.homelifesdk.bean.HLHouseInviteRecordDetailV2>ok(
                cb -> homes.queryHouseInviteRecordDetailV2(recordId, cb)).getStatus());
        ok(cb -> homes.handleHouseInviteV2(recordId, answer, cb));
        return user.getUserNo();
    }

    @Test
    public void invitedMemberJoinsIsRemovedAndLeaves() {
        String bob = "bob" + System.nanoTime();
        // The invitee signs in once before the owner so that the name can be found by the lookup
        // in invite.
        CloudSdk.signedInAs(bob);
        CloudSdk.signedIn();
        String houseId = CloudSdk.house("Family");

        // Answer "1" is an acceptance, because the member list checked below then contains the
        // invitee.
        String bobNo = invite(houseId, bob, "1");
        CloudSdk.signedIn();
        assertEquals(List.of(CloudSdk.USER, bob), members(houseId));
        // Members are removed by user number, not by username.
        ok(cb -> homes.deleteHouseMembersV2(houseId, new String[]{bobNo}, cb));
        assertEquals(List.of(CloudSdk.USER), members(houseId));

        // Second round: the invitee rejoins and, still signed in from invite, leaves on its own
        // account. The owner then signs back in to check the list.
        invite(houseId, bob, "1");
        ok(cb -> homes.leaveHouseMembersV2(houseId, cb));
        CloudSdk.signedIn();
        assertEquals(List.of(CloudSdk.USER), members(houseId));
    }

    @Test
    public void memberRightsAndNotificationsFollowTheHouse() {
        String carol = "carol" + System.nanoTime();
        CloudSdk.signedInAs(carol);
        CloudSdk.signedIn();
        String houseId = CloudSdk.house("Shared");
        String roomId = CloudSdk.room(houseId, "Den");
        HLDevice lamp = CloudSdk.device(houseId, roomId, "7001", "lamp" + System.nanoTime());

        // The older API adds a member by name and gives it a separate member id, found here by
        // matching the nickname. If no member matches, member stays null and the next line throws.
        ok(cb -> homes.addHouseMember(carol, houseId, cb));
        HLHouseMember member = null;
        for (HLHouseMember m : CloudSdk.<List<HLHouseMember>>ok(cb -> homes.queryHouseMember(houseId, cb))) {
            if (carol.equals(m.getNickname())) member = m;
        }
        String memberId = member.getId();
        // Grants the lamp to the member. Both the member info and the member's device query must
        // then show it as the first device.
        ok(cb -> homes.setDevicesHouseMember(memberId, houseId, 1, new String[]{lamp.getDeviceId()}, cb));
        HLHouseMemberInfo info = CloudSdk.ok(cb -> homes.infoHouseMember(memberId, cb));
        assertEquals(lamp.getDeviceId(), info.getDevices().get(0).getId());
        List<HLDevice> granted = CloudSdk.ok(cb -> homes.queryDevicesHouseMember(houseId, cb));
        assertEquals(lamp.getDeviceId(), granted.get(0).getDeviceId());

        // The V2 calls identify members by member number instead of the older member id, so it is
        // looked up again. It is copied into the effectively final no so the lambdas can use it.
        String carolNo = null;
        for (HLHouseMemberV2 m : CloudSdk.<List<HLHouseMemberV2>>ok(cb -> homes.queryHouseMembersV2(houseId, cb))) {
            if (carol.equals(m.getUsername())) carolNo = m.getMemberNo();
        }
        String no = carolNo;
        // An empty device array leaves the lamp unchecked for this member. Sending the lamp's id
        // afterwards checks it, so the member's device set follows each call.
        ok(cb -> homes.authDeviceToUserV2(houseId, new String[]{no}, new String[0], false, true, cb));
        HLShareMemberDevice shared = CloudSdk.ok(cb -> homes.queryHouseInviteMemberDeviceV2(houseId, no, cb));
        assertFalse(shared.getDevices().get(0).getChecked());
        ok(cb -> homes.authDeviceToUserV2(houseId, new String[]{no}, new String[]{lamp.getDeviceId()}, false, true, cb));
        shared = CloudSdk.ok(cb -> homes.queryHouseInviteMemberDeviceV2(houseId, no, cb));
        assertTrue(shared.getDevices().get(0).getChecked());

        // Sets notification status 0 for the lamp and expects it back on the first entry of the
        // list.
        ok(cb -> homes.membersDeviceNotificationUpdate(houseId,
                new HLNotificationBean[]{new HLNotificationBean(0, lamp.getDeviceId())}, cb));
        List<HLMemberNotification> notes = CloudSdk.ok(cb -> homes.membersDeviceNotification(houseId, cb));
        assertEquals(0, notes.get(0).getNotifyStatus());
    }
}
