/*
 * Shows a list of students' answers, each row holding a round avatar, a name, an answer time and a
 * correct or wrong label coloured by the result. The caller hands in the rows through setData.
 * RecyclerView then reads getItemCount for the size, builds rows in onCreateViewHolder and fills
 * them in onBindViewHolder.
 */
package com.garnovex.zhibo.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.garnovex.zhibo.R;
import com.garnovex.zhibo.bean.AnswerBean;

import java.util.List;

public class AnswerStudentAdapter extends RecyclerView.Adapter<AnswerStudentAdapter.StudentHolder> {
    Activity activity;
    List<AnswerBean.listBean> list;
    public AnswerStudentAdapter(Activity activity) {
        this.activity=activity;
    }

    /**
     * Only stores the reference and does not call notifyDataSetChanged, so the caller refreshes
     * the adapter after handing in a new list.
     */
    public void setData(List<AnswerBean.listBean> list){
        this.list=list;
    }

    @NonNull
    @Override
    public StudentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false resolves the layout's attributes
        // without adding the row, since RecyclerView adds it itself. The params are then replaced
        // so each row spans the full width and wraps its height.
        View view=LayoutInflater.from(activity).inflate(R.layout.answer_student_item,parent,false);
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        return new StudentHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StudentHolder holder, int position) {
        AnswerBean.listBean listBean = list.get(position);
        if(holder instanceof StudentHolder){
            // Glide loads the avatar in the background, crops it to a circle and puts it in the
            // header image, with the request tied to the activity.
            Glide.with(activity).load(listBean.avatar).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.iv_header);
            holder.name.setText(listBean.userName);
            holder.tx_time.setText(listBean.userTime);
            // Only a userAnswer of 1 shows "正确" (correct) in one colour. Every other value,
            // including 0, shows "错误" (wrong) in another colour.
            if(listBean.userAnswer==1){
                holder.tx_state.setText("正确");
                holder.tx_state.setTextColor(activity.getResources().getColor(R.color.l59f2b4));
            }else{
                holder.tx_state.setText("错误");
                holder.tx_state.setTextColor(activity.getResources().getColor(R.color.lfd5b5b));
            }

        }
    }

    @Override
    public int getItemCount() {
        // A null list, as before the first setData, reports zero rows, so no bind reads it.
        return list ==null ? 0:list.size();
    }

    class StudentHolder extends RecyclerView.ViewHolder{
        ImageView iv_header;
        TextView name;
        TextView tx_time;
        TextView tx_state;
        public StudentHolder(@NonNull View itemView) {
            super(itemView);
            this.iv_header=itemView.findViewById(R.id.iv_header);
            this.name=itemView.findViewById(R.id.name);
            this.tx_time=itemView.findViewById(R.id.tx_time);
            this.tx_state=itemView.findViewById(R.id.tx_state);
        }
    }
}
