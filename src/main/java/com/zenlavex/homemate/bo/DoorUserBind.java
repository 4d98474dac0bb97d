/*
 * Holds one binding between a lock and a user. It records which user and which authorization the
 * binding belongs to, the lock's extAddr, and slots for up to four fingerprint ids, two password
 * ids and two card ids, all kept as strings. The COL_ constants give column names for most fields,
 * and the fields are package-private, so classes in the same package can reach them without the
 * accessors. clearAllAuthInfo wipes the eight credential slots but keeps the binding's identity,
 * and toString prints nearly everything for logs.
 */
package com.zenlavex.homemate.bo;

import java.io.Serializable;

/**
 * 门锁用户绑定表，绑定门锁与门锁中的用户权限
 */
public class DoorUserBind extends BaseBo implements Serializable {

    //数据表列名
    /**
     * 名单Id
     */
    public static final String COL_DOOR_USER_BINDID = "bindId";
    /**
     * 授权Id
     */
    public static final String COL_AUTHORIZED_ID = "authorizedId";
    /**
     * 名称
     */
    public static final String COL_NAME = "name";
    /**
     * 指纹ID1
     */
    public static final String COL_FP1 = "fp1";
    /**
     * 指纹ID2
     */
    public static final String COL_FP2 = "fp2";
    /**
     * 指纹ID3
     */
    public static final String COL_FP3 = "fp3";
    /**
     * 指纹ID4
     */
    public static final String COL_FP4 = "fp4";
    /**
     * 密码ID1
     */
    public static final String COL_PWD1 = "pwd1";
    /**
     * 密码ID2
     */
    public static final String COL_PWD2 = "pwd2";
    /**
     * 射频卡Id1
     */
    public static final String COL_RF1 = "rf1";
    /**
     * 射频卡Id2
     */
    public static final String COL_RF2 = "rf2";

    /**
     * 门锁Id
     */
    public static final String COL_EXTADDR = "extAddr";

    /**
     * 用户Id
     */
    public static final String COL_USER_ID = "userId";

    /**
     * 开锁类型
     */
    public static final String COL_OPEN_TYPE = "openType";

    /**
     * 唯一Id，密码、指纹、射频卡等的位置
     */
    public static final String COL_UNIQUE_ID = "uniqueId";

    /**
     * 最近修改的记录类型
     */
    public static final String COL_MODIFIED_RECORD = "modifiedRecord";

    /**
     * Key of this binding under COL_DOOR_USER_BINDID; it is separate from the inherited uid, which
     * toString prints on its own.
     */
    String bindId;
    /**
     * 授权Id
     */
    int authorizedId;
    /**
     * 名称
     */
    String name;
    /**
     * 指纹ID1
     */
    String fp1;
    /**
     * 指纹ID2
     */
    String fp2;
    /**
     * 指纹ID3
     */
    String fp3;
    /**
     * 指纹ID4
     */
    String fp4;
    /**
     * 密码ID1
     */
    String pwd1;
    /**
     * 密码ID2
     */
    String pwd2;
    /**
     * 射频卡Id1
     */
    String rf1;
    /**
     * 射频卡Id2
     */
    String rf2;
    /**
     * 门锁extAddr
     */
    String extAddr;
    /**
     * 用户Id
     */
    String userId;
    /**
     * 授权人
     */
    String authorizer;
    /**
     * 开锁方式类型
     */
    String openType;
    /**
     * 指纹，密码和卡编号
     */
    int uniqueId;
    /**
     * 最后修改的信息
     */
    int modifiedRecord;

    /**
     * Leaves every field at its default, so strings are null and ints are 0; the credential
     * getters return null until a setter or clearAllAuthInfo assigns them.
     */
    public DoorUserBind() {

    }

    /**
     * 清空所有开锁方式绑定
     */
    public void clearAllAuthInfo() {
        // Sets all eight slots to empty strings rather than null. bindId, authorizedId, name,
        // extAddr, userId, openType, uniqueId and modifiedRecord are not changed, so the record
        // still names the same user and lock.
        fp1 = "";
        fp2 = "";
        fp3 = "";
        fp4 = "";
        pwd1 = "";
        pwd2 = "";
        rf1 = "";
        rf2 = "";
    }

    public int getAuthorizedId() {
        return authorizedId;
    }

    /**
     * authorizedId is an int, unlike the string bindId and userId, so an unset authorization reads
     * as 0 rather than null.
     */
    public void setAuthorizedId(int authorizedId) {
        this.authorizedId = authorizedId;
    }

    public String getBindId() {
        return bindId;
    }

    public void setBindId(String bindId) {
        this.bindId = bindId;
    }

    public String getName() {
        return name;
    }

    public String getExtAddr() {
        return extAddr;
    }

    public void setExtAddr(String extAddr) {
        this.extAddr = extAddr;
    }

    public String getFp1() {
        return fp1;
    }

    public void setFp1(String fp1) {
        this.fp1 = fp1;
    }

    public String getFp2() {
        return fp2;
    }

    public void setFp2(String fp2) {
        this.fp2 = fp2;
    }

    public String getFp3() {
        return fp3;
    }

    public void setFp3(String fp3) {
        this.fp3 = fp3;
    }

    public String getFp4() {
        return fp4;
    }

    public void setFp4(String fp4) {
        this.fp4 = fp4;
    }

    public int getModifiedRecord() {
        return modifiedRecord;
    }

    public void setModifiedRecord(int modifiedRecord) {
        this.modifiedRecord = modifiedRecord;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOpenType() {
        return openType;
    }

    public void setOpenType(String openType) {
        this.openType = openType;
    }

    public String getPwd1() {
        return pwd1;
    }

    public void setPwd1(String pwd1) {
        this.pwd1 = pwd1;
    }

    public String getPwd2() {
        return pwd2;
    }

    public void setPwd2(String pwd2) {
        this.pwd2 = pwd2;
    }

    public String getRf1() {
        return rf1;
    }

    public void setRf1(String rf1) {
        this.rf1 = rf1;
    }

    public String getRf2() {
        return rf2;
    }

    public void setRf2(String rf2) {
        this.rf2 = rf2;
    }

    public int getUniqueId() {
        return uniqueId;
    }

    /**
     * uniqueId is a single int, so it holds one position even though a binding can carry up to
     * eight credential ids.
     */
    public void setUniqueId(int uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * authorizer is the only field left out; the inherited uid is printed last, and the result
     * ends with a trailing space.
     */
    @Override
    public String toString() {
        return "DoorUserBind{" +
                "bindId='" + bindId + '\'' +
                ", authorizedId=" + authorizedId +
                ", name='" + name + '\'' +
                ", fp1='" + fp1 + '\'' +
                ", fp2='" + fp2 + '\'' +
                ", fp3='" + fp3 + '\'' +
                ", fp4='" + fp4 + '\'' +
                ", pwd1='" + pwd1 + '\'' +
                ", pwd2='" + pwd2 + '\'' +
                ", rf1='" + rf1 + '\'' +
                ", rf2='" + rf2 + '\'' +
                ", extAddr='" + extAddr + '\'' +
                ", userId=" + userId +
                ", openType=" + openType +
                ", uniqueId=" + uniqueId +
                ", modifiedRecord=" + modifiedRecord +
                ", uid='" + getUid() + '\'' +
                '}' + " ";
    }
}
