/*
 * Fixed search-mode strings; the white-list value is three space-separated words.
 */
package com.zenlavex.homemate.data;

public class SearchType {
    public static final String OPEN = "open";
    public static final String CLOSE = "close";
    public static final String WHITE_LIST = "search recovery leave";
}
