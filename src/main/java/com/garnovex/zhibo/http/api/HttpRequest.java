package com.garnovex.zhibo.http.api;

import android.app.Activity;
import android.os.Handler;

import com.alibaba.fastjson.JSONObject;
import com.garnovex.zhibo.http.Param;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * The class server's API. Every call posts its form on a new thread and hands the reply body
 * (a JSON string) to the handler as msg.obj, with the msg.what that the screens dispatch on.
 */
public class HttpRequest {
    private final Handler handler;

    /**
     * The activity is the calling screen; replies reach it only through handler.
     */
    public HttpRequest(Handler handler, Activity activity) {
        this.handler = handler;
    }

    public void LoadRoom(String roomId, String classType) {
        post("api/LoadRoom", 1, "roomId", roomId, "classType", classType);
    }

    public void GetUserSig(String account, String teacherId, String roomId, String classId) {
        post("api/GetUserSig", 2, "account", account, "teacherId", teacherId, "roomId", roomId, "classId", classId);
    }

    public void GetClassMates(String roomId, String account) {
        post("api/GetClassMates", 4, "roomId", roomId, "account", account);
    }

    public void SetEndRecord(String roomId, String account) {
        post("api/SetEndRecord", 5, "roomId", roomId, "account", account);
    }

    public void SetStartRecord(String roomId, String account) {
        post("api/SetStartRecord", 6, "roomId", roomId, "account", account);
    }

    public void SetClassBegins(String roomId) {
        post("api/SetClassBegins", 7, "roomId", roomId);
    }

    /**
     * answer is the right answer, e.g. "A" or "A|B"; an empty one closes the quiz.
     */
    public void SetAnswer(String roomId, String answer) {
        post("api/SetAnswer", 8, "roomId", roomId, "answer", answer);
    }

    /**
     * Asks for the results of the open quiz.
     */
    public void SetQuestion(String roomId) {
        post("api/SetQuestion", 9, "roomId", roomId);
    }

    /**
     * Mutes (type "1") or unmutes ("0") userId, or every student when all is "1".
     */
    public void setHandMessage(String roomId, String userId, String type, String all) {
        post("api/setHandMessage", 10, "roomId", roomId, "userId", userId, "type", type, "all", all);
    }

    /**
     * Turns the kind ("online", "voice", "black" or "camera") off (type "1") or on ("0") for
     * userId, or for every student when all is "1".
     */
    public void setJurisdiction(String roomId, String userId, String type, String all, String kind) {
        post("api/setJurisdiction", 10, "roomId", roomId, "userId", userId, "type", type, "all", all, "kind", kind);
    }

    public void giveScore(String roomId, String userId, String score) {
        post("api/giveScore", 10, "roomId", roomId, "userId", userId, "score", score);
    }

    /**
     * type "1" opens sign-in and "2" closes it.
     */
    public void setLiveSign(String roomId, String type) {
        post("api/setLiveSign", 10, "roomId", roomId, "type", type);
    }

    public void exitRomm(String roomId, String classId, String teacherId) {
        post("api/exitRoom", 14, "roomId", roomId, "classId", classId, "teacherId", teacherId);
    }

    /**
     * Posts the name/value pairs plus the token to BASE_URL + path. A failed request is handed on
     * as {"code":0,"msg":error} with the same what.
     */
    private void post(final String path, final int what, final String... params) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String reply;
                HttpURLConnection conn = null;
                try {
                    StringBuilder form = new StringBuilder("token=").append(URLEncoder.encode(Param.token == null ? "" : Param.token, "UTF-8"));
                    for (int i = 0; i < params.length; i += 2) {
                        String value = params[i + 1] == null ? "" : params[i + 1];
                        form.append('&').append(params[i]).append('=').append(URLEncoder.encode(value, "UTF-8"));
                    }
                    conn = (HttpURLConnection) new URL(Param.BASE_URL + path).openConnection();
                    conn.setRequestMethod("POST");
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    OutputStream out = conn.getOutputStream();
                    out.write(form.toString().getBytes("UTF-8"));
                    out.close();
                    InputStream in = conn.getInputStream();
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    byte[] buf = new byte[4096];
                    for (int n; (n = in.read(buf)) != -1; ) {
                        body.write(buf, 0, n);
                    }
                    in.close();
                    reply = body.toString("UTF-8");
                } catch (Exception e) {
                    JSONObject error = new JSONObject(true);
                    error.put("code", 0);
                    error.put("msg", String.valueOf(e));
                    reply = error.toJSONString();
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                handler.obtainMessage(what, reply).sendToTarget();
            }
        }).start();
    }
}
