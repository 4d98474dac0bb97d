/* Stand-in for Linphone's log (the SIP stack, not served by Maven Central): writes to the Android log. */
package org.linphone.core.tools;

public final class Log {
    private Log() {
    }

    public static void d(Object... objects) {
        StringBuilder text = new StringBuilder();
        for (Object object : objects) {
            text.append(object);
        }
        android.util.Log.d("Linphone", text.toString());
    }
}
