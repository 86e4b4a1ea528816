/*
 * Shows question options as buttons and highlights the ones whose bean is checked. setData hands
 * in the beans. A tap only reports the button's position to QustionItem, so the caller changes the
 * checked flags and refreshes the adapter.
 */
package com.garnovex.zhibo.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.garnovex.zhibo.R;
import com.garnovex.zhibo.bean.QustionBean;

import java.util.List;

public class QustionAdapter extends RecyclerView.Adapter<QustionAdapter.StudentHolder> {
    Activity activity;
    List<QustionBean> list;
    public QustionAdapter(Activity activity) {
        this.activity=activity;
    }

    /**
     * Only stores the reference. Nothing is redrawn until the caller notifies the adapter.
     */
    public void setData(List<QustionBean> list){
        this.list=list;
    }

    @NonNull
    @Override
    public StudentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(activity).inflate(R.layout.qustion_item,parent,false);
        // Each button is as wide as its content and as tall as its parent.
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(layoutParams);
        return new StudentHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StudentHolder holder, int pos) {
        holder.btn.setText(list.get(pos).getName());
        // Checked options get a highlight background with white text, and others get grey. Both
        // text colour and background are set in each branch because buttons are recycled.
        if(list.get(pos).isCheck()){
            holder.btn.setBackgroundColor(Color.parseColor("#ff921e"));
            holder.btn.setTextColor(Color.parseColor("#FFFFFF"));
        }else{
            holder.btn.setTextColor(Color.parseColor("#333333"));
            holder.btn.setBackgroundColor(Color.parseColor("#d9d9d9"));
        }
        holder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position from bind time. The listener has to be set through
                // setQustionItem before the first tap.
                qustionItem.item(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list ==null ? 0:list.size();
    }

    class StudentHolder extends RecyclerView.ViewHolder{
        Button btn;
        public StudentHolder(@NonNull View itemView) {
            super(itemView);
            this.btn=itemView.findViewById(R.id.btn);
        }
    }

    QustionItem qustionItem;
    public interface QustionItem{
        void item(int i);
    }

    public void setQustionItem(QustionItem qustionItem) {
        this.qustionItem = qustionItem;
    }
}
