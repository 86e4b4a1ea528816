/*
 * Runs a live class screen that publishes the local camera and microphone, hosts a TEduBoard
 * whiteboard, shows student video tiles and keeps a chat list over a Tencent IM group. Startup is
 * a chain: onCreate loads the room over HTTP, handler reply 1 asks for a user signature, and reply
 * 2 logs in to IM. That login enters the group, then creates the TRTC room and initialises the
 * board, whose init callback attaches the board view. Popup menus call back into the activity
 * through their interfaces, which post HTTP requests and broadcast short IM command words; replies
 * come back as handler messages keyed by msg.what. The begin flag in SharedPreUtils locks most
 * board buttons until a class has begun, and class over or a back press tears down board, room and
 * group before finishing.
 */
package com.garnovex.zhibo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garnovex.zhibo.adapter.MessageAdapter;
import com.garnovex.zhibo.adapter.StudentVideoAdapter;
import com.garnovex.zhibo.bean.AnswerBean;
import com.garnovex.zhibo.bean.ClassMateBean;
import com.garnovex.zhibo.bean.LoadRoomBean;
import com.garnovex.zhibo.bean.MeassageBean;
import com.garnovex.zhibo.bean.ShangTaiBean;
import com.garnovex.zhibo.bean.UserSigBean;
import com.garnovex.zhibo.http.Param;
import com.garnovex.zhibo.http.api.HttpRequest;
import com.garnovex.zhibo.popu.AnswerPopu;
import com.garnovex.zhibo.popu.AuthorizationPopu;
import com.garnovex.zhibo.popu.ClassOverPopu;
import com.garnovex.zhibo.popu.MorePopu;
import com.garnovex.zhibo.popu.QuestionPopuwin;
import com.garnovex.zhibo.popu.RecordSettingPopu;
import com.garnovex.zhibo.popu.SinginPopu;
import com.garnovex.zhibo.utils.CheckPermission;
import com.garnovex.zhibo.utils.FileUtils;
import com.garnovex.zhibo.utils.SendMsgCallback;
import com.garnovex.zhibo.utils.SharedPreUtils;
import com.garnovex.zhibo.utils.TXCallback;
import com.garnovex.zhibo.utils.TXRoomService;
import com.garnovex.zhibo.utils.Timers;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.teduboard.TEduBoardController;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements each popup's callback interface and TXRoomService.getMsg, so every popup action and
 * every incoming IM text lands in a method of this activity.
 */
public class ZhiboMainActivity extends Activity implements View.OnClickListener, MorePopu.MoreInterface, ClassOverPopu.ClassOVerInterface, SinginPopu.StudentSignInterface, RecordSettingPopu.RecordInterface, TXRoomService.getMsg, QuestionPopuwin.QuestionSumbit, AuthorizationPopu.AuclikInterface {
    ImageView iv_student_au;
    HttpRequest httpRequest;
    TRTCCloud mTRTCCloud;
    public List<ClassMateBean> classMateBeanList;
    TXCloudVideoView teacher_vedio;
    TEduBoardController mBoard;
    FrameLayout board_view_container;
    MorePopu morePopu;
    ClassOverPopu classOverPopu;
    SinginPopu singinPopu;
    AuthorizationPopu authorizationPopu;
    RecordSettingPopu recordSettingPopu;
    QuestionPopuwin questionPopuwin;
    UserSigBean userSigBean;
    RelativeLayout rl_botom;
    RecyclerView student_recyvler;
    StudentVideoAdapter studentVideoAdapter;
    Button btn_send;
    EditText et_sendmessage;
    ImageView iv_message;
    String myaccount_id;
    LinearLayout ll_sendmessage;
    LoadRoomBean loadRoomBean;
    TextView Classname;
    ImageView iv_rubber;
    ImageView iv_painting;
    RecyclerView recy_message;
    MessageAdapter messageAdapter;
    /**
     * Toggled by iv_message; when true the input row and the message list are made visible, when
     * false both are hidden.
     */
    Boolean issendmessage = false;
    /**
     * True means the next answer action opens the question popup; qustion sets it false so that
     * action requests results instead, and handler reply 9 sets it back to true.
     */
    Boolean isQuestion = true;
    TextView tx_time;
    /**
     * Chat history shared by every sender. Each entry's state is 0 for the user's own sent text, 1
     * for incoming text and 2 for system notes, and the whole list is handed to the adapter after
     * each add.
     */
    List<MeassageBean> measeageList = new ArrayList<>();
    /**
     * Group-wide microphone ban state, flipped by setBanAudio before it is sent to the server and
     * broadcast.
     */
    public Boolean isAllAudio = false;
    /**
     * Group-wide chat ban state, flipped by setBanMessage before it is sent to the server and
     * broadcast.
     */
    public Boolean isAllCloseMessage = false;
    /**
     * 1-based index of the board shown, kept in step by hand with prevStep, nextStep and addBoard,
     * and displayed as current/total by setCurrertBorad.
     */
    int current = 1;
    /**
     * Last position picked in the authorization popup; handler reply 4 passes it along with the
     * fresh classmate list.
     */
    int AuthType = 0;
    AlertDialog AddboradDialog;
    /**
     * Student tiles in adapter order. Entries are added once a nickname lookup succeeds and
     * removed by user id when that user's video stops.
     */
    List<ShangTaiBean> VideoList = new ArrayList<>();
    TRTCCloudDef.TRTCParams params;
    ImageView iv_left, iv_right;
    TextView tx_boradcount;
    ImageView iv_enlarge, iv_narrow;
    /**
     * Board zoom in hundreds: setBoardScale gets ScaleInt * 100, so 1 means 100 and the enlarge
     * button stops at 36, which is 3600.
     */
    int ScaleInt = 1;
    /**
     * Drawing toggle for iv_painting. It starts true, matching the setDrawEnable(true) call in
     * addBoardView.
     */
    Boolean IsPaint = true;
    AnswerPopu answerPopu;
    AlertDialog handsUpDialog;
    int classType;
    SharedPreUtils sharedPreUtils;
    LinearLayout ll_more;
    LinearLayout ll_root;
    TextView pro;
    int lastX, lastY;
    //设定布局的底部位置
    int BotomH;
    /**
     * The "startTime" preferences file holding the hour and minute stored when reply 7 succeeds.
     * It is read for the class-over popup and cleared in reply 14.
     */
    SharedPreferences sharedPreferences;
    RelativeLayout rr;
    /**
     * Sign-in poll started by setStudentSign; cancelled in setStudentOverSign and in reply 14.
     */
    Timer timerSign;

