/*
 * String constants naming the fields of an alarm message record; the class has no behaviour, and
 * every value is matched verbatim, so changing a string changes which field it names.
 */
package com.zenlavex.homemate.camera.meari;

public class MeariAlarmMsgColumn {
    /*** 设备的UUID 如果有它就标出*/
    public static transient final String DEVICE_UUID = "deviceUuid";
    /*** 设备id*/
    public static transient final String DEVICE_ID = "deviceId";
    /*** 分享用户*/
    public static transient final String USER_ID = "userID";
    /**
     * Plural counterpart of USER_ID; the key differs only in its suffix, so the two are easy to
     * confuse.
     */
    public static transient final String USER_IDS = "userIDS";
    /*** 消息序列号，保证数据的唯一性*/
    public static transient final String MESSAGE_ID = "messageId";
    /*** 消息序号ID*/
    public static transient final String MSG_TYPE_ID = "msgTypeID";

    /*** 消息创建日期*/
    public static transient final String CREATE_DATE = "createDate";
    /*** 消息创建日期*/
    public static transient final String DATE = "date";
    /*** 消息是否已读。true 是已读，false是未读*/
    public static transient final String IS_READ = "isRead";
    /**
     * The key is the abbreviated "imgUrl", not the constant's longer name.
     */
    public static transient final String IMAGE_URL = "imgUrl";
    public static transient final String IMAGE_ALERT_TYPE = "imageAlertType";
    public static transient final String DECIBEL = "decibel";
    /**
     * The value's spelling is part of the key and must be used exactly as written.
     */
    public static transient final String TUMB_NAIL_PIC = "tumbnailPic";

}
