/*
 * Application start-up hook whose onCreate runs no setup at all.
 */
package com.garnovex.zhibo;

import android.app.Application;

import io.dcloud.weex.AppHookProxy;

public class RichAlert_AppProxy implements AppHookProxy {

    @Override
    public void onCreate(Application application) {

    }
}
