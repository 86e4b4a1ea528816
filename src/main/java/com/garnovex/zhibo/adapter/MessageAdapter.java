/*
 * Shows chat messages as a sender name, coloured by the message state, followed by the message
 * text. setData swaps in the list, scrolls the given RecyclerView to the last entry and redraws.
 * The activity passed to the constructor is used as the context for inflating rows and reading
 * colours.
 */
package com.garnovex.zhibo.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnovex.zhibo.R;
import com.garnovex.zhibo.ZhiboMainActivity;
import com.garnovex.zhibo.bean.MeassageBean;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageHolder> {
    Activity activity;
    List<MeassageBean> list;
    public MessageAdapter(ZhiboMainActivity zhiboMainActivity) {
        this.activity=zhiboMainActivity;
    }

    @NonNull
    @Override
    public MessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(activity).inflate(R.layout.message_item,parent,false);
        // Each row wraps its content in both directions, so the row is no wider than its text.
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        return new MessageHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MessageHolder holder, int position) {
        MeassageBean meassageBean = list.get(position);
        if(holder instanceof MessageHolder){
            holder.name.setText(meassageBean.getName());
            holder.content.setText(meassageBean.getMsg());
            // State 0 and state 1 each get their own name colour. Any other state falls through to
            // a third colour.
            if(meassageBean.getState()==0){
                holder.name.setTextColor(activity.getResources().getColor(R.color.lfd5b5b));
            }else  if(meassageBean.getState()==1){
                holder.name.setTextColor(activity.getResources().getColor(R.color.l59f2b4));
            }else{
                holder.name.setTextColor(activity.getResources().getColor(R.color.l5c72fb));
            }
        }
    }

    @Override
    public int getItemCount() {
        return list ==null ? 0:list.size();
    }

    class MessageHolder extends RecyclerView.ViewHolder{
        TextView name;
        TextView content;
        public MessageHolder(@NonNull View itemView) {
            super(itemView);
            this.name=itemView.findViewById(R.id.name);
            this.content=itemView.findViewById(R.id.content);
        }
    }

    /**
     * The list is assigned before the scroll so that getItemCount counts the new list. With 5
     * messages, the view scrolls to position 4 and then redraws.
     */
    public void setData(RecyclerView recyclerView, List<MeassageBean> list) {
        this.list = list;
        recyclerView.scrollToPosition(getItemCount()-1);
        this.notifyDataSetChanged();
    }


}
