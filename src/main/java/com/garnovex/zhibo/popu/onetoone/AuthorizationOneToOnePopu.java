/*
 * Bottom popup a teacher uses to act on students in a one-to-one room: a horizontal row of four
 * action buttons above a vertical student list, each fed by an adapter that calls back into this
 * class. Action taps go straight to the host's AuclikInterface. A student tap opens a confirm
 * dialog whose buttons send a C2C message through TXRoomService, record the permission through
 * HttpRequest, update that student's bean and push the whole list back into the student adapter.
 * The host must call setAuclikInterface, setData and setLoad before taps arrive, since the
 * handlers read those fields directly.
 */
package com.garnovex.zhibo.popu.onetoone;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.garnovex.zhibo.R;
import com.garnovex.zhibo.adapter.AuthorzationOneToOneClikAdapter;
import com.garnovex.zhibo.adapter.AuthorzationStudentOneAdapter;
import com.garnovex.zhibo.bean.AuthorzationClikBean;
import com.garnovex.zhibo.bean.ClassMateBean;
import com.garnovex.zhibo.bean.LoadRoomBean;
import com.garnovex.zhibo.http.api.HttpRequest;
import com.garnovex.zhibo.utils.SendMsgCallback;
import com.garnovex.zhibo.utils.TXRoomService;

import java.util.ArrayList;
import java.util.List;

/**
 * show() displays the inner Popu rather than this window; this object serves as the dismiss
 * listener and as the callback for both adapters.
 */
