/*
 * Feeds JSON arrays through BeanJsonParser the way table data arrives, stores the parsed beans
 * through the DAO singletons and reads them back. The tests cover rows flagged delFlag 1, a family
 * delete that also removes its member rows, a reloaded room that keeps its stored sequence and
 * image, and a message that drops out of the lists and the unread count once it is flagged
 * deleted.
 */
package com.zenlavex.homemate.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.bo.DeviceStatus;
import com.zenlavex.homemate.bo.Family;
import com.zenlavex.homemate.bo.FamilyMember;
import com.zenlavex.homemate.bo.Message;
import com.zenlavex.homemate.bo.Room;
import com.zenlavex.homemate.bo.UserGatewayBind;
import com.zenlavex.homemate.core.BeanJsonParser;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocalStoreTest {

    @SuppressWarnings("unchecked")
    private <T> List<T> parse(String table, String json) throws Exception {
        // The table name picks the bean class, and the unchecked cast trusts the caller's T, so a
        // wrong T fails only when an element is used. Every row is parsed under the uid hub1.
        return (List<T>) BeanJsonParser.parseDataByType(RuntimeEnvironment.getApplication(), "hub1", table, new JSONArray(json));
    }

    @Test
    public void serverTablesAreStoredAndReadBack() throws Exception {
        // The devices carry no familyId; this bind row, stored first, links hub1 to family f1,
        // which the family-scoped lookups below are called with.
        List<UserGatewayBind> binds = parse("userGatewayBind",
                "[{\"bindId\":\"b1\",\"uid\":\"hub1\",\"userId\":\"u1\",\"familyId\":\"f1\",\"userType\":0,\"delFlag\":0}]");
        UserGatewayBindDao.getInstance().updateListData(binds);
        // d2 arrives with delFlag 1, so the lookup for it below must return null even though it
        // was part of the update.
        List<Device> devices = parse("device",
                "[{\"deviceId\":\"d1\",\"uid\":\"hub1\",\"deviceName\":\"Lamp\",\"deviceType\":0,\"roomId\":\"r1\",\"extAddr\":\"e1\",\"model\":\"m1\",\"delFlag\":0},"
                        + "{\"deviceId\":\"d2\",\"uid\":\"hub1\",\"deviceName\":\"Gone\",\"deviceType\":0,\"roomId\":\"r1\",\"delFlag\":1}]");
        DeviceDao.getInstance().updateListData(devices);
        List<Room> rooms = parse("room", "[{\"roomId\":\"r1\",\"roomName\":\"Hall\",\"floorId\":\"fl1\",\"uid\":\"hub1\",\"delFlag\":0}]");
        RoomDao.getInstance().updateListData(rooms);
        // The status row has no uid field, yet it reads back as hub1, which is both the uid given
        // to the parser and the lamp's uid.
        List<DeviceStatus> statuses = parse("deviceStatus",
                "[{\"statusId\":\"s1\",\"deviceId\":\"d1\",\"value1\":1,\"value2\":50,\"online\":1,\"delFlag\":0}]");
        DeviceStatusDao.getInstance().updateListData(statuses);

        Device lamp = DeviceDao.getInstance().getDevice("f1", "d1");
        assertEquals("Lamp", lamp.getDeviceName());
        assertEquals("m1", lamp.getModel());
        assertNull(DeviceDao.getInstance().getDevice("f1", "d2"));
        assertEquals("Hall", RoomDao.getInstance().selRoomById("r1").getRoomName());
        DeviceStatus status = DeviceStatusDao.getInstance().selDeviceStatus(lamp);
        assertEquals("hub1", status.getUid());
        assertEquals(50, status.getValue2());
        // isOnline is true because the stored row has online 1.
        assertTrue(status.isOnline());
    }

    @Test
    public void deletingFamilyDeletesItsMembers() throws Exception {
        List<Family> families = parse("family", "[{\"familyId\":\"f9\",\"familyName\":\"Home\",\"userId\":\"u9\",\"delFlag\":0}]");
        // Families are stored under the owning user id u9, the same id deleteFamily is called
        // with.
        FamilyDao.getInstance().updateListData("u9", families);
        List<FamilyMember> members = parse("familyMember",
                "[{\"familyUserId\":\"m1\",\"familyId\":\"f9\",\"userId\":\"u9\",\"delFlag\":0}]");
        FamilyUsersDao.getInstance().updateListData(members);
        assertEquals("Home", FamilyDao.getInstance().getFamily("f9").getFamilyName());

        FamilyDao.getInstance().deleteFamily("u9", "f9");

        assertNull(FamilyDao.getInstance().getFamily("f9"));
        // The member row m1 shares familyId f9, so after the family delete a count of its rows
        // must be 0.
        assertEquals(0, FamilyUsersDao.getInstance().getDataCount("familyId=?", new String[]{"f9"}, true));
    }

    @Test
    public void reloadedRoomKeepsItsStoredOrderAndImage() throws Exception {
        // The first load stores sequence 4 and an image URL. The reload below brings sequence 0
        // and no image.
        List<Room> rooms = parse("room", "[{\"roomId\":\"r5\",\"roomName\":\"Old\",\"sequence\":4,\"imgUrl\":\"http://127.0.0.1/a.png\",\"delFlag\":0}]");
        RoomDao.getInstance().updateListData(rooms);
        List<Room> again = parse("room", "[{\"roomId\":\"r5\",\"roomName\":\"New\",\"sequence\":0,\"delFlag\":0}]");
        RoomDao.getInstance().updateListData(again);

        // After the reload, the name follows the new row ("New") while the sequence stays 4 and
        // the image URL is kept.
        Room room = RoomDao.getInstance().selRoomById("r5");
        assertEquals("New", room.getRoomName());
        assertEquals(4, room.getSequence());
        assertEquals("http://127.0.0.1/a.png", room.getImgUrl());
    }

    @Test
    public void aStoredMessageThatTheServerDeletesIsNoLongerListedOrUnread() {
        // The message is built directly with no delFlag set, and it counts once as unread for u7.
        Message message = new Message();
        message.setMessageId("msg1");
        message.setUserId("u7");
        message.setDeviceType(1);
        MessageDao messages = new MessageDao();
        messages.updateMessage(Collections.singletonList(message));
        assertEquals(1, messages.selUnreadCount("u7"));
        assertEquals(1, messages.selMessagesByUserId("u7").size());

        // The same messageId sent again with delFlag 1 takes the message out of both the listing
        // and the unread count, so both drop from 1 to 0.
        message.setDelFlag(1);
        messages.updateMessage(Collections.singletonList(message));
        assertEquals(0, messages.selUnreadCount("u7"));
        assertEquals(0, messages.selMessagesByUserId("u7").size());
    }
}
