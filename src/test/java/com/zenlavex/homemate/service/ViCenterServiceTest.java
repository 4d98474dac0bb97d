package com.zenlavex.homemate.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zenlavex.homemate.api.SessionTest;
import com.zenlavex.homemate.api.UserApi;
import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.core.NetChangeHelper;
import com.zenlavex.homemate.core.reconnect.OnReconnectListener;
import com.zenlavex.homemate.core.reconnect.Reconnect;
import com.zenlavex.homemate.core.reconnect.ReconnectNotifier;
import com.zenlavex.homemate.core.reconnect.ReconnectTest;
import com.zenlavex.homemate.model.base.RequestKeyX;
import com.zenlavex.homemate.sharedPreferences.SessionIdCache;
import com.zenlavex.homemate.socket.MinaSocket;
import com.zenlavex.homemate.util.MD5;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import standin.HomeMateServer;

@RunWith(RobolectricTestRunner.class)
public class ViCenterServiceTest {

    @Before
    public void freshSingletons() {
        // these keep the application context of the test that made them
        ReflectionHelpers.setStaticField(Reconnect.class, "sReconnect", null);
        ReflectionHelpers.setStaticField(RequestKeyX.class, "sInstance", null);
        ReflectionHelpers.setStaticField(NetChangeHelper.class, "sInstance", null);
        ViCenterServiceManager.getInstance().releaseService();
    }

    /** Logs in, starts the service and waits for its start-up task (which ends by listening to network changes). */
    private ViCenterService loggedInService(String user) throws Exception {
        Context context = ViHomeApplication.getAppContext();
        HomeMateServer.ensureStarted().addAccount(user, MD5.encryptMD5("pw3"));
        UserApi.initSource("elrazo");
        assertEquals(0, SessionTest.login(user, "pw3").getResult());
        ViCenterService service = Robolectric.buildService(ViCenterService.class).create().startCommand(0, 1).get();
        Set<?> netListeners = ReflectionHelpers.getField(NetChangeHelper.getInstance(context), "listeners");
        ReconnectTest.waitFor(() -> netListeners.contains(service));
        assertTrue(netListeners.contains(service));
        return service;
    }

    /** Runs the step with the server session gone unnoticed; true once a server reconnect succeeded. */
    private boolean reconnectsAfter(Runnable step) throws Exception {
        Context context = ViHomeApplication.getAppContext();
        AtomicBoolean reconnected = new AtomicBoolean();
        OnReconnectListener listener = action -> reconnected.set(true);
        ReconnectNotifier.getInstance().addListener(listener);
        String sessionId = SessionIdCache.getServerSessionId(context);
        MinaSocket.getInstance().disconnect("server");
        step.run();
        ReconnectTest.waitFor(reconnected::get);
        ReconnectNotifier.getInstance().removeListener(listener);
        assertTrue(MinaSocket.getInstance().isServerConnected());
        assertNotEquals(sessionId, SessionIdCache.getServerSessionId(context));
        return reconnected.get();
    }

    @Test
    public void networkChangeHasTheRunningServiceBringTheServerSessionBack() throws Exception {
        Context context = ViHomeApplication.getAppContext();
        loggedInService("vic@example.org");
        // the phone moves to Wi-Fi; the session of the old network is gone
        assertTrue(reconnectsAfter(() -> {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            context.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        }));
    }

    @Test
    public void heartbeatAskedOfTheServiceFindsTheSessionGoneAndReconnects() throws Exception {
        Context context = ViHomeApplication.getAppContext();
        loggedInService("hebe@example.org");
        assertTrue(reconnectsAfter(() -> LocalBroadcastManager.getInstance(context).sendBroadcast(
                new Intent(ViCenterService.VI_CENTER_ACTION).putExtra("hb", true).putExtra("hbNow", true))));
    }
}
