/*
 * A plain serializable holder of two strings, null until assigned.
 */
package com.seldeno.app.data;

import java.io.Serializable;

/**
 * 国家
 */
public class CountryInfo implements Serializable {
    public String countryCode;
    public String countryName;
}
