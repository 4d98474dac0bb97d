/*
 * Offers a listener-clearing call that takes a Context and has an empty body.
 */
package com.zenlavex.homemate.util;

import android.content.Context;

public class LoadUtil {
    public static void clearAllLoadDataListener(Context context) {
    }
}
