/*
 * Shows a centered end-of-class popup with the lesson's time range and total minutes, and reports
 * a tap on the over text to ClassOVerInterface. Like the other popups in this package, it dims the
 * host window on show and restores it on dismiss. Unlike them, it is not set as outside-touchable.
 */
package com.garnovex.zhibo.popu;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garnovex.zhibo.R;

public class ClassOverPopu extends PopupWindow implements PopupWindow.OnDismissListener, View.OnClickListener {
    Activity mContext;
    View mParent;
    TextView tx_over, tx_times, tx_alltime;
    /**
     * show and onDismiss operate on this inner window, not on this instance.
     */
    public PopupWindow Popu;

    /**
     * Must be set before the over text is tapped, because onClick calls it without a null check.
     */
    ClassOVerInterface classOVerInterface;

    public void setClassOVerInterface(ClassOVerInterface classOVerInterface) {
        this.classOVerInterface = classOVerInterface;
    }

    public ClassOverPopu(Activity mContext, View mParent) {
        this.mContext = mContext;
        this.mParent = mParent;
        View view = LayoutInflater.from(mContext).inflate(R.layout.class_over, null);
        tx_over = view.findViewById(R.id.tx_over);
        tx_times = view.findViewById(R.id.tx_times);
        tx_alltime = view.findViewById(R.id.tx_alltime);
        Popu = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        tx_over.setOnClickListener(this);
        Popu.setFocusable(true);
        Popu.setAnimationStyle(R.style.morepopu_anim_style);
        Popu.setOutsideTouchable(false);
        Popu.setOnDismissListener(this);
    }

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
        Popu.showAtLocation(mParent, Gravity.CENTER, 0, 0);

    }

    @Override
    public void onDismiss() {
        // Brings the activity back to full brightness when the popup closes.
        backgroundAlpha(1F);
        Popu.dismiss();
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();

        // Only tx_over is given this listener. The popup is not dismissed in this method.
        if (id == R.id.tx_over) {
            classOVerInterface.SetClassIsOver();
        }
    }

    /**
     * Formats a same-day time range and its length in minutes, without zero-padding. For example,
     * 9, 5, 10, 30 shows 9:5~10:30 and 共85分, from (10*60+30)-(9*60+5) = 630-545.
     */
    public void setData(int starthour, int startm, int epnhour, int epnm) {
        tx_times.setText(starthour + ":" + startm + "~" + epnhour + ":" + epnm);
        // Both ends are converted to minutes since midnight, so an end earlier than the start,
        // such as across midnight, gives a negative total.
        tx_alltime.setText("共" + (((epnhour * 60) + epnm) - (starthour * 60 + startm)) + "分");
    }


    public interface ClassOVerInterface {
        void SetClassIsOver();
    }
}
