/*
 * Weex module exposing show to JavaScript. It chooses a live-class screen from the options'
 * classType and starts it with the whole options JSON passed as the "option" string extra. It does
 * nothing unless the instance context is an Activity.
 */
package com.garnovex.zhibo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.annotation.JSMethod;

public class zhiboActicty extends WXSDKEngine.DestroyableModule {


    @JSMethod (uiThread = true)
    public void show(JSONObject options) {
        Context context = mWXSDKInstance.getContext();
        if (mWXSDKInstance.getContext() instanceof Activity) {
            Activity activity = (Activity) mWXSDKInstance.getContext();
            Bundle bundle = new Bundle();
            Intent intent = null;
            // A missing classType reads as 0, which matches no branch, so no screen opens; 3, for
            // example, opens the one-to-one screen.
            int type = options.getIntValue("classType");
            if(type== 2||type==3)
                intent = new Intent(activity, ZhiboOneToOneActivity.class);
            else if(type==1)
                intent = new Intent(activity, ZhiboMainActivity.class);

            // unknown class type: nothing to open
            if (intent == null)
                return;

            intent.putExtra("option", options.toString());
            intent.putExtras(bundle);
            // With SINGLE_TOP, a screen already on top is reused rather than stacked again.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }


    }

    @Override
    public void destroy() {

    }


}
