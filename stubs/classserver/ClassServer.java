/* Stand-in for the class's HTTP API server (the remote service that com.garnovex.zhibo.http.api.HttpRequest talks to): serves the same paths on 127.0.0.1, with the rooms, students and tokens loaded from seed.json and the room's state kept in memory. */
package classserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Every request is a form POST carrying "token"; a token not in the seed or an unknown roomId
 * answers code 0. Replies are {"code":1,"msg":..,"data":..} or {"code":0,"msg":..}.
 */
public class ClassServer {

    private static class Student {
        String userId;
        String userName;
        String avatar;
        /** Sign state from the seed, 0 or 1. */
        int sign;
        /** The answer this student gives to any quiz, e.g. "A" or "A|B". */
        String answer;
        /** Per-class flags, 1 for off (muted for shutUp); every one starts at 0. */
        int offOnline, offVoice, offBlack, offCamera, shutUp;
        /** Kept across classes. */
        int coins;
    }

    private static class Room {
        String roomId, classId, className, teacherId, teacherAccount, score;
        Map<String, Student> students = new LinkedHashMap<>();
        boolean begun, recording;
        /** signOpen: sign-in runs now; signOpened: it was opened during this class. */
        boolean signOpen, signOpened;
        /** The open quiz's right answer (null when none) and the time it was asked. */
        String rightAnswer, quizTime;
    }

    private final Set<String> tokens = new HashSet<>();
    private final String sdkAppId;
    private final String secretKey;
    private final Map<String, Room> rooms = new LinkedHashMap<>();
    private HttpServer server;

    private ClassServer(JSONObject seed) {
        tokens.addAll(seed.getJSONArray("tokens").toJavaList(String.class));
        sdkAppId = seed.getString("sdkAppId");
        secretKey = seed.getString("secretKey");
        JSONArray list = seed.getJSONArray("rooms");
        for (int i = 0; i < list.size(); i++) {
            JSONObject r = list.getJSONObject(i);
            Room room = new Room();
            room.roomId = r.getString("roomId");
            room.classId = r.getString("classId");
            room.className = r.getString("className");
            room.teacherId = r.getString("teacherId");
            room.teacherAccount = r.getString("teacherAccount");
            room.score = r.getString("score");
            JSONArray students = r.getJSONArray("students");
            for (int j = 0; j < students.size(); j++) {
                JSONObject s = students.getJSONObject(j);
                Student student = new Student();
                student.userId = s.getString("userId");
                student.userName = s.getString("userName");
                student.avatar = s.getString("avatar");
                student.sign = s.getIntValue("sign");
                student.answer = s.getString("answer");
                room.students.put(student.userId, student);
            }
            rooms.put(room.roomId, room);
        }
    }

