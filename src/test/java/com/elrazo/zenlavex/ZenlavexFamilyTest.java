/*
 * Runs the adapter's HomeMate login and the plug timers through the elvoza channel, against the
 * cloud server. start gives every test a fresh backend user. zenlavexLoginDynamic then finds no
 * family for that account, creates one and makes it current; loginCreatesTheFamily waits for that
 * to happen. The timer tests put a plug into the new family's local store with storePlug, then
 * call ZenlavexSdkCtrlImpl directly. Its Kotlin callbacks receive an ILuckRequest, which answer
 * collects and ok requires to be a LuckSuccess.
 */
package com.elrazo.zenlavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elrazo.homelifesdk.callback.ILuckRequest;
import com.elrazo.homelifesdk.callback.LuckFailed;
import com.elrazo.homelifesdk.callback.LuckSuccess;
import com.sg.ixrebex.console.AppHost;
import com.zenlavex.homemate.api.FamilyApi;
import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.bo.Family;
import com.zenlavex.homemate.bo.UserGatewayBind;
import com.zenlavex.homemate.core.BeanJsonParser;
import com.zenlavex.homemate.dao.DeviceDao;
import com.zenlavex.homemate.dao.FamilyDao;
import com.zenlavex.homemate.dao.FamilyUsersDao;
import com.zenlavex.homemate.dao.UserGatewayBindDao;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.model.family.FamilyManager;
import com.zenlavex.homemate.sharedPreferences.UserCache;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import kotlin.Unit;
import standin.CloudServer;

/**
 * The HomeMate login of the Zenlavex adapter through the elvoza channel: the backend's HomeMate account has no
 * family yet, so the login creates one and selects it; then the plug timers of a device of that family.
 */
@RunWith(RobolectricTestRunner.class)
public class ZenlavexFamilyTest {
    private final AppHost host = new AppHost();

    @Before
    public void start() {
        CloudServer.ensureStarted();
        host.start();
        // initSDK must answer with no value before the login goes on.
        assertNull(host.call("elvoza", "initSDK", null).value);
        host.call("elvoza", "logout", null);
        String user = "z" + System.nanoTime();
        data("login", "{\"userName\":\"" + user + "\",\"nickname\":\"" + user + "\",\"mobile\":\"" + user + "\"}");
    }

    /** The adapter keeps its login across the app's logout unless it logged in through ZenlavexSdkInitImpl. */
    @After
    public void leave() {
        ZenlavexSdkCtrlImpl.INSTANCE.exitLoginStatus();
    }

    /**
     * Requires a success reply with status 1 and returns its data part.
     */
    private Object data(String method, String json) {
        AppHost.Reply reply = host.call("elvoza", method, json);
        assertEquals(method + ": " + reply, "success", reply.kind);
        Map<?, ?> answer = (Map<?, ?>) reply.value;
        assertEquals(method + ": " + answer, 1, answer.get("status"));
        return answer.get("data");
    }

    /**
     * Idles the host between checks so its queued callbacks run. After 15 s the loop stops, and
     * the final assertTrue fails with "timed out".
     */
    private void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            host.idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** zenlavexLoginDynamic alone, as its own first call: the login creates the account's family and selects it. */
    private String loginCreatesTheFamily() {
        // The login answers with null data and the family appears later, so the current family id
        // is polled.
        assertNull(data("zenlavexLoginDynamic", null));
        until(() -> FamilyManager.getCurrentFamilyId() != null);
        return FamilyManager.getCurrentFamilyId();
    }

    @Test
    public void aLoginAnswersItsWaitingCallerOnce() {
        List<Integer> answers = new ArrayList<>();
        // checkLogin first reports 1 and later 0. The extra idle after the 0 gives any further
        // answer time to show up, and the list must then be exactly 1 followed by 0.
        ZenlavexSdkCtrlImpl.INSTANCE.checkLogin((code, msg) -> {
            answers.add(code);
            return Unit.INSTANCE;
        });
        until(() -> answers.contains(0));
        host.idle();
        assertEquals(List.of(1, 0), answers);
    }

    @Test
    public void zenlavexLoginAloneCreatesAndSelectsTheFamily() {
        String familyId = loginCreatesTheFamily();
        Family family = FamilyDao.getInstance().getFamily(familyId);
        // The created family gets the fixed name hihome-life. The user is its member with userType
        // 0, and the current family counts as administered by them.
        assertEquals("hihome-life", family.getFamilyName());
        String userId = UserCache.getCurrentUserId(RuntimeEnvironment.getApplication());
        assertEquals(0, FamilyUsersDao.getInstance().getFamilyMemberByUserId(familyId, userId).getUserType());
        assertTrue(FamilyManager.isAdminFamilyByCurrentFamily());
    }

