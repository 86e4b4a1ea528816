/*
 * Runs the teacher side of a one-to-one live class: it loads the room, fetches a user signature,
 * logs into IM, joins the IM group, enters a TRTC room and sets up a shared whiteboard, in that
 * order. Each step starts from the result of the step before it. Server replies come back to
 * handler as messages keyed by what, and teacher actions come both from on-screen buttons and from
 * popups calling the interface methods this activity implements. A begun flag kept in
 * SharedPreUtils gates the board controls and decides whether back and class-over leave at once or
 * ask first. The class start time is kept in the startTime preferences so the class-over popup can
 * show the span, and it is cleared on exit.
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
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garnovex.zhibo.adapter.StudentVideoAdapter;
import com.garnovex.zhibo.bean.ClassMateBean;
import com.garnovex.zhibo.bean.LoadRoomBean;
import com.garnovex.zhibo.bean.ShangTaiBean;
import com.garnovex.zhibo.bean.UserSigBean;
import com.garnovex.zhibo.http.Param;
import com.garnovex.zhibo.http.api.HttpRequest;
import com.garnovex.zhibo.popu.ClassOverPopu;
import com.garnovex.zhibo.popu.RecordSettingPopu;
import com.garnovex.zhibo.popu.onetoone.AuthorizationOneToOnePopu;
import com.garnovex.zhibo.popu.onetoone.MoreOneToOnePopu;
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

/**
 * The activity is handed to the more, class-over, record-setting and authorization popups and to
 * TXRoomService as their callback, so their events arrive in the overridden methods below;
 * whiteboard events arrive instead through the separate static MyBoardCallback.
 */
public class ZhiboOneToOneActivity extends Activity implements View.OnClickListener, MoreOneToOnePopu.MoreInterface, ClassOverPopu.ClassOVerInterface, RecordSettingPopu.RecordInterface, TXRoomService.getMsg, AuthorizationOneToOnePopu.AuclikInterface {
    LinearLayout ll_more, ll_root;
    MoreOneToOnePopu morePopu;
    TXCloudVideoView teacher_vedio;
    LoadRoomBean loadRoomBean;
    HttpRequest httpRequest;
    RelativeLayout rr, rl_botom;
    ClassOverPopu classOverPopu;
    RecordSettingPopu recordSettingPopu;
    RecyclerView student_recyvler;
    AuthorizationOneToOnePopu authorizationPopu;

    ImageView iv_student_au, iv_rubber, iv_painting, iv_left, iv_right, iv_enlarge, iv_narrow;

    TEduBoardController mBoard;


    TextView Classname;
    /**
     * Read from the launch intent and sent as a string with the LoadRoom request.
     */
    int classType;
    FrameLayout board_view_container;
    MyBoardCallback myBoardCallBack;
    /**
     * Built around handler; started when the class begins (any running timer is cancelled first)
     * and stopped when the exit request succeeds.
     */
    Timers timers;


    TextView tx_time, tx_boradcount, pro;
    SharedPreferences sharedPreferences;
    /**
     * Holds the measured height of the bottom bar, refreshed on each window focus change, because
     * a measured height is only valid once layout has run.
     */
    int BotomH;
    int lastX;//拖动x
    int lastY;//拖动y


    UserSigBean userSigBean;
    /**
     * One-based index of the board on screen, kept in step with the board list by the page
     * buttons, the add dialog, clear and the transcode callback, and shown as current/size.
     */
    int current = 1;//当前白板
    AlertDialog AddboradDialog;

