package com.sg.ixrebex.console;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

/**
 * The program's start: runs the app under Robolectric (the Android host) and stands in for the Dart
 * side. Each line from standard input is one of
 * <pre>
 *   channel method [JSON arguments]   a method call, as Dart makes it
 *   {JSON object}                     a push message, delivered as the push service would
 *   :back                             the back key on the screen on top
 *   :click id_name [n]                a click on the n-th view with that id (first unless given) of the
 *                                     screen on top or a dialog it shows
 *   :pay                              the payment page (a billing stand-in) answers: unpaid
 *   :allow                            the user allows the permissions the screen on top asked for
 *   :wait [seconds]                   lets the app run for a while (3 s unless given): services, calls
 *   :scan ssid[:MHz] ...              the Wi-Fi networks in range (2437 MHz unless given)
 *   :joined ssid                      the Wi-Fi network the phone is joined to
 *   :broadcast action                 a system broadcast, as the phone sends it
 *   :dahua id mac ip                  a Dahua camera powered on, waiting for the Wi-Fi the app gives it
 *   :ezviz serial verify_code         an Ezviz device powered on in AP mode
 *   :tuya device_id                   a Tuya device powered on in pairing mode
 *   :ring device_id                   someone rings at a Tuya lock, whose camera takes a picture
 *   :zenlavex name model_id mac ssid ...  a Zenlavex device in AP mode that sees these networks
 *   :online device_id on|off          a cloud device goes on or off line
 * </pre>
 * It prints what came back, every call the Android side sends to Dart, and the last toast a line brought.
 */
@RunWith(RobolectricTestRunner.class)
public class Console {

    public static void main(String[] args) {
        System.exit(new JUnitCore().run(Console.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void session() throws Exception {
        PrintStream out = new PrintStream(new java.io.FileOutputStream(java.io.FileDescriptor.out), true, "UTF-8");
        AppHost host = new AppHost().print(out::println);
        standin.DoorServer.ensureStarted(); standin.SipServer.ensureStarted();
        standin.CloudServer.ensureStarted(); standin.DeviceAp.ensureStarted();
        standin.IrCloud.ensureStarted();
        standin.HomeMateServer.ensureStarted();
        host.start();
        out.println("ready: <channel> <method> [JSON] | {push JSON} | :back | :click id [n] | :pay | :allow | :wait [s]"
                + " | :scan | :joined | :broadcast | :dahua | :ezviz | :tuya | :ring | :zenlavex | :online | :quit");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            try {
                if (line.equals(":quit")) {
                    break;
                } else if (line.equals(":back")) {
                    host.pressBack();
                } else if (line.startsWith(":click ")) {
                    String[] a = args(line);
                    out.println(host.click(a[0], a.length > 1 ? Integer.parseInt(a[1]) : 1) ? "clicked" : "no such view");
                } else if (line.startsWith(":scan ")) {
                    host.wifiInRange(args(line));
                    out.println("networks in range");
                } else if (line.startsWith(":joined ")) {
                    host.wifiJoined(args(line)[0]);
                    out.println("phone joined");
                } else if (line.startsWith(":broadcast ")) {
                    host.broadcast(args(line)[0]);
                    out.println("broadcast sent");
                } else if (line.startsWith(":dahua ")) {
                    String[] a = args(line);
                    com.lechange.opensdk.LCDevices.powerOn(a[0], a[1], a[2], 37777);
                    out.println("camera on");
                } else if (line.startsWith(":ezviz ")) {
                    String[] a = args(line);
                    com.videogo.openapi.EZDevices.powerOn(a[0], a[1]);
                    out.println("device on, hotspot EZVIZ_" + a[0]);
                } else if (line.startsWith(":tuya ")) {
                    com.tuya.smart.TuyaDevices.powerOnForPairing(args(line)[0]);
                    out.println("device in pairing mode");
                } else if (line.startsWith(":ring ")) {
                    com.tuya.smart.TuyaDevices.Device lock = com.tuya.smart.TuyaDevices.get(args(line)[0]);
                    if (lock != null) {
                        lock.ring(picture());
                    }
                    out.println(lock == null ? "no such device" : "ringing");
                } else if (line.startsWith(":zenlavex ")) {
                    String[] a = args(line);
                    standin.ZenlavexAp.start(a[0], a[1], a[2], java.util.Arrays.copyOfRange(a, 3, a.length));
                    out.println("device in AP mode");
                } else if (line.startsWith(":online ")) {
                    String[] a = args(line);
                    boolean online = !"off".equals(a[1]);
                    standin.CloudServer.ensureStarted().setDeviceOnline(a[0], online);
                    out.println("device " + (online ? "online" : "offline"));
                } else if (line.equals(":allow")) {
                    out.println(host.allowPermissions() ? "permissions allowed" : "no permission asked");
                } else if (line.startsWith(":wait")) {
                    String seconds = line.substring(5).trim();
                    long end = System.currentTimeMillis() + 1000L * (seconds.isEmpty() ? 3 : Integer.parseInt(seconds));
                    while (System.currentTimeMillis() < end) {
                        host.idle();
                    }
                } else if (line.equals(":pay")) {
                    out.println(PaymentPage.answerUnpaid(host) ? "payment page answered: unpaid" : "no payment page open");
                } else if (line.startsWith("{")) {
                    standin.SipServer.ringForPush(line);
                    org.json.JSONObject push = new org.json.JSONObject(line), content = push.optJSONObject("content");
                    if (content != null && "EZVIZ_DOORBELL_CALL".equals(content.optString("event")) && !content.has("callId")) {
                        // the doorbell is pressed: the cloud opens the call log the push names
                        content.put("callId", standin.CloudServer.ensureStarted().doorbellCall(content.optString("deviceId")));
                        line = push.toString();
                    }
                    host.push(line);
                    out.println("push delivered");
                } else {
                    String[] parts = line.split("\\s+", 3);
                    if (parts.length < 2) {
                        out.println("usage: <channel> <method> [JSON arguments]");
                        continue;
                    }
                    out.println("-> " + host.call(parts[0], parts[1], parts.length > 2 ? parts[2] : null));
                }
            } catch (Exception e) {
                out.println("failed: " + e);
            }
            host.idle();
            String toast = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
            if (toast != null) {
                out.println("toast: " + toast);
                org.robolectric.shadows.ShadowToast.reset();
            }
        }
    }

    /** The words after the line's name. */
    private static String[] args(String line) {
        String[] words = line.split("\\s+");
        return java.util.Arrays.copyOfRange(words, 1, words.length);
    }

    /** A small picture, as a lock's camera takes it. */
    private static byte[] picture() {
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        android.graphics.Bitmap.createBitmap(4, 3, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        return png.toByteArray();
    }
}
