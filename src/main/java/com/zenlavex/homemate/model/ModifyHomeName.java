/*
 * Extends BaseRequest with a result callback taking uid, serial and result, and two start
 * overloads of three and five strings, all with empty bodies.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

public class ModifyHomeName extends BaseRequest {
    public ModifyHomeName() {
    }
    public ModifyHomeName(Context context) {
        super(context);
    }
    public void onModifyHomeNameResult(String uid, long serial, int result) {
    }
    public void startModifyHomeName(String s0, String s1, String s2) {
    }
    public void startModifyHomeName(String s0, String s1, String s2, String s3, String s4) {
    }
}
