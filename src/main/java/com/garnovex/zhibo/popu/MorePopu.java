/*
 * Bottom-anchored menu of classroom actions shown over the host activity. The constructor inflates
 * the layout into the inner Popu window and sends every item's clicks to onClick, which forwards
 * them to a MoreInterface callback. Most items act only when the begins flag read from
 * SharedPreUtils is true; otherwise they show a toast saying class has not started. The class item
 * picks its start or end callback by that same flag. show dims the activity window and onDismiss
 * restores it.
 */
package com.garnovex.zhibo.popu;

import android.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.garnovex.zhibo.R;
import com.garnovex.zhibo.ZhiboMainActivity;
import com.garnovex.zhibo.utils.SharedPreUtils;

public class MorePopu extends PopupWindow implements PopupWindow.OnDismissListener, View.OnClickListener {
    /**
     * The window actually displayed; show and onDismiss act on this inner window, not on this
     * object's own PopupWindow state.
     */
    public PopupWindow Popu;
    ZhiboMainActivity mContext;
    View mParent;
    LinearLayout ll_class, ll_singin, ll_setting, ll_answer, ll_closemessage, ll_closeaudio, ll_banvideo, ll_upload;
    LinearLayout ll_clear, ll_hide_myvideo;
    TextView tx_answer, tx_banmessage, tx_banaudio, tx_myvideo, tx_classbegin;
    /**
     * Receiver of every menu action. setMoreInterface must be called before the first click,
     * because onClick calls it directly.
     */
    MoreInterface moreInterface;
    /**
     * Starts true and flips on each hide/show-my-video click that passes the begins check.
     */
    Boolean isOpenVideo = true;
    AlertDialog alertDialog;
    SharedPreUtils sharedPreUtils;

    public MorePopu(ZhiboMainActivity context, View parent) {
        mContext = context;
        mParent = parent;
        sharedPreUtils = new SharedPreUtils(context);
        View view = LayoutInflater.from(context).inflate(R.layout.more_popu, null);
        // A focusable window takes key and touch focus. MATCH_PARENT width with WRAP_CONTENT
        // height gives a full-width sheet sized to its items.
        Popu = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        ll_class = view.findViewById(R.id.ll_class);
        tx_classbegin = view.findViewById(R.id.tx_classbegin);
        ll_singin = view.findViewById(R.id.ll_singin);
        ll_setting = view.findViewById(R.id.ll_setting);
        ll_answer = view.findViewById(R.id.ll_answer);
        tx_answer = view.findViewById(R.id.tx_answer);
        ll_closemessage = view.findViewById(R.id.ll_closemessage);
        tx_banmessage = view.findViewById(R.id.tx_banmessage);
        ll_closeaudio = view.findViewById(R.id.ll_closeaudio);
        tx_banaudio = view.findViewById(R.id.tx_banaudio);
        ll_banvideo = view.findViewById(R.id.ll_banvideo);
        ll_upload = view.findViewById(R.id.ll_upload);
        ll_clear = view.findViewById(R.id.ll_clear);
        tx_myvideo = view.findViewById(R.id.tx_myvideo);
        ll_hide_myvideo = view.findViewById(R.id.ll_hide_myvideo);
        ll_class.setOnClickListener(this);
        ll_singin.setOnClickListener(this);
        ll_setting.setOnClickListener(this);
        ll_answer.setOnClickListener(this);
        ll_closemessage.setOnClickListener(this);
        ll_closeaudio.setOnClickListener(this);
        ll_banvideo.setOnClickListener(this);
        ll_upload.setOnClickListener(this);
        ll_clear.setOnClickListener(this);
        ll_hide_myvideo.setOnClickListener(this);
        Popu.setFocusable(true);
//设置弹出窗体动画效果
        Popu.setAnimationStyle(R.style.morepopu_anim_style);
        Popu.setOutsideTouchable(true);
        // Routes the window's own dismissals, such as outside taps, through onDismiss so the
        // activity alpha goes back to opaque.
        Popu.setOnDismissListener(this);
    }

    public void setMoreInterface(MoreInterface moreInterface) {
        this.moreInterface = moreInterface;
    }

