/*
 * Drives UserApi's account calls (init, MD5 login, SMS and email codes, registration, password
 * reset and third-party binding) against the HomeMateServer returned by
 * HomeMateServer.ensureStarted, then checks result codes, UserCache and the ThirdAccount table.
 * Each call hands its callback's event to an AtomicReference, and SessionTest.await returns the
 * event the test checks. The three private helpers wrap that pattern for the SMS request, code
 * check and phone registration, all with area code "86". Codes the server issued are read back
 * with accountService.sentCode, so a test first requests a code, then reads it, then registers,
 * checks or resets with it.
 */
package com.zenlavex.homemate.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.zenlavex.homemate.bo.ThirdAccount;
import com.zenlavex.homemate.dao.ThirdAccountDao;
import com.zenlavex.homemate.data.Constant;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.event.GetSmsCodeEvent;
import com.zenlavex.homemate.event.RegisterEvent;
import com.zenlavex.homemate.model.GetSmsCode;
import com.zenlavex.homemate.sharedPreferences.HomeMateCache;
import com.zenlavex.homemate.sharedPreferences.UserCache;
import com.zenlavex.homemate.util.MD5;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import standin.HomeMateServer;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Requests a code of the given type for the phone; the tests use type 0 before registering and
     * type 1 before a password reset.
     */
    private static BaseEvent smsCode(String phone, int type) throws InterruptedException {
        AtomicReference<BaseEvent> result = new AtomicReference<>();
        UserApi.getSmsCode(phone, type, "86", result::set);
        return SessionTest.await(result);
    }

    /**
     * Checks a code for the phone; in the reset test this check comes before
     * UserApi.resetPassword, which is given only the new password.
     */
    private static BaseEvent checkSmsCode(String phone, String code) throws InterruptedException {
        AtomicReference<BaseEvent> result = new AtomicReference<>();
        UserApi.checkSmsCode(phone, code, "86", result::set);
        return SessionTest.await(result);
    }

    private static BaseEvent registerByPhone(String phone, String code, String password) throws InterruptedException {
        AtomicReference<BaseEvent> result = new AtomicReference<>();
        // The register listener also receives a user id, but the helper keeps only the event, and
        // callers cast it to RegisterEvent to read the id.
        UserApi.registerByPhoneNumber(phone, code, "86", password, (event, userId) -> result.set(event));
        return SessionTest.await(result);
    }

    @Test
    public void initSetsSourceAndProtocolVersion() {
        // Init with a source and 2 is expected to set Constant.SOURCE and Constant.SDK and to
        // leave the protocol version shown here in HomeMateCache.
        UserApi.init("elrazo", 2);
        assertEquals("elrazo", Constant.SOURCE);
        assertEquals(2, Constant.SDK);
        assertEquals("4.9.23.300", HomeMateCache.getLastHomeMateProtocolVersion());

        // After init with this source and 0, a login is expected to throw a RuntimeException
        // instead of reaching its listener.
        UserApi.init("ZhiJia365", 0);
        assertThrows(RuntimeException.class, () -> UserApi.loginByMd5Password("a", "b", event -> { }));
    }

    @Test
    public void loginByMd5Password() throws Exception {
        // The account is stored under the MD5 digest, and the login passes that same digest
        // instead of the plain password.
        HomeMateServer.ensureStarted().addAccount("md5@example.org", MD5.encryptMD5("secret1"));
        UserApi.initSource("elrazo");
        AtomicReference<BaseEvent> result = new AtomicReference<>();
        UserApi.loginByMd5Password("md5@example.org", MD5.encryptMD5("secret1"), result::set);
        assertEquals(0, SessionTest.await(result).getResult());
        // UserCache keeps a login status per account, and the test expects 0 for this account
        // after the MD5 login.
        assertEquals(0, UserCache.getLoginStatus(null, "md5@example.org"));
    }

    @Test
    public void smsCodeRegistersAPhoneAccount() throws Exception {
        HomeMateServer server = HomeMateServer.ensureStarted();
        UserApi.initSource("elrazo");
        BaseEvent sent = smsCode("13800000001", 0);
        assertEquals(0, sent.getResult());
        assertEquals("86", ((GetSmsCodeEvent) sent).getAreaCode());

        // sentCode reads the code the server issued for this phone, so the registration uses a
        // matching code.
        RegisterEvent registered = (RegisterEvent) registerByPhone("13800000001", server.accountService.sentCode("13800000001"), "phonepw1");
        assertEquals(0, registered.getResult());
        assertEquals(0, SessionTest.login("13800000001", "phonepw1").getResult());
        // The id from the register event must equal the current user id once the new password has
        // logged in.
        assertEquals(registered.getUserId(), UserCache.getCurrentUserId(null));
    }

    @Test
    public void emailCodeRegistersAnEmailAccount() throws Exception {
        HomeMateServer server = HomeMateServer.ensureStarted();
        UserApi.initSource("elrazo");
        AtomicReference<BaseEvent> sent = new AtomicReference<>();
        UserApi.getEmailCode("eve@example.org", 0, sent::set);
        assertEquals(0, SessionTest.await(sent).getResult());

        AtomicReference<BaseEvent> checked = new AtomicReference<>();
        UserApi.checkEmailCode("eve@example.org", server.accountService.sentCode("eve@example.org"), checked::set);
        assertEquals(0, SessionTest.await(checked).getResult());
        AtomicReference<Object> userId = new AtomicReference<>();
        // The listener stores the id when the result is 0 and the event otherwise, so a failure
        // shows as a mismatch in the last assertion instead of a timeout; idleUntil waits for
        // either.
        UserApi.registerByEmail("eve@example.org", "mailpw12", (event, id) -> userId.set(event.getResult() == 0 ? id : event));
        SessionTest.idleUntil(() -> userId.get() != null);
        assertEquals(0, SessionTest.login("eve@example.org", "mailpw12").getResult());
        assertEquals(UserCache.getCurrentUserId(null), userId.get());
    }

    @Test
    public void resetPasswordAfterTheSmsCode() throws Exception {
        HomeMateServer server = HomeMateServer.ensureStarted();
        // The account exists before a code of type 1 is requested for it.
        server.addAccount("13800000002", MD5.encryptMD5("forgot12"));
        UserApi.initSource("elrazo");
        assertEquals(0, smsCode("13800000002", 1).getResult());
        assertEquals(0, checkSmsCode("13800000002", server.accountService.sentCode("13800000002")).getResult());

        AtomicReference<BaseEvent> reset = new AtomicReference<>();
        UserApi.resetPassword("newpass3", reset::set);
        assertEquals(0, SessionTest.await(reset).getResult());
        // After the reset the old password must be refused and the new one accepted.
        assertNotEquals(0, SessionTest.login("13800000002", "forgot12").getResult());
        assertEquals(0, SessionTest.login("13800000002", "newpass3").getResult());
    }

    @Test
    public void userBindStoresTheThirdAccount() throws Exception {
        JSONObject account = HomeMateServer.ensureStarted().addAccount("tom@example.org", MD5.encryptMD5("bindpw12"));
        UserApi.initSource("elrazo");
        assertEquals(0, SessionTest.login("tom@example.org", "bindpw12").getResult());

        AtomicReference<BaseEvent> bound = new AtomicReference<>();
        // Binds third-party type 8 to the logged-in account; the row is then looked up in
        // ThirdAccountDao by the userId that addAccount returned and by that type.
        UserApi.userBind(8, "wx-tom", "Tom", "http://127.0.0.1/tom.png", bound::set);
        assertEquals(0, SessionTest.await(bound).getResult());
        ThirdAccount thirdAccount = new ThirdAccountDao().getThirdAccount(account.getString("userId"), 8);
        assertNotNull(thirdAccount);
        assertEquals("wx-tom", thirdAccount.getThirdId());
        assertEquals("Tom", thirdAccount.getThirdUserName());
    }

    /** Codes must match, are sent once until used, and an account or third-party id can't be taken twice. */
    @Test
    public void wrongCodesAndTakenAccountsAreRefused() throws Exception {
        HomeMateServer server = HomeMateServer.ensureStarted();
        server.addAccount("13800000003", MD5.encryptMD5("taken123"));
        UserApi.initSource("elrazo");

        assertEquals(0, smsCode("13800000004", 0).getResult());
        String code = server.accountService.sentCode("13800000004");
        // a second request while the code is unused is answered 28, which GetSmsCode reports as sent
        AtomicInteger again = new AtomicInteger(-1);
        // GetSmsCode is subclassed to see the error code it passes on, and -1 in the counter marks
        // that no answer has come yet.
        new GetSmsCode(RuntimeEnvironment.getApplication()) {
            @Override
            public void onGetSmsCodeResult(String areaCode, int errorCode) {
                again.set(errorCode);
            }
        }.startGetSmsCode("13800000004", 0, "86", true);
        SessionTest.idleUntil(() -> again.get() >= 0);
        assertEquals(0, again.get());
        // Uses a code that surely differs from the sent one: "000000", or "111111" when "000000"
        // was sent. The test expects 27, and since nothing was registered the login then gives 10.
        assertEquals(27, registerByPhone("13800000004", code.equals("000000") ? "111111" : "000000", "phonepw2").getResult());
        assertEquals(10, SessionTest.login("13800000004", "phonepw2").getResult());

        AtomicReference<BaseEvent> unverified = new AtomicReference<>();
        // No code was checked before this reset, and the test expects 27 back.
        UserApi.resetPassword("newpass4", unverified::set);
        assertEquals(27, SessionTest.await(unverified).getResult());

        assertEquals(0, smsCode("13800000003", 0).getResult());
        // The phone already has an account from addAccount, so registering it again is expected to
        // give 24 and no user id, and the old password must still work.
        RegisterEvent taken = (RegisterEvent) registerByPhone("13800000003", server.accountService.sentCode("13800000003"), "other123");
        assertEquals(24, taken.getResult());
        assertNull(taken.getUserId());
        assertEquals(0, SessionTest.login("13800000003", "taken123").getResult());

        AtomicReference<BaseEvent> first = new AtomicReference<>();
        // The same type-8 id is bound twice from the logged-in account: the first answers 0 and
        // the second 24.
        UserApi.userBind(8, "wx-shared", "A", "", first::set);
        assertEquals(0, SessionTest.await(first).getResult());
        AtomicReference<BaseEvent> second = new AtomicReference<>();
        UserApi.userBind(8, "wx-shared", "B", "", second::set);
        assertEquals(24, SessionTest.await(second).getResult());
    }
}
