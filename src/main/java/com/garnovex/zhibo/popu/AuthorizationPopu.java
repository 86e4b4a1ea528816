/*
 * Lets a teacher act on students in a live room from a bottom popup, with a horizontal row of five
 * action tabs above a vertical student list. Tab taps are forwarded to the outer AuclikInterface.
 * A tap on a student reports a row index and a tab index, which DiaLog turns into a three-button
 * confirmation. The chosen button calls step, baiban, Mai, NoMessage or giveScore. Each of these
 * sends a C2C message through TXRoomService and a request through HttpRequest, and all but
 * giveScore also update the student's flags and push the list back into the student adapter.
 */
package com.garnovex.zhibo.popu;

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
import com.garnovex.zhibo.adapter.AuthorzationClikAdapter;
import com.garnovex.zhibo.adapter.AuthorzationStudentAdapter;
import com.garnovex.zhibo.bean.AuthorzationClikBean;
import com.garnovex.zhibo.bean.ClassMateBean;
import com.garnovex.zhibo.bean.LoadRoomBean;
import com.garnovex.zhibo.http.api.HttpRequest;
import com.garnovex.zhibo.utils.SendMsgCallback;
import com.garnovex.zhibo.utils.TXRoomService;

import java.util.ArrayList;
import java.util.List;

public class AuthorizationPopu extends PopupWindow implements PopupWindow.OnDismissListener, View.OnClickListener, AuthorzationClikAdapter.AuClikInterface, AuthorzationStudentAdapter.AuStudentInterface {
    Activity mContext;
    RecyclerView clikrecy;
    RecyclerView student_recy;
    /**
     * Receives tab positions from auclikpos. It must be set through setAuclikInterface before a
     * tab is tapped, because it is called without a null check.
     */
    AuclikInterface auclikInterface;
    View mParent;
    /**
     * Held by reference from setData. The action methods index it with the student row position
     * and change flags on its elements in place, so the caller's list sees the same changes.
     */
    List<ClassMateBean> classMateBeanList;
    public PopupWindow Popu;
    /**
     * Five tab beans built by ClikListInt. Their order (stage, authorization, microphone, mute,
     * coins) is the clikpos order that DiaLog branches on.
     */
    List<AuthorzationClikBean> clikList = new ArrayList<>();
    AuthorzationClikAdapter authorzationClikAdapter;
    AuthorzationStudentAdapter authorzationStudentAdapter;
    /**
     * Only one confirmation dialog is kept here, because DiaLog cancels the previous one before
     * building the next.
     */
    AlertDialog alertDialog;
    HttpRequest httpRequest;
    /**
     * Supplies roomId for every server request and the score amount for giveScore. It is set
     * through setLoad, which must run before any dialog button is pressed.
     */
    LoadRoomBean loadRoomBean;
    int authType;

    public AuthorizationPopu(Activity mContext, View mParent, HttpRequest connection) {
        this.mContext = mContext;
        this.httpRequest = connection;
        this.mParent = mParent;
        View view = LayoutInflater.from(mContext).inflate(R.layout.authorization_popu, null);
        clikrecy = view.findViewById(R.id.clikrecy);
        student_recy = view.findViewById(R.id.student_recy);
        Popu = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);

        LinearLayoutManager layout = new LinearLayoutManager(mContext);
        layout.setOrientation(LinearLayoutManager.HORIZONTAL);
        clikrecy.setLayoutManager(layout);
        authorzationClikAdapter = new AuthorzationClikAdapter(mContext);
        // The popup registers itself as the callback for both adapters, so tab taps arrive in
        // auclikpos and student taps arrive in AuStudentClik.
        authorzationClikAdapter.setAuClikInterface(this);
        clikrecy.setAdapter(authorzationClikAdapter);


        LinearLayoutManager studentLayout = new LinearLayoutManager(mContext);
        studentLayout.setOrientation(LinearLayoutManager.VERTICAL);
        student_recy.setLayoutManager(studentLayout);
        authorzationStudentAdapter = new AuthorzationStudentAdapter(mContext);
        authorzationStudentAdapter.setAuStudentAdapter(this);
        student_recy.setAdapter(authorzationStudentAdapter);
        // Must run after the tab adapter exists, since it ends by handing clikList to that
        // adapter.
        ClikListInt();