    @Test
    public void plugTimersAreCreatedModifiedPausedAndDeleted() throws Exception {
        storePlug(loginCreatesTheFamily());
        ZenlavexSdkCtrlImpl impl = ZenlavexSdkCtrlImpl.INSTANCE;

        // Hour "7" and minute "30" come back as timerValue "07:30", zero-padded. The week string
        // is kept as given, cmd is "on" from timer(), and a new timer starts with quartzStatus 0.
        ok(cb -> impl.createZenlavexPlugTimer("plug1", timer("7", "30", "Mon,Wed", "", 0), cb));
        TimerModel kept = only(timers());
        assertEquals("07:30", kept.getTimerValue());
        assertEquals("Mon,Wed", kept.getWeek());
        assertEquals("on", kept.getCmd());
        assertEquals(0, kept.getQuartzStatus());

        // The modify call passes the kept quartzId, so the same timer is changed: its id stays and
        // its time becomes "08:05".
        ok(cb -> impl.modifyZenlavexPlugTimer("plug1", timer("8", "5", "Sun", kept.getQuartzId(), 0), cb));
        TimerModel modified = only(timers());
        assertEquals(kept.getQuartzId(), modified.getQuartzId());
        assertEquals("08:05", modified.getTimerValue());
        assertEquals("Sun", modified.getWeek());

        // activating sends the opposite of the status it is given: a running timer is paused, a paused one runs
        ok(cb -> impl.activeTimingTaskStatus("plug1", modified, cb));
        // modified still holds status 0, so it becomes 1. The reread timer, with status 1, then
        // goes back to 0.
        assertEquals(1, only(timers()).getQuartzStatus());
        ok(cb -> impl.activeTimingTaskStatus("plug1", only(timers()), cb));
        assertEquals(0, only(timers()).getQuartzStatus());

        ok(cb -> impl.deleteZenlavexPlugTimer("plug1", only(timers()), cb));
        // After the delete, the server's timer list for plug1 is empty.
        assertEquals(0, timers().size());
    }

    @Test
    public void refusedRequestsLeaveTheLocalStoreAsItWas() throws Exception {
        String familyId = loginCreatesTheFamily();
        // a family for another user is refused: the current family stays
        List<BaseEvent> created = new ArrayList<>();
        // createFamily for a user id other than the logged-in one must come back with a non-zero
        // result.
        FamilyApi.createFamily("someone-else", "Other", (event, family) -> created.add(event));
        until(() -> !created.isEmpty());
        assertNotEquals(0, created.get(0).getResult());
        assertEquals(familyId, FamilyManager.getCurrentFamilyId());
        // The user still has exactly one family, so nothing from the refused creation was stored.
        assertEquals(1, FamilyDao.getInstance().getFamilies(UserCache.getCurrentUserId(RuntimeEnvironment.getApplication())).size());

        ZenlavexSdkCtrlImpl impl = ZenlavexSdkCtrlImpl.INSTANCE;
        // a device not in the family's local store
        assertTrue(answer(cb -> impl.createZenlavexPlugTimer("nowhere", timer("7", "0", "", "", 0), cb)) instanceof LuckFailed);
        // a timing the server does not know
        storePlug(familyId);
        // Both requests name quartzId no-such-timing. The server refuses them, and the timer list
        // stays empty.
        assertTrue(answer(cb -> impl.modifyZenlavexPlugTimer("plug1", timer("7", "0", "", "no-such-timing", 0), cb)) instanceof LuckFailed);
        assertTrue(answer(cb -> impl.deleteZenlavexPlugTimer("plug1", timer("7", "0", "", "no-such-timing", 0), cb)) instanceof LuckFailed);
        assertEquals(0, timers().size());
    }

    /** A plug of the family, as a data load of the HomeMate server stores it. */
    private static void storePlug(String familyId) throws Exception {
        // The bind row ties uid plughub to the given family, and plug1 sits on that uid.
        UserGatewayBindDao.getInstance().updateListData(ZenlavexFamilyTest.<UserGatewayBind>parse("userGatewayBind",
                "[{\"bindId\":\"b1\",\"uid\":\"plughub\",\"familyId\":\"" + familyId + "\",\"delFlag\":0}]"));
        DeviceDao.getInstance().updateListData(ZenlavexFamilyTest.<Device>parse("device",
                "[{\"deviceId\":\"plug1\",\"uid\":\"plughub\",\"deviceName\":\"Plug\",\"deviceType\":29,\"delFlag\":0}]"));
    }

    private static TimerModel timer(String hour, String min, String week, String quartzId, int status) {
        // Only hour, minute, week, quartzId and status vary. The device is always plug1 and the
        // command is always "on".
        return new TimerModel("", "", "", hour, min, "0", week, "plug1", "on", quartzId, status, 0, null);
    }

    @SuppressWarnings("unchecked")
    private List<TimerModel> timers() {
        // Reads the current timer list from the server through the adapter. A failure answer would
        // fail the cast to LuckSuccess.
        return (List<TimerModel>) ((LuckSuccess) answer(cb -> ZenlavexSdkCtrlImpl.INSTANCE.getZenlavexPlugTimerLists("plug1", cb))).getObj();
    }

    /**
     * Asserts there is exactly one timer and returns it.
     */
    private static TimerModel only(List<TimerModel> timers) {
        assertEquals(1, timers.size());
        return timers.get(0);
    }

    /**
     * Fails with the answer's text unless it is a LuckSuccess.
     */
    private void ok(Consumer<kotlin.jvm.functions.Function1<ILuckRequest, Unit>> call) {
        ILuckRequest answer = answer(call);
        assertTrue(answer.toString(), answer instanceof LuckSuccess);
    }

    /**
     * Waits for the first answer the callback receives and returns it, whether success or failure.
     */
    private ILuckRequest answer(Consumer<kotlin.jvm.functions.Function1<ILuckRequest, Unit>> call) {
        List<ILuckRequest> got = new ArrayList<>();
        call.accept(r -> {
            got.add(r);
            return Unit.INSTANCE;
        });
        until(() -> !got.isEmpty());
        return got.get(0);
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> parse(String table, String json) throws Exception {
        return (List<T>) BeanJsonParser.parseDataByType(RuntimeEnvironment.getApplication(), "plughub", table, new JSONArray(json));
    }
}
