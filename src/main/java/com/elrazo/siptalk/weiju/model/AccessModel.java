/*
 * Holds data for an access entry: a count, a remark, and a validity window from effect time to
 * expiry time. Each setter returns the same object, so calls can be chained.
 */
package com.elrazo.siptalk.weiju.model;

public class AccessModel {
    private int count;
    private String remark;
    private long effectTime;//生效时间
    private long expiredTime;//失效时间


    public int getCount() {
        return count;
    }

    public String getRemark() {
        return remark;
    }

    public long getEffectTime() {
        return effectTime;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    /**
     * Returns this, e.g. new AccessModel().setCount(1).setRemark(r) builds and fills one object in
     * a single expression.
     */
    public AccessModel setCount(int count) {
        this.count = count;
        return this;
    }

    public AccessModel setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public AccessModel setEffectTime(long effectTime) {
        this.effectTime = effectTime;
        return this;
    }

    public AccessModel setExpiredTime(long expiredTime) {
        this.expiredTime = expiredTime;
        return this;
    }
}
