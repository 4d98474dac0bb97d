package net.obrarel.ghtalk.linphone;

import android.content.Context;

/**
 * The application context of the running Linphone session; LinphoneManager.createAndStart sets it.
 */
public class LinphoneContext {

    private static Context context;

    public LinphoneContext(Context context) {
        LinphoneContext.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
