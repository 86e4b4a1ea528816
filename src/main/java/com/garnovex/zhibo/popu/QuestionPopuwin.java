/*
 * Centered multiple-choice answer picker. Options A to D are listed horizontally in a
 * RecyclerView, and its adapter reports taps back through item, which toggles the tapped option
 * and rebuilds the answer string. The submit button hands that string to QuestionSumbit, then
 * createdata resets every option and the popup closes. show dims the host activity window and
 * onDismiss restores it.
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
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.garnovex.zhibo.R;
import com.garnovex.zhibo.adapter.QustionAdapter;
import com.garnovex.zhibo.bean.QustionBean;

import java.util.ArrayList;
import java.util.List;

public class QuestionPopuwin extends PopupWindow implements PopupWindow.OnDismissListener, QustionAdapter.QustionItem {
    public PopupWindow Popu;
    Activity mContext;
    View mParent;
    RecyclerView qustion_recy;
    TextView qustion_name;
    Button sumbit;
    QustionAdapter adapter;
    /**
     * Holds the checked option names joined by '|'. It is empty when nothing is checked and is
     * reset by createdata.
     */
    String answer;
    /**
     * This list is passed to the adapter in createdata; item toggles entries in it and then
     * notifies the adapter.
     */
    public List<QustionBean> qustionList = new ArrayList<>();
    QuestionSumbit questionSumbit;

    public QuestionPopuwin(Activity context, View parent) {
        mContext = context;
        mParent = parent;
        View view = LayoutInflater.from(context).inflate(R.layout.question_popu, null);
        qustion_recy = view.findViewById(R.id.qustion_recy);
        qustion_name = view.findViewById(R.id.qustion_name);
        sumbit = view.findViewById(R.id.sumbit);
        Popu = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        Popu.setFocusable(true);
        Popu.setOutsideTouchable(true);
        Popu.setOnDismissListener(this);
        adapter = new QustionAdapter(mContext);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        qustion_recy.setLayoutManager(linearLayoutManager);
        adapter.setQustionItem(this);
        qustion_recy.setAdapter(adapter);
        createdata();
        sumbit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Refuses to submit when no option is checked and shows a toast asking for an
                // answer.
                if (answer == null || answer.isEmpty()) {
                    Toast.makeText(context, "请选择答案", Toast.LENGTH_SHORT).show();
                    return;
                }
                // questionSumbit must be set before the first non-empty submit. Resetting right
                // after means the next show starts with every option unchecked.
                questionSumbit.qustion(answer);
                createdata();
                onDismiss();
            }
        });
    }

    public void setQuestionSumbit(QuestionSumbit questionSumbit) {
        this.questionSumbit = questionSumbit;
    }

    public void createdata() {
        // Clearing answer keeps it in step with the all-unchecked options, so submit is refused
        // until a new pick is made.
        answer = "";
        qustionList.clear();
        QustionBean a = new QustionBean();
        a.setName("A");
        a.setCheck(false);

        qustionList.add(a);

        QustionBean b = new QustionBean();
        b.setName("B");
        b.setCheck(false);
        qustionList.add(b);

        QustionBean c = new QustionBean();
        c.setName("C");
        c.setCheck(false);
        qustionList.add(c);

        QustionBean d = new QustionBean();
        d.setName("D");
        d.setCheck(false);
        qustionList.add(d);
        adapter.setData(qustionList);
        adapter.notifyDataSetChanged();
        qustion_name.setText("");
    }

    public void backgroundAlpha(Float bgAlpha) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha; //1.0f-完全不透明；0.0f-完全透明
        // FLAG_DIM_BEHIND is added for any alpha other than exactly 1f and cleared at 1f, so the
        // dim flag tracks the alpha that show and onDismiss pass in.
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
    public void item(int position) {
        // Toggles only the tapped option, so several options can be checked at once. position must
        // index one of the four entries.
        qustionList.get(position).setCheck(!qustionList.get(position).isCheck());
        adapter.notifyDataSetChanged();
        answer = "";
        // Rebuilds the answer from scratch in list order. With A and C checked the loop yields
        // 'A|C|', and trimming the last character gives 'A|C'.
        for (QustionBean bean : qustionList) {
            if (bean.isCheck()) {
                answer = answer + bean.getName() + "|";
            }
        }
        if (answer.length() != 0) {
            answer = answer.substring(0, answer.length() - 1);
        }
        qustion_name.setText(answer);
    }

    public interface QuestionSumbit {
        void qustion(String answer);
    }
}
