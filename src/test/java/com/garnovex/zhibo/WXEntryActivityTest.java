/*
 * Sends WeChat's answer to a shared message the way the WeChat app does, by wrapping a
 * SendMessageToWX response in a bundle and delivering it with MMessageActV2 to the app's wxapi
 * entry activity. It then builds and sets up the activity from the intent that was started. The
 * answer activity closes for both a successful and a cancelled answer. It stays open when started
 * with a bare intent that carries no answer.
 */
package com.garnovex.zhibo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.garnovex.jinningmengteacher.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.channel.MMessageActV2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 15: WeChat's answer to a shared message closes the answer activity. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    /** Sends the answer the way the WeChat app does and opens the activity it starts. */
    static WXEntryActivity answer(int errCode) {
        Application app = RuntimeEnvironment.getApplication();
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        // toBundle writes the response's fields, including errCode, into the bundle that the
        // activity reads back.
        resp.toBundle(bundle);
        // The token key marks the bundle as a message from WeChat.
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = app.getPackageName() + ".wxapi.WXEntryActivity";
        args.bundle = bundle;
        // send returns true only when it started an activity; its intent is then taken from the
        // application's started list.
        assertTrue(MMessageActV2.send(app, args));
        Intent started = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(WXEntryActivity.class, started).setup().get();
    }

    @Test
    public void okAndFailedAnswersClose() {
        assertTrue(answer(BaseResp.ErrCode.ERR_OK).isFinishing());
        // A cancelled answer closes the activity just as an OK one does.
        assertTrue(answer(BaseResp.ErrCode.ERR_USER_CANCEL).isFinishing());
    }

    @Test
    public void otherAnswerTypesStayOpen() {
        Application app = RuntimeEnvironment.getApplication();
        // A bare intent with no bundle carries no answer, so the activity has nothing to close on.
        Intent intent = new Intent().setClassName(app, WXEntryActivity.class.getName());
        assertFalse(Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get().isFinishing());
    }
}
