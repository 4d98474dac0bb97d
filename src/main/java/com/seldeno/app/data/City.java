/*
 * A plain serializable holder; both ids are 0 until assigned.
 */
package com.seldeno.app.data;

import java.io.Serializable;

/**
 * 城市和地区id
 */
public class City implements Serializable {
    public int cityId;
    public int areaId;
}
