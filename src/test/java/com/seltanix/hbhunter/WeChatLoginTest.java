/*
 * Runs WeChat login against a WXAPIFactory whose static fields choose the auth answer and the
 * account it reports. Before each test WeChat counts as installed and the user agrees. A tap on
 * the login button starts WXEntryActivity, which must finish at once. On success the backend gets
 * a user token, the nickname is stored and the main screen follows, while cancelled, denied or
 * failed exchanges register nobody. WXLogin is also started directly with a code from weChatCode,
 * and LoginActivity's request builders are checked to carry their latest arguments.
 */
package com.seltanix.hbhunter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import host.AppHost;
import com.seltanix.hbhunter.activity.WXLogin;
import com.seltanix.hbhunter.activity.WXLoginWatingActivity;
import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.common.Constants;
import com.seltanix.hbhunter.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/** WeChat login from the login screen, its cancelled and denied answers, and the WXLogin screen. */
@RunWith(RobolectricTestRunner.class)
public class WeChatLoginTest {
    @Rule
    public final AppHost.Backend backend = new AppHost.Backend();
    private BackendServer server;

    /**
     * Reset before every test because authAnswer is static and the cancel test leaves it set to
     * denied.
     */
    @Before
    public void weChatInstalledAndUserAgrees() {
        server = backend.server;
        WXAPIFactory.authAnswer = BaseResp.ErrCode.ERR_OK;
        AppHost.installApp("com.tencent.mm");
    }

