/*
 * Records whether an object in a family is authorized, with an authority type code, a range code,
 * the object id and the family id. All of these are accessor-backed fields.
 */
package com.zenlavex.homemate.bo.authority;

import com.zenlavex.homemate.bo.BaseBo;

public class HomeMateAuthority extends BaseBo {
    protected int authorityRange;
    protected int authorityType;
    protected String familyId;
    /**
     * isAuthorized is an int flag, so any integer is accepted, and it reads 0 when unset.
     * authorityRange and authorityType are likewise unchecked int codes.
     */
    protected int isAuthorized;
    protected String objId;
    public int getAuthorityRange() {
        return authorityRange;
    }
    public int getAuthorityType() {
        return authorityType;
    }
    public String getFamilyId() {
        return familyId;
    }
    public int getIsAuthorized() {
        return isAuthorized;
    }
    public String getObjId() {
        return objId;
    }
    public void setAuthorityRange(int authorityRange) {
        this.authorityRange = authorityRange;
    }
    public void setAuthorityType(int authorityType) {
        this.authorityType = authorityType;
    }
    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }
    public void setIsAuthorized(int isAuthorized) {
        this.isAuthorized = isAuthorized;
    }
    public void setObjId(String objId) {
        this.objId = objId;
    }
}