    TRTCCloudDef.TRTCParams params;
    /**
     * Type last chosen in the authorization popup; starts at 0 and is handed to the popup with
     * each classmate list from message 4.
     */
    int AuthType = 0;
    /**
     * Students whose video is on, in the same order as the adapter's rows, because entries are
     * removed from both by the same index.
     */
    List<ShangTaiBean> VideoList = new ArrayList<>();
    public List<ClassMateBean> classMateBeanList;
    StudentVideoAdapter studentVideoAdapter;
    /**
     * Stays null until createTRTCCloud runs after the IM group is joined, which is why the exit
     * paths check it before exitRoom.
     */
    TRTCCloud mTRTCCloud;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActionBar().hide();
        setContentView(R.layout.zhiboonetoone_acticity);
        // Created first because it holds the begun flag read by the click handlers, the back key
        // and the popup callbacks.
        sharedPreUtils = new SharedPreUtils(ZhiboOneToOneActivity.this);
        TXRoomService.getInstance().init(ZhiboOneToOneActivity.this);
        // The board controller and its callback must exist before the IM chain in createIm calls
        // addCallback and init on mBoard.
        Boraderinit();
        Intent intent = getIntent();
        // The launch intent must carry an "option" extra holding JSON with account_id, roomId,
        // token and classType; getIntValue gives 0 when classType is absent.
        JSONObject data = JSON.parseObject(intent.getExtras().getString("option"));
        myaccount_id = data.getString("account_id");
        String roomId = data.getString("roomId");
        // The token is stored globally on Param; HttpRequest sends it with every call.
        Param.token = data.getString("token");
        classType = data.getIntValue("classType");
        rr = findViewById(R.id.rr);
        httpRequest = new HttpRequest(handler, this);
        // The reply is handled in handler, which processes messages on this thread's looper, so no
        // reply can run before onCreate returns and the views found below are already set.
        httpRequest.LoadRoom(roomId, String.valueOf(classType));
        ll_more = findViewById(R.id.ll_more);
        ll_root = findViewById(R.id.ll_root);
        teacher_vedio = findViewById(R.id.teacher_vedio);
        rl_botom = findViewById(R.id.rl_botom);
        student_recyvler = findViewById(R.id.student_recyvler);
        iv_student_au = findViewById(R.id.iv_student_au);
        board_view_container = findViewById(R.id.board_view_container);
        Classname = findViewById(R.id.name);
        iv_rubber = findViewById(R.id.iv_rubber);
        iv_painting = findViewById(R.id.iv_painting);
        tx_time = findViewById(R.id.tx_time);
        iv_left = findViewById(R.id.iv_left);
        iv_right = findViewById(R.id.iv_right);
        tx_boradcount = findViewById(R.id.tx_boradcount);
        iv_enlarge = findViewById(R.id.iv_enlarge);
        iv_narrow = findViewById(R.id.iv_narrow);
        pro = findViewById(R.id.pro);
        teacherVedioToutch();
        // Each popup is created once, anchored to ll_root and given this activity as its callback;
        // the authorization popup also gets httpRequest so it can make its own calls.
        if (morePopu == null) {
            morePopu = new MoreOneToOnePopu(ZhiboOneToOneActivity.this, ll_root);
            morePopu.setMoreInterface(this);
        }
        if (classOverPopu == null) {
            classOverPopu = new ClassOverPopu(ZhiboOneToOneActivity.this, ll_root);
            classOverPopu.setClassOVerInterface(this);
        }
        if (authorizationPopu == null) {
            authorizationPopu = new AuthorizationOneToOnePopu(ZhiboOneToOneActivity.this, ll_root,httpRequest);
            authorizationPopu.setAuclikInterface(this);
        }
        if (recordSettingPopu == null) {
            recordSettingPopu = new RecordSettingPopu(ZhiboOneToOneActivity.this, ll_root);
            recordSettingPopu.setRecordInterface(this);
        }


