package com.calnolor.android.ryapi;

import android.content.Context;

import com.calnolor.android.future.http.HttpException;
import com.calnolor.android.ryapi.bean.MessageType;
import com.calnolor.android.ryapi.bean.User;
import com.calnolor.android.ryapi.common.Result;
import com.calnolor.android.ryapi.common.SingleResult;
import com.calnolor.android.ryapi.request.CodeRequest;
import com.calnolor.android.ryapi.request.PasswordRequest;
import com.calnolor.android.ryapi.request.PhoneRequest;
import com.calnolor.android.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import static com.calnolor.android.testing.TestClient.await;
import static com.calnolor.android.testing.TestClient.retrofit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** Accounts through the app's AuthRYAPI and CompleteInfoAPI against the app server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {
    private static final String PHONE = "13912345678";
    private final Context context = RuntimeEnvironment.getApplication();
    private AuthRYAPI auth;

    @Before
    public void setUp() {
        TestServer.reset();
        auth = retrofit(context).create(AuthRYAPI.class);
    }

    /**
     * Returns null when the result carries no error, and otherwise the error's name, such as
     * code_invalid.
     */
    private static String errorName(Result r) {
        return r.getError() == null ? null : r.getError().getName();
    }

    /**
     * Passes only if the future fails with an HttpException cause whose code is 401. A normal
     * completion fails the test. A wait longer than 10 seconds escapes as a TimeoutException.
     */
    private static void assertUnauthorized(java8.util.concurrent.CompletableFuture<?> future) throws Exception {
        try {
            future.get(10, TimeUnit.SECONDS);
            fail("expected 401");
        } catch (ExecutionException e) {
            assertEquals(401, ((HttpException) e.getCause()).getCode());
        }
    }

    @Test
    public void registersWithSmsCodeThenLogsIn() throws Exception {
        assertNull(errorName(await(auth.getRegisterVcode(new PhoneRequest(PHONE)))));
        // A wrong code is refused before the right one, taken from TestServer.smsCode, is
        // accepted. register then succeeds because the code was checked in this same session.
        assertEquals("code_invalid", errorName(await(auth.checkRegisterVcode(new CodeRequest("x")))));
        assertNull(errorName(await(auth.checkRegisterVcode(new CodeRequest(TestServer.smsCode(PHONE))))));
        User user = await(auth.register(new PasswordRequest("secret1"))).getResult();
        // A fresh registration still needs its profile completed, and the session belongs to the
        // new user.
        assertTrue(user.isNeedPerfect());
        assertEquals(user.id, await(auth.session()).getResult().id);

        // a second device: logs in by phone and password, a wrong password is refused
        context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE).edit().clear().commit();
        // The stored cookies were cleared just before this client was built, so it has no session
        // and acts like another device.
        AuthRYAPI other = retrofit(context).create(AuthRYAPI.class);
        assertEquals("login_failed", errorName(await(other.login(new AuthRYAPI.LoginRequest(PHONE, "wrong1", null)))));
        assertEquals(user.id, await(other.login(new AuthRYAPI.LoginRequest(PHONE, "secret1", null))).getResult().id);
        // The TIM identifier is the user id with its hyphens removed; for example, an id a-b-c
        // gives abc.
        assertEquals(user.id.replace("-", ""), await(other.timAuth()).getResult().tim_identifier);
    }

    @Test
    public void refusesRegisteringWithoutCheckedCodeOrATakenPhone() {
        // Each of these is refused with its own error name: registering without a checked code,
        // asking a register code for the seeded doctor's phone, and asking a reset code for an
        // unregistered phone.
        assertEquals("code_not_verified", errorName(await(auth.register(new PasswordRequest("secret1")))));
        assertEquals("phone_registered", errorName(await(auth.getRegisterVcode(new PhoneRequest(TestServer.DOCTOR_PHONE)))));
        assertEquals("phone_not_registered", errorName(await(auth.getLostVcode(new PhoneRequest(PHONE)))));
    }

    @Test
    public void answers401WithoutSessionAndAfterLogout() throws Exception {
        assertUnauthorized(auth.session());
        await(auth.login(new AuthRYAPI.LoginRequest(TestServer.DOCTOR_PHONE, TestServer.DOCTOR_PASSWORD, null)));
        // After login, the seeded doctor's session shows as certified. After logout, even timAuth
        // answers 401.
        assertTrue(await(auth.session()).getResult().isCertificateBy());
        await(auth.logout());
        assertUnauthorized(auth.timAuth());
    }

    @Test
    public void resetsPasswordWithSmsCode() {
        await(auth.getLostVcode(new PhoneRequest(TestServer.DOCTOR_PHONE)));
        await(auth.checkLostVcode(new CodeRequest(TestServer.smsCode(TestServer.DOCTOR_PHONE))));
        assertNull(errorName(await(auth.resetPasswd(new PasswordRequest("newpass1")))));
        // The reset replaces the old password: the seeded password is now refused and the new one
        // is accepted.
        assertEquals("login_failed", errorName(await(auth.login(new AuthRYAPI.LoginRequest(TestServer.DOCTOR_PHONE, TestServer.DOCTOR_PASSWORD, null)))));
        assertNull(errorName(await(auth.login(new AuthRYAPI.LoginRequest(TestServer.DOCTOR_PHONE, "newpass1", null)))));
    }

    @Test
    public void certificationArrivesAsUnreadSystemMessage() {
        TestServer.register(PHONE, "secret1");
        // With the status set to CERTIFIED_BY, the first login finds one unread system message.
        // Reading the system type clears every type's unread count, and the balance then reads 20.
        TestServer.setStatus(PHONE, "CERTIFIED_BY");
        await(auth.login(new AuthRYAPI.LoginRequest(PHONE, "secret1", null)));
        MessageRYAPI messages = retrofit(context).create(MessageRYAPI.class);
        assertEquals(1, (int) await(messages.getMessageNum()).getResult());
        assertEquals(1, await(messages.getMessageList(new MessageRYAPI.MessageDetailRequest("system", 0, 10))).getList().size());
        await(messages.readMessage(new MessageRYAPI.ReadMessageRequest("system")));
        for (MessageType t : await(messages.getMessageType()).getResult()) {
            assertEquals(0, t.unread_num);
        }
        assertEquals(20, await(auth.session()).getResult().coin);
    }

    @Test
    public void profileGoesFromNeedPerfectToReview() {
        TestServer.register(PHONE, "secret1");
        await(auth.login(new AuthRYAPI.LoginRequest(PHONE, "secret1", null)));
        CompleteInfoAPI info = retrofit(context).create(CompleteInfoAPI.class);
        CompleteInfoAPI.UserInfoRequest request = new CompleteInfoAPI.UserInfoRequest("王芳", "h-0001", "放射科",
                null, "主治医师", "医师", "北京协和医院");
        request.invite_code = "NOPE99";
        // An unknown invite code is refused under the error name InviteCode. A known code lets the
        // profile through to needing authentication, and sending a certificate moves it to
        // certificating.
        assertEquals("InviteCode", errorName(await(info.commitInfos(request))));
        request.invite_code = "LH0002";
        SingleResult<User> done = await(info.commitInfos(request));
        assertTrue(done.getResult().isNeedAuth());
        assertTrue(await(info.authenticate(new CompleteInfoAPI.Certificate("http://127.0.0.1/c.png"))).getResult().isCertificating());
        // The last check reads the seeded expert's stored record, expecting a coin value of 310
        // after the invite code was accepted.
        assertTrue(TestServer.userJson(TestServer.EXPERT_PHONE).contains("\"coin\":310"));
    }
}
