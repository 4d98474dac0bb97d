package com.sg.ixrebex;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The addresses the app talks to (servers, hosts, ports, device and LAN targets), read from the one
 * settings file that ships with the app, settings.properties, whose values are the code's own. A
 * settings-local.properties on the class path (runs and tests have one) overrides them, and a system
 * property of the same name overrides both.
 */
public final class AppSettings {

    private static Properties properties;

    private AppSettings() {
    }

    public static synchronized String get(String key) {
        if (properties == null) {
            Properties loaded = new Properties();
            load(loaded, "settings.properties");
            load(loaded, "settings-local.properties");
            properties = loaded;
        }
        String value = System.getProperty(key, properties.getProperty(key));
        if (value == null) {
            throw new IllegalArgumentException("no setting " + key);
        }
        return value;
    }

    public static int getInt(String key) {
        return Integer.parseInt(get(key));
    }

    private static void load(Properties into, String name) {
        try (InputStream in = AppSettings.class.getClassLoader().getResourceAsStream(name)) {
            if (in != null) {
                into.load(in);
            }
        } catch (IOException e) {
            throw new IllegalStateException(name, e);
        }
    }
}