    /**
     * Class clock built around the handler; it is restarted in reply 7 and stopped in reply 14.
     */
    Timers timers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getActionBar().hide();//隐藏标题栏
        setContentView(R.layout.zhibomain_acticity);
        sharedPreUtils = new SharedPreUtils(this);
        // TXRoomService is a singleton; init is called here and again in createIm just before
        // login.
        TXRoomService.getInstance().init(this);
        // The board controller and its callback must exist before createIm runs, because that
        // chain calls mBoard.addCallback and mBoard.init.
        Boraderinit();
        // The launching intent must carry an "option" JSON string with account_id, roomId, token
        // and classType. fastjson's getIntValue yields 0 when classType is absent.
        JSONObject jsonObject = JSON.parseObject(getIntent().getExtras().getString("option"));
        myaccount_id = jsonObject.getString("account_id");
        String roomId = jsonObject.getString("roomId");
        // The token goes into the static Param.token before the first request below is sent.
        Param.token = jsonObject.getString("token");
        classType = jsonObject.getIntValue("classType");
        rr = findViewById(R.id.rr);
        // HttpRequest is given the handler, whose what codes drive the startup chain from reply 1
        // onward and answer every later request.
        httpRequest = new HttpRequest(handler, this);
        httpRequest.LoadRoom(roomId, String.valueOf(classType));
        ll_more = findViewById(R.id.ll_more);
        ll_root = findViewById(R.id.ll_root);
        teacher_vedio = findViewById(R.id.teacher_vedio);
        rl_botom = findViewById(R.id.rl_botom);
        student_recyvler = findViewById(R.id.student_recyvler);
        iv_student_au = findViewById(R.id.iv_student_au);
        btn_send = findViewById(R.id.btn_send);
        et_sendmessage = findViewById(R.id.et_sendmessage);
        iv_message = findViewById(R.id.iv_message);
        ll_sendmessage = findViewById(R.id.ll_sendmessage);
        board_view_container = findViewById(R.id.board_view_container);
        Classname = findViewById(R.id.name);
        iv_rubber = findViewById(R.id.iv_rubber);
        iv_painting = findViewById(R.id.iv_painting);
        tx_time = findViewById(R.id.tx_time);
        recy_message = findViewById(R.id.recy_message);
        iv_left = findViewById(R.id.iv_left);
        iv_right = findViewById(R.id.iv_right);
        tx_boradcount = findViewById(R.id.tx_boradcount);
        iv_enlarge = findViewById(R.id.iv_enlarge);
        iv_narrow = findViewById(R.id.iv_narrow);
        pro = findViewById(R.id.pro);
        teacherVedioToutch();
        // The null checks make each popup a single instance anchored to ll_root, and each one gets
        // this activity as its callback.
        if (morePopu == null) {
            morePopu = new MorePopu(this, ll_root);
            morePopu.setMoreInterface(this);
        }
        if (classOverPopu == null) {
            classOverPopu = new ClassOverPopu(this, ll_root);
            classOverPopu.setClassOVerInterface(this);
        }
        if (singinPopu == null) {
            singinPopu = new SinginPopu(this, ll_root);
            singinPopu.setStudentSignInterface(this);
        }
        if (authorizationPopu == null) {
            authorizationPopu = new AuthorizationPopu(this, ll_root, httpRequest);
            authorizationPopu.setAuclikInterface(this);
        }
        if (recordSettingPopu == null) {
            recordSettingPopu = new RecordSettingPopu(this, ll_root);
            recordSettingPopu.setRecordInterface(this);
        }
        if (questionPopuwin == null) {
            questionPopuwin = new QuestionPopuwin(this, ll_root);
            questionPopuwin.setQuestionSumbit(this);
        }
        if (answerPopu == null) {
            answerPopu = new AnswerPopu(this, ll_root);
        }
        sharedPreferences = getSharedPreferences("startTime", MODE_PRIVATE);
        ll_more.setOnClickListener(this);
        iv_student_au.setOnClickListener(this);
        btn_send.setOnClickListener(this);
        iv_message.setOnClickListener(this);
        iv_rubber.setOnClickListener(this);
        iv_painting.setOnClickListener(this);
        iv_left.setOnClickListener(this);
        iv_right.setOnClickListener(this);
        iv_enlarge.setOnClickListener(this);
        iv_narrow.setOnClickListener(this);
        timers = new Timers(handler);
        setMessageInit();
    }

    private void setMessageInit() {

        LinearLayoutManager manager;
        manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // Item 50 is requested first. After layout, the posted runnable aligns it so its bottom
        // meets the list's bottom: offset = list height minus item height, for example 600 - 100 =
        // 500. With fewer than 51 items findViewByPosition returns null and nothing more happens.
        manager.scrollToPositionWithOffset(50, 0);
        recy_message.post(new Runnable() {
            @Override
            public void run() {
                View targetView = manager.findViewByPosition(50);
                if (targetView != null) {
                    int y = recy_message.getMeasuredHeight() - targetView.getMeasuredHeight();
                    manager.scrollToPositionWithOffset(50, y);
                }
            }
        });
        // stackFromEnd lays items out from the bottom edge, so a short history sits there and each
        // new entry appears last.
        manager.setStackFromEnd(true);
        recy_message.setLayoutManager(manager);
        messageAdapter = new MessageAdapter(this);
        recy_message.setAdapter(messageAdapter);
    }

    /**
     * Dispatches HTTP replies by msg.what, and checks the code field of each JSON reply before
     * reading data. Reply 2 reads loadRoomBean from reply 1, so the startup requests run one after
     * another rather than together.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                JSONObject jsonObject = JSON.parseObject((String) msg.obj);
                if (jsonObject.getString("code").equals("1")) {
                    loadRoomBean = JSONObject.parseObject(jsonObject.getString("data"), LoadRoomBean.class);
                    Classname.setText(loadRoomBean.className);
                    // Next step of the startup chain. loadRoomBean must stay set from here on,
                    // because later buttons read roomId, classId and teacherId from it.
                    httpRequest.GetUserSig("", String.valueOf(loadRoomBean.teacherId), loadRoomBean.roomId, loadRoomBean.classId);
                    authorizationPopu.setLoad(loadRoomBean);
                }
            } else if (msg.what == 2) {
                JSONObject jsonObject = JSON.parseObject((String) msg.obj);
                if (jsonObject.getString("code").equals("1")) {
                    userSigBean = JSONObject.parseObject(jsonObject.getString("data"), UserSigBean.class);
                    // createIm starts the asynchronous login chain; the classmate fetch on the
                    // next line is sent at once and does not wait for it.
                    createIm();
                    httpRequest.GetClassMates(loadRoomBean.roomId, userSigBean.account);
                }
            } else if (msg.what == 4) {
                JSONObject jsonObject = JSON.parseObject((String) msg.obj);
                if (jsonObject.getString("code").equals("1")) {
                    // The list feeds both the sign-in popup and the authorization popup, which
                    // also gets the AuthType chosen in Auclik. This branch runs for every
                    // classmate reply, including the ones from the one-second sign-in poll.
                    classMateBeanList = JSONObject.parseArray(jsonObject.getString("data"), ClassMateBean.class);
                    singinPopu.setData(classMateBeanList);
                    authorizationPopu.setData(classMateBeanList, AuthType);
                }
            } else if (msg.what == 5) {
                JSONObject jsonObject = JSON.parseObject((String) msg.obj);
                // On code 1 the record popup closes and code 0 shows a fixed toast.
                if (jsonObject.getInteger("code") == 0) {
                    Toast.makeText(ZhiboMainActivity.this, "未开始上课或者未开始录制", Toast.LENGTH_SHORT).show();
                } else if (jsonObject.getInteger("code") == 1) {
                    recordSettingPopu.onDismiss();
                }
            } else if (msg.what == 6) {
                JSONObject jsonObject = JSON.parseObject((String) msg.obj);
                // Same shape as reply 5, but the code-0 toast shows the server's msg text and
                // success also shows a toast.
                if (jsonObject.getInteger("code") == 0) {
                    Toast.makeText(ZhiboMainActivity.this, jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
                } else if (jsonObject.getInteger("code") == 1) {
                    recordSettingPopu.onDismiss();
                    Toast.makeText(ZhiboMainActivity.this, "录制中...", Toast.LENGTH_SHORT).show();
                }
            } else if (msg.what == 7) {
                JSONObject jsonObject = JSON.parseObject((String) msg.obj);
                // On success it shows the local video view and starts publishing if
                // checkPermission with request 20 returns true; otherwise
                // onRequestPermissionsResult starts it after a grant. It then restarts the class
                // clock and stores the start hour and minute for the class-over popup.
                if (jsonObject.getInteger("code") == 1) {
                    teacher_vedio.setVisibility(View.VISIBLE);
                    if (new CheckPermission().checkPermission(ZhiboMainActivity.this, 20)) {
                        myLianmai();
                    }
                    // The old timer is cancelled before StartTimer, so a repeated reply restarts
                    // the clock.
                    if (timers.getTimer() != null) {
                        timers.cancelTimer();
                    }
                    timers.StartTimer();
                    Calendar calendar = Calendar.getInstance();
                    int hour = calendar.get(Calendar.HOUR_OF_DAY);// 小时
                    int minute = calendar.get(Calendar.MINUTE);// 分钟
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    edit.putInt("hour", hour);
                    edit.putInt("minute", minute);
                    edit.commit();
                } else {
                    // On failure it undoes the begin flag that SetMoreClassBegin set before
                    // sending its request, so the gated buttons stay locked.
                    sharedPreUtils.setBegins(false);
                    Toast.makeText(ZhiboMainActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            } else if (msg.what == 77) {
                // Clock tick text; msg.obj is appended after the fixed prefix as it is.
                tx_time.setText("已开课  " + msg.obj);
            } else if (msg.what == 8) {
                JSONObject jsonObject = JSON.parseObject((String) msg.obj);
                // On success the group is told "answerQue", and a system note is added only if
                // that send also returns code 0.
                if (jsonObject.getInteger("code") == 1) {
                    TXRoomService.getInstance().sendromim("answerQue", new SendMsgCallback() {
                        @Override
                        public void onCallback(int code, String name, String msg) {
                            if (code == 0) {
                                MeassageBean meassageBean = new MeassageBean();
                                meassageBean.setState(2);
                                meassageBean.setName("系统消息");
                                meassageBean.setMsg("已发起了答题操作");
                                measeageList.add(meassageBean);
                                messageAdapter.setData(recy_message, measeageList);
                            }
                        }
                    });
                }
            } else if (msg.what == 9) {
                // isQuestion returns to true whatever the code, so the next menu action opens the
                // question popup again.
                isQuestion = true;
                JSONObject jsonObject = JSON.parseObject((String) msg.obj);
                if (jsonObject.getInteger("code") == 1) {
                    // Sends SetAnswer with an empty answer, then shows the returned list in the
                    // answer popup, closing it first if it is already open.
                    httpRequest.SetAnswer(loadRoomBean.roomId, "");
                    AnswerBean answerBean = JSONObject.parseObject(jsonObject.getString("data"), AnswerBean.class);
                    if (answerPopu.Popu.isShowing()) {
                        answerPopu.onDismiss();
                    }
                    answerPopu.setData(answerBean.list);
                    answerPopu.show();
                }
            } else if (msg.what == 10) {
                JSON.parseObject((String) msg.obj);
            } else if (msg.what == 14) {
                // Class-over reply. The board view is detached before uninit. Then the TRTC room
                // and IM group are left, the timer and any sign-in poll stop, the stored start
                // time is cleared, and the screen closes.
                JSONObject jsonObject = JSON.parseObject((String) msg.obj);
                if (jsonObject.getInteger("code") == 1) {
                    removeBorad();
                    if (mTRTCCloud != null) {
                        mTRTCCloud.exitRoom();
                    }
                    TXRoomService.getInstance().imromveRom(userSigBean.roomId);
                    timers.StopTimer();
                    if (timerSign != null) {
                        timerSign.cancel();
                    }
                    // After clearing, the class-over popup reads 0 for both the stored hour and
                    // minute until reply 7 stores them again.
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    edit.clear();
                    edit.commit();
                    finish();
                }
            }
        }
    };

    /**
     * Runs login, then group entry, then createTRTCCloud and board init, each inside the previous
     * callback, so the room and board start only after IM answers. sdkAppId and roomId are strings
     * parsed with Integer.parseInt, which throws NumberFormatException on non-numeric text.
     */
    private void createIm() {
        TXRoomService.getInstance().init(this);
        TXRoomService.getInstance().login(Integer.parseInt(userSigBean.sdkAppId), userSigBean.account, userSigBean.userSig, new TXCallback() {
            @Override
            public void onCallback(int code, String msg) {
                TXRoomService.getInstance().imEnterRom(userSigBean.roomId, new TXCallback() {
                    @Override
                    public void onCallback(int code, String msg) {
                        createTRTCCloud();
                        // The board uses the same sdkAppId, account and signature as IM, and the
                        // numeric room id as its class id.
                        TEduBoardController.TEduBoardAuthParam authParam = new TEduBoardController.TEduBoardAuthParam(Integer.parseInt(userSigBean.sdkAppId), userSigBean.account, userSigBean.userSig);
                        TEduBoardController.TEduBoardInitParam param = new TEduBoardController.TEduBoardInitParam();
                        param.brushThin = 10;
                        param.contentFitMode = 1;
                        mBoard.addCallback(myBoardCallBack);
                        // Drawing starts disabled and is turned on in addBoardView once the render
                        // view is attached after onTEBInit.
                        mBoard.setDrawEnable(false);
                        mBoard.init(authParam, Integer.parseInt(userSigBean.roomId), param);
                    }
                });
            }
        });
    }

    /**
     * Board SDK callback that holds the activity only through a WeakReference, so a registered
     * callback does not keep a finished activity reachable. onTEBInit,
     * onTEBHistroyDataSyncCompleted and onTEBFileTranscodeProgress check get() for null before
     * using it.
     */
    private static class MyBoardCallback implements TEduBoardController.TEduBoardCallback {

        WeakReference<ZhiboMainActivity> mActivityRef;

        MyBoardCallback(ZhiboMainActivity activity) {
            this.mActivityRef = new WeakReference<>(activity);
        }

        @Override
        public void onTEBError(int code, String msg) {

        }

        @Override
        public void onTEBWarning(int code, String msg) {

        }

        @Override
        public void onTEBInit() {
            ZhiboMainActivity activity = mActivityRef.get();
            if (activity != null) {
                // Attaching the render view waits for this point, because the board reports itself
                // ready here.
                activity.addBoardView();
            }
        }



        @Override
        public void onTEBHistroyDataSyncCompleted() {
            ZhiboMainActivity activity = mActivityRef.get();
            if (activity != null) {
                // After history sync the counter label is redrawn with the current board count;
                // current itself is not recomputed here.
                activity.setCurrertBorad();
            }
        }

        @Override
        public void onTEBFileTranscodeProgress(String path, String errorCode, String errorMsg, TEduBoardController.TEduBoardTranscodeFileResult result) {
            ZhiboMainActivity activity = mActivityRef.get();
            if (activity != null) {
                activity.pro.setVisibility(View.VISIBLE);
                // A non-empty errorCode takes priority over the status, and the label shows the
                // code followed by the message.
                if (!errorCode.isEmpty()) {
                    activity.pro.setText("转码异常:"+errorCode + errorMsg);
                } else {
                    // Statuses other than 1, 2, 4, 5 and 6 leave the label as it was. Only status
                    // 6 hides the label and adds the file to the board, and status 2 appends
                    // result.progress to its text.
                    switch (result.status) {
                        case 1:
                            Toast.makeText(activity, "转码错误", Toast.LENGTH_SHORT).show();
                            break;
                        case 2:
                            activity.pro.setText("上传中"+result.progress);
                            break;
                        case 4:
                            activity.pro.setText("排队中");
                            break;
                        case 5:
                            activity.pro.setText("转码中");
                            break;
                        case 6:
                            activity.pro.setVisibility(View.GONE);
                            activity.mBoard.addTranscodeFile(result, true);
                            // current is taken from the position of the board now shown: indexOf +
                            // 1, so index 2 in a list of 5 gives current 3 and the label 3/5.
                            activity.current = activity.mBoard.getBoardList().indexOf(activity.mBoard.getCurrentBoard()) + 1;
                            activity.setCurrertBorad();
                            break;
                        default:
                            break;
                    }
                }
            }
        }

        @Override
        public void onTEBAddTranscodeFile(String fileId) {

        }

        @Override
        public void onTEBAddImagesFile(String fileId) {
            ZhiboMainActivity activity = mActivityRef.get();
            activity.mBoard.getFileInfo(fileId);
        }

        @Override
        public void onTEBSwitchFile(String fileId) {

        }


        @Override
        public void onTEBAddImageElement(String url) {

        }


        @Override
        public void onTEBGotoBoard(String boardId, String fileId) {

        }

        @Override
        public void onTEBAddBoard(List<String> boardList, String fileId) {

        }

        @Override
        public void onTEBDeleteFile(String fileId) {

        }

        @Override
        public void onTEBDeleteBoard(List<String> boardList, String fileId) {

        }

        @Override
        public void onTEBGotoStep(int currentStep, int totalStep) {

        }

        @Override
        public void onTEBRefresh() {

        }

        @Override
        public void onTEBUndoStatusChanged(boolean canUndo) {

        }

        @Override
        public void onTEBRedoStatusChanged(boolean canRedo) {

        }

        @Override
        public void onTEBImageStatusChanged(String boardId, String url, int status) {

        }

        @Override
        public void onTEBSnapshot(String path, int code, String msg) {

        }

        @Override
        public void onTEBSetBackgroundImage(String url) {

        }

        @Override
        public void onTEBRectSelected() {

        }

        @Override
        public void onTEBH5PPTStatusChanged(int status, String fileId, String message) {

        }

        @Override
        public void onTEBSyncData(String data) {

        }

        @Override
        public void onTEBFileUploadStatus(String path, int status, int code, String msg) {

        }

        @Override
        public void onTEBFileUploadProgress(String path, int currentBytes, int totalBytes, int uploadSpeed, float percent) {

        }

        @Override
        public void onTEBVideoStatusChanged(String fileId, int status, float progress, float duration) {

        }

        @Override
        public void onTEBH5FileStatusChanged(String fileId, int status) {

        }

        @Override
        public void onTEBBackgroundH5StatusChanged(String boardId, String url, int status) {

        }
    }


    /**
     * Uses the application context, so the controller does not hold this activity's context. The
     * callback is only stored here and is registered in createIm.
     */
    private void Boraderinit() {
        //1、创建白板
        mBoard = new TEduBoardController(getApplicationContext());
        //2、设置回调
        myBoardCallBack = new MyBoardCallback(this);
    }

    /**
     * Called from the IM group-entry callback. It sets the listener on the shared TRTCCloud
     * instance, enters the room, routes IM messages to onCallback, and sets up the horizontal
     * student tile list.
     */
    private void createTRTCCloud() {
        mTRTCCloud = TRTCCloud.sharedInstance(getApplicationContext());
        mTRTCCloud.setListener(new TRTCCloudListener() {
            @Override
            public void onError(int errCode, String errMsg, Bundle extraInfo) {

            }

            @Override
            public void onUserAudioAvailable(String userId, boolean available) {
                super.onUserAudioAvailable(userId, available);
                // Updates every tile whose id matches and refreshes the adapter after each match;
                // users without a tile are ignored.
                for (int i = 0; i < VideoList.size(); i++) {
                    if (VideoList.get(i).getId().equals(userId)) {
                        VideoList.get(i).setIs_audio(available);
                        studentVideoAdapter.setData(VideoList);
                    }
                }
            }

            @Override
            public void onUserVideoAvailable(String userId, boolean available) {
                super.onUserVideoAvailable(userId, available);
                // The teacher account's stream goes to the large teacher_vedio view; any other
                // user gets a tile once their nickname is fetched.
                if (available) {
                    if (userId.equals(loadRoomBean.teacherAccount)) {
                        mTRTCCloud.startRemoteView(loadRoomBean.teacherAccount, teacher_vedio);
                        mTRTCCloud.muteRemoteVideoStream(loadRoomBean.teacherAccount, false);
                    } else {
                        if (userId == userSigBean.account||userId == loadRoomBean.teacherAccount) {

                        }else {
                            student_recyvler.setVisibility(View.VISIBLE);
                            addVideoStudent(userId);
                        }
                    }
                } else {
                    // When the teacher's video stops, that stream is muted rather than its view
                    // stopped. For anyone else, every tile with that id is removed.
                    if (userId.equals(loadRoomBean.teacherAccount)) {
                        mTRTCCloud.muteRemoteVideoStream(loadRoomBean.teacherAccount, true);
                    } else {
                        if (userId.equals(loadRoomBean.teacherAccount) || userId.equals(userSigBean.account)) {

                        } else {
                            for (int i = 0; i < VideoList.size(); i++) {
                                if (VideoList.get(i).getId().equals(userId)) {
                                    VideoList.remove(i);
                                    studentVideoAdapter.removeData(i);
                                    // i-- steps back after a removal so the item that slid into
                                    // slot i is checked too, which clears duplicate tiles for one
                                    // id together.
                                    i--;
                                }
                            }
                        }
                    }

                }
            }

            @Override
            public void onUserSubStreamAvailable(String userId, boolean available) {
                super.onUserSubStreamAvailable(userId, available);
            }

            @Override
            public void onEnterRoom(long result) {
                super.onEnterRoom(result);
            }

            @Override
            public void onConnectionLost() {
                super.onConnectionLost();
            }

            @Override
            public void onExitRoom(int reason) {
                super.onExitRoom(reason);
            }

            @Override
            public void onSwitchRole(int code, String msg) {
                super.onSwitchRole(code, msg);
            }

            @Override
            public void onRemoteUserEnterRoom(String userId) {
                super.onRemoteUserEnterRoom(userId);
            }
        });
        params = new TRTCCloudDef.TRTCParams();
        params.sdkAppId = Integer.parseInt(userSigBean.sdkAppId);
        params.userId = userSigBean.account;
        params.userSig = userSigBean.userSig;
        params.roomId = Integer.parseInt(userSigBean.roomId);
        // Enters as anchor in the live scene, with the numeric sdkAppId and roomId parsed from the
        // signature reply.
        params.role = TRTCCloudDef.TRTCRoleAnchor;
        mTRTCCloud.enterRoom(params, TRTCCloudDef.TRTC_APP_SCENE_LIVE);
        //监听消息
        TXRoomService.getInstance().setGetMsg(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        student_recyvler.setLayoutManager(layoutManager);
        // The horizontal tile list's adapter receives the same TRTCCloud instance used for the
        // room.
        studentVideoAdapter = new StudentVideoAdapter(this, mTRTCCloud);
        student_recyvler.setAdapter(studentVideoAdapter);
    }

    /**
     * Adds the tile only after the nickname lookup reports code 0, so a failed lookup leaves the
     * user without a tile. New tiles start with audio marked on until onUserAudioAvailable says
     * otherwise.
     */
    private void addVideoStudent(String userId) {
        TXRoomService.getInstance().getNickName(userId, new SendMsgCallback() {
            @Override
            public void onCallback(int code, String name, String msg) {
                if (code == 0) {
                    ShangTaiBean shangTaiBean = new ShangTaiBean();
                    shangTaiBean.setId(userId);
                    shangTaiBean.setName(name);
                    shangTaiBean.setIs_audio(true);
                    VideoList.add(shangTaiBean);
                    studentVideoAdapter.setData(VideoList);
                }
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        BotomH = rl_botom.getMeasuredHeight();
    }

    /**
     * Dispatches by view id. The authorization, undo, page and zoom buttons first require the
     * begin flag from SharedPreUtils; the more menu, send, message toggle and paint toggle do not.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_more) {
            // The popup is closed if open, given one of two question labels chosen by isQuestion,
            // then shown again.
            if (morePopu.Popu.isShowing()) {
                morePopu.onDismiss();
            }
            if (isQuestion) {
                morePopu.setqustionTx("发起答题");
            } else {
                morePopu.setqustionTx("查看答题结果");
            }
            morePopu.show();
        } else if (id == R.id.iv_student_au) {
            if (!sharedPreUtils.getBegins()) {
                Toast.makeText(ZhiboMainActivity.this, "您还未进行上课操作", Toast.LENGTH_SHORT).show();
                return;
            }
            // Refreshes the classmate list with the user's own account before showing the popup;
            // the popup's data is replaced when handler reply 4 arrives.
            httpRequest.GetClassMates(loadRoomBean.roomId, userSigBean.account);
            if (authorizationPopu.Popu.isShowing()) {
                authorizationPopu.Popu.dismiss();
            }
            authorizationPopu.show();
        } else if (id == R.id.btn_send) {
            if (et_sendmessage.getText().toString().isEmpty()) {
                Toast.makeText(this, "发送内容不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            // The callback receives the sender name and sent text. On failure its msg is shown as
            // a toast, and the input is cleared after either outcome.
            TXRoomService.getInstance().sendromim(et_sendmessage.getText().toString(), new SendMsgCallback() {
                @Override
                public void onCallback(int code, String name, String msg) {
                    if (code == 0) {
                        MeassageBean meassageBean = new MeassageBean();
                        meassageBean.setState(0);
                        meassageBean.setName(name);
                        meassageBean.setMsg(msg);
                        measeageList.add(meassageBean);
                        messageAdapter.setData(recy_message, measeageList);
                    } else {
                        Toast.makeText(ZhiboMainActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                    et_sendmessage.setText("");
                }
            });
        } else if (id == R.id.iv_message) {
            issendmessage = !issendmessage;
            if (issendmessage) {
                ll_sendmessage.setVisibility(View.VISIBLE);
                recy_message.setVisibility(View.VISIBLE);
            } else {
                ll_sendmessage.setVisibility(View.GONE);
                recy_message.setVisibility(View.GONE);
            }
        } else if (id == R.id.iv_rubber) {
            if (!sharedPreUtils.getBegins()) {
                Toast.makeText(ZhiboMainActivity.this, "您还未进行上课操作", Toast.LENGTH_SHORT).show();
                return;
            }
            // This button calls undo on the board rather than selecting an eraser tool.
            mBoard.undo();
        } else if (id == R.id.iv_painting) {
            IsPaint = !IsPaint;
            if (IsPaint) {
                iv_painting.setImageResource(R.mipmap.painting);

            } else {
                iv_painting.setImageResource(R.mipmap.no_painting);
            }
            mBoard.setDrawEnable(IsPaint);
        } else if (id == R.id.iv_left) {
            if (!sharedPreUtils.getBegins()) {
                Toast.makeText(ZhiboMainActivity.this, "您还未进行上课操作", Toast.LENGTH_SHORT).show();
                return;
            }
            // current is 1-based. On board 1 only a toast shows and the board does not move.
            if (current == 1) {
                Toast.makeText(ZhiboMainActivity.this, "当前为第一页", Toast.LENGTH_SHORT).show();
            } else {
                current--;
                mBoard.prevStep();
                setCurrertBorad();
            }
        } else if (id == R.id.iv_right) {
            if (!sharedPreUtils.getBegins()) {
                Toast.makeText(ZhiboMainActivity.this, "您还未进行上课操作", Toast.LENGTH_SHORT).show();
                return;
            }
            // When current equals the board count the last board is shown, so the dialog offers to
            // add one. For example, with 3 boards current 3 asks, while current 2 steps forward to
            // 3.
            if (mBoard.getBoardList().size() == current) {
                // Any earlier dialog is cancelled first, so only one is ever held in
                // AddboradDialog.
                if (AddboradDialog != null) {
                    AddboradDialog.cancel();
                    AddboradDialog = null;
                }
                AddboradDialog = new AlertDialog.Builder(ZhiboMainActivity.this)
                        .setTitle("提示")
                        .setMessage("当前为最后一页,是否新增白板")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // addBoard(null) appends a board, and current moves forward by one
                                // to match before the label is refreshed.
                                mBoard.addBoard(null);
                                current++;
                                setCurrertBorad();
                                AddboradDialog.cancel();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                AddboradDialog.cancel();
                            }
                        }).create();
                AddboradDialog.show();

            } else {
                // Steps the board forward; current is advanced by hand to stay in step.
                mBoard.nextStep();
                current++;
                setCurrertBorad();
            }
        } else if (id == R.id.iv_enlarge) {
            if (!sharedPreUtils.getBegins()) {
                Toast.makeText(ZhiboMainActivity.this, "您还未进行上课操作", Toast.LENGTH_SHORT).show();
                return;
            }
            // ScaleInt rises by one and is undone if the new scale passes 3600: at 36, 37 * 100 =
            // 3700 fails, so it returns to 36 and a toast shows.
            ScaleInt += 1;
            if (ScaleInt * 100 <= 3600) {
                mBoard.setBoardScale(ScaleInt * 100);
            } else {
                ScaleInt--;
                Toast.makeText(ZhiboMainActivity.this, "已到达最高放大倍数", Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.iv_narrow) {
            if (!sharedPreUtils.getBegins()) {
                Toast.makeText(ZhiboMainActivity.this, "您还未进行上课操作", Toast.LENGTH_SHORT).show();
                return;
            }
            // Above 1 this steps down by 100. Otherwise ScaleInt is resynced from the board's own
            // scale with integer division. For example, a scale of 300 gives 3, then 2, and sets
            // 200; a scale of 250 gives 2, then 1, and sets 100; 100 stays 100.
            if (ScaleInt > 1) {
                ScaleInt--;
                mBoard.setBoardScale(ScaleInt * 100);
            } else {
                ScaleInt = mBoard.getBoardScale() / 100;
                ScaleInt = Math.max(1, ScaleInt - 1);
                mBoard.setBoardScale(ScaleInt * 100);
            }
        }
    }

    /**
     * Shows current over the live board count, for example current 2 with four boards gives 2/4.
     */
    private void setCurrertBorad() {
        tx_boradcount.setText(current + "/" + mBoard.getBoardList().size());
    }

    @Override
    public void SetMoreClassIsOver() {
        // Gives the class-over popup the stored start time and the current time; with nothing
        // stored, both start values read 0.
        morePopu.onDismiss();
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);// 小时
        int minute = calendar.get(Calendar.MINUTE);// 分钟
        classOverPopu.setData(sharedPreferences.getInt("hour", 0), sharedPreferences.getInt("minute", 0), hour, minute);
        if (classOverPopu.Popu.isShowing()) {
            classOverPopu.Popu.dismiss();
        }
        classOverPopu.show();
    }

    @Override
    public void SetMoreClassBegin() {
        // The begin flag is set before the server answers; reply 7 clears it again on failure.
        sharedPreUtils.setBegins(true);
        morePopu.onDismiss();
        httpRequest.SetClassBegins(userSigBean.roomId);
    }

    /**
     * Publishes the local camera and microphone: anchor role, 1280x720 portrait at 15 fps and
     * bitrate 1200, zoom 1, ear monitoring on, preview into teacher_vedio, video unmuted, then
     * local audio. It runs from reply 7 or from permission request 20.
     */
    private void myLianmai() {
        mTRTCCloud.switchRole(TRTCCloudDef.TRTCRoleAnchor);
        TRTCCloudDef.TRTCVideoEncParam encParam = new TRTCCloudDef.TRTCVideoEncParam();
        //视频分辨率
        encParam.videoResolution = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_1280_720;
        //视频帧率
        encParam.videoFps = 15;
        //视频码率
        encParam.videoBitrate = 1200;
        //模式
        encParam.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT;
        mTRTCCloud.setVideoEncoderParam(encParam);
        mTRTCCloud.setZoom(1);
        mTRTCCloud.enableAudioEarMonitoring(true);
        mTRTCCloud.startLocalPreview(true, teacher_vedio);
        mTRTCCloud.muteLocalVideo(false);
        mTRTCCloud.startLocalAudio();
    }


    /**
     * Request 20 comes from msg.what 7 and request 30 from setUpload. Each refused entry in
     * grantResults shows a toast; the action runs once if any entry was granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 20) {
            boolean granted = false;
            for (int ret : grantResults) {
                if (ret != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(ZhiboMainActivity.this, "用户没有允许需要的权限，使用可能会受到限制！", Toast.LENGTH_SHORT).show();
                } else {
                    granted = true;
                }
            }
            if (granted) {
                myLianmai();
            }
        } else if (requestCode == 30) {
            boolean granted = false;
            for (int ret : grantResults) {
                if (ret != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(ZhiboMainActivity.this, "用户没有允许需要的权限，使用可能会受到限制！", Toast.LENGTH_SHORT).show();
                } else {
                    granted = true;
                }
            }
            if (granted) {
                OpenUpload();
            }
        }
    }

    /**
     * Request 90 pairs with OpenUpload. The type is the text after the last '.', in lower case.
     * For example, "a/b.pdf" gives "pdf" and is transcoded, and "x.png" or "X.PNG" is added as an
     * image. A pick with no readable path is ignored. This only runs on SDK above 19.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 90) {
            if (resultCode == RESULT_OK) {
                Uri originalUri = data.getData();
                String path = "";
                if (Build.VERSION.SDK_INT > 19){
                    path = FileUtils.getPath(this, originalUri);
                    if (path == null) {
                        return;
                    }
                    // With no dot, lastIndexOf gives -1 and the whole path in lower case becomes
                    // the type, so a name like "notes" goes to transcoding.
                    String fileType = path.substring(path.lastIndexOf(".") + 1).toLowerCase();
                    if (fileType.equals("png") || fileType.equals("jpg") || fileType.equals("gif") || fileType.equals("svg")) {
                        //本地静态图片
                        mBoard.addImageElement(path);
                    } else {
                        //云转码文档、静态图片
                        //转码进度在 onTEBFileTranscodeProgress 中处理
                        TEduBoardController.TEduBoardTranscodeConfig config = new TEduBoardController.TEduBoardTranscodeConfig();
                        config.minResolution = "960x540";
                        config.isStaticPPT = false;
                        config.thumbnailResolution = "200x200";
                        mBoard.applyFileTranscode(path, config);
                    }
                }
            }
        }
    }


    /**
     * Closes the more menu, then shows the sign-in popup, closing it first if it is already open.
     */
    @Override
    public void setMOreSigin() {
        morePopu.onDismiss();
        if (singinPopu.Popu.isShowing()) {
            singinPopu.Popu.dismiss();
        }
        singinPopu.show();
    }

    /**
     * Closes the more menu, then shows the record settings popup, closing it first if it is
     * already open.
     */
    @Override
    public void setSetting() {
        morePopu.onDismiss();
        if (recordSettingPopu.Popu.isShowing()) {
            recordSettingPopu.dismiss();
        }
        recordSettingPopu.show();
    }

    /**
     * With isQuestion true it opens the question popup, whose submit calls qustion. Otherwise it
     * sends SetQuestion, and handler reply 9 later shows the answer popup and sets isQuestion to
     * true.
     */
    @Override
    public void setAnswer() {
        if (isQuestion) {
            if (questionPopuwin.Popu.isShowing()) {
                questionPopuwin.dismiss();
            }
            questionPopuwin.show();
        } else {
            httpRequest.SetQuestion(loadRoomBean.roomId);
        }
    }

    @Override
    public void setBanMessage() {
        isAllCloseMessage = !isAllCloseMessage;
        httpRequest.setHandMessage(loadRoomBean.roomId, "", isAllCloseMessage ? "1" : "0", "1");
        TXRoomService.getInstance().sendromim(isAllCloseMessage ? "shutUp" : "noShut", new SendMsgCallback() {
            @Override
            public void onCallback(int code, String name, String msg) {
                if (code == 0) {
                    MeassageBean meassageBean = new MeassageBean();
                    meassageBean.setState(2);
                    meassageBean.setName("系统消息");
                    meassageBean.setMsg(isAllCloseMessage ? "已发起了集体禁言" : "已解除集体禁言");
                    measeageList.add(meassageBean);
                    messageAdapter.setData(recy_message, measeageList);
                    Toast.makeText(ZhiboMainActivity.this, isAllCloseMessage ? "已发起了集体禁言" : "已解除集体禁言", Toast.LENGTH_SHORT).show();
                }
            }
        });

        if (morePopu.Popu.isShowing()) {
            morePopu.onDismiss();
        }
    }

    @Override
    public void setBanAudio() {
        isAllAudio = !isAllAudio;
        httpRequest.setJurisdiction(loadRoomBean.roomId, "", isAllAudio ? "1" : "0", "1", "voice");
        TXRoomService.getInstance().sendromim(isAllAudio ? "offVoice" : "onVoice", new SendMsgCallback() {
            @Override
            public void onCallback(int code, String name, String msg) {
                if (code == 0) {
                    MeassageBean meassageBean = new MeassageBean();
                    meassageBean.setState(2);
                    meassageBean.setName("系统消息");
                    meassageBean.setMsg(isAllAudio ? "已发起了集体禁麦" : "已解除集体禁麦");
                    measeageList.add(meassageBean);
                    messageAdapter.setData(recy_message, measeageList);
                    Toast.makeText(ZhiboMainActivity.this, isAllAudio ? "已发起了集体禁麦" : "已解除集体禁麦", Toast.LENGTH_SHORT).show();
                }
            }
        });
        if (morePopu.Popu.isShowing()) {
            morePopu.onDismiss();
        }
    }

    @Override
    public void setBandVideo() {
        httpRequest.setJurisdiction(loadRoomBean.roomId, "", "1", "1", "camera");
        TXRoomService.getInstance().sendromim("stepDown", new SendMsgCallback() {
            @Override
            public void onCallback(int code, String name, String msg) {
                if (code == 0) {
                    MeassageBean meassageBean = new MeassageBean();
                    meassageBean.setState(2);
                    meassageBean.setName("系统消息");
                    meassageBean.setMsg("已发起了集体禁视频操作");
                    measeageList.add(meassageBean);
                    messageAdapter.setData(recy_message, measeageList);
                    Toast.makeText(ZhiboMainActivity.this, "已发起了集体禁视频操作", Toast.LENGTH_SHORT).show();
                }
            }
        });
        if (morePopu.Popu.isShowing()) {
            morePopu.onDismiss();
        }
    }

    @Override
    public void setUpload() {
        if (new CheckPermission().checkStoragePermission(this, 30)) {
            OpenUpload();
        }
    }

    @Override
    public void setIsOpenVideo(Boolean isOpenVideo) {
        // This only shows or hides the view; the local stream is not muted here.
        teacher_vedio.setVisibility(isOpenVideo ? View.VISIBLE : View.GONE);
        teacher_vedio.postInvalidate();
    }

    /**
     * Clears the board, then deletes the current file unless it is "#DEFAULT". When a file id
     * exists, the counter is refreshed from the board now shown.
     */
    @Override
    public void setClear() {
        mBoard.clear(true);
        String fileId = mBoard.getCurrentFile();

        if (fileId != null) {
            if (!fileId.equals("#DEFAULT")) {
                mBoard.deleteFile(mBoard.getCurrentFile());
            }
            // indexOf gives -1 if the current board is not in the list, which makes current 0.
            current = mBoard.getBoardList().indexOf(mBoard.getCurrentBoard()) + 1;
            tx_boradcount.setText(current + "/" + mBoard.getBoardList().size());
        }
    }

    private void OpenUpload() {
        // Lets the user pick any openable file of any type; the result comes back to
        // onActivityResult as request 90.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        startActivityForResult(intent, 90);
    }

    @Override
    public void qustion(String answer) {
        // Submitting a question flips isQuestion to false, so the more menu's next answer action
        // fetches results instead.
        questionPopuwin.onDismiss();
        isQuestion = false;
        httpRequest.SetAnswer(loadRoomBean.roomId, answer);
    }

    @Override
    public void SetClassIsOver() {
        sharedPreUtils.setBegins(false);
        classOverPopu.onDismiss();
        ClassOver();
    }

    public void ClassOver() {
        httpRequest.exitRomm(loadRoomBean.roomId, loadRoomBean.classId, loadRoomBean.teacherId);
    }

    private void removeBorad() {
        // The null checks let this run even if the render view was never added, and the view is
        // removed from the container before uninit.
        if (mBoard != null) {
            View boardRenderView = mBoard.getBoardRenderView();
            if (board_view_container != null && boardRenderView != null) {
                // 将白板及辅助功能控件从布局中移除
                board_view_container.removeView(boardRenderView);
            }

            // 销毁白板
            mBoard.uninit();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first back press during class opens the class-over popup instead of leaving. Before
        // class it releases the board, room and group and closes. userSigBean is null-checked
        // because back may come before the signature reply. Returning true stops the default back
        // action from also running.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if (sharedPreUtils.getBegins()) {
                Calendar calendar = Calendar.getInstance();
                int hour = calendar.get(Calendar.HOUR_OF_DAY);// 小时
                int minute = calendar.get(Calendar.MINUTE);// 分钟
                classOverPopu.setData(sharedPreferences.getInt("hour", 0), sharedPreferences.getInt("minute", 0), hour, minute);
                if (classOverPopu.Popu.isShowing()) {
                    classOverPopu.onDismiss();
                }
                classOverPopu.show();
            } else {
                removeBorad();
                if (mTRTCCloud != null) {
                    mTRTCCloud.exitRoom();
                }
                if (userSigBean != null) {
                    TXRoomService.getInstance().imromveRom(userSigBean.roomId);
                }
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setStudentSign() {
        // Sends sign state "1" and broadcasts "sign". On success it polls the classmate list every
        // second after a one-second delay, on the Timer's own thread, and each reply refreshes the
        // sign-in popup through the handler.
        httpRequest.setLiveSign(loadRoomBean.roomId, "1");
        TXRoomService.getInstance().sendromim("sign", new SendMsgCallback() {
            @Override
            public void onCallback(int code, String name, String msg) {
                if (code == 0) {
                    MeassageBean meassageBean = new MeassageBean();
                    meassageBean.setState(2);
                    meassageBean.setName("系统消息");
                    meassageBean.setMsg("已发起了签到操作");
                    measeageList.add(meassageBean);
                    messageAdapter.setData(recy_message, measeageList);
                    timerSign = new Timer();
                    TimerTask task = new TimerTask() {
                        @Override
                        public void run() {
                            httpRequest.GetClassMates(loadRoomBean.roomId, userSigBean.account);
                        }
                    };
                    timerSign.schedule(task, 1000, 1000);
                }
            }
        });

    }

    @Override
    public void setStudentOverSign() {
        // State "2" ends sign-in. The poll is cancelled and set to null, so a new sign-in starts a
        // fresh Timer.
        httpRequest.setLiveSign(loadRoomBean.roomId, "2");
        if (timerSign != null) {
            timerSign.cancel();
            timerSign = null;
        }
        singinPopu.onDismiss();
    }

    @Override
    public void onCallback(String name, String msg, String id) {
        if (msg.equals("handsUp")) {
            MeassageBean meassageBean = new MeassageBean();
            meassageBean.setName("系统信息");
            meassageBean.setState(2);
            meassageBean.setMsg(name + "申请上台");
            measeageList.add(meassageBean);
            messageAdapter.setData(recy_message, measeageList);
            // Only one request dialog is kept: a new handsUp cancels the one before, so an earlier
            // request left unanswered is dropped.
            if (handsUpDialog != null) {
                handsUpDialog.cancel();
                handsUpDialog = null;
            }
            handsUpDialog = new AlertDialog.Builder(ZhiboMainActivity.this)
                    .setTitle("提示")
                    .setMessage(name + "申请上台,是否同意?")
                    .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Allowing sends "0" values for both "online" and "voice" for that
                            // user id, then tells that user "stepOn" by C2C message; the C2C
                            // result is ignored.
                            httpRequest.setJurisdiction(loadRoomBean.roomId, id, "0", "0", "online");
                            httpRequest.setJurisdiction(loadRoomBean.roomId, id, "0", "0", "voice");
                            TXRoomService.getInstance().sendC2C("stepOn", id, new SendMsgCallback() {
                                @Override
                                public void onCallback(int code, String name, String msg) {

                                }
                            });
                            handsUpDialog.cancel();
                        }
                    })
                    .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            handsUpDialog.cancel();
                        }
                    }).create();
            handsUpDialog.show();
        } else {
            MeassageBean meassageBean = new MeassageBean();
            meassageBean.setName(name);
            meassageBean.setState(1);
            meassageBean.setMsg(msg);
            measeageList.add(meassageBean);
            messageAdapter.setData(recy_message, measeageList);
        }

    }

    @Override
    public void EndRecord() {
        httpRequest.SetEndRecord(loadRoomBean.roomId, userSigBean.account);
    }

    @Override
    public void StartRecord() {
        httpRequest.SetStartRecord(loadRoomBean.roomId, userSigBean.account);
    }

    /**
     * Stores the picked position, then fetches classmates with an empty account; handler reply 4
     * hands the list and AuthType to the popup.
     */
    @Override
    public void Auclik(int pos) {
        AuthType = pos;
        httpRequest.GetClassMates(loadRoomBean.roomId, "");
    }

    /**
     * Runs from onTEBInit. The render view fills board_view_container, and drawing is enabled only
     * after it is attached.
     */
    private void addBoardView() {
        //设置白板比例。
        mBoard.setBoardRatio("9:14");
        //设置画板背景色。
        TEduBoardController.TEduBoardColor bgcolor = new TEduBoardController.TEduBoardColor(0, 0, 0, 80);
        mBoard.setGlobalBackgroundColor(bgcolor);
        //5、获取并添加白板渲染View
        View boardRenderView = mBoard.getBoardRenderView();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        board_view_container.addView(boardRenderView, params);
        //6.设置操作权限，开启后才下发画笔数据。
        mBoard.setDrawEnable(true);
    }

    /**
     * Created in Boraderinit and passed to mBoard.addCallback in createIm.
     */
    MyBoardCallback myBoardCallBack;

    private void teacherVedioToutch() {
    }

}
