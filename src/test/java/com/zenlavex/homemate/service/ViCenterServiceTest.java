/*
 * Starts ViCenterService under Robolectric after a login to HomeMateServer, then loses the server
 * session in several ways and checks that the service's reconnect brings it back. The triggers are
 * a network change, a heartbeat asked for by broadcast, and a server-side drop. After the drop the
 * reconnect also stores hub online states, reports the FCM token, uploads kept door-user records
 * and logs in again within 5 s. Further tests cover door-user removals on a C1 lock and refused
 * uploads and hub queries. The @Before method clears the singletons and releases the service, and
 * the @After method detaches the service from ReconnectNotifier; the account and service fields
 * are filled by loggedInService.
 */
package com.zenlavex.homemate.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.zenlavex.homemate.api.listener.EventDataListener;
import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.ap.ApTcpClient;
import com.zenlavex.homemate.bo.DataModifyRecord;
import com.zenlavex.homemate.core.NetChangeHelper;
import com.zenlavex.homemate.core.reconnect.OnReconnectListener;
import com.zenlavex.homemate.core.reconnect.Reconnect;
import com.zenlavex.homemate.core.reconnect.ReconnectNotifier;
import com.zenlavex.homemate.core.reconnect.ReconnectTest;
import com.zenlavex.homemate.dao.DataModifyRecordDao;
import com.zenlavex.homemate.model.base.RequestKeyX;
import com.zenlavex.homemate.model.family.FamilyManager;
import com.zenlavex.homemate.model.gateway.GatewayBinding;
import com.zenlavex.homemate.model.gateway.QueryHubOnlineStatus;
import com.zenlavex.homemate.model.lock.c1.LocalDoorUserUpdateHelper;
import com.zenlavex.homemate.model.lock.c1.LockApStandIn;
import com.zenlavex.homemate.model.lock.c1.RemoveDoorValidationInformation;
import com.zenlavex.homemate.model.lock.c1.uploadDoorUser.UploadLockDoorUser;
import com.zenlavex.homemate.model.login.Login;
import com.zenlavex.homemate.sharedPreferences.GatewayOnlineCache;
import com.zenlavex.homemate.sharedPreferences.PushTokenCache;
import com.zenlavex.homemate.sharedPreferences.SessionIdCache;
import com.zenlavex.homemate.socket.MinaSocket;
import com.zenlavex.homemate.util.MD5;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import standin.HomeMateServer;

@RunWith(RobolectricTestRunner.class)
public class ViCenterServiceTest {

    @Before
    public void freshSingletons() {
        // these keep the application context of the test that made them
        ReflectionHelpers.setStaticField(Reconnect.class, "sReconnect", null);
        ReflectionHelpers.setStaticField(RequestKeyX.class, "sInstance", null);
        ReflectionHelpers.setStaticField(NetChangeHelper.class, "sInstance", null);
        // The service manager is released together with the singletons, so each test starts
        // without the previous test's service.
        ViCenterServiceManager.getInstance().releaseService();
    }

    /**
     * This is the server's own account record, so values the client reports, such as the push
     * token, can be read from it afterwards.
     */
    private JSONObject account;
    private ViCenterService service;

    @After
    public void serviceHearsNoLaterReconnects() {
        // a reconnect in a later test would have it log in again on the way
        ReconnectNotifier.getInstance().removeListener(service);
    }

    /** Logs in, starts the service and waits for its start-up task (which ends by listening to network changes). */
    private ViCenterService loggedInService(String user) throws Exception {
        Context context = ViHomeApplication.getAppContext();
        account = HomeMateServer.ensureStarted().addAccount(user, MD5.encryptMD5("pw3"));
        UserApi.initSource("elrazo");
        assertEquals(0, SessionTest.login(user, "pw3").getResult());
        // create() and startCommand(0, 1) run the service's start-up as the system would, with
        // flags 0 and start id 1.
        service = Robolectric.buildService(ViCenterService.class).create().startCommand(0, 1).get();
        // NetChangeHelper's private listeners set is read by reflection; the service's start-up
        // task adds the service to it last, so its presence means the task has finished.
        Set<?> netListeners = ReflectionHelpers.getField(NetChangeHelper.getInstance(context), "listeners");
        ReconnectTest.waitFor(() -> netListeners.contains(service));
        // waitFor does not fail on timeout, so the result is asserted here.
        assertTrue(netListeners.contains(service));
        return service;
    }

