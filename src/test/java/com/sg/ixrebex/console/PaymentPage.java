package com.sg.ixrebex.console;

import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

/**
 * Stand-in for the payment provider's page (a billing service, not rebuilt): whatever is posted to it,
 * it answers unpaid, through the JavaScript interface the payment screen registers on its WebView.
 */
public final class PaymentPage {

    private PaymentPage() {
    }

    /** False when no payment page is open on the screen on top. */
    public static boolean answerUnpaid(AppHost host) throws Exception {
        WebView webView = host.webView();
        Object bridge = webView == null ? null : shadowOf(webView).getJavascriptInterface("retrievePaymentstatus");
        if (bridge == null) {
            return false;
        }
        bridge.getClass().getMethod("fail").invoke(bridge);
        host.idle();
        return true;
    }
}
