/*
 * A plain serializable holder; brandList stays null until assigned.
 */
package com.seldeno.app.data;

import java.io.Serializable;
import java.util.List;

/**
 * 品牌列表
 */
public class BrandList implements Serializable {
    public List<Brand> brandList;

    /**
     * It is static nested, so it serializes without an outer instance.
     */
    public static class Brand implements Serializable {
        public int brandId;
        public String cname;
        public String ename;
    }
}