    /**
     * Runs the step with the server session gone unnoticed; true once a server reconnect succeeded. Waits also for the
     * service's login after it, which else would land in the next test and log in its user-less cache.
     */
    private boolean reconnectsAfter(Runnable step) throws Exception {
        Context context = ViHomeApplication.getAppContext();
        AtomicBoolean reconnected = new AtomicBoolean();
        // The listener fires on any reconnect action, whether it is for the server or for a hub.
        OnReconnectListener listener = action -> reconnected.set(true);
        ReconnectNotifier.getInstance().addListener(listener);
        AtomicBoolean loggedInAgain = new AtomicBoolean();
        Login.getInstance(context).setEventDataListener((EventDataListener) event -> loggedInAgain.set(true));
        // The id is taken before the disconnect so the assertion below can prove a new session was
        // made.
        String sessionId = SessionIdCache.getServerSessionId(context);
        // Closing the client's server socket makes the old session unusable without any notice to
        // the service.
        MinaSocket.getInstance().disconnect("server");
        step.run();
        ReconnectTest.waitFor(() -> reconnected.get() && loggedInAgain.get());
        // The listener is removed before the assertions, so a failure cannot leave it registered
        // for later tests.
        ReconnectNotifier.getInstance().removeListener(listener);
        assertTrue(MinaSocket.getInstance().isServerConnected());
        assertNotEquals(sessionId, SessionIdCache.getServerSessionId(context));
        // The flag is returned rather than asserted, so the caller's assertTrue points at its own
        // test.
        return reconnected.get();
    }

