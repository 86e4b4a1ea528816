/*
 * Bottom sheet for running a sign-in round. A vertical RecyclerView lists the classmates passed to
 * setData, with total, signed and unsigned counts shown above it. A single button alternates
 * between starting and ending the round and reports each step through StudentSignInterface. show
 * dims the host activity window, onDismiss restores it, and outside touches are turned off.
 */
package com.garnovex.zhibo.popu;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garnovex.zhibo.R;
import com.garnovex.zhibo.adapter.SignAdapter;
import com.garnovex.zhibo.bean.ClassMateBean;

import java.util.List;

public class SinginPopu extends PopupWindow implements PopupWindow.OnDismissListener, View.OnClickListener {
    public PopupWindow Popu;
    Activity mContext;
    View mParent;
    RecyclerView recy_view;
    TextView tx_sigin;
    StudentSignInterface studentSignInterface;
    /**
     * True means the next click starts signing. It flips after every click and is not reset by
     * dismiss or setData.
     */
    Boolean isSingin = true;
    SignAdapter signAdapter;
    TextView tx_student_allcount, tx_already_sign, tx_no_sigin;

    public void setStudentSignInterface(StudentSignInterface studentSignInterface) {
        this.studentSignInterface = studentSignInterface;
    }

    public SinginPopu(Activity context, View parent) {
        mContext = context;
        mParent = parent;
        View view = LayoutInflater.from(context).inflate(R.layout.singin_popu, null);
        recy_view = view.findViewById(R.id.recy_view);
        tx_sigin = view.findViewById(R.id.tx_sigin);
        tx_student_allcount = view.findViewById(R.id.tx_student_allcount);
        tx_already_sign = view.findViewById(R.id.tx_already_sign);
        tx_no_sigin = view.findViewById(R.id.tx_no_sigin);
        Popu = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recy_view.setLayoutManager(manager);
        signAdapter = new SignAdapter(context);
        recy_view.setAdapter(signAdapter);
        tx_sigin.setOnClickListener(this);
        Popu.setFocusable(true);
//设置弹出窗体动画效果
        Popu.setAnimationStyle(R.style.morepopu_anim_style);
        Popu.setOutsideTouchable(false);
        Popu.setOnDismissListener(this);
    }

    public void backgroundAlpha(Float bgAlpha) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha; //1.0f-完全不透明；0.0f-完全透明
        if (bgAlpha == 1f) {
            mContext.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        mContext.getWindow().setAttributes(lp);
    }

    public void show() {
        backgroundAlpha(0.5f);//0.0-1.0
        Popu.showAtLocation(mParent, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onDismiss() {
        backgroundAlpha(1f);
        Popu.dismiss();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tx_sigin) {
            // The label shows the next action. The first click switches it to the over-sign text
            // and calls setStudentSign; the second click switches it back and calls
            // setStudentOverSign.
            if (isSingin) {
                tx_sigin.setText(R.string.oversigin);
                studentSignInterface.setStudentSign();
            } else {
                tx_sigin.setText(R.string.singin);
                studentSignInterface.setStudentOverSign();
            }
            isSingin = !isSingin;
        }
    }

    /**
     * Counts come only from the given list, so each call replaces them; the list must be non-null.
     */
    public void setData(List<ClassMateBean> list) {
        tx_student_allcount.setText(String.valueOf(list.size()));
        signAdapter.setAdd(list);
        int already = 0;
        for (ClassMateBean mateBean : list) {
            // Only isSign == 1 counts as signed and any other value counts as unsigned. For
            // example, 30 students with 12 at 1 show 12 signed and 18 not.
            if (mateBean.isSign == 1) {//已签到
                already++;
            }
        }
        int nosingin = list.size() - already;
        tx_no_sigin.setText(String.valueOf(nosingin));
        tx_already_sign.setText(String.valueOf(already));

    }

    /**
     * Implemented by the host and registered with setStudentSignInterface before the button is
     * tapped.
     */
    public interface StudentSignInterface {
        void setStudentSign();

        void setStudentOverSign();
    }
}
