/*
 * Lists classmates, each with an avatar, a name and a status label whose text depends on the
 * permission chosen by authType. setData hands in the beans and the authType together, then
 * redraws. Binding first picks the avatar slot by whether the classmate's hand is raised, then
 * picks the label text from authType and the matching flag on the bean. A tap forwards the row
 * position and the current authType to AuStudentInterface and changes nothing itself.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.garnovex.zhibo.R;
import com.garnovex.zhibo.bean.ClassMateBean;

import java.util.List;

public class AuthorzationStudentAdapter extends RecyclerView.Adapter<AuthorzationStudentAdapter.StudentHolder> {
    Activity activity;
    List<ClassMateBean> classMateBeanList;
    /**
     * Chooses the flag the label reports. 0 is the stage flag (isOffOnline), 1 is the whiteboard
     * flag (isOffBlack), 2 is the microphone flag (isOffVoice) and 3 is the mute flag (isShutUp).
     * Any other value leaves the label blank. It stays 0 until setData changes it.
     */
    int authType=0;

    public AuthorzationStudentAdapter(Activity activity) {
        this.activity=activity;
    }

    /**
     * The click handler calls this listener directly, so it has to be set through
     * setAuStudentAdapter before a row is tapped.
     */
    AuStudentInterface auStudentInterface;
    public void setAuStudentAdapter(AuStudentInterface auStudentInterface) {
        this.auStudentInterface = auStudentInterface;
    }

    @NonNull
    @Override
    public StudentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(activity).inflate(R.layout.au_student_item,parent,false);
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        return new StudentHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StudentHolder holder, int pos) {
        if(holder instanceof StudentHolder){
            ClassMateBean classMateBean = classMateBeanList.get(pos);
            holder.au_name.setText(classMateBean.userName);
            // With a raised hand, the default avatar is hidden, the hand marker is shown and the
            // avatar goes into iv_cur, and the label gets the highlight colour. Otherwise the
            // reverse applies. All three visibilities are set in each branch because rows are
            // recycled.
            if(classMateBean.isHands){
                holder.iv_defalut.setVisibility(View.GONE);
                holder.iv_hand.setVisibility(View.VISIBLE);
                holder.iv_cur.setVisibility(View.VISIBLE);
                holder.tx_state.setTextColor(activity.getResources().getColor(R.color.lff5656));
                Glide.with(activity).load(classMateBean.avatar).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.iv_cur);
            }else{
                holder.iv_defalut.setVisibility(View.VISIBLE);
                holder.iv_hand.setVisibility(View.GONE);
                holder.iv_cur.setVisibility(View.GONE);
                holder.tx_state.setTextColor(activity.getResources().getColor(R.color.l333333));
                Glide.with(activity).load(classMateBean.avatar).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.iv_defalut);
            }

            if(authType==0){
                // An isOffOnline of 1 reads "下台中" (off stage), and any other value reads "上台中" (on
                // stage).
                if(classMateBean.isOffOnline==1){
                    holder.tx_state.setText("下台中");
                }else{
                    holder.tx_state.setText("上台中");
                }
            }else if(authType==1){
                // For the whiteboard and microphone types, a flag of 1 shows the not-authorized
                // text. For example, authType 2 with isOffVoice 1 shows "麦克风未授权". Any other value
                // shows the authorized text.
                if(classMateBean.isOffBlack==1){
                    holder.tx_state.setText("白板未授权");
                }else{
                    holder.tx_state.setText("白板授权中");
                }
            }else if(authType==2){
                if(classMateBean.isOffVoice==1){
                    holder.tx_state.setText("麦克风未授权");
                }else{
                    holder.tx_state.setText("麦克风授权中");
                }
            }else if(authType==3){
                // An isShutUp of 1 shows "禁言" (muted), and any other value shows the unmuted text.
                if(classMateBean.isShutUp==1){
                    holder.tx_state.setText("禁言");
                }else{
                    holder.tx_state.setText("解除禁言中");
                }
            }else{
                holder.tx_state.setText("");
            }
            holder.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // pos is fixed when the row is bound. authType is the adapter field read at
                    // tap time, so it reflects the latest setData.
                    auStudentInterface.AuStudentClik(pos,authType);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return classMateBeanList ==null ? 0: classMateBeanList.size();
    }
    class StudentHolder extends RecyclerView.ViewHolder{
        ImageView iv_defalut;
        ImageView iv_cur;
        ImageView iv_hand;
        TextView tx_state;
        TextView au_name;
        RelativeLayout rl_item;
        public StudentHolder(@NonNull View itemView) {
            super(itemView);
            this.iv_defalut=itemView.findViewById(R.id.iv_defalut);
            this.iv_cur=itemView.findViewById(R.id.iv_cur);
            this.iv_hand=itemView.findViewById(R.id.iv_hand);
            this.tx_state=itemView.findViewById(R.id.tx_state);
            this.au_name=itemView.findViewById(R.id.au_name);
            this.rl_item=itemView.findViewById(R.id.rl_item);
        }
    }

    /**
     * The list and the type are updated together before the redraw, so every label is drawn for
     * the same type.
     */
    public void setData(List<ClassMateBean> classMateBeanList,int authType) {
        this.classMateBeanList = classMateBeanList;
        this.authType=authType;
        this.notifyDataSetChanged();
    }

    /**
     * Receives the tapped position and the authType in effect, so one listener can handle any of
     * the permission types.
     */
    public interface AuStudentInterface{
        void AuStudentClik(int pos,int authType);
    }
}
