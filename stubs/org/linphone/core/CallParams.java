/* Stand-in for Linphone's CallParams (the SIP stack, not served by Maven Central): media and headers of a call. */
package org.linphone.core;

import java.util.HashMap;
import java.util.Map;

public class CallParams {
    private boolean audio = true;
    private boolean video;
    private final Map<String, String> headers = new HashMap<>();

    CallParams(boolean video) {
        this.video = video;
    }

    public void enableAudio(boolean enable) {
        audio = enable;
    }

    public void enableVideo(boolean enable) {
        video = enable;
    }

    public boolean videoEnabled() {
        return video;
    }

    public void addCustomHeader(String name, String value) {
        headers.put(name, value);
    }

    public String getCustomHeader(String name) {
        return headers.get(name);
    }
}
