/*
 * Serializable load request naming one family, with a toString that shows familyId.
 */
package com.zenlavex.homemate.core.load;

import java.io.Serializable;

/**
 * 要从服务器读取的数据：哪个家庭
 */
public class LoadParam implements Serializable {
    public String familyId;

    @Override
    public String toString() {
        return "LoadParam{familyId=" + familyId + "}";
    }
}
