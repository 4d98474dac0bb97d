/*
 * Opens ActivityWebView over the screen channel under Robolectric. It checks that the screen loads
 * the given URL behind a loading dialog, shares the URL through a chooser, and answers the channel
 * only when it is closed. Without a URL the screen answers at once, and an unknown class name gets
 * notImplemented.
 */
package com.sg.braratra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import com.qj.elrazo2.R;
import com.sg.ixrebex.console.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActivityWebViewTest {
    private static final String CHANNEL = "com.sg.elraZo.screen";
    private static final String SCREEN = "com.sg.braratra.ActivityWebView";
    private static final String URL = "http://127.0.0.1:1/notice";
    private final AppHost host = new AppHost();
    private final List<String> lines = new ArrayList<>();

    @Before
    public void start() {
        host.print(lines::add).start();
    }

    @Test
    public void loadsTheUrlAndSharesIt() {
        assertEquals("pending", host.call(CHANNEL, SCREEN, "{\"url\":\"" + URL + "\"}").kind);
        ActivityWebView screen = (ActivityWebView) host.top();
        WebView webView = host.webView();
        assertEquals(URL, shadowOf(webView).getLastLoadedUrl());
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // The test fires onPageFinished itself on the client the screen installed, and that must
        // dismiss the loading dialog.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, URL);
        assertFalse(loading.isShowing());

        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.menu_web_view_share, 0));
        host.idle();
        // Intents that leave the app are kept in host.external; the newest is the chooser, which
        // wraps the share intent carrying the URL as its text.
        Intent chooser = host.external.get(host.external.size() - 1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(URL, share.getStringExtra(Intent.EXTRA_TEXT));

        // Back closes the screen, and only then does the pending call get its answer, printed as a
        // late answer.
        host.pressBack();
        assertTrue(lines.toString(), lines.contains("late answer to " + SCREEN + ": success {\"resultCode\":0}"));
    }

    @Test
    public void closesWithoutUrl() {
        // With no url the screen answers success with resultCode 0 at once instead of pending.
        assertEquals("success {\"resultCode\":0}", host.call(CHANNEL, SCREEN, "{}").toString());
    }

    @Test
    public void unknownScreenIsNotImplemented() {
        assertEquals("notImplemented", host.call(CHANNEL, "com.sg.braratra.NoSuchScreen", "{}").kind);
    }
}