    @Test
    public void weChatLoginRegistersAndOpensMainWithWeChatName() throws Exception {
        Activity login = AppHost.startApp(LoginTest.NEW_IMEI);
        login.findViewById(R.id.linearLayout151).performClick();

        // WXEntryActivity must already be finishing when launch returns, while registration
        // carries on and starts MainActivity within 20 s.
        Activity entry = AppHost.launch(nextStarted(WXEntryActivity.class));
        assertTrue(entry.isFinishing());
        Intent next = AppHost.waitForStartedActivity(20000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(server.userToken(LoginTest.NEW_IMEI));
        // Read from the preferences file named by AppConfig.wxUserInfoKey, which shows the login
        // stored the nickname before the main screen opened.
        SharedPreferences prefs = login.getSharedPreferences(AppConfig.wxUserInfoKey, Context.MODE_PRIVATE);
        assertEquals("微信小王", prefs.getString(AppConfig.nicknameKey, null));
        MainActivity main = (MainActivity) AppHost.launch(next);
        main.findViewById(R.id.rl_me).performClick();
        AppHost.runFor(300);
        assertEquals("微信小王", ((TextView) main.findViewById(R.id.tvNickName)).getText().toString());
    }

    @Test
    public void cancelledOrDeniedAuthFinishesEntryWithoutRegistering() throws Exception {
        Activity login = AppHost.startApp(LoginTest.NEW_IMEI);
        // Set after startApp, so the app starts normally and only the next login tap gets the
        // cancel answer.
        WXAPIFactory.authAnswer = BaseResp.ErrCode.ERR_USER_CANCEL;
        login.findViewById(R.id.linearLayout151).performClick();
        assertTrue(AppHost.launch(nextStarted(WXEntryActivity.class)).isFinishing());
        assertEquals("微信发送取消", ShadowToast.getTextOfLatestToast());

        WXAPIFactory.authAnswer = BaseResp.ErrCode.ERR_AUTH_DENIED;
        login.findViewById(R.id.linearLayout151).performClick();
        assertTrue(AppHost.launch(nextStarted(WXEntryActivity.class)).isFinishing());
        assertEquals("微信发送被拒绝", ShadowToast.getTextOfLatestToast());

        // Checked once for both attempts: neither answer may start a screen or register the
        // device.
        assertNull(AppHost.waitForStartedActivity(1000));
        assertNull(server.userToken(LoginTest.NEW_IMEI));
    }

    @Test
    public void failedTokenExchangeRegistersNobody() throws Exception {
        Activity login = AppHost.startApp(LoginTest.NEW_IMEI);
        // The token exchange fails for this account, and the finally block puts back wxuser1
        // because the field is static and other tests rely on it.
        WXAPIFactory.account = "unknownAccount";
        try {
            login.findViewById(R.id.linearLayout151).performClick();
            assertTrue(AppHost.launch(nextStarted(WXEntryActivity.class)).isFinishing());
            assertNull(AppHost.waitForStartedActivity(2000));
            assertNull(server.userToken(LoginTest.NEW_IMEI));
        } finally {
            WXAPIFactory.account = "wxuser1";
        }
    }

    @Test
    public void codeRequestCarriesEachNewCode() {
        // The first call checks that a request built from a second code carries that code and not
        // one kept from the earlier call; the user-info pair below checks the same.
        LoginActivity.getCodeRequest("firstCode");
        assertTrue(LoginActivity.getCodeRequest("secondCode").contains("code=secondCode&"));
        LoginActivity.getUserInfo("token1", "openid1");
        assertTrue(LoginActivity.getUserInfo("token2", "openid2").endsWith("access_token=token2&openid=openid2"));
    }

    @Test
    public void wxLoginFinishesForAccountWithoutUnionId() throws Exception {
        // wxuser2 is the account without a union id, and the finally block restores the static
        // default.
        WXAPIFactory.account = "wxuser2";
        Context app = RuntimeEnvironment.getApplication();
        try {
            Intent start = new Intent(app, WXLogin.class).putExtra("code", weChatCode(app));
            Activity wxLogin = Robolectric.buildActivity(WXLogin.class, start).setup().get();
            // runUntil returns whether the condition came true, so a timeout fails this assertion.
            assertTrue(AppHost.runUntil(wxLogin::isFinishing, 5000));
            assertEquals("微信小张", Constants.wxNickname);
        } finally {
            WXAPIFactory.account = "wxuser1";
        }
    }

    @Test
    public void wxLoginStoresWeChatUserAndOpensMainWhenFlagged() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferences(Constants.wxUserInfoKey, Context.MODE_PRIVATE);
        // commit writes synchronously, so the flag is set before WXLogin starts; WXLogin must then
        // open the main screen and set the flag back to false.
        prefs.edit().putString(Constants.wxLoginFromMyProfileKey, Constants.trueValue).commit();

        Intent start = new Intent(app, WXLogin.class).putExtra("code", weChatCode(app));
        Activity wxLogin = Robolectric.buildActivity(WXLogin.class, start).setup().get();
        Intent next = AppHost.waitForStartedActivity(5000);

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(wxLogin.isFinishing());
        assertEquals("微信小王", Constants.wxNickname);
        assertEquals("o_wxuser1", Constants.wxOpenId);
        assertEquals("unionWx0001", WXLogin.getWxId());
        assertEquals(server.rootUrl() + "img/wx_wxuser1.png", prefs.getString(Constants.wxHeadUrlKey, null));
        assertEquals(Constants.falseValue, prefs.getString(Constants.wxLoginFromMyProfileKey, null));

        Robolectric.buildActivity(WXLoginWatingActivity.class).setup();
        Dialog waiting = ShadowDialog.getLatestDialog();
        assertTrue(waiting.isShowing());
    }

    /**
     * Waits up to 5 s for the next started activity and fails unless it is of the given class,
     * returning the intent for the caller to launch.
     */
    private static Intent nextStarted(Class<?> cls) {
        Intent next = AppHost.waitForStartedActivity(5000);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    /** A code as WeChat gives it after the user agrees to a login request. */
    private static String weChatCode(Context app) {
        // Uses the same WXAPIFactory as the app, so sendReq leaves the request as a started
        // activity, and handleIntent replays it with the configured answer.
        IWXAPI api = WXAPIFactory.createWXAPI(app, AppConfig.wxAppId, true);
        api.registerApp(AppConfig.wxAppId);
        api.sendReq(new SendAuth.Req());
        // A one-element array is used because the anonymous handler cannot assign a local; it is
        // read right after handleIntent, so the response must arrive during that call.
        final String[] code = new String[1];
        api.handleIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), new IWXAPIEventHandler() {
            @Override
            public void onReq(BaseReq req) {
            }

            @Override
            public void onResp(BaseResp resp) {
                code[0] = ((SendAuth.Resp) resp).code;
            }
        });
        return code[0];
    }
}
