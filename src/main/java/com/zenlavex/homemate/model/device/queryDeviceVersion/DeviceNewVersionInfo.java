/*
 * Holds one firmware-update record from the family version query. QueryFamilyDeviceVersion parses
 * a JSON array of these from each reply page, writes a uid onto records whose targetType is 0, and
 * gathers all pages into one list for its caller. linkDeviceNewVersionInfo nests a second record
 * of the same type, so one record can carry a chain of them. The class is Serializable, so the
 * nested record is serialized along with it.
 */
package com.zenlavex.homemate.model.device.queryDeviceVersion;

import java.io.Serializable;

public class DeviceNewVersionInfo implements Serializable{
    /**
     * Compared against 0 in QueryFamilyDeviceVersion.matchUid; only records with value 0 get their
     * uid filled from the requested device list.
     */
    private int targetType;
    /**
     * Used as the key in matchUid, where it is compared with DeviceVersion.getTarget(); a record
     * with targetType 0 needs a non-null target there, because equals is called on it.
     */
    private String target;
    /**
     * For targetType 0 this may be overwritten after parsing by the uid of the requested device
     * with the same target; other records keep the parsed value.
     */
    private String uid;
    private int type;
    private int isForce;
    private String newVersion;
    private String md5;
    private String downloadUrl;
    private String description;
    private int size;
    private int upgradeTime;
    /**
     * Nested record of the same type; toString prints it through its own toString, so the links
     * must not loop back to an earlier record.
     */
    private DeviceNewVersionInfo linkDeviceNewVersionInfo;

    public String getDescription() {
        return description;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getIsForce() {
        return isForce;
    }

    public DeviceNewVersionInfo getLinkDeviceNewVersionInfo() {
        return linkDeviceNewVersionInfo;
    }

    public String getMd5() {
        return md5;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public int getSize() {
        return size;
    }

    public String getTarget() {
        return target;
    }

    public int getTargetType() {
        return targetType;
    }

    public int getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public int getUpgradeTime() {
        return upgradeTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setIsForce(int isForce) {
        this.isForce = isForce;
    }

    public void setLinkDeviceNewVersionInfo(DeviceNewVersionInfo linkDeviceNewVersionInfo) {
        this.linkDeviceNewVersionInfo = linkDeviceNewVersionInfo;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUpgradeTime(int upgradeTime) {
        this.upgradeTime = upgradeTime;
    }

    @Override
    public String toString() {
        // Builds the text from every field, including the nested record's full text, so a chain of
        // n links prints n nested braces.
        return "DeviceNewVersionInfo{" +
                "targetType=" + targetType +
                ", target='" + target + '\'' +
                ", uid='" + uid + '\'' +
                ", type=" + type +
                ", isForce=" + isForce +
                ", newVersion='" + newVersion + '\'' +
                ", md5='" + md5 + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", description='" + description + '\'' +
                ", size=" + size +
                ", upgradeTime=" + upgradeTime +
                ", linkDeviceNewVersionInfo=" + linkDeviceNewVersionInfo +
                '}';
    }
}
