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
 *   :click id_name                    a click on a view of the screen on top
 *   :pay                              the payment page (a billing stand-in) answers: unpaid
 *   :allow                            the user allows the permissions the screen on top asked for
 *   :wait [seconds]                   lets the app run for a while (3 s unless given): services, calls
 * </pre>
 * It prints what came back and every call the Android side sends to Dart.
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
        out.println("ready: <channel> <method> [JSON] | {push JSON} | :back | :click id | :pay | :allow | :wait [s] | :quit");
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
                    out.println(host.click(line.substring(7).trim()) ? "clicked" : "no such view");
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
            } catch (RuntimeException e) {
                out.println("failed: " + e);
            }
            host.idle();
        }
    }
}
