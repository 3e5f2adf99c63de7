// Stand-in for the WeChat SDK's WXAPIFactory (the SDK can't be had), and for the WeChat app on the
// device: sendReq(SendAuth.Req) returns false when WeChat (com.tencent.mm) is not installed, as the SDK
// does; otherwise it plays WeChat's sign-in page for the signed-in account, whose user gives authAnswer,
// and answers the way WeChat does, by starting the app's <package>.wxapi.WXEntryActivity with the answer
// in the intent, which handleIntent turns into onResp. An agreed login carries a one-time code
// "<account>.<nonce>"; the WeChat server stand-in (backend.BackendServer) reads the account from it. A
// run or test may set account and authAnswer (or -Dwx.account).
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

import java.util.UUID;

public final class WXAPIFactory {

    /** The WeChat account signed in on this device. */
    public static String account = System.getProperty("wx.account", "wxuser1");
    /** What the user answers on the sign-in page: BaseResp.ErrCode.ERR_OK, ERR_USER_CANCEL or ERR_AUTH_DENIED. */
    public static int authAnswer = BaseResp.ErrCode.ERR_OK;

    private static final String TYPE = "wx_resp_type", ERR = "wx_resp_errcode", CODE = "wx_resp_code";

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new Api(context);
    }

    private static final class Api implements IWXAPI {
        private final Context context;
        private String registeredAppId;

        Api(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            registeredAppId = appId;
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (registeredAppId == null || !(req instanceof SendAuth.Req) || !weChatInstalled()) {
                return false;
            }
            Intent answer = new Intent();
            answer.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXEntryActivity");
            answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            answer.putExtra(TYPE, req.getType());
            answer.putExtra(ERR, authAnswer);
            if (authAnswer == BaseResp.ErrCode.ERR_OK) {
                answer.putExtra(CODE, account + "." + UUID.randomUUID().toString().replace("-", ""));
            }
            context.startActivity(answer);
            return true;
        }

        private boolean weChatInstalled() {
            try {
                return context.getPackageManager().getPackageInfo("com.tencent.mm", 0) != null;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || intent.getIntExtra(TYPE, 0) != new SendAuth.Resp().getType()) {
                return false;
            }
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.errCode = intent.getIntExtra(ERR, BaseResp.ErrCode.ERR_AUTH_DENIED);
            resp.code = intent.getStringExtra(CODE);
            handler.onResp(resp);
            return true;
        }
    }
}