        Popu.setFocusable(true);
        Popu.setAnimationStyle(R.style.morepopu_anim_style);
        Popu.setOutsideTouchable(true);
        Popu.setOnDismissListener(this);
    }

    public void setAuclikInterface(AuclikInterface auclikInterface) {
        this.auclikInterface = auclikInterface;
    }

    private void ClikListInt() {
        AuthorzationClikBean authorzationClikBean = new AuthorzationClikBean();
        authorzationClikBean.setName("上台");
        // Only the first tab starts selected; the other four start with isclik false.
        authorzationClikBean.setIsclik(true);
        authorzationClikBean.setDefalutimg(R.mipmap.on_stage);
        authorzationClikBean.setClikimg(R.mipmap.curon_stage);
        clikList.add(authorzationClikBean);


        AuthorzationClikBean authorzationClikBean1 = new AuthorzationClikBean();
        authorzationClikBean1.setName("授权");
        authorzationClikBean1.setIsclik(false);
        authorzationClikBean1.setDefalutimg(R.mipmap.au);
        authorzationClikBean1.setClikimg(R.mipmap.cur_au);
        clikList.add(authorzationClikBean1);


        AuthorzationClikBean authorzationClikBean2 = new AuthorzationClikBean();
        authorzationClikBean2.setName("麦克风");
        authorzationClikBean2.setIsclik(false);
        authorzationClikBean2.setDefalutimg(R.mipmap.mic);
        authorzationClikBean2.setClikimg(R.mipmap.cur_mic);
        clikList.add(authorzationClikBean2);


        AuthorzationClikBean authorzationClikBean3 = new AuthorzationClikBean();
        authorzationClikBean3.setName("禁言");
        authorzationClikBean3.setIsclik(false);
        authorzationClikBean3.setDefalutimg(R.mipmap.au_message);
        authorzationClikBean3.setClikimg(R.mipmap.cur_au_message);
        clikList.add(authorzationClikBean3);

        AuthorzationClikBean authorzationClikBean4 = new AuthorzationClikBean();
        authorzationClikBean4.setName("柠檬币");
        authorzationClikBean4.setIsclik(false);
        authorzationClikBean4.setDefalutimg(R.mipmap.currency);
        authorzationClikBean4.setClikimg(R.mipmap.cur_currency);
        clikList.add(authorzationClikBean4);

        authorzationClikAdapter.setList(clikList);
    }

    /**
     * Dims the whole activity. Exactly 1 clears FLAG_DIM_BEHIND, and any other value sets it, so
     * show and onDismiss undo each other.
     */
    public void backgroundAlpha(Float bgAlpha) {
        //设置popupwindow背景与不透明度
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        if (bgAlpha == 1) {
            mContext.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        mContext.getWindow().setAttributes(lp);
    }

    public void show() {
        backgroundAlpha(0.5f);
        Popu.showAtLocation(mParent, Gravity.BOTTOM, 0, 0);

    }

    @Override
    public void onDismiss() {
        // Restores full brightness however the popup was closed.
        backgroundAlpha(1F);
        Popu.dismiss();
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void auclikpos(int pos) {
        // Passes the tab index straight through; no state in this class changes on a tab tap.
        auclikInterface.Auclik(pos);
    }

    public interface AuclikInterface {
        void Auclik(int pos);
    }

    /**
     * Both values go to the student adapter unchanged. authType is kept so that every later redraw
     * from the action methods passes the same value. This must be called before any student is
     * tapped, or the action methods index a null list.
     */
    public void setData(List<ClassMateBean> datas, int authType) {
        this.classMateBeanList = datas;
        this.authType = authType;
        authorzationStudentAdapter.setData(datas, authType);
    }

    @Override
    public void AuStudentClik(int pos, int clikpos) {
        // pos is the student row and clikpos is the tab index.
        DiaLog(pos, clikpos);
    }

    public void setLoad(LoadRoomBean loadRoomBean) {
        this.loadRoomBean = loadRoomBean;
    }

    /**
     * Picks the labels from clikpos, then builds a dialog. Its positive and negative buttons apply
     * opposite actions to student pos, and its neutral button only closes it. For example, clikpos
     * 2 shows 开启麦克风 and 禁止麦克风, which call Mai(pos, 0) and Mai(pos, 1).
     */
    public void DiaLog(int pos, int clikpos) {
        String name = null, name1 = null;

        // Drops any dialog still held, so taps on several students do not stack dialogs in this
        // field.
        if (alertDialog != null) {
            alertDialog.cancel();
            alertDialog = null;
        }


        // Labels follow the tab order from ClikListInt. For clikpos 4 only name is set, so name1
        // stays null.
        if (clikpos == 0) {
            name = "上台";
            name1 = "下台";
        } else if (clikpos == 1) {
            name = "授权白板";
            name1 = "禁止授权白板";
        } else if (clikpos == 2) {
            name = "开启麦克风";
            name1 = "禁止麦克风";
        } else if (clikpos == 3) {
            name = "禁言";
            name1 = "解除禁言";
        } else if (clikpos == 4) {
            name = "奖励";
        }


        alertDialog = new AlertDialog.Builder(mContext).setTitle("提示")
                .setMessage("请对学生进行指令操作")
                .setPositiveButton(name, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // For tabs 0 to 2 the positive button passes type 0, which makes the
                        // action methods send the enabling message and a "0" flag.
                        if (clikpos == 0) {
                            step(pos, 0);
                        } else if (clikpos == 1) {
                            baiban(pos, 0);
                        } else if (clikpos == 2) {
                            Mai(pos, 0);
                        } else if (clikpos == 3) {
                            // The mute tab is reversed: the positive button, labelled 禁言, passes
                            // type 1, which sends shutUp and stores isShutUp 1.
                            NoMessage(pos, 1);
                        } else {
                            // Any clikpos outside 0 to 3 awards coins, so clikpos 4 reaches
                            // giveScore.
                            giveScore(pos);
                        }

                        alertDialog.cancel();
                    }
                })
                .setNegativeButton(name1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (clikpos == 0) {
                            step(pos, 1);
                        } else if (clikpos == 1) {
                            baiban(pos, 1);
                        } else if (clikpos == 2) {
                            Mai(pos, 1);
                        } else if (clikpos == 3) {
                            // There is no branch for clikpos 4, so a negative press there only
                            // closes the dialog.
                            NoMessage(pos, 0);
                        }
                        alertDialog.cancel();
                    }
                })
                .setNeutralButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.cancel();

                    }
                }).create();
        alertDialog.show();
    }

    //赠送柠檬币
    private void giveScore(int pos) {
        // Awards loadRoomBean.score to the selected student on the server, then sends that student
        // a giveScore message. No student flags or list rows change.
        httpRequest.giveScore(loadRoomBean.roomId, classMateBeanList.get(pos).userId, loadRoomBean.score);
        TXRoomService.getInstance().sendC2C("giveScore", classMateBeanList.get(pos).userId, new SendMsgCallback() {
            @Override
            public void onCallback(int code, String msg, String data) {

            }
        });
    }

    //上下台
    public void step(int pos, int type) {

        // type 0 puts the student on stage and type 1 takes them off. The message name and the
        // "0"/"1" flag both follow type.
        TXRoomService.getInstance().sendC2C(type == 0 ? "stepOn" : "stepDown", classMateBeanList.get(pos).userId, new SendMsgCallback() {
            @Override
            public void onCallback(int code, String msg, String data) {
            }
        });
        // A stage change sets both the online and the voice permission with the same flag, so
        // stepping down also revokes voice.
        httpRequest.setJurisdiction(loadRoomBean.roomId, classMateBeanList.get(pos).userId, type == 1 ? "1" : "0", "0", "online");
        httpRequest.setJurisdiction(loadRoomBean.roomId, classMateBeanList.get(pos).userId, type == 1 ? "1" : "0", "0", "voice");
        // isHands is set true by every flag-changing action. isOffOnline mirrors type, so 1 means
        // off stage.
        classMateBeanList.get(pos).isHands = true;
        classMateBeanList.get(pos).isOffOnline = type;
        // Resubmitting the same list makes the adapter redraw with the new flags.
        authorzationStudentAdapter.setData(classMateBeanList, authType);
    }

    //授权或禁止授权白板
    public void baiban(int pos, int type) {

        // type 0 sends onBlack and type 1 sends offBlack. The server flag below is "1" only for
        // type 1, and isOffBlack stores type.
        TXRoomService.getInstance().sendC2C(type == 0 ? "onBlack" : "offBlack", classMateBeanList.get(pos).userId, new SendMsgCallback() {
            @Override
            public void onCallback(int code, String msg, String data) {
            }
        });
        httpRequest.setJurisdiction(loadRoomBean.roomId, classMateBeanList.get(pos).userId, type == 1 ? "1" : "0", "0", "black");
        classMateBeanList.get(pos).isHands = true;
        classMateBeanList.get(pos).isOffBlack = type;
        authorzationStudentAdapter.setData(classMateBeanList, authType);
    }

    //禁言
    public void NoMessage(int pos, int type) {
        // Unlike the other actions, type 1 here means the restriction is on: setHandMessage gets
        // "1" and the student receives shutUp.
        httpRequest.setHandMessage(loadRoomBean.roomId, classMateBeanList.get(pos).userId, String.valueOf(type), "0");
        TXRoomService.getInstance().sendC2C(type == 0 ? "noShut" : "shutUp", classMateBeanList.get(pos).userId, new SendMsgCallback() {
            @Override
            public void onCallback(int code, String msg, String data) {
            }
        });
        classMateBeanList.get(pos).isHands = true;
        classMateBeanList.get(pos).isShutUp = type;
        authorzationStudentAdapter.setData(classMateBeanList, authType);
    }

    //授权麦克风
    public void Mai(int pos, int type) {

        // type 0 grants the microphone (onVoice, flag "0") and type 1 revokes it (offVoice, flag
        // "1"). isOffVoice stores type.
        TXRoomService.getInstance().sendC2C(type == 0 ? "onVoice" : "offVoice", classMateBeanList.get(pos).userId, new SendMsgCallback() {
            @Override
            public void onCallback(int code, String msg, String data) {
            }
        });
        httpRequest.setJurisdiction(loadRoomBean.roomId, classMateBeanList.get(pos).userId, type == 1 ? "1" : "0", "0", "voice");
        classMateBeanList.get(pos).isHands = true;
        classMateBeanList.get(pos).isOffVoice = type;
        authorzationStudentAdapter.setData(classMateBeanList, authType);
    }


}