public class AuthorizationOneToOnePopu extends PopupWindow implements
        PopupWindow.OnDismissListener, View.OnClickListener,
        AuthorzationOneToOneClikAdapter.AuClikInterface, AuthorzationStudentOneAdapter.AuStudentInterface {

    Activity mContext;
    View mParent;
    public PopupWindow Popu;
    RecyclerView clikrecy, student_recy;
    AuthorzationOneToOneClikAdapter authorzationClikAdapter;
    /**
     * Action entries in display order 0 to 3; the adapter reports a tap by index, which auclikpos
     * passes on unchanged.
     */
    List<AuthorzationClikBean> clikList = new ArrayList<>();
    AuthorzationStudentOneAdapter authorzationStudentAdapter;
    AuclikInterface auclikInterface;
    /**
     * Shared with the student adapter on every refresh; the dialog handlers change entries by
     * position and then hand this same list back to the adapter.
     */
    List<ClassMateBean> classMateBeanList;
    AlertDialog alertDialog;
    /**
     * Last type given to setData, reused on each refresh triggered from the dialog handlers.
     */
    int authType;
    boolean IsStudentVideo = true;
    /**
     * Supplies roomId and score for the HTTP calls, so setLoad must run before any dialog action.
     */
    LoadRoomBean loadRoomBean;
    HttpRequest httpRequest;



    /**
     * Wires both recycler views to their adapters with this object as callback, fills the action
     * row, then configures Popu so a touch outside closes it and triggers onDismiss.
     */
    public AuthorizationOneToOnePopu(Activity context, View parent, HttpRequest httpRequest) {
        mContext = context;
        this.httpRequest = httpRequest;
        mParent = parent;
        View view = LayoutInflater.from(context).inflate(R.layout.authorization_popu, null);
        clikrecy = view.findViewById(R.id.clikrecy);
        student_recy = view.findViewById(R.id.student_recy);
        // Full width, content height; the final true makes the window focusable.
        Popu = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);

        LinearLayoutManager lm = new LinearLayoutManager(context);
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        clikrecy.setLayoutManager(lm);
        authorzationClikAdapter = new AuthorzationOneToOneClikAdapter(mContext);
        authorzationClikAdapter.setAuClikInterface(this);
        clikrecy.setAdapter(authorzationClikAdapter);
        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        student_recy.setLayoutManager(llm);
        authorzationStudentAdapter = new AuthorzationStudentOneAdapter(mContext);
        authorzationStudentAdapter.setAuStudentAdapter(this);
        student_recy.setAdapter(authorzationStudentAdapter);
        ClikListInt();
        Popu.setFocusable(true);
        Popu.setAnimationStyle(R.style.morepopu_anim_style);
        Popu.setOutsideTouchable(true);
        Popu.setOnDismissListener(this);

    }

    public void setAuclikInterface(AuclikInterface auclikInterface) {
        this.auclikInterface = auclikInterface;
    }

    /**
     * Builds the four action entries, each with a normal and a selected icon; only the first
     * starts selected, and the list is handed to the adapter once, here.
     */
    private void ClikListInt() {
        AuthorzationClikBean clikBean1 = new AuthorzationClikBean();
        clikBean1.setName("显示/隐藏");
        clikBean1.setIsclik(true);
        clikBean1.setDefalutimg(R.mipmap.on_stage);
        clikBean1.setClikimg(R.mipmap.curon_stage);
        clikList.add(clikBean1);
        AuthorzationClikBean clikBean2 = new AuthorzationClikBean();
        clikBean2.setName("麦克风");
        clikBean2.setIsclik(false);
        clikBean2.setDefalutimg(R.mipmap.mic);
        clikBean2.setClikimg(R.mipmap.cur_mic);
        clikList.add(clikBean2);
        AuthorzationClikBean clikBean3 = new AuthorzationClikBean();
        clikBean3.setName("授权");
        clikBean3.setIsclik(false);
        clikBean3.setDefalutimg(R.mipmap.au);
        clikBean3.setClikimg(R.mipmap.cur_au);
        clikList.add(clikBean3);
        AuthorzationClikBean clikBean4 = new AuthorzationClikBean();
        clikBean4.setName("柠檬币");
        clikBean4.setIsclik(false);
        clikBean4.setDefalutimg(R.mipmap.currency);
        clikBean4.setClikimg(R.mipmap.cur_currency);
        clikList.add(clikBean4);
        authorzationClikAdapter.setList(clikList);
    }

    /**
     * 设置背景透明
     */
    public void backgroundAlpha(Float bgAlpha) {
        // Fades the whole activity window by setting its alpha; any value other than 1 also adds
        // FLAG_DIM_BEHIND, so show passes 0.5 to dim and onDismiss passes 1 to clear the flag and
        // restore full opacity.
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1f) {
            mContext.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        } else {
            mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        mContext.getWindow().setAttributes(lp);

    }

    /**
     * Dims the activity first, then anchors Popu to the bottom of the parent view with no offset.
     */
    public void show() {
        backgroundAlpha(0.5f);
        Popu.showAtLocation(mParent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Runs when Popu closes, including on an outside touch, and undoes the dimming from show.
     */
    @Override
    public void onDismiss() {
        backgroundAlpha(1f);
        Popu.dismiss();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void auclikpos(int index) {
        auclikInterface.Auclik(index);
    }

    /**
     * Host callbacks: Auclik gets the tapped action index, and ShowStudent gets true or false from
     * the type-0 dialog buttons.
     */
    public interface AuclikInterface {
        void Auclik(int index);

        void ShowStudent(Boolean IsShow);
    }

    /**
     * Replaces the list and type and redraws the student list with the current IsStudentVideo
     * flag.
     */
    public void setData(List<ClassMateBean> classMateBeanList, int type) {
        this.classMateBeanList = classMateBeanList;
        authType = type;
        authorzationStudentAdapter.setData(classMateBeanList, type, IsStudentVideo);
    }

    /**
     * The student adapter passes the row position and an action type, which picks the dialog's
     * labels and handlers.
     */
    @Override
    public void AuStudentClik(int index, int type) {
        DiaLog(index, type);
    }


    public void setLoad(LoadRoomBean loadRoomBean) {
        this.loadRoomBean = loadRoomBean;
    }

    /**
     * Only stores the flag; the list is redrawn with it at the next setData call or dialog action.
     */
    public void setVieo(boolean isStudentVideo) {
        IsStudentVideo = isStudentVideo;
    }

    /**
     * Type 0 shows or hides the student's video, 1 the microphone, 2 whiteboard permission and 3 a
     * reward. Positive buttons pass 0 to Mai and baiban and negative buttons pass 1; the neutral
     * button only closes.
     */
    public void DiaLog(final int position, final int type) {
        // 对话框属性
        String nbtn = null, pbtn = null;
        // Cancels any dialog still open, so only one exists and the field the button handlers use
        // to close it refers to the new one.
        if (alertDialog != null) {
            alertDialog.cancel();
            alertDialog = null;
        }
        if (type == 0) {
            pbtn = "显示学生画面";
            nbtn = "隐藏学生画面";
        } else if (type == 1) {
            pbtn = "开启麦克风";
            nbtn = "禁止麦克风";
        } else if (type == 2) {
            pbtn = "授权白板";
            nbtn = "禁止授权白板";
        } else if (type == 3) {
            // Type 3 sets only a positive label, so a reward has no negative choice; a type
            // outside 0 to 3 leaves both labels null.
            pbtn = "奖励";
        }
        // 创建对话框
        alertDialog = new AlertDialog.Builder(mContext)
                .setTitle("提示")
                .setMessage("请对学生进行指令操作")
                .setPositiveButton(pbtn, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Any type other than 0, 1 or 2 falls through to giveScore.
                        if (type == 0) {
                            auclikInterface.ShowStudent(true);
                            classMateBeanList.get(position).isHands = true;
                            authorzationStudentAdapter.setData(classMateBeanList, authType, IsStudentVideo);
                        } else if (type == 1) {
                            Mai(position, 0);
                        } else if (type == 2) {
                            baiban(position, 0);
                        } else {
                            giveScore(position);
                        }
                        alertDialog.cancel();
                    }
                }).setNegativeButton(nbtn, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Both type-0 buttons mark the student with isHands = true; only the value
                        // given to ShowStudent differs.
                        if (type == 0) {
                            auclikInterface.ShowStudent(false);
                            classMateBeanList.get(position).isHands = true;
                            authorzationStudentAdapter.setData(classMateBeanList, authType, IsStudentVideo);
                        } else if (type == 1) {
                            Mai(position, 1);
                        } else if (type == 2) {
                            baiban(position, 1);
                        }
                        alertDialog.cancel();

                    }
                }).setNeutralButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.cancel();
                    }
                }).create();
        alertDialog.show();
    }

    // 奖励反馈
    private void giveScore(int position) {
        // Records the reward on the server with the room's configured score, then notifies the
        // student with a giveScore C2C message whose result is ignored.
        httpRequest.giveScore(loadRoomBean.roomId, classMateBeanList.get(position).userId, loadRoomBean.score);
        TXRoomService.getInstance().sendC2C("giveScore", classMateBeanList.get(position).userId, new SendMsgCallback() {
            @Override
            public void onCallback(int code, String msg, String data) {
            }
        });
    }


    // 麦克风
    public void Mai(int position, int type) {
        // Type 0 sends onVoice and type 1 sends offVoice; the callback ignores the send result.
        TXRoomService.getInstance().sendC2C((type == 0) ? "onVoice" : "offVoice", classMateBeanList.get(position).userId, new SendMsgCallback() {
            @Override
            public void onCallback(int code, String msg, String data) {
            }
        });
        // The stored flag follows type: 0 stores "0" and 1 stores "1", matching isOffVoice below,
        // where 1 means the microphone was turned off.
        httpRequest.setJurisdiction(loadRoomBean.roomId, classMateBeanList.get(position).userId, type == 1 ? "1" : "0", "0", "voice");
        classMateBeanList.get(position).isHands = true;
        classMateBeanList.get(position).isOffVoice = type;
        authorzationStudentAdapter.setData(classMateBeanList, authType, IsStudentVideo);
    }

    //授权白板
    public void baiban(int position, int type) {
        // Same steps as Mai for the whiteboard: onBlack or offBlack, a "black" permission record,
        // then isOffBlack = type and a list refresh.
        TXRoomService.getInstance().sendC2C((type == 0) ? "onBlack" : "offBlack", classMateBeanList.get(position).userId, new SendMsgCallback() {
            @Override
            public void onCallback(int code, String msg, String data) {
            }
        });
        httpRequest.setJurisdiction(loadRoomBean.roomId, classMateBeanList.get(position).userId, type == 1 ? "1" : "0", "0", "black");
        classMateBeanList.get(position).isHands = true;
        classMateBeanList.get(position).isOffBlack = type;
        authorzationStudentAdapter.setData(classMateBeanList, authType, IsStudentVideo);
    }
}
