/*
 * Holds a set of four integer identifiers and a country code, read from and written back to one
 * comma-separated string. setData fills the fields from that string, and toString writes them out
 * in the same order, with the country code always last. Getters and setters give direct access
 * between those two steps. The country code falls back first to the value AlloneCache has for the
 * gateway, then to "CN".
 */
package com.zenlavex.homemate.data;

import com.zenlavex.homemate.sharedPreferences.AlloneCache;
import com.zenlavex.homemate.util.StringUtil;

import java.io.Serializable;

public class AlloneSaveData implements Serializable {

    private int spType;
    private int spId;
    private int areaId;
    private int brandId;
    private String countryCode;
    /**
     * Fallback used by getCountryCode while countryCode is null, and by setData when AlloneCache
     * has no code for the gateway.
     */
    private String DEFAULT_COUNTRY = "CN";

    public int getAreaId() {
        return areaId;
    }

    public int getBrandId() {
        return brandId;
    }

    public String getCountryCode() {
        // countryCode stays null until setData or setCountryCode assigns it, so a fresh object
        // reports "CN".
        return countryCode == null ? DEFAULT_COUNTRY : countryCode;
    }

    public int getSpId() {
        return spId;
    }

    public int getSpType() {
        return spType;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * 解析 "spType,spId,areaId,brandId[,countryCode]" 格式的数据
     */
    public void setData(String gatewayId, String str) {
        if (str == null) {
            return;
        }
        // For example, "1,2,3,4" splits into four parts; with fewer than four parts, every field
        // keeps its previous value.
        String[] array = str.split(",");
        if (array.length < 4) {
            return;
        }
        // A part that StringUtil rejects as a number is stored as 0, so "x,2,3,4" gives spType 0.
        spType = StringUtil.isNumber(array[0]) ? Integer.parseInt(array[0]) : 0;
        spId = StringUtil.isNumber(array[1]) ? Integer.parseInt(array[1]) : 0;
        areaId = StringUtil.isNumber(array[2]) ? Integer.parseInt(array[2]) : 0;
        brandId = StringUtil.isNumber(array[3]) ? Integer.parseInt(array[3]) : 0;

        // Four parts take the country code from the cache and five take the fifth part; with six
        // or more parts, countryCode keeps its previous value.
        if (array.length == 4) {
            countryCode = AlloneCache.getCountryCode(gatewayId) == null ? DEFAULT_COUNTRY : AlloneCache.getCountryCode(gatewayId);
        }
        if (array.length == 5) {
            countryCode = array[4];
        }
    }

    public void setSpId(int spId) {
        this.spId = spId;
    }

    public void setSpType(int spType) {
        this.spType = spType;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(spType);
        sb.append(",");
        sb.append(spId);
        sb.append(",");
        sb.append(areaId);
        sb.append(",");
        sb.append(brandId);
        sb.append(",");
        // This writes getCountryCode rather than the field itself, which gives the five-part form
        // that setData reads.
        sb.append(getCountryCode());
        return sb.toString();
    }
}
