/*
 * A plain serializable holder; stbList stays null until assigned.
 */
package com.seldeno.app.data;

import java.io.Serializable;
import java.util.List;

/**
 * IPTV品牌列表
 */
public class StbList implements Serializable {
    public List<Stb> stbList;

    /**
     * It is static nested, so Stb serializes on its own.
     */
    public static class Stb implements Serializable {
        public int bid;
        public String name;
    }
}
