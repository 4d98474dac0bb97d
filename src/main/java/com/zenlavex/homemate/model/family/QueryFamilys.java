/*
 * Two public methods with empty bodies, taking a BaseEvent or a string and an int.
 */
package com.zenlavex.homemate.model.family;

import com.zenlavex.homemate.event.BaseEvent;

public class QueryFamilys {
    public void onQueryFamilysResult(BaseEvent baseEvent) {
    }
    public void queryFamilys(String s0, int i1) {
    }
}
