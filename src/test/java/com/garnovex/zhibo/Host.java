package com.garnovex.zhibo;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garnovex.zhibo.http.Param;
import com.taobao.weex.WXSDKInstance;
import com.tencent.imsdk.TIMRemoteUser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import classserver.ClassServer;

/**
 * Plays the cross-platform host's part under Robolectric: the app-start hook, the class server,
 * the chat accounts of the seed, and a host page whose module's show opens a class screen.
 */
public class Host {
    public final ClassServer server;

    public Host() {
        new RichAlert_AppProxy().onCreate(RuntimeEnvironment.getApplication());
        server = ClassServer.start(0);
        Param.BASE_URL = server.baseUrl();
        // the chat service knows every account of the seed by its nickname
        TIMRemoteUser.reset();
        try {
            JSONObject seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/classserver/seed.json")), "UTF-8"));
            for (Object o : seed.getJSONArray("rooms")) {
                JSONObject room = (JSONObject) o;
                TIMRemoteUser.register(room.getString("teacherAccount"), "老师" + room.getString("teacherId"));
                for (Object s : room.getJSONArray("students")) {
                    JSONObject student = (JSONObject) s;
                    TIMRemoteUser.register(student.getString("userId"), student.getString("userName")).joinGroup(room.getString("roomId"));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Calls the module's show from a host page as script does; returns the started screen, or
     * null when none was started.
     */
    public Activity show(int classType, String roomId, String token) throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        zhiboActicty module = new zhiboActicty();
        module.mWXSDKInstance = new WXSDKInstance(page);
        JSONObject options = new JSONObject();
        options.put("classType", classType);
        options.put("account_id", "501");
        options.put("roomId", roomId);
        options.put("token", token);
        module.show(options);
        Intent started = shadowOf(page).getNextStartedActivity();
        if (started == null) {
            return null;
        }
        Class<? extends Activity> screen = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /**
     * Runs the main looper until the condition holds; replies come from the server's threads.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public void stop() {
        server.stop();
    }
}
