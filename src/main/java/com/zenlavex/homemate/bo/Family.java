/*
 * Holds one family record as seen by a user: ids, name and type, the creator, contact phone and
 * email, a picture, location strings and a geofence, display ordering, and the user's role in the
 * family. Each field is a plain value with a getter and setter and no validation. The user id
 * accessors are spelled getUserid and setUserid while the field is userId, so bean-style property
 * mapping sees a property named userid.
 */
package com.zenlavex.homemate.bo;

public class Family extends BaseBo {
    /**
     * createdUsingIdc and idc are separate ints, and nothing here requires them to match.
     */
    protected int createdUsingIdc;
    protected String creator;
    protected String email;
    protected String familyId;
    protected String familyName;
    protected int familyType;
    /**
     * Stored as one opaque string; this class does not parse it.
     */
    protected String geofence;
    protected int idc;
    /**
     * An int flag, not a boolean, and no value is checked, so anything beyond 0 and 1 is stored as
     * given.
     */
    protected int isAdmin;
    /**
     * Coordinates are strings in pairs, latitide with latitideN and longitude with longitudeN.
     * Nothing here parses them or keeps each pair consistent.
     */
    protected String latitide;
    protected String latitideN;
    protected String longitude;
    protected String longitudeN;
    /**
     * Per-family nickname, held apart from the phone and email fields.
     */
    protected String nickname_in_family;
    protected String phone;
    protected String pic;
    protected String position;
    /**
     * sequence and showIndex are two separate ordering numbers, and neither setter keeps them in
     * step.
     */
    protected int sequence;
    protected int showIndex;
    protected String userId;
    protected int userType;
    public int getCreatedUsingIdc() {
        return createdUsingIdc;
    }
    public String getCreator() {
        return creator;
    }
    public String getEmail() {
        return email;
    }
    public String getFamilyId() {
        return familyId;
    }
    public String getFamilyName() {
        return familyName;
    }
    public int getFamilyType() {
        return familyType;
    }
    public String getGeofence() {
        return geofence;
    }
    public int getIdc() {
        return idc;
    }
    public int getIsAdmin() {
        return isAdmin;
    }
    public String getLatitide() {
        return latitide;
    }
    public String getLatitideN() {
        return latitideN;
    }
    public String getLongitude() {
        return longitude;
    }
    public String getLongitudeN() {
        return longitudeN;
    }
    public String getNickname_in_family() {
        return nickname_in_family;
    }
    public String getPhone() {
        return phone;
    }
    public String getPic() {
        return pic;
    }
    public String getPosition() {
        return position;
    }
    public int getSequence() {
        return sequence;
    }
    public int getShowIndex() {
        return showIndex;
    }
    public int getUserType() {
        return userType;
    }
    /**
     * Reads the userId field; the lowercase i in the method name decides the bean property name.
     */
    public String getUserid() {
        return userId;
    }
    public void setCreatedUsingIdc(int createdUsingIdc) {
        this.createdUsingIdc = createdUsingIdc;
    }
    public void setCreator(String creator) {
        this.creator = creator;
    }
    public void setEmail(String email) {
        this.email = email;
    }
    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }
    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }
    public void setFamilyType(int familyType) {
        this.familyType = familyType;
    }
    public void setGeofence(String geofence) {
        this.geofence = geofence;
    }
    public void setIdc(int idc) {
        this.idc = idc;
    }
    public void setIsAdmin(int isAdmin) {
        this.isAdmin = isAdmin;
    }
    public void setLatitide(String latitide) {
        this.latitide = latitide;
    }
    public void setLatitideN(String latitideN) {
        this.latitideN = latitideN;
    }
    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
    public void setLongitudeN(String longitudeN) {
        this.longitudeN = longitudeN;
    }
    public void setNickname_in_family(String nickname_in_family) {
        this.nickname_in_family = nickname_in_family;
    }
    public void setPhone(String phone) {
        this.phone = phone;
    }
    public void setPic(String pic) {
        this.pic = pic;
    }
    public void setPosition(String position) {
        this.position = position;
    }
    public void setSequence(int sequence) {
        this.sequence = sequence;
    }
    public void setShowIndex(int showIndex) {
        this.showIndex = showIndex;
    }
    public void setUserType(int userType) {
        this.userType = userType;
    }
    /**
     * Writes userId, the same field that getUserid returns.
     */
    public void setUserid(String userid) {
        this.userId = userid;
    }
}
