/*
 * Holds one change to device data: whether an item was added, updated or deleted, plus the item,
 * its value and parameters, and the ids used to find it. It is a plain bean, so it has no checks:
 * every field may be null or 0 until set. The nested ModifyType and DataTypes hold only constants,
 * which are reached through the class name without an instance. The static String keys equal the
 * field names, so code can refer to a field by name. Marking them transient changes nothing,
 * because static fields are never serialized.
 */
package com.zenlavex.homemate.bo;

import java.io.Serializable;

/**
 * 记录设备数据信息的变化
 */

public class DataModifyRecord extends BaseBo implements Serializable {

    /**
     * 比如apple id等
     */
    private String userId;
    /**
     * 对于空调面板，其唯一id(itemUniqueId)由deviceId + index组成，index为按键编号从1开始
     * 对于门锁面板，其唯一id即为私钥
     */
    private String itemUniqueId;
    /**
     * 修改的数据类型：
     * 0：增加；1：更新；2：删除
     */
    private int modifyType;
    /**
     * 比如空调数据，则对应按键的按识别码；门锁数据，则为add, deleted,modified,now,expiry,freeze,frozen,unfreeze,list,delay等
     */
    private String item;
    /**
     * Unlike the other fields, value has no fixed format here; whatever string is set is kept as
     * it is.
     */
    private String value;
    /**
     * 门锁数据：呼叫时间、自定义密码、IC卡、指纹等等
     */
    private String param;
    /**
     * 存储修改的记录
     */
    private int modifiedRecord;
    /**
     * 存储的数据类型。参见{@link DataTypes}
     */
    private String dataType;
    /**
     * 查询用户数据使用
     */
    private String familyId;
    /**
     * 查询空调数据使用
     */
    private String deviceId;

    public String getDataType() {
        return dataType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getFamilyId() {
        return familyId;
    }

    public String getItem() {
        return item;
    }

    /**
     * Returns the id as stored, with no check that it follows the deviceId plus index form
     * described on the field.
     */
    public String getItemUniqueId() {
        return itemUniqueId;
    }

    public int getModifiedRecord() {
        return modifiedRecord;
    }

    /**
     * Matches the ModifyType constants, but any int set here is accepted and kept.
     */
    public int getModifyType() {
        return modifyType;
    }

    public String getParam() {
        return param;
    }

    public String getUserId() {
        return userId;
    }

    public String getValue() {
        return value;
    }

    /**
     * Accepts any string, not only the DataTypes constants.
     */
    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public void setItemUniqueId(String itemUniqueId) {
        this.itemUniqueId = itemUniqueId;
    }

    public void setModifiedRecord(int modifiedRecord) {
        this.modifiedRecord = modifiedRecord;
    }

    public void setModifyType(int modifyType) {
        this.modifyType = modifyType;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // modifiedRecord is an int but is printed in quotes like the string fields.
        return "DataModifyRecord{" +
                "itemUniqueId='" + itemUniqueId + '\'' +
                ", modifyType=" + modifyType +
                ", item='" + item + '\'' +
                ", value='" + value + '\'' +
                ", param='" + param + '\'' +
                ", modifiedRecord='" + modifiedRecord + '\'' +
                ", dataType='" + dataType + '\'' +
                ", familyId='" + familyId + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", userId='" + userId + '\'' +
                '}';
    }

    /**
     * 0：增加；1：更新；2：删除
     */
    public class ModifyType {
        /**
         * MODIFY_ADD, MODIFY_UPDATE and MODIFY_DELETE are compile-time constants, so they are
         * copied into the code that reads modifyType. Changing one means recompiling those callers
         * as well.
         */
        public static final int MODIFY_ADD = 0;
        public static final int MODIFY_UPDATE = 1;
        public static final int MODIFY_DELETE = 2;
    }

    /**
     * 目前门锁有权限和关联用户的概念，为了统一处理，我们将他们当作一类数据处理。
     */
    public class DataTypes {
        /**
         * 门锁配置
         */
        public static final String LOCK_CONFIG = "LockConfig";
        /**
         * 门锁相关用户
         */
        public static final String DOOR_USER = "C1DoorUser";
    }

    /**
     * 比如item：ctrPassword，则itemUniqueId为ctrPassword
     */
    public static final transient String UNIQUE_ID = "itemUniqueId";
    /**
     * id对应的item，比如按键值1，或者P1_1等
     */
    public static final transient String ITEM = "item";
    /**
     * 表示删除或增加
     */
    public static final transient String VALUE = "value";
    /**
     * 对应item的参数 ，比如c5shortDelay对应一个参数
     */
    public static final transient String PARAM = "param";
    /**
     * 表示修改的参数
     */
    public static final transient String MODIFIED_RECORD = "modifiedRecord";
    /**
     * 对应的dataType类型，比如针对"countdownInfo"
     *
     * @see DataTypes
     */
    public static final transient String DATA_TYPE = "dataType";
    /**
     * 对应的修改类型
     *
     * @see ModifyType
     */
    public static final transient String MODIFY_TYPE = "modifyType";
}
