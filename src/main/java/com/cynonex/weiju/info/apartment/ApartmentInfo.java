/*
 * Apartment answer; Gson maps only the id key onto it.
 */
package com.cynonex.weiju.info.apartment;

import com.cynonex.weiju.info.Info;

public class ApartmentInfo extends Info {
    public String id;
}
