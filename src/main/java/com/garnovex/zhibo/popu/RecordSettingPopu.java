/*
 * Centered popup with start and end recording buttons that forward to a RecordInterface; neither
 * click closes it. Outside touches are turned off. show dims the activity window, and onDismiss
 * restores it whether the window closes itself or the host calls it.
 */
package com.garnovex.zhibo.popu;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.garnovex.zhibo.R;

public class RecordSettingPopu extends PopupWindow implements PopupWindow.OnDismissListener, View.OnClickListener {
    public PopupWindow Popu;
    Activity mContext;
    View mParent;
    Button btn_endrecord, btn_startrecord;
    /**
     * Must be set through setRecordInterface before either button is tapped, since onClick calls
     * it directly.
     */
    RecordInterface recordInterface;

    public void setRecordInterface(RecordInterface recordInterface) {
        this.recordInterface = recordInterface;
    }

    public RecordSettingPopu(Activity context, View parent) {
        mContext = context;
        mParent = parent;
        View view = LayoutInflater.from(context).inflate(R.layout.record_setting, null);
        btn_endrecord = view.findViewById(R.id.btn_endrecord);
        btn_startrecord = view.findViewById(R.id.btn_startrecord);
        Popu = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        btn_endrecord.setOnClickListener(this);
        btn_startrecord.setOnClickListener(this);
        Popu.setFocusable(true);
//设置弹出窗体动画效果
        Popu.setAnimationStyle(R.style.morepopu_anim_style);
        Popu.setOutsideTouchable(false);
        Popu.setOnDismissListener(this);
    }

    public void backgroundAlpha(Float bgAlpha) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha; //1.0f-完全不透明；0.0f-完全透明
        // Adds FLAG_DIM_BEHIND at 0.5f and clears it at 1f, so the dim flag changes together with
        // the alpha.
        if (bgAlpha == 1f) {
            mContext.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        mContext.getWindow().setAttributes(lp);
    }

    public void show() {
        backgroundAlpha(0.5f);//0.0-1.0
        Popu.showAtLocation(mParent, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onDismiss() {
        backgroundAlpha(1f);
        Popu.dismiss();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Neither branch dismisses the popup; closing is left to the host or to the window.
        if (id == R.id.btn_endrecord) {
            recordInterface.EndRecord();
        } else if (id == R.id.btn_startrecord) {
            recordInterface.StartRecord();
        }
    }

    public interface RecordInterface {
        void StartRecord();

        void EndRecord();
    }
}