    @Test
    public void networkChangeHasTheRunningServiceBringTheServerSessionBack() throws Exception {
        Context context = ViHomeApplication.getAppContext();
        loggedInService("vic@example.org");
        // the phone moves to Wi-Fi; the session of the old network is gone
        assertTrue(reconnectsAfter(() -> {
            // The active network becomes Wi-Fi, and the broadcast that follows reaches the
            // NetChangeHelper listeners, among them the service.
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
        // hb and hbNow ask the service for a heartbeat right away; that heartbeat finds the
        // session gone and starts the reconnect.
        assertTrue(reconnectsAfter(() -> LocalBroadcastManager.getInstance(context).sendBroadcast(
                new Intent(ViCenterService.VI_CENTER_ACTION).putExtra("hb", true).putExtra("hbNow", true))));
    }

    /** Binds the uid to the current family (cmd 47) and waits for the answer. */
    private static void bind(String uid) throws Exception {
        AtomicInteger result = new AtomicInteger(-1);
        new GatewayBinding(ViHomeApplication.getAppContext()) {
            @Override
            public void onBindResult(String u, long serial, int r) {
                result.set(r);
            }
        }.bind(uid, FamilyManager.getCurrentFamilyId());
        // -1 is kept until the bind answers; waitFor alone would not fail, so the result is
        // asserted next.
        ReconnectTest.waitFor(() -> result.get() >= 0);
        assertEquals(0, result.get());
    }

    /** A C1 lock (in AP mode) removes a door user's validation items, all sent on one request; each change is kept for upload. */
    private static void removeDoorUserItems(String lockUid, String... items) throws Exception {
        // Each call starts a new lock on its own free port and connects the shared ApTcpClient to
        // it.
        LockApStandIn lock = new LockApStandIn(lockUid);
        assertTrue(ApTcpClient.getInstance().connect("127.0.0.1", lock.port));
        // A copy-on-write list lets the idle loop read the size while callbacks add to it.
        List<Integer> statuses = new CopyOnWriteArrayList<>();
        RemoveDoorValidationInformation remove = new RemoveDoorValidationInformation(ViHomeApplication.getAppContext());
        remove.setOnRemoveDoorValidationListener(new RemoveDoorValidationInformation.OnRemoveDoorValidationListener() {
            @Override
            public void onRemoveDoorValidationResult(int s) {
                statuses.add(s);
            }

            @Override
            public void onRemoveDoorValidationReport(String uid, int s) {
            }
        });
        for (String item : items) {
            // All removals are sent through the one RemoveDoorValidationInformation before any
            // answer is awaited, so they are in flight together. The lock answers each with the
            // next modifiedRecord, 1 then 2.
            remove.removeValidationInformation(lockUid, 3, item);
        }
        SessionTest.idleUntil(() -> statuses.size() == items.length);
        // The connection is closed before the assertion, so a failing status does not leave it
        // open.
        ApTcpClient.getInstance().disconnect();
        // Every removal has to report status 0: two items, for example, must give [0, 0].
        assertEquals(Collections.nCopies(items.length, 0), statuses);
    }

    private static List<DataModifyRecord> doorUserRecords() {
        // Only DOOR_USER records of the current family are counted, which are the ones kept for
        // upload.
        return new DataModifyRecordDao().getDataModifyRecordListByDataType(FamilyManager.getCurrentFamilyId(), DataModifyRecord.DataTypes.DOOR_USER);
    }

    private static int doorUserRecordsLeft() {
        return doorUserRecords().size();
    }

    @Test
    public void reconnectAfterADropStoresHubStatesReportsTheTokenUploadsLockDoorUsersAndLogsInAgainPromptly() throws Exception {
        Context context = ViHomeApplication.getAppContext();
        HomeMateServer server = HomeMateServer.ensureStarted();
        // The hub is started before login so the reconnect can find it and store its online state.
        server.startHub("hub7788", "HUB-mini");
        loggedInService("rhea@example.org");
        String familyId = FamilyManager.getCurrentFamilyId();
        bind("hub7788");
        bind("c1lock01");
        // The lock is marked online in the cache; the reconnect must clear that, and the wait
        // below checks it.
        GatewayOnlineCache.setOnline(context, "c1lock01");
        removeDoorUserItems("c1lock01", "pwd1");
        // One removal leaves exactly one record waiting for upload.
        assertEquals(1, doorUserRecordsLeft());
        PushTokenCache.saveFcmToken("fcm-rhea");
        AtomicLong reconnectedAt = new AtomicLong();
        OnReconnectListener listener = action -> reconnectedAt.set(System.currentTimeMillis());
        ReconnectNotifier.getInstance().addListener(listener);
        AtomicLong loggedInAgainAt = new AtomicLong();
        // A failed login is stored as -1, which still ends the wait (non-zero) and then fails the
        // > 0 check.
        Login.getInstance(context).setEventDataListener((EventDataListener) event -> loggedInAgainAt.set(event.getResult() == 0 ? System.currentTimeMillis() : -1));

        server.dropSessions();
        // The wait needs three things: the login has answered, the hub has a cached online state,
        // and the lock is no longer marked online.
        ReconnectTest.waitFor(() -> loggedInAgainAt.get() != 0 && GatewayOnlineCache.hasOnlineCache(context, "hub7788")
                && !GatewayOnlineCache.isOnline(context, "c1lock01"));
        ReconnectNotifier.getInstance().removeListener(listener);
        assertTrue(loggedInAgainAt.get() > 0);
        // upload and lock config tasks answered at once: no task timeout (10 s) on the way
        assertTrue(loggedInAgainAt.get() - reconnectedAt.get() < 5000);
        assertTrue(GatewayOnlineCache.isOnline(context, "hub7788"));
        assertFalse(GatewayOnlineCache.isOnline(context, "c1lock01"));
        // The token saved before the drop was reported during the reconnect and stored on the
        // server's account record.
        assertEquals("fcm-rhea", account.optString("token"));
        JSONArray uploaded = server.table(familyId, "doorUserRecord");
        assertEquals(1, uploaded.length());
        assertEquals("c1lock01", uploaded.getJSONObject(0).getString("uid"));
        assertEquals("pwd1", uploaded.getJSONObject(0).getString("item"));
        // After the upload the local record is gone, going from 1 to 0.
        assertEquals(0, doorUserRecordsLeft());
    }

    @Test
    public void twoRemovalsInFlightOnOneRequestEachRecordTheirOwnItem() throws Exception {
        loggedInService("remy@example.org");
        removeDoorUserItems("c1lock02", "pwd1", "rf1");
        Set<String> items = new HashSet<>();
        for (DataModifyRecord record : doorUserRecords()) {
            items.add(record.getItem());
        }
        // Each removal on the shared request object keeps its own item, so the records hold pwd1
        // and rf1 rather than one item twice.
        assertEquals(new HashSet<>(Arrays.asList("pwd1", "rf1")), items);
    }

    @Test
    public void doorUserUploadAndHubQueryRefusedKeepTheLocalStateAndNothingToUploadSucceedsAtOnce() throws Exception {
        Context context = ViHomeApplication.getAppContext();
        HomeMateServer.ensureStarted().addAccount("ida@example.org", MD5.encryptMD5("pw4"));
        UserApi.initSource("elrazo");
        assertEquals(0, SessionTest.login("ida@example.org", "pw4").getResult());
        AtomicInteger result = new AtomicInteger(-1);
        UploadLockDoorUser upload = new UploadLockDoorUser(context) {
            @Override
            public void onUploadDoorUserResult(int r) {
                result.set(r);
            }
        };
        // nothing kept: done without asking the server
        upload.uploadAllLockDoorUser();
        // This is asserted without waiting, so with nothing kept the callback must run inside
        // uploadAllLockDoorUser.
        assertEquals(0, result.get());

        // a lock the family doesn't have: refused, the change stays for the next upload
        LocalDoorUserUpdateHelper.addDoorUserRecord("otherlock", "pwd", "", 3, 7, 5, DataModifyRecord.ModifyType.MODIFY_UPDATE);
        result.set(-1);
        upload.uploadAllLockDoorUser();
        ReconnectTest.waitFor(() -> result.get() >= 0);
        // The server refuses the record with 26, a non-zero result, so the record stays: one left.
        assertEquals(26, result.get());
        assertEquals(1, doorUserRecordsLeft());

        // another family's hubs: refused, the cached state stays
        GatewayOnlineCache.setOnline(context, "hub9900");
        // hub9900 was set online just before the query; the refused query must leave that cached
        // state unchanged.
        AtomicInteger queried = new AtomicInteger(-1);
        new QueryHubOnlineStatus() {
            @Override
            protected void onQueryHubOnlineStatusResult(int r, Map<String, Integer> statues) {
                // Calling super keeps the class's own result handling, whose effect on the cache
                // is checked below.
                super.onQueryHubOnlineStatusResult(r, statues);
                queried.set(r);
            }
        }.queryHubOnlineStatus("someone-elses-family");
        ReconnectTest.waitFor(() -> queried.get() >= 0);
        // A refused query answers 30, and the online state set before it is still there.
        assertEquals(30, queried.get());
        assertTrue(GatewayOnlineCache.isOnline(context, "hub9900"));
    }
}