    /**
     * Starts on 127.0.0.1:port (0 picks a free port) with the seed from the system property
     * classserver.seed, else stubs/classserver/seed.json under the working directory.
     */
    public static ClassServer start(int port) {
        String path = System.getProperty("classserver.seed", "stubs/classserver/seed.json");
        try {
            String text = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
            ClassServer cs = new ClassServer(JSON.parseObject(text));
            cs.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            cs.server.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    cs.handle(exchange);
                }
            });
            cs.server.start();
            return cs;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** A student's coins, from giveScore. */
    public synchronized int coins(String roomId, String userId) {
        return student(roomId, userId).coins;
    }

    public synchronized boolean isRecording(String roomId) {
        return room(roomId).recording;
    }

    /** The camera flag that setJurisdiction "camera" sets; GetClassMates does not list it. */
    public synchronized boolean isCameraOff(String roomId, String userId) {
        return student(roomId, userId).offCamera == 1;
    }

    private Room room(String roomId) {
        Room room = rooms.get(roomId);
        if (room == null) {
            throw new IllegalArgumentException("unknown room " + roomId);
        }
        return room;
    }

    private Student student(String roomId, String userId) {
        Student student = room(roomId).students.get(userId);
        if (student == null) {
            throw new IllegalArgumentException("unknown student " + userId);
        }
        return student;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = readForm(exchange);
        JSONObject reply;
        int status = 200;
        if (!"POST".equals(exchange.getRequestMethod())) {
            reply = fail("只支持POST");
            status = 405;
        } else if (!tokens.contains(form.get("token"))) {
            reply = fail("token无效");
        } else if (!rooms.containsKey(form.get("roomId"))) {
            reply = fail("房间不存在");
        } else {
            reply = answer(exchange.getRequestURI().getPath(), rooms.get(form.get("roomId")), form);
            if (reply == null) {
                reply = fail("接口不存在");
                status = 404;
            }
        }
        byte[] body = reply.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /**
     * The reply for path, or null when no such path exists.
     */
    private JSONObject answer(String path, Room room, Map<String, String> form) {
        switch (path) {
            case "/api/LoadRoom": {
                JSONObject data = new JSONObject(true);
                data.put("roomId", room.roomId);
                data.put("classId", room.classId);
                data.put("className", room.className);
                data.put("teacherId", room.teacherId);
                data.put("teacherAccount", room.teacherAccount);
                data.put("score", room.score);
                return ok("获取成功", data);
            }
            case "/api/GetUserSig": {
                if (!room.teacherId.equals(form.get("teacherId"))) {
                    return fail("不是该房间的老师");
                }
                JSONObject data = new JSONObject(true);
                data.put("account", room.teacherAccount);
                data.put("userSig", sha256Hex(secretKey + room.teacherAccount));
                data.put("sdkAppId", sdkAppId);
                data.put("roomId", room.roomId);
                return ok("获取成功", data);
            }
            case "/api/GetClassMates": {
                JSONArray data = new JSONArray();
                for (Student s : room.students.values()) {
                    JSONObject mate = new JSONObject(true);
                    mate.put("userId", s.userId);
                    mate.put("userName", s.userName);
                    mate.put("avatar", s.avatar);
                    // Before sign-in is first opened in this class nobody has signed; from then
                    // on (open or closed again) each student shows the seed's sign state.
                    mate.put("isSign", room.signOpened ? s.sign : 0);
                    mate.put("isHands", false);
                    mate.put("isOffOnline", s.offOnline);
                    mate.put("isOffBlack", s.offBlack);
                    mate.put("isOffVoice", s.offVoice);
                    mate.put("isShutUp", s.shutUp);
                    data.add(mate);
                }
                return ok("获取成功", data);
            }
            case "/api/SetClassBegins":
                if (room.begun) {
                    return fail("课程已开始");
                }
                room.begun = true;
                return ok("上课成功", null);
            case "/api/exitRoom":
                if (!room.begun) {
                    return fail("课程未开始");
                }
                // Ends the class and clears its state; coins stay.
                room.begun = false;
                room.recording = false;
                room.signOpen = false;
                room.signOpened = false;
                room.rightAnswer = null;
                room.quizTime = null;
                for (Student s : room.students.values()) {
                    s.offOnline = s.offVoice = s.offBlack = s.offCamera = s.shutUp = 0;
                }
                return ok("下课成功", null);
            case "/api/SetStartRecord":
                if (!room.begun) {
                    return fail("未开始上课");
                }
                if (room.recording) {
                    return fail("正在录制中");
                }
                room.recording = true;
                return ok("开始录制", null);
            case "/api/SetEndRecord":
                if (!room.recording) {
                    return fail("未开始录制");
                }
                room.recording = false;
                return ok("结束录制", null);
            case "/api/SetAnswer": {
                String answer = form.get("answer");
                // An empty answer closes the open quiz. Its reply is code 0, because a code 1 reply
                // reads to the screens as a new quiz published and would announce it again.
                if (answer == null || answer.isEmpty()) {
                    if (room.rightAnswer == null) {
                        return fail("没有进行中的答题");
                    }
                    room.rightAnswer = null;
                    return fail("答题已结束");
                }
                room.rightAnswer = answer;
                room.quizTime = new SimpleDateFormat("HH:mm:ss").format(new Date());
                return ok("已发起答题", null);
            }
            case "/api/SetQuestion": {
                if (room.rightAnswer == null) {
                    return fail("没有进行中的答题");
                }
                JSONArray list = new JSONArray();
                for (Student s : room.students.values()) {
                    JSONObject item = new JSONObject(true);
                    item.put("avatar", s.avatar);
                    item.put("userName", s.userName);
                    item.put("userTime", room.quizTime);
                    item.put("userAnswer", room.rightAnswer.equals(s.answer) ? 1 : 0);
                    list.add(item);
                }
                JSONObject data = new JSONObject();
                data.put("list", list);
                return ok("获取成功", data);
            }
            case "/api/setHandMessage":
            case "/api/setJurisdiction": {
                String type = form.get("type");
                String kind = path.equals("/api/setHandMessage") ? "shutUp" : form.get("kind");
                if (!"0".equals(type) && !"1".equals(type)) {
                    return fail("type错误");
                }
                if (!"shutUp".equals(kind) && !"online".equals(kind) && !"voice".equals(kind)
                        && !"black".equals(kind) && !"camera".equals(kind)) {
                    return fail("kind错误");
                }
                List<Student> targets = new ArrayList<>();
                if ("1".equals(form.get("all"))) {
                    targets.addAll(room.students.values());
                } else if (room.students.containsKey(form.get("userId"))) {
                    targets.add(room.students.get(form.get("userId")));
                } else {
                    return fail("学生不存在");
                }
                int flag = Integer.parseInt(type);
                for (Student s : targets) {
                    if (kind.equals("shutUp")) {
                        s.shutUp = flag;
                    } else if (kind.equals("online")) {
                        s.offOnline = flag;
                    } else if (kind.equals("voice")) {
                        s.offVoice = flag;
                    } else if (kind.equals("black")) {
                        s.offBlack = flag;
                    } else {
                        s.offCamera = flag;
                    }
                }
                return ok("设置成功", null);
            }
            case "/api/giveScore": {
                Student s = room.students.get(form.get("userId"));
                if (s == null) {
                    return fail("学生不存在");
                }
                try {
                    s.coins += Integer.parseInt(form.get("score"));
                } catch (NumberFormatException e) {
                    return fail("score错误");
                }
                return ok("赠送成功", null);
            }
            case "/api/setLiveSign":
                if ("1".equals(form.get("type"))) {
                    room.signOpen = true;
                    room.signOpened = true;
                    return ok("签到已开始", null);
                }
                if ("2".equals(form.get("type"))) {
                    if (!room.signOpen) {
                        return fail("签到未开始");
                    }
                    room.signOpen = false;
                    return ok("签到已结束", null);
                }
                return fail("type错误");
            default:
                return null;
        }
    }

    private static JSONObject ok(String msg, Object data) {
        JSONObject reply = new JSONObject(true);
        reply.put("code", 1);
        reply.put("msg", msg);
        if (data != null) {
            reply.put("data", data);
        }
        return reply;
    }

    private static JSONObject fail(String msg) {
        JSONObject reply = new JSONObject(true);
        reply.put("code", 0);
        reply.put("msg", msg);
        return reply;
    }

    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) != -1; ) {
            body.write(buf, 0, n);
        }
        Map<String, String> form = new HashMap<>();
        for (String pair : body.toString("UTF-8").split("&")) {
            if (!pair.isEmpty()) {
                String[] kv = pair.split("=", 2);
                form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        return form;
    }

    private static String sha256Hex(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs on the port from the system property classserver.port (default 8686) until killed.
     */
    public static void main(String[] args) {
        ClassServer cs = start(Integer.getInteger("classserver.port", 8686));
        System.out.println("class server at " + cs.baseUrl());
    }
}
