/*
 * Records a binding between a user and a family, with a bind id, a user type code and location
 * data: city, state, country, latotide and longitude. Each value is a separate mutable field read
 * and written through its own accessor, and the setters may run in any order.
 */
package com.zenlavex.homemate.bo;

public class UserGatewayBind extends BaseBo {
    protected String bindId;
    protected String city;
    protected String country;
    protected String familyId;
    /**
     * Both coordinates are strings, so no numeric parsing or range check happens here. An unset
     * coordinate is null, not 0.
     */
    protected String latotide;
    protected String longitude;
    protected String state;
    protected String userId;
    /**
     * userType is an int code that defaults to 0.
     */
    protected int userType;
    public String getBindId() {
        return bindId;
    }
    public String getCity() {
        return city;
    }
    public String getCountry() {
        return country;
    }
    public String getFamilyId() {
        return familyId;
    }
    public String getLatotide() {
        return latotide;
    }
    public String getLongitude() {
        return longitude;
    }
    public String getState() {
        return state;
    }
    public String getUserId() {
        return userId;
    }
    public int getUserType() {
        return userType;
    }
    public void setBindId(String bindId) {
        this.bindId = bindId;
    }
    public void setCity(String city) {
        this.city = city;
    }
    public void setCountry(String country) {
        this.country = country;
    }
    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }
    public void setLatotide(String latotide) {
        this.latotide = latotide;
    }
    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
    public void setState(String state) {
        this.state = state;
    }
    public void setUserId(String userId) {
        this.userId = userId;
    }
    public void setUserType(int userType) {
        this.userType = userType;
    }
}
