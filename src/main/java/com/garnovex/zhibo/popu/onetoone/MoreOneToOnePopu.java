/*
 * Bottom popup menu for a one-to-one class with five rows: start or end the class, settings, show
 * or hide the user's own live video, upload and clear. The class-started flag lives in
 * SharedPreUtils. show reads it to pick the first row's label, the class row flips it, and every
 * other row acts only while it is true, otherwise showing a toast. Each accepted tap is reported
 * through MoreInterface, which must be set before taps arrive.
 */
package com.garnovex.zhibo.popu.onetoone;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.garnovex.zhibo.R;
import com.garnovex.zhibo.utils.SharedPreUtils;

public class MoreOneToOnePopu extends PopupWindow implements
        PopupWindow.OnDismissListener, View.OnClickListener {

    Activity mContext;
    View mParent;
    public PopupWindow Popu;
    LinearLayout ll_class, ll_setting, ll_banvideo, ll_upload, ll_clear;
    MoreInterface moreInterface;
    /**
     * Starts true and flips on each accepted tap of the video row; held only in this object, so it
     * starts over when a new popup is built.
     */
    Boolean isOpenVideo = true;
    SharedPreUtils sharedPreUtils;
    TextView tx_classbegin, tx_answer, tx_myvideo;


    /**
     * Inflates the menu, routes all five rows to onClick, and sets Popu to close on an outside
     * touch, which calls onDismiss.
     */
    public MoreOneToOnePopu(Activity context, View parent) {
        mContext = context;
        mParent = parent;
        sharedPreUtils = new SharedPreUtils(context);
        View view = LayoutInflater.from(context).inflate(R.layout.more_onetoone_popu, null);
        ll_class = view.findViewById(R.id.ll_class);
        tx_classbegin = view.findViewById(R.id.tx_classbegin);
        ll_setting = view.findViewById(R.id.ll_setting);
        tx_answer = view.findViewById(R.id.tx_answer);
        ll_banvideo = view.findViewById(R.id.ll_banvideo);
        tx_myvideo = view.findViewById(R.id.tx_myvideo);
        ll_upload = view.findViewById(R.id.ll_upload);
        ll_clear = view.findViewById(R.id.ll_clear);
        Popu = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        ll_class.setOnClickListener(this);
        ll_setting.setOnClickListener(this);
        ll_banvideo.setOnClickListener(this);
        ll_upload.setOnClickListener(this);
        ll_clear.setOnClickListener(this);
        Popu.setFocusable(true);
        Popu.setAnimationStyle(R.style.morepopu_anim_style);
        Popu.setOutsideTouchable(true);
        Popu.setOnDismissListener(this);
    }

    public void setMoreInterface(MoreInterface moreInterface) {
        this.moreInterface = moreInterface;
    }

    /**
     * 设置背景透明
     */
    public void backgroundAlpha(Float bgAlpha) {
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
     * The first row's label is set on each show, so a change made by the class row appears only
     * the next time the menu opens.
     */
    public void show() {
        if (!sharedPreUtils.getBegins()) {
            tx_classbegin.setText(R.string.class_begins);
        } else {
            tx_classbegin.setText(R.string.class_is_over);
        }
        backgroundAlpha(0.5f);
        Popu.showAtLocation(mParent, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onDismiss() {
        backgroundAlpha(1f);
        Popu.dismiss();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Starting sets the flag before the callback, while ending calls back before clearing it,
        // so getBegins returns true inside both SetMoreClassBegin and SetMoreClassIsOver; this row
        // leaves the menu open.
        if (id == R.id.ll_class) {
            if (!sharedPreUtils.getBegins()) {
                sharedPreUtils.setBegins(true);
                moreInterface.SetMoreClassBegin();
            } else {
                moreInterface.SetMoreClassIsOver();
                sharedPreUtils.setBegins(false);
            }
        } else if (id == R.id.ll_setting) {
            // Settings calls back before closing the menu; the other gated rows close it first.
            if (sharedPreUtils.getBegins()) {
                moreInterface.setSetting();
                onDismiss();
            } else {
                mToast("您还未进行上课操作");
            }
        } else if (id == R.id.ll_banvideo) {
            if (sharedPreUtils.getBegins()) {
                onDismiss();
                // The label is chosen from the old value, so it names the next action: from the
                // initial true it becomes the show label, and false is passed to the host.
                tx_myvideo.setText(isOpenVideo?"显示我的直播":"隐藏我的直播");
                isOpenVideo = !isOpenVideo;
                moreInterface.setIsOpenVideo(isOpenVideo);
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
        }
    }

    public void mToast(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    public interface MoreInterface {
        void SetMoreClassBegin();

        void SetMoreClassIsOver();

        void setSetting();

        void setIsOpenVideo(Boolean isOpenVideo);

        void setUpload();

        void setClear();

    }
}
