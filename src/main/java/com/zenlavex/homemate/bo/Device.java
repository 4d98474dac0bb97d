/*
 * Holds one device record as plain fields with getters and setters, plus string constants whose
 * values match the field names so each column or key can be named without a literal. Several
 * fields are transient and so are skipped by Java serialization: roomName, floorName, floorId,
 * sequence, commonFlag and saveReminderFlag. equals compares a fixed subset of fields and, as a
 * side effect, turns this object's null text fields into empty strings. toString builds a one-line
 * dump that also reads inherited BaseBo values and formats both timestamps through DateUtil.
 */
package com.zenlavex.homemate.bo;

import com.zenlavex.homemate.util.DateUtil;
import com.zenlavex.homemate.util.StringUtil;

public class Device extends BaseBo {

    /**
     * Fixed so that serialized instances keep loading while this value stays the same; changing it
     * makes data written with the earlier value fail to deserialize.
     */
    private static final long serialVersionUID = 3527617126903061461L;
    /**
     * Transient, so it is 0 after Java deserialization, yet equals compares it, so a deserialized
     * copy and an original holding a nonzero flag are not equal.
     */
    private transient int commonFlag;

    /**
     * 应用特有DeviceId
     */
    public static final transient String APP_DEVICE_ID = "appDeviceId";

    /**
     * 设备名称
     */
    public static final transient String DEVICE_NAME = "deviceName";

    /**
     * 设备类型
     */
    public static final transient String DEVICE_TYPE = "deviceType";

    /**
     * 设备子类型
     */
    public static final transient String SUB_DEVICE_TYPE = "subDeviceType";

    /**
     * 所在房间
     */
    public static final transient String ROOM_ID = "roomId";

    /*
    对应的profile id
     */
    public static final transient String PROFILE_ID = "profileID";
    /*
    端点
     */
    public static final transient String END_POINT = "endpoint";


    /**
     * 是否预置设备
     */
    public static final transient String IS_PRESET = "isPreset";

    /**
     * 厂家名称
     */
    public static final transient String COMPANY = "company";

    /**
     * mac 地址
     */
    public static final transient String EXT_ADDR = "extAddr";


    /**
     * 蓝牙的mac地址
     */
    public static final transient String BLUE_EXT_ADDR = "blueExtAddr";

    /**
     * 所属的联外
     */
    public static final transient String ZONE_ID = "zoneId";

    /**
     * 连接ir的id
     */
    public static final transient String IR_DEVICE_ID = "irDeviceId";

    /**
     * 排序
     */
    public static final transient String SEQUENCE = "sequence";

    /**
     * 型号
     */
    public static final transient String MODEL = "model";

    /**
     * 版本
     */
    public static final transient String VERSION = "version";

    /**
     * 设备ID
     */
    private String deviceId;

    /**
     * 应用特有DeviceId
     */
    private int appDeviceId;

    /**
     * 设备名称
     */
    private String deviceName;

    /**
     * 设备类型
     */
    private int deviceType;

    /**
     * 设备子类型
     */
    private int subDeviceType;

    /**
     * 所在房间ID
     */
    private String roomId;

    /**
     * 房间名称
     */
    private transient String roomName;

    /**
     * Persisted, unlike roomName and floorName, but neither equals nor toString reads it, so two
     * devices that differ only in groupId compare equal.
     */
    private String groupId;
    /**
     * 楼层名称
     */
    private transient String floorName;

    /**
     * 所在楼层Id
     */
    private transient String floorId;

    /**
     * 厂家名称
     */
    private String company;

    /**
     * mac 地址
     */
    private String extAddr;
    /**
     * 蓝牙的mac地址
     */
    private String blueExtAddr = "";
    /**
     * 所属的联外
     */
    private int zoneId;

    /**
     * 是否预置设备
     */
    private int isPreset;

    /**
     * 连接ir的id
     */
    private String irDeviceId;

    /**
     * 型号
     */
    private String model = "";

    /**
     * 版本
     */
    private String version;

    /**
     * Read and written only through getSaveReminderFalg and setSaveReminderFalg; like commonFlag
     * it is transient but still compared by equals.
     */
    private transient int saveReminderFlag;

    /**
     * 用于用户排序
     */
    private transient int sequence;

    /**
     * 用于保存未关门的数量，未设置时为-1
     */
    private int notCloseLightCount = -1;
    private int isAuthorized;
    /**
     * endpoint and profileID take part in equals, while subDeviceType does not; their keys are
     * END_POINT and PROFILE_ID, and the latter keeps the field's own spelling, "profileID".
     */
    private int endpoint;
    private int profileID;


    /**
     * 判断状态是否与给定的相同
     * @param o
     * @return
     */
    @Override
    public boolean equals(Object o) {
        // A null argument returns false before any field is touched, so no normalization happens
        // in that case.
        if (null == o)
            return false;
        Device device = (Device) o;
        // Null text fields of this object are replaced with empty strings before comparing, so
        // after one call getDeviceId, getDeviceName, getRoomId, getIrDeviceId, getCompany and
        // getModel return "" instead of null. The argument's fields are left as they are, and
        // extAddr is not normalized.
        if (deviceId == null) {
            deviceId = "";
        }
        if (deviceName == null) {
            deviceName = "";
        }
        if (roomId == null) {
            roomId = "";
        }
        if (irDeviceId == null) {
            irDeviceId = "";
        }
        if (company == null) {
            company = "";
        }
        if (model == null) {
            model = "";
        }
        // All fourteen checks must hold. subDeviceType, isPreset, version, blueExtAddr, groupId,
        // isAuthorized, sequence, notCloseLightCount, roomName, uid and the timestamps are not
        // compared, so two records that differ only in version or room name are equal.
        return (StringUtil.isTextEqual(deviceId, device.getDeviceId())
                && StringUtil.isTextEqual(extAddr, device.getExtAddr())
                && StringUtil.isTextEqual(deviceName, device.getDeviceName())
                && StringUtil.isTextEqual(roomId, device.getRoomId())
                && StringUtil.isTextEqual(irDeviceId, device.getIrDeviceId())
                && StringUtil.isTextEqual(company, device.getCompany())
                && StringUtil.isTextEqual(model, device.getModel())
                && endpoint == device.getEndpoint()
                && profileID == device.getProfileID()
                && appDeviceId == device.getAppDeviceId()
                && deviceType == device.getDeviceType()
                && zoneId == device.getZoneId()
                && commonFlag == device.getCommonFlag()
                && saveReminderFlag == device.getSaveReminderFalg()
        );
    }

