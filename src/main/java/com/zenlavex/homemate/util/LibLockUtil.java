/*
 * A lock authorization counts as periodic when its day field holds non-blank text; null data gives
 * false.
 */
package com.zenlavex.homemate.util;

import com.zenlavex.homemate.bo.AuthUnlockData;

/**
 * 门锁授权
 */
public class LibLockUtil {
    /**
     * 按周期（每周某几天）生效的临时密码
     */
    public static boolean isPeriodPassword(AuthUnlockData data) {
        return data != null && !StringUtil.isEmpty(data.getDay());
    }
}