        // The startTime preferences store the hour and minute at which the class began; readers
        // fall back to 0 when nothing is saved.
        sharedPreferences = getSharedPreferences("startTime", Activity.MODE_PRIVATE);
        ll_more.setOnClickListener(this);
        iv_student_au.setOnClickListener(this);
        iv_rubber.setOnClickListener(this);
        iv_painting.setOnClickListener(this);
        iv_left.setOnClickListener(this);
        iv_right.setOnClickListener(this);
        iv_enlarge.setOnClickListener(this);
        iv_narrow.setOnClickListener(this);
        timers = new Timers(handler);

    }

    /**
     * Dispatches server replies and timer ticks by what on the main thread. A reply counts as
     * success when its code is 1, read as the string "1" for messages 1, 2 and 4 and as an integer
     * elsewhere; other codes are ignored unless handled explicitly.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                JSONObject data = JSON.parseObject((String) msg.obj);
                if (data.getString("code").equals("1")) {
                    // Room details arrive here: the class name is shown, a user signature is
                    // requested for the teacher id, and the authorization popup gets the room so
                    // it has the ids it needs.
                    loadRoomBean = JSONObject.parseObject(data.getString("data"), LoadRoomBean.class);
                    Classname.setText(loadRoomBean.className);
                    httpRequest.GetUserSig("",String.valueOf(loadRoomBean.teacherId),loadRoomBean.roomId, loadRoomBean.classId);
                    authorizationPopu.setLoad(loadRoomBean);
                }
            } else if (msg.what == 2) {
                JSONObject data = JSON.parseObject((String) msg.obj);
                if (data.getString("code").equals("1")) {
                    // userSigBean must be set before createIm, which reads the sdkAppId, account,
                    // userSig and roomId from it.
                    userSigBean = JSONObject.parseObject(data.getString("data"), UserSigBean.class);

                    createIm();
                    httpRequest.GetClassMates(loadRoomBean.roomId, userSigBean.account);
                }
            } else if (msg.what == 4) {
                JSONObject data = JSON.parseObject((String) msg.obj);
                Log.d("什么数据信息", (String) msg.obj);
                if (data.getString("code").equals("1")) {
                    classMateBeanList = JSONObject.parseArray(data.getString("data"), ClassMateBean.class);
                    // The classmate list goes to the popup together with AuthType, which is 0
                    // until Auclik sets it.
                    authorizationPopu.setData(classMateBeanList, AuthType);
                }
            } else if (msg.what == 5) {
                JSONObject data = JSON.parseObject((String) msg.obj);
                // Code 0 shows the raw reply text as a toast and code 1 closes the record popup;
                // any other code does nothing.
                if (data.getInteger("code") == 0) {
                    Toast.makeText(ZhiboOneToOneActivity.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
                } else if (data.getInteger("code") == 1) {
                    recordSettingPopu.onDismiss();
                }
            } else if (msg.what == 6) {
                JSONObject data = JSON.parseObject((String) msg.obj);
                // Same code handling as message 5, with an extra toast announcing that recording
                // is running when the code is 1.
                if (data.getInteger("code") == 0) {
                    Toast.makeText(ZhiboOneToOneActivity.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
                } else if (data.getInteger("code") == 1) {
                    recordSettingPopu.onDismiss();
                    Toast.makeText(ZhiboOneToOneActivity.this, "录制中...", Toast.LENGTH_SHORT).show();
                }
            } else if (msg.what == 7) {
                // Class-begin result. On success the camera goes live, the timer starts and the
                // start time is saved; otherwise the begun flag is cleared and the server message
                // is shown.
                JSONObject data = JSON.parseObject((String) msg.obj);
                if (data.getInteger("code")==1) {
                    teacher_vedio.setVisibility(View.VISIBLE);
                    // Request code 20 is matched again in onRequestPermissionsResult, where
                    // myLianmai runs once access is granted.
                    if (new CheckPermission().checkPermission(ZhiboOneToOneActivity.this, 20)) {
                        myLianmai();
                    }
                    // A running timer is cancelled first so only one ever ticks and posts elapsed
                    // time.
                    if (timers.getTimer() != null) {
                        timers.cancelTimer();
                    }
                    timers.StartTimer();
                    // Only the hour and minute are saved, e.g. a class begun at 14:05 stores 14
                    // and 5, which the class-over popup later pairs with the current time.
                    Calendar cal = Calendar.getInstance();
                    int hour = cal.get(Calendar.HOUR_OF_DAY);//小时
                    int minute = cal.get(Calendar.MINUTE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putInt("hour", hour);
                    editor.putInt("minute", minute);
                    editor.commit();

                }else{
                    sharedPreUtils.setBegins(false);
                    Toast.makeText(ZhiboOneToOneActivity.this, data.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            } else if (msg.what == 77) {
                // The tick's text is shown after the class-started label.
                tx_time.setText("已开课  " + msg.obj);
            } else if (msg.what == 8) {

                JSONObject data = JSON.parseObject((String) msg.obj);
                if (data.getInteger("code") == 1) {
                    // On success the answer event is broadcast as the IM text "answerQue"; the
                    // toast is shown in the callback whatever errorCode it reports.
                    TXRoomService.getInstance().sendromim("answerQue", new SendMsgCallback() {
                        @Override
                        public void onCallback(int errorCode, String errorMessage, String message) {

                            Toast.makeText(ZhiboOneToOneActivity.this, "已发起了答题操作", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            } else if (msg.what == 12) {


            } else if (msg.what == 14) {

                JSONObject data = JSON.parseObject((String) msg.obj);
                if (data.getInteger("code") == 1) {
                    // The exit reply tears down in this order: board view removed and board
                    // uninitialised, TRTC room left, IM group left, timer stopped, start time
                    // cleared, then the activity finishes.
                    removeBorad();
                    if (mTRTCCloud != null) {
                        mTRTCCloud.exitRoom();
                    }
                    TXRoomService.getInstance().imromveRom(userSigBean.roomId);
                    timers.StopTimer();
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.clear();
                    editor.commit();
                    finish();
                }

            }
        }
    };

    /**
     * Chains IM login, IM group entry, TRTC room entry and board init, each started inside the
     * callback of the step before; the status values are not read, so each step runs whenever the
     * previous callback fires.
     */
    private void createIm() {
        TXRoomService.getInstance().init(ZhiboOneToOneActivity.this);
        TXRoomService.getInstance().login(Integer.parseInt(userSigBean.sdkAppId), userSigBean.account, userSigBean.userSig, new TXCallback() {
            @Override
            public void onCallback(int status, String msg) {
                TXRoomService.getInstance().imEnterRom(userSigBean.roomId, new TXCallback() {
                    @Override
                    public void onCallback(int status, String msg) {

                        createTRTCCloud();
                        // The board logs in with the same sdkAppId, account and userSig as IM;
                        // Integer.parseInt throws NumberFormatException if sdkAppId or roomId is
                        // not numeric.
                        TEduBoardController.TEduBoardAuthParam authParam = new TEduBoardController.TEduBoardAuthParam(
                                Integer.parseInt(userSigBean.sdkAppId),
                                userSigBean.account,
                                userSigBean.userSig
                        );

                        TEduBoardController.TEduBoardInitParam boardinit = new TEduBoardController.TEduBoardInitParam();
                        boardinit.brushThin = 10;
                        boardinit.contentFitMode = 1;
                        //添加互动事件回调
                        mBoard.addCallback(myBoardCallBack);//添加实例回调
                        // Drawing stays off until the board reports init, when onTEBInit calls
                        // addBoardView, which turns it on.
                        mBoard.setDrawEnable(false);
                        mBoard.init(authParam, Integer.parseInt(userSigBean.roomId), boardinit);

                    }
                });
            }
        });
    }

    /**
     * The controller gets the application context, and the callback holds the activity only
     * through a WeakReference, so the board does not keep the activity alive.
     */
    private void Boraderinit() {
        //初始化白板控制器
        mBoard = new TEduBoardController(getApplicationContext());
        myBoardCallBack = new MyBoardCallback(ZhiboOneToOneActivity.this);

    }

    /**
     * Tracks the draw toggle; it starts true, matching addBoardView enabling drawing once the
     * board is ready.
     */
    Boolean IsPaint = true;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        BotomH = rl_botom.getMeasuredHeight();
    }

    /**
     * Zoom step: the board scale is always set to ScaleInt * 100, and the zoom buttons keep it
     * between 1 and 36.
     */
    int ScaleInt = 1;//白板缩放系数

    @Override
    public void onClick(View view) {
        // Every board control except the painting toggle requires the class to have begun,
        // otherwise a toast is shown and nothing else happens.
        if (view.getId() == R.id.ll_more) {
            // A popup already showing is dismissed before show, so show is never called on an open
            // window.
            if (morePopu.Popu.isShowing()) {
                morePopu.Popu.dismiss();
            }
            morePopu.show();
        } else if (view.getId() == R.id.iv_student_au) {


            if (!sharedPreUtils.getBegins()) {
                Toast.makeText(ZhiboOneToOneActivity.this, "您还未进行上课操作", Toast.LENGTH_SHORT).show();
            } else {

                // A fresh classmate list is requested each time; it reaches the popup later
                // through message 4, after the popup is already on screen.
                httpRequest.GetClassMates(loadRoomBean.roomId, userSigBean.account);
                if (authorizationPopu.Popu.isShowing()) {
                    authorizationPopu.Popu.dismiss();
                }
                authorizationPopu.setVieo(StudentType);
                authorizationPopu.show();
            }
        } else if (view.getId() == R.id.iv_rubber) {
            if (!sharedPreUtils.getBegins()) {
                Toast.makeText(ZhiboOneToOneActivity.this, "您还未进行上课操作", Toast.LENGTH_SHORT).show();
            } else {
                // The rubber button runs undo on the board rather than switching to an eraser
                // tool.
                mBoard.undo();
            }
        } else if (view.getId() == R.id.iv_painting) {
            // The painting toggle works before class as well, since it only switches the icon and
            // the board's draw flag.
            IsPaint = !IsPaint;
            if (IsPaint) {
                iv_painting.setImageResource(R.mipmap.painting);
            } else {
                iv_painting.setImageResource(R.mipmap.no_painting);
            }
            mBoard.setDrawEnable(IsPaint);
        } else if (view.getId() == R.id.iv_left) {
            if (!sharedPreUtils.getBegins()) {
                Toast.makeText(ZhiboOneToOneActivity.this, "您还未进行上课操作", Toast.LENGTH_SHORT).show();
            } else {
                // Page 1 is the lower bound; going back decrements current and steps the board
                // back.
                if (current == 1) {
                    Toast.makeText(ZhiboOneToOneActivity.this, "当前为第一页", Toast.LENGTH_SHORT).show();
                } else {
                    current--;
                    mBoard.prevStep();
                    setCurrertBorad();
                }
            }
        } else if (view.getId() == R.id.iv_right) {
            if (!sharedPreUtils.getBegins()) {
                Toast.makeText(ZhiboOneToOneActivity.this, "您还未进行上课操作", Toast.LENGTH_SHORT).show();
            } else {
                // When current equals the list size, e.g. 3 of 3, there is no next board, so a
                // dialog offers to add one; otherwise the board steps forward.
                if (mBoard.getBoardList().size() == current) {
                    // Any earlier dialog is cancelled and replaced, so only one add dialog exists
                    // at a time.
                    if (AddboradDialog != null) {
                        AddboradDialog.cancel();
                        AddboradDialog = null;
                    }
                    AddboradDialog = new AlertDialog.Builder(ZhiboOneToOneActivity.this).setTitle("提示").setMessage("当前为最后一页,是否新增白板").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // After adding, current moves to the new last page and the counter
                            // reads the list size again, so it shows the grown list.
                            mBoard.addBoard(null);
                            current++;
                            setCurrertBorad();
                            AddboradDialog.cancel();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AddboradDialog.cancel();
                        }
                    }).create();
                    AddboradDialog.show();
                } else {
                    mBoard.nextStep();
                    current++;
                    setCurrertBorad();
                }
            }
        } else if (view.getId() == R.id.iv_enlarge) {
            if (!sharedPreUtils.getBegins()) {
                Toast.makeText(ZhiboOneToOneActivity.this, "您还未进行上课操作", Toast.LENGTH_SHORT).show();
            } else {
                // Worked case: at step 35 a press gives 36 and scale 3600; at 36 the next press
                // gives 37, 3700 exceeds 3600, so the step is set back to 36 and a toast is shown.
                ScaleInt++;
                if (3600 >= (ScaleInt * 100)) {
                    mBoard.setBoardScale(ScaleInt * 100);
                } else {
                    ScaleInt--;
                    Toast.makeText(ZhiboOneToOneActivity.this, "已到达最高放大倍数", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (view.getId() == R.id.iv_narrow) {
            if (!sharedPreUtils.getBegins()) {
                Toast.makeText(ZhiboOneToOneActivity.this, "您还未进行上课操作", Toast.LENGTH_SHORT).show();
            } else {
                // Above 1 the step simply drops by one, e.g. 3 becomes 2 and the board is set to
                // 200.
                if (ScaleInt > 1) {
                    ScaleInt--;
                    mBoard.setBoardScale(ScaleInt * 100);
                } else {
                    // At or below 1 the step is resynced from the board's own scale; integer
                    // division truncates, e.g. 250 becomes 2, then 1, giving 100. It stops at 100.
                    ScaleInt = mBoard.getBoardScale() / 100;
                    ScaleInt = Math.max(1, ScaleInt - 1);
                    mBoard.setBoardScale(ScaleInt * 100);
                }
            }
        }
    }

    /**
     * Shows the page as current over list size, e.g. the second of five boards reads "2/5"; called
     * after each page change and from the board callbacks.
     */
    private void setCurrertBorad() {
        tx_boradcount.setText(current + "/" + mBoard.getBoardList().size());
    }


    @Override
    public void SetMoreClassIsOver() {
        morePopu.onDismiss();
        Calendar cal = Calendar.getInstance();
        int hour = cal.get(Calendar.HOUR_OF_DAY);//小时
        int minute = cal.get(Calendar.MINUTE);
        classOverPopu.setData(sharedPreferences.getInt("hour", 0), sharedPreferences.getInt("minute", 0), hour, minute);
        if (classOverPopu.Popu.isShowing()) {
            classOverPopu.Popu.dismiss();
        }
        classOverPopu.show();
    }


    SharedPreUtils sharedPreUtils;

    @Override
    public void SetMoreClassBegin() {
        // The flag is set before the request so the board controls unlock at once; message 7
        // clears it again if the server refuses. userSigBean must already be set by message 2.
        sharedPreUtils.setBegins(true);
        morePopu.onDismiss();
        httpRequest.SetClassBegins(userSigBean.roomId);
    }


    String myaccount_id;

    /**
     * Switches to the anchor role, configures the encoder for 1280x720 portrait at 15 fps and 1200
     * kbps with mirroring, previews the camera into teacher_vedio, unmutes local video and starts
     * audio. mTRTCCloud must already exist.
     */
    private void myLianmai() {
        mTRTCCloud.switchRole(TRTCCloudDef.TRTCRoleAnchor);
        TRTCCloudDef.TRTCVideoEncParam videoEncParam = new TRTCCloudDef.TRTCVideoEncParam();
        // 视频分辨率
        videoEncParam.videoResolution = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_1280_720;
        // 视频帧率
        videoEncParam.videoFps = 15;
        // 视频码率(kbps)
        videoEncParam.videoBitrate = 1200;
        //分辨率模式——竖屏分辨率：TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT
        videoEncParam.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT;
        mTRTCCloud.setVideoEncoderParam(videoEncParam);
        mTRTCCloud.setZoom(1);
        //打开耳返
        mTRTCCloud.enableAudioEarMonitoring(true);
        //设置视频编码器镜像
        mTRTCCloud.setVideoEncoderMirror(true);
        mTRTCCloud.startLocalPreview(true, teacher_vedio);
        //打开本地视频上行
        mTRTCCloud.muteLocalVideo(false);
        mTRTCCloud.startLocalAudio();

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Both request codes follow one rule: each denied result shows a toast, and the follow-up
        // action runs if at least one result is granted; an empty grantResults runs nothing.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 20 is the request code used by the check in message 7.
        if (requestCode == 20) {
            boolean granted = false;
            for (int i : grantResults) {
                if (i != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(ZhiboOneToOneActivity.this, "用户没有允许需要的权限，使用可能会受到限制！", Toast.LENGTH_SHORT).show();
                } else {
                    granted = true;
                }
            }
            if (granted) {
                myLianmai();
            }

        } else if (requestCode == 30) {
            boolean granted = false;
            for (int i : grantResults) {
                if (i != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(ZhiboOneToOneActivity.this, "用户没有允许需要的权限，使用可能会受到限制！", Toast.LENGTH_SHORT).show();
                } else {
                    granted = true;
                }
            }
            if (granted) {
                OpenUpload();
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 90) {
            if (resultCode == RESULT_OK) {  // 如果返回码是可以用的  //此处的 RESULT_OK 是系统自定义得一个常量
                Uri uri = data.getData();
                if (Build.VERSION.SDK_INT > 19) {
                    String path = FileUtils.getPath(ZhiboOneToOneActivity.this, uri);
                    if (path == null) {
                        return;
                    }
                    // The extension is the text after the last '.', in lower case, e.g.
                    // "photo.PNG" gives "png".
                    String fileType = path.substring(path.lastIndexOf(".") + 1).toLowerCase();

                    // The four image extensions are added to the board directly; every other file,
                    // including a path with no dot (lastIndexOf gives -1, so the whole path is
                    // compared), is sent for transcoding and its progress arrives in
                    // onTEBFileTranscodeProgress.
                    if (fileType.equals("png") || fileType.equals("jpg") || fileType.equals("gif") || fileType.equals("svg")) {
                        mBoard.addImageElement(path);
                    } else {
                        TEduBoardController.TEduBoardTranscodeConfig config = new TEduBoardController.TEduBoardTranscodeConfig();
                        config.minResolution = "960x540";//文档分辨率
                        config.isStaticPPT = false;//是否静态ppt
                        config.thumbnailResolution = "200x200";
                        //文件转码
                        mBoard.applyFileTranscode(path, config);
                    }

                }

            }
        }

    }

    @Override
    public void setSetting() {
        morePopu.onDismiss();
        if (recordSettingPopu.Popu.isShowing()) {
            recordSettingPopu.dismiss();
        }
        recordSettingPopu.show();
    }

    @Override
    public void onCallback(String username, String msg, String userid) {


    }

    @Override
    public void setUpload() {

        if (new CheckPermission().checkStoragePermission(ZhiboOneToOneActivity.this, 30)) {
            OpenUpload();
        }
    }

    @Override
    public void setIsOpenVideo(Boolean isOpenVideo) {
        teacher_vedio.setVisibility(isOpenVideo ? View.VISIBLE : View.GONE);
        teacher_vedio.postInvalidate();
    }

    @Override
    public void setClear() {
        // Clears the current board; a file other than the built-in "#DEFAULT" file is also
        // deleted, and then the page counter is refreshed from the board now shown.
        mBoard.clear(true);
        String curFileId = mBoard.getCurrentFile();
        if (curFileId != null) {
            if (!curFileId.equals("#DEFAULT")) {
                mBoard.deleteFile(mBoard.getCurrentFile());
            }
            // The counter is rebuilt from the shown board's position; if that board is not in the
            // list, indexOf gives -1 and the counter shows 0.
            current = mBoard.getBoardList().indexOf(mBoard.getCurrentBoard()) + 1;
            tx_boradcount.setText(current + "/" + mBoard.getBoardList().size());
        }
    }

    /**
     * Opens the system picker for any openable file of any type; the choice returns to
     * onActivityResult with code 90.
     */
    private void OpenUpload() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        // 打开系统文件选择
        startActivityForResult(intent, 90);
    }

    @Override
    public void SetClassIsOver() {


        sharedPreUtils.setBegins(false);
        classOverPopu.onDismiss();
        ClassOver();
    }


    /**
     * The reply to this exit request is handled as message 14.
     */
    public void ClassOver() {
        httpRequest.exitRomm(loadRoomBean.roomId, loadRoomBean.classId, loadRoomBean.teacherId);
    }


    /**
     * The render view is removed from its container before uninit, and the null checks let this
     * run even if the board never finished init.
     */
    private void removeBorad() {
        if (mBoard != null) {
            View boardRenderView = mBoard.getBoardRenderView();
            //将白板View从布局中移除
            if (board_view_container != null && boardRenderView != null) {
                board_view_container.removeView(boardRenderView);
            }
            //反初始化白板
            mBoard.uninit();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            // During class, back opens the class-over popup instead of leaving; before class it
            // leaves the board, the TRTC room and the IM group, and finishes.
            if (sharedPreUtils.getBegins()) {
                Calendar cal = Calendar.getInstance();
                int hour = cal.get(Calendar.HOUR_OF_DAY);//小时
                int minute = cal.get(Calendar.MINUTE);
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
                // userSigBean is still null if back is pressed before the signature reply arrives,
                // so the IM group is left only when it is set.
                if (userSigBean != null) {
                    TXRoomService.getInstance().imromveRom(userSigBean.roomId);
                }
                finish();
            }
            // Returning true consumes back so the default finish does not run; repeated key events
            // from a held key skip this branch.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void EndRecord() {
        httpRequest.SetEndRecord(loadRoomBean.roomId, userSigBean.account);
    }

    @Override
    public void StartRecord() {
        httpRequest.SetStartRecord(loadRoomBean.roomId, userSigBean.account);
    }


    //白板事件回调
    private static class MyBoardCallback implements TEduBoardController.TEduBoardCallback {
        /**
         * Callbacks that check this reference skip their work once the activity has been
         * collected.
         */
        WeakReference<ZhiboOneToOneActivity> mActivityRef;

        MyBoardCallback(ZhiboOneToOneActivity activity) {
            mActivityRef = new WeakReference<>(activity);
        }


        @Override
        public void onTEBError(int code, String msg) {

        }

        @Override
        public void onTEBWarning(int code, String msg) {

        }

        @Override
        public void onTEBInit() {
            ZhiboOneToOneActivity activity = mActivityRef.get();
            if (activity != null) {
                activity.addBoardView();
            }
        }

        @Override
        public void onTEBHistroyDataSyncCompleted() {
            ZhiboOneToOneActivity activity = mActivityRef.get();
            if (activity != null) {
                activity.setCurrertBorad();
            }
        }

        @Override
        public void onTEBAddBoard(List<String> boardIds, String fileId) {

        }

        @Override
        public void onTEBDeleteBoard(List<String> boardIds, String fileId) {

        }

        @Override
        public void onTEBGotoBoard(String boardId, String fileId) {

        }

        @Override
        public void onTEBRefresh() {

        }

        @Override
        public void onTEBRectSelected() {

        }

        @Override
        public void onTEBUndoStatusChanged(boolean canUndo) {

        }

        @Override
        public void onTEBRedoStatusChanged(boolean canRedo) {

        }

        @Override
        public void onTEBGotoStep(int currentStep, int totalStep) {

        }

        @Override
        public void onTEBSyncData(String data) {

        }

        @Override
        public void onTEBAddImagesFile(String fileId) {
            ZhiboOneToOneActivity activity = mActivityRef.get();
            activity.mBoard.getFileInfo(fileId);
        }

        @Override
        public void onTEBAddImageElement(String url) {

        }

        @Override
        public void onTEBAddTranscodeFile(String fileId) {

        }

        @Override
        public void onTEBDeleteFile(String fileId) {

        }

        @Override
        public void onTEBSwitchFile(String fileId) {

        }

        @Override
        public void onTEBVideoStatusChanged(String fileId, int status, float progress, float duration) {

        }

        @Override
        public void onTEBImageStatusChanged(String boardId, String url, int status) {

        }

        @Override
        public void onTEBH5PPTStatusChanged(int status, String fileId, String message) {

        }

        @Override
        public void onTEBH5FileStatusChanged(String fileId, int status) {

        }

        @Override
        public void onTEBBackgroundH5StatusChanged(String boardId, String url, int status) {

        }

        @Override
        public void onTEBSetBackgroundImage(String url) {

        }

        @Override
        public void onTEBSnapshot(String path, int code, String msg) {

        }

        @Override
        public void onTEBFileUploadProgress(String path, int currentBytes, int totalBytes, int uploadSpeed, float percent) {

        }

        @Override
        public void onTEBFileUploadStatus(String path, int status, int code, String msg) {

        }

        @Override
        public void onTEBFileTranscodeProgress(String path, String errorCode, String errorMsg, TEduBoardController.TEduBoardTranscodeFileResult result) {

            // The progress label is shown on every call and hidden again only at status 6;
            // errorCode must be non-null because isEmpty is called on it.
            ZhiboOneToOneActivity activity = mActivityRef.get();
            if (activity != null) {
                activity.pro.setVisibility(View.VISIBLE);

                // A non-empty errorCode takes precedence over the status. Status 1 is an error, 2
                // uploading, 4 queued, 5 transcoding, 6 done.
                if (!errorCode.isEmpty()) {
                    activity.pro.setText("转码异常:" + errorCode + errorMsg);
                } else {
                    if (result.status == 1) {
                        Toast.makeText(activity, "转码错误", Toast.LENGTH_SHORT).show();
                    } else if (result.status == 2) {
                        activity.pro.setText("上传中" + result.progress);
                    } else if (result.status == 4) {
                        activity.pro.setText("排队中");
                    } else if (result.status == 5) {
                        activity.pro.setText("转码中");
                    } else if (result.status == 6) {
                        activity.pro.setVisibility(View.GONE);
                        // On completion the result is added and shown, and the counter is
                        // refreshed from the board now shown.
                        activity.mBoard.addTranscodeFile(result, true);
                        activity.current = activity.mBoard.getBoardList().indexOf(activity.mBoard.getCurrentBoard()) + 1;
                        activity.setCurrertBorad();

                    }
                }
            }

        }
    }

    /**
     * Runs from onTEBInit: sets a 9:14 board ratio and a background colour, adds the render view
     * filling board_view_container, then enables drawing.
     */
    private void addBoardView() {
        mBoard.setBoardRatio("9:14");
        TEduBoardController.TEduBoardColor color = new TEduBoardController.TEduBoardColor(0, 0, 0, 80);
        mBoard.setGlobalBackgroundColor(color);

        View boardRenderView = mBoard.getBoardRenderView();
        //将调用mBoard.getBoardRenderView获得的View添加到布局中

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        board_view_container.addView(boardRenderView, layoutParams);

        mBoard.setDrawEnable(true);
    }


    /**
     * Starts true and is handed to the authorization popup each time it opens.
     */
    public Boolean StudentType = true;


    @Override
    public void Auclik(int authType) {
        AuthType = authType;
        httpRequest.GetClassMates(loadRoomBean.roomId, "");
    }

    @Override
    public void ShowStudent(Boolean isShow) {
        if (isShow) {
            student_recyvler.setVisibility(View.VISIBLE);
        } else {
            student_recyvler.setVisibility(View.GONE);
        }
        student_recyvler.postInvalidate();
    }

    private void teacherVedioToutch() {

    }


    /**
     * Called from the IM group callback: installs the TRTC listener, enters the room as anchor in
     * the live scene, registers this activity for IM messages and sets up the student strip with
     * its adapter.
     */
    private void createTRTCCloud() {

        mTRTCCloud = TRTCCloud.sharedInstance(getApplicationContext());
        mTRTCCloud.setListener(new TRTCCloudListener() {
            @Override
            public void onError(int errCode, String errMsg, Bundle extraInfo) {

            }

            @Override
            public void onSwitchRole(int code, String msg) {
                super.onSwitchRole(code, msg);


            }

            @Override
            public void onConnectionLost() {
                super.onConnectionLost();

            }

            @Override
            public void onEnterRoom(long result) {
                super.onEnterRoom(result);
            }

            @Override
            public void onUserVideoAvailable(final String userId, boolean available) {
                super.onUserVideoAvailable(userId, available);
                if (available) {
                    // The teacher account's video goes into teacher_vedio; any other remote user
                    // is shown in the student strip.
                    if (userId.equals(loadRoomBean.teacherAccount)) {
                        mTRTCCloud.startRemoteView(loadRoomBean.teacherAccount, teacher_vedio);
                        mTRTCCloud.muteRemoteVideoStream(loadRoomBean.teacherAccount, false);
                    } else if (userId == userSigBean.account || userId == loadRoomBean.teacherAccount) {

                    } else {
                        student_recyvler.setVisibility(View.VISIBLE);
                        addVideoStudent(userId);
                    }

                } else {
                    if (userId.equals(loadRoomBean.teacherAccount)) {
                        mTRTCCloud.muteRemoteVideoStream(loadRoomBean.teacherAccount, true);
                    } else if (userId.equals(loadRoomBean.teacherAccount) || userId.equals(userSigBean.account)) {

                    } else {
                        // Every entry with this id is removed, and i is decremented so the element
                        // shifted into slot i is checked too; the adapter row with the same index
                        // goes at the same time.
                        for (int i = 0; i < VideoList.size(); i++) {
                            if (VideoList.get(i).getId().equals(userId)) {
                                VideoList.remove(i);
                                studentVideoAdapter.removeData(i);
                                i--;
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
            public void onUserAudioAvailable(String userId, boolean available) {
                super.onUserAudioAvailable(userId, available);

                // The audio flag of each matching entry is updated and the whole list is pushed to
                // the adapter again.
                for (int i = 0; i < VideoList.size(); i++) {
                    if (VideoList.get(i).getId().equals(userId)) {
                        VideoList.get(i).setIs_audio(available);
                        studentVideoAdapter.setData(VideoList);
                    }
                }
            }

            @Override
            public void onExitRoom(int reason) {
                super.onExitRoom(reason);
            }

            @Override
            public void onRemoteUserEnterRoom(String userId) {
                super.onRemoteUserEnterRoom(userId);
            }
        });

        // The TRTC room id is the same number the board is initialised with, and the user enters
        // as anchor.
        params = new TRTCCloudDef.TRTCParams();
        params.sdkAppId = Integer.parseInt(userSigBean.sdkAppId);
        params.userId = userSigBean.account;
        params.userSig = userSigBean.userSig;
        params.roomId = Integer.parseInt(userSigBean.roomId);
        params.role = TRTCCloudDef.TRTCRoleAnchor;
        mTRTCCloud.setVideoEncoderMirror(true);
        mTRTCCloud.enterRoom(params, TRTCCloudDef.TRTC_APP_SCENE_LIVE);
        TXRoomService.getInstance().setGetMsg(this);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Students are laid out in one horizontal row.
        student_recyvler.setLayoutManager(mLinearLayoutManager);
        // The adapter gets the TRTC instance to render each student's remote view.
        studentVideoAdapter = new StudentVideoAdapter(ZhiboOneToOneActivity.this, mTRTCCloud);
        student_recyvler.setAdapter(studentVideoAdapter);
    }

    /**
     * Looks up the nickname asynchronously; only errorCode 0 adds an entry, with audio marked on,
     * and the entry is appended without checking whether the id is already listed.
     */
    private void addVideoStudent(String userid) {
        TXRoomService.getInstance().getNickName(userid, new SendMsgCallback() {
            @Override
            public void onCallback(int errorCode, String nickName, String message) {
                if (errorCode == 0) {
                    ShangTaiBean shangTaiBean = new ShangTaiBean();
                    shangTaiBean.setId(userid);
                    shangTaiBean.setName(nickName);
                    shangTaiBean.setIs_audio(true);
                    VideoList.add(shangTaiBean);
                    studentVideoAdapter.setData(VideoList);
                }
            }
        });
    }
}
