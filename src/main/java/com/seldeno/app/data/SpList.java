/*
 * A plain serializable holder; spList stays null until assigned.
 */
package com.seldeno.app.data;

import java.io.Serializable;
import java.util.List;

/**
 * 运营商列表
 */
public class SpList implements Serializable {
    public List<Sp> spList;

    /**
     * It is static nested, so Sp serializes on its own.
     */
    public static class Sp implements Serializable {
        public int spId;
        public String spName;
    }
}
