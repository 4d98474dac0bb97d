/*
 * Lazily created singleton over the private "linphone" SharedPreferences. setContext must run
 * before any read, because until then each getter returns a fixed fallback without touching
 * storage.
 */
package net.obrarel.ghtalk.linphone;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The call preferences LinphoneManager reads, kept in the app's "linphone" preferences.
 */
public class LinphonePreferences {

    private static LinphonePreferences instance;
    private SharedPreferences preferences;

    /**
     * Synchronized, so two threads calling this first at the same time still share one instance.
     */
    public static synchronized LinphonePreferences instance() {
        if (instance == null) {
            instance = new LinphonePreferences();
        }
        return instance;
    }

    public void setContext(Context context) {
        preferences = context.getSharedPreferences("linphone", Context.MODE_PRIVATE);
    }

    public boolean isAutoAnswerEnabled() {
        return preferences != null && preferences.getBoolean("auto_answer", false);
    }

    /** Delay before an incoming call is answered automatically, in milliseconds. */
    public int getAutoAnswerTime() {
        return preferences == null ? 0 : preferences.getInt("auto_answer_delay", 0);
    }

    public boolean shouldAutomaticallyAcceptVideoRequests() {
        // Without a context this is false, yet once a context is set an unset key reads as true.
        return preferences != null && preferences.getBoolean("auto_accept_video", true);
    }

    public boolean useFrontCam() {
        // True both before setContext and when the key is unset.
        return preferences == null || preferences.getBoolean("front_camera", true);
    }
}
