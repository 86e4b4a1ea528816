/*
 * Lists classmates, each with an avatar, a name and a status label for the permission chosen by
 * authType. setData hands in the beans, the type and an adapter-wide video flag in one call, then
 * redraws. Binding picks the avatar slot from the raised-hand flag, then picks the label text from
 * the type. A tap forwards the row position and the current type to AuStudentInterface, which
 * makes any change.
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

public class AuthorzationStudentOneAdapter extends RecyclerView.Adapter<AuthorzationStudentOneAdapter.StudentHolder> {
    Activity activity;
    List<ClassMateBean> classMateBeanList;
    /**
     * Here 0 is video, 1 is microphone (isOffVoice) and 2 is whiteboard (isOffBlack). Any other
     * value leaves the label blank. It stays 0 until setData changes it.
     */
    int authType=0;

    public AuthorzationStudentOneAdapter(Activity activity) {
        this.activity=activity;
    }

    /**
     * Must be set through setAuStudentAdapter before a tap, since the click handler calls it
     * directly.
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
            // A raised hand shows the hand marker and puts the avatar in iv_cur with the highlight
            // colour. Otherwise the avatar goes in iv_defalut. Every branch sets all three
            // visibilities because rows are recycled.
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
                // Video state comes from the adapter-wide flag, not from the bean, so every row
                // shows the same text: "显示中" (shown) or "隐藏中" (hidden).
                if(IsStudentVideo){
                    holder.tx_state.setText("显示中");
                }else{
                    holder.tx_state.setText("隐藏中");
                }
            }else if(authType==2){
                // A flag of 1 shows the not-authorized text. For example, authType 1 with
                // isOffVoice 1 shows "麦克风未授权". Any other value shows the authorized text.
                if(classMateBean.isOffBlack==1){
                    holder.tx_state.setText("白板未授权");
                }else{
                    holder.tx_state.setText("白板授权中");
                }
            }else if(authType==1){
                if(classMateBean.isOffVoice==1){
                    holder.tx_state.setText("麦克风未授权");
                }else{
                    holder.tx_state.setText("麦克风授权中");
                }
            }else{
                holder.tx_state.setText("");
            }
            holder.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // pos is captured at bind time. authType is read from the field when the tap
                    // happens.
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
     * Updates the list, the type and the video flag in one call and redraws. The flag is boxed
     * from the primitive argument, so it has a value from here on.
     */
    public void setData(List<ClassMateBean> classMateBeanList, int authType, boolean isStudentVideo) {
        this.classMateBeanList = classMateBeanList;
        this.authType=authType;
        IsStudentVideo=isStudentVideo;
        this.notifyDataSetChanged();
    }

    public interface AuStudentInterface{
        void AuStudentClik(int pos,int authType);
    }

    /**
     * Rows exist only after setData runs, since getItemCount is zero before that, so binding
     * always finds this flag set.
     */
    Boolean IsStudentVideo;


}