    /**
     * Built only from the int fields that equals compares with ==, so equal devices share a hash.
     */
    @Override
    public int hashCode() {
        int result = appDeviceId;
        result = 31 * result + deviceType;
        result = 31 * result + zoneId;
        result = 31 * result + endpoint;
        result = 31 * result + profileID;
        result = 31 * result + commonFlag;
        result = 31 * result + saveReminderFlag;
        return result;
    }

    public int getAppDeviceId() {
        return appDeviceId;
    }

    public String getBlueExtAddr() {
        return blueExtAddr;
    }

    public int getCommonFlag() {
        return commonFlag;
    }

    public String getCompany() {
        return company;
    }

    /**
     * Returns the inherited value unchanged; toString reads it twice, once raw and once for the
     * formatted date.
     */
    @Override
    public long getCreateTime() {
        return super.getCreateTime();
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public int getEndpoint() {
        return endpoint;
    }

    public String getExtAddr() {
        return extAddr;
    }

    public String getFloorId() {
        return floorId;
    }

    public String getFloorName() {
        return floorName;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getIrDeviceId() {
        return irDeviceId;
    }

    public int getIsAuthorized() {
        return isAuthorized;
    }

    public int getIsPreset() {
        return isPreset;
    }

    /**
     * model starts as "" and equals also turns a null model into "", so after an equals call this
     * returns "" until a setter stores null again.
     */
    public String getModel() {
        return model;
    }

    /**
     * Returns -1 until a count is stored, which lets callers tell an unset count apart from a real
     * count of 0.
     */
    public int getNotCloseLightCount() {
        return notCloseLightCount;
    }

    public int getProfileID() {
        return profileID;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public int getSaveReminderFalg() {
        return saveReminderFlag;
    }

    public int getSequence() {
        return sequence;
    }

    public int getSubDeviceType() {
        return subDeviceType;
    }

    public String getVersion() {
        return version;
    }

    public int getZoneId() {
        return zoneId;
    }

    public void setAppDeviceId(int appDeviceId) {
        this.appDeviceId = appDeviceId;
    }

    public void setBlueExtAddr(String blueExtAddr) {
        this.blueExtAddr = blueExtAddr;
    }

    public void setCommonFlag(int commonFlag) {
        this.commonFlag = commonFlag;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setEndpoint(int endpoint) {
        this.endpoint = endpoint;
    }

    /**
     * Stores the value as extAddr, which equals compares next to deviceId.
     */
    public void setExtAddr(String mac) {
        this.extAddr = mac;
    }

    public void setFloorId(String floorId) {
        this.floorId = floorId;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setIrDeviceId(String irDeviceId) {
        this.irDeviceId = irDeviceId;
    }

    public void setIsAuthorized(int isAuthorized) {
        this.isAuthorized = isAuthorized;
    }

    public void setIsPreset(int isPreset) {
        this.isPreset = isPreset;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setNotCloseLightCount(int notCloseLightCount) {
        this.notCloseLightCount = notCloseLightCount;
    }

    public void setProfileID(int profileID) {
        this.profileID = profileID;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setSaveReminderFalg(int falg) {
        this.saveReminderFlag = falg;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setSubDeviceType(int subDeviceType) {
        this.subDeviceType = subDeviceType;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setZoneId(int zoneId) {
        this.zoneId = zoneId;
    }

    @Override
    public String toString() {
        // Some values are wrapped in single quotes and others are not, and isPreset is quoted
        // although it is an int. createTime and updateTime each appear raw and then in parentheses
        // as formatted by DateUtil.millisecondToDateString. zoneId, profileID, roomName,
        // floorName, floorId, groupId, isAuthorized and notCloseLightCount are left out, and the
        // string ends with a trailing space.
        return "Device{" +
                "uid=" + getUid() +
                ", deviceName=" + deviceName +
                ", deviceId=" + deviceId +
                ", appDeviceId=" + appDeviceId +
                ", deviceType=" + deviceType + "" +
                ", subDeviceType=" + subDeviceType +
                ", roomId=" + roomId +
                ", company='" + company + '\'' +
                ", delFlag=" + getDelFlag() +
                ", extAddr='" + extAddr + '\'' +
                ", blueExtAddr='" + blueExtAddr + '\'' +
                ", isPreset='" + isPreset + '\'' +
                ", endpoint=" + endpoint +
                ", irDeviceId=" + irDeviceId +
                ", sequence=" + sequence +
                ", version=" + version +
                ", model='" + model + '\'' +
                ", createTime=" + getCreateTime() +
                "(" + DateUtil.millisecondToDateString(getCreateTime()) + ")" +
                ", updateTime=" + getUpdateTime() +
                "(" + DateUtil.millisecondToDateString(getUpdateTime()) + ")" +
                ", userName=" + getUserName() +
                '}' + " ";
    }
}