    /**
     * Changes the alpha of the whole activity window: 0.5f while the menu is up and 1f after.
     * Unlike the other popups, it leaves FLAG_DIM_BEHIND alone.
     */
    public void backgroundAlpha(Float bgAlpha) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha; //1.0f-完全不透明；0.0f-完全透明
        mContext.getWindow().setAttributes(lp);
    }

    public void show() {
        // The label is set from the stored flag each time the menu opens. False shows the
        // class-begins text and true shows the class-is-over text, matching the callback the class
        // item will fire.
        if (!sharedPreUtils.getBegins()) {
            tx_classbegin.setText(R.string.class_begins);
        } else {
            tx_classbegin.setText(R.string.class_is_over);
        }
        backgroundAlpha(0.5f);//0.0-1.0
        Popu.showAtLocation(mParent, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onDismiss() {
        // Restores full opacity before closing. It runs both from the dismiss listener and from
        // the click branches that close the menu.
        backgroundAlpha(1f);
        Popu.dismiss();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The class item works whatever the flag is. Every other item except settings needs the
        // flag to be true.
        if (id == R.id.ll_class) {
            if (!sharedPreUtils.getBegins()) {
                moreInterface.SetMoreClassBegin();
            } else {
                moreInterface.SetMoreClassIsOver();
            }
        } else if (id == R.id.ll_singin) {
            if (sharedPreUtils.getBegins()) {
                moreInterface.setMOreSigin();
            } else {
                mToast("您还未进行上课操作");
            }
        } else if (id == R.id.ll_setting) {
            // Settings runs whatever the flag is. Any existing dialog is cancelled and cleared
            // first, and the menu closes after the callback.
            if (alertDialog != null) {
                alertDialog.cancel();
                alertDialog = null;
            }
            moreInterface.setSetting();
            onDismiss();
        } else if (id == R.id.ll_answer) {
            if (sharedPreUtils.getBegins()) {
                // Answer, upload, clear and hide-video close the menu before calling back.
                // Sign-in, message, audio and video leave it open.
                onDismiss();
                moreInterface.setAnswer();
            } else {
                mToast("您还未进行上课操作");
            }
        } else if (id == R.id.ll_closemessage) {
            if (sharedPreUtils.getBegins()) {
                moreInterface.setBanMessage();
            } else {
                mToast("您还未进行上课操作");
            }
        } else if (id == R.id.ll_closeaudio) {
            if (sharedPreUtils.getBegins()) {
                moreInterface.setBanAudio();
            } else {
                mToast("您还未进行上课操作");
            }
        } else if (id == R.id.ll_banvideo) {
            if (sharedPreUtils.getBegins()) {
                moreInterface.setBandVideo();
            } else {
                mToast("您还未进行上课操作");
            }
        } else if (id == R.id.ll_upload) {
            if (sharedPreUtils.getBegins()) {
                onDismiss();
                moreInterface.setUpload();
            } else {
                mToast("您还未进行上课操作");
            }
        } else if (id == R.id.ll_clear) {
            if (sharedPreUtils.getBegins()) {
                onDismiss();
                moreInterface.setClear();
            } else {
                mToast("您还未进行上课操作");
            }
        } else if (id == R.id.ll_hide_myvideo) {
            if (sharedPreUtils.getBegins()) {
                onDismiss();
                // The label is chosen from the value before the flip. With isOpenVideo true, the
                // text becomes show-my-live, the flag becomes false, and false is passed to the
                // callback.
                tx_myvideo.setText(isOpenVideo ? "显示我的直播" : "隐藏我的直播");
                isOpenVideo = !isOpenVideo;
                moreInterface.setIsOpenVideo(isOpenVideo);
            } else {
                mToast("您还未进行上课操作");
            }
        }
    }

    public void mToast(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Lets the host replace the answer item's label text.
     */
    public void setqustionTx(String str) {
        tx_answer.setText(str);
    }

    /**
     * One callback per menu item, implemented by the host and registered through setMoreInterface.
     */
    public interface MoreInterface {
        void setSetting();

        void setAnswer();

        void setBanMessage();

        void setBanAudio();

        void setBandVideo();

        void setUpload();

        void setClear();

        void setMOreSigin();

        void setIsOpenVideo(Boolean isOpenVideo);

        void SetMoreClassBegin();

        void SetMoreClassIsOver();
    }
}
