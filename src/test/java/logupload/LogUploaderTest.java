/*
 * Robolectric tests of LogUploader against the HTTP side of HomeMateServer. A log file is written
 * into LogcatHelper's log folder, an account logs in through SessionTest, and uploadLogFile is
 * expected to fetch an upload token and send the file's bytes. The first test checks how the
 * listener, the token count and the quota behave when the session is gone or storage is full. The
 * second checks that the stored bytes match what was written.
 */
package logupload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.zenlavex.homemate.api.SessionTest;
import com.zenlavex.homemate.api.UserApi;
import com.zenlavex.homemate.common.lib.log.LogcatHelper;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.util.MD5;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import standin.HomeMateHttp;
import standin.HomeMateServer;

/** LogUploader keeps its token for the process: the error paths run first, while it has none. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LogUploaderTest {

    /** A log file where xlog writes it (the log folder's log/ subfolder). */
    static byte[] writeLog(String name, String text) throws Exception {
        // This resolves to the log/ subfolder under LogcatHelper's log directory for the
        // application.
        File dir = new File(LogcatHelper.getInstance(RuntimeEnvironment.getApplication()).getLogDirectoryFile(), "log");
        // The result of mkdirs is ignored, since the folder may already exist from an earlier
        // test.
        dir.mkdirs();
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        Files.write(new File(dir, name).toPath(), bytes);
        return bytes;
    }

    @Test
    public void refusedTokenReachesListenersAndRefusedUploadStoresNothing() throws Exception {
        HomeMateServer server = HomeMateServer.ensureStarted();
        HomeMateHttp http = server.http;
        server.addAccount("liz@example.org", MD5.encryptMD5("pw"));
        // The source is set before any login, and both tests set the same value.
        UserApi.initSource("elrazo");
        byte[] bytes = writeLog("HomeMate_20261201.xlog", "first log\n");

        // the session logged out: the server refuses the token, listeners hear of it
        assertEquals(0, SessionTest.login("liz@example.org", "pw").getResult());
        AtomicReference<BaseEvent> out = new AtomicReference<>();
        // The wait on the logout event makes sure the session has really ended before the upload
        // is tried.
        UserApi.logout("liz@example.org", null, 0, out::set);
        SessionTest.idleUntil(() -> out.get() != null);
        AtomicReference<String> refused = new AtomicReference<>();
        // The listener joins the code and message, so the refusal arrives as "26:not logged in".
        // No upload token may have been issued for it.
        LogUploader.getInstance().addUploadListener((code, msg) -> refused.set(code + ":" + msg));
        LogUploader.getInstance().uploadLogFile();
        SessionTest.idleUntil(() -> refused.get() != null);
        // NAME_ASCENDING runs this test first, because "refused..." sorts before "uploads..." ('r'
        // comes before 'u').
        assertEquals("26:not logged in", refused.get());
        assertEquals(0, http.uploadTokenCount());

        // the storage is full: the upload is refused, nothing is kept
        assertEquals(0, SessionTest.login("liz@example.org", "pw").getResult());
        // The upload counter is read before the attempt so the wait can detect this one attempt.
        // With a quota of 0, that attempt is refused and the file is not kept.
        int uploads = http.uploads.get();
        http.setQuota(0);
        LogUploader.getInstance().uploadLogFile();
        SessionTest.idleUntil(() -> http.uploads.get() > uploads);
        assertFalse(http.files.containsKey("HomeMate_20261201.xlog"));
        // The refused upload still used a token, so the count is 1.
        assertEquals(1, http.uploadTokenCount());

        // room again: the next upload reuses the token while it lasts
        http.setQuota(Long.MAX_VALUE);
        LogUploader.getInstance().uploadLogFile();
        SessionTest.idleUntil(() -> http.files.containsKey("HomeMate_20261201.xlog"));
        assertArrayEquals(bytes, http.files.get("HomeMate_20261201.xlog"));
        // The count stays at 1, so the second upload reused the earlier token instead of fetching
        // a new one.
        assertEquals(1, http.uploadTokenCount());
    }

    @Test
    public void uploadsTheLogFilesWithATokenFromTheServer() throws Exception {
        HomeMateServer server = HomeMateServer.ensureStarted();
        server.addAccount("leo@example.org", MD5.encryptMD5("pw"));
        UserApi.initSource("elrazo");
        assertEquals(0, SessionTest.login("leo@example.org", "pw").getResult());
        byte[] bytes = writeLog("HomeMate_20261216.xlog", "log line one\nlog line two\n");

        LogUploader.getInstance().uploadLogFile();
        SessionTest.idleUntil(() -> server.http.files.containsKey("HomeMate_20261216.xlog"));
        assertArrayEquals(bytes, server.http.files.get("HomeMate_20261216.xlog"));
    }
}
