package net.obrarel.ghtalk.linphone.utils;

import android.content.Context;

/**
 * Media store access for LinphoneManager's session; released with it.
 */
public class MediaScanner {

    private Context context;

    public MediaScanner(Context context) {
        this.context = context;
    }

    public void destroy() {
        context = null;
    }
}
