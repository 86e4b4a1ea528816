/*
 * Builds a bottom-anchored popup that lists student answers in a vertical RecyclerView and dims
 * the host activity while it is open. The constructor inflates the layout and wires the adapter
 * once. setData then swaps a new list into that adapter, show dims the window and places the popup
 * at the bottom of mParent, and the dismiss listener restores full brightness.
 */
package com.garnovex.zhibo.popu;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.garnovex.zhibo.R;
import com.garnovex.zhibo.adapter.AnswerStudentAdapter;
import com.garnovex.zhibo.bean.AnswerBean;
import com.garnovex.zhibo.bean.AuthorzationClikBean;

import java.util.ArrayList;
import java.util.List;

public class AnswerPopu extends PopupWindow implements PopupWindow.OnDismissListener, View.OnClickListener {
    Activity mContext;
    RecyclerView student_recy;

    View mParent;

    /**
     * show and onDismiss act on this inner window, not on this instance.
     */
    public PopupWindow Popu;

    List<AuthorzationClikBean> clikList=new ArrayList<>();
    AnswerStudentAdapter answerStudentAdapter;
    public AnswerPopu(Activity mContext, View mParent ) {
        this.mContext = mContext;
        this.mParent=mParent;
        View view = LayoutInflater.from(mContext).inflate(R.layout.answer_popu, null);
        student_recy=view.findViewById(R.id.student_recy);
        // Full screen width, with the height sized to the inflated content.
        Popu=new PopupWindow(view,  WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);

        LinearLayoutManager layoutManager=new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        student_recy.setLayoutManager(layoutManager);
        answerStudentAdapter=new AnswerStudentAdapter(mContext);
        student_recy.setAdapter(answerStudentAdapter);



        Popu.setFocusable(true);
        Popu.setAnimationStyle(R.style.morepopu_anim_style);
        Popu.setOutsideTouchable(true);
        Popu.setOnDismissListener(this);
    }

    /**
     * Hands the list to the adapter and forces a full redraw of every row.
     */
    public void setData(List<AnswerBean.listBean> list)
    {
        answerStudentAdapter.setData(list);
        answerStudentAdapter.notifyDataSetChanged();
    }

    /**
     * Any value other than exactly 1 sets the alpha and adds FLAG_DIM_BEHIND, while 1 clears the
     * flag. This lets show (0.5) and onDismiss (1) undo each other.
     */
    public void backgroundAlpha( Float bgAlpha) {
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

    public void show()
    {
        backgroundAlpha(0.5f);
        Popu.showAtLocation(mParent, Gravity.BOTTOM,0,0);

    }
    @Override
    public void onDismiss() {
        // Runs whenever the popup closes, including after an outside touch, so the host window
        // returns to full brightness.
        backgroundAlpha(1F);
        Popu.dismiss();
    }

    @Override
    public void onClick(View view) {
    }

}
