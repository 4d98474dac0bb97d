/*
 * Connects ApTcpClient to a LockApStandIn on a free loopback port, sets volume 3 through
 * SetLockProperty and reads it back with QueryLockProperty. A query for another uid must fail,
 * because the lock answers status 1 whenever the request's uid differs from its own.
 */
package com.zenlavex.homemate.model.lock.c1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.zenlavex.homemate.ap.ApTcpClient;
import com.zenlavex.homemate.ap.BaseApResult;
import com.zenlavex.homemate.api.SessionTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class LockPropertyTest {

    private static BaseApResult query(String uid) throws InterruptedException {
        AtomicReference<BaseApResult> result = new AtomicReference<>();
        new QueryLockProperty(RuntimeEnvironment.getApplication()) {
            @Override
            public void onSetPropertyResult(BaseApResult baseApResult) {
                result.set(baseApResult);
            }
        }.queryProperty(uid);
        // Whether or not idleUntil times out, the assertNotNull that follows turns a missing
        // callback into a clear failure.
        SessionTest.idleUntil(() -> result.get() != null);
        assertNotNull(result.get());
        return result.get();
    }

    @Test
    public void propertySetOnTheLockIsWhatItReports() throws Exception {
        LockApStandIn lock = new LockApStandIn("c1lock01");
        // lock.port is the free port the operating system gave the lock's ServerSocket.
        assertTrue(ApTcpClient.getInstance().connect("127.0.0.1", lock.port));

        AtomicReference<BaseApResult> set = new AtomicReference<>();
        new SetLockProperty(RuntimeEnvironment.getApplication()) {
            @Override
            public void onSetPropertyResult(BaseApResult baseApResult) {
                set.set(baseApResult);
            }
        }.setProperty("c1lock01", "volume", 3);
        SessionTest.idleUntil(() -> set.get() != null);
        assertTrue(set.get().isSuccess());

        BaseApResult reported = query("c1lock01");
        assertTrue(reported.isSuccess());
        // The lock stores every key of a set request except cmd, serial and uid, and a query
        // returns them all, so volume reads back as 3.
        assertEquals(3, reported.jsonObject.getInt("volume"));

        assertFalse("another lock's uid", query("c1lock02").isSuccess());
        // ApTcpClient is a shared instance, so the test closes its connection before ending.
        ApTcpClient.getInstance().disconnect();
    }
}
