/* Stand-in for Linphone's Config (the SIP stack, not served by Maven Central): sections of key and value. */
package org.linphone.core;

import java.util.HashMap;
import java.util.Map;

public class Config {
    private final Map<String, Integer> values = new HashMap<>();

    public void setInt(String section, String key, int value) {
        values.put(section + "/" + key, value);
    }

    public int getInt(String section, String key, int defaultValue) {
        return values.getOrDefault(section + "/" + key, defaultValue);
    }
}
