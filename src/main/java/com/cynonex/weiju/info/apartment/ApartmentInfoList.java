/*
 * Apartment list answer; list stays null when the key is absent.
 */
package com.cynonex.weiju.info.apartment;

import com.cynonex.weiju.info.Info;

import java.util.List;

public class ApartmentInfoList extends Info {
    public List<ApartmentInfo> list;
}
