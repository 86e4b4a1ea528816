/*
 * Renders a set of selectable options from the au_item1 layout, each with a name and an image that
 * switches between a default drawable and a clicked drawable. setList hands in the beans and
 * redraws. A tap makes that item the only selected one, reports its position through
 * AuClikInterface, and redraws all rows. The selection flag is stored on the beans in the caller's
 * list, so the caller reads the same state the adapter draws.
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

import com.garnovex.zhibo.R;
import com.garnovex.zhibo.bean.AuthorzationClikBean;

import java.util.List;

public class AuthorzationOneToOneClikAdapter extends RecyclerView.Adapter<AuthorzationOneToOneClikAdapter.AuthorzationHolder> {
    Activity activity;
    List<AuthorzationClikBean> list;
    AuClikInterface auClikInterface;
    public AuthorzationOneToOneClikAdapter(Activity activity) {
        this.activity=activity;
    }

    @NonNull
    @Override
    public AuthorzationHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(activity).inflate(R.layout.au_item1,parent,false);
        // Each item is made as wide as its content and as tall as its parent.
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(layoutParams);
        return new AuthorzationHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AuthorzationHolder holder, int pos) {
        if(holder instanceof AuthorzationHolder){
            AuthorzationClikBean authorzationClikBean = list.get(pos);
            holder.au_name.setText(authorzationClikBean.getName());
            // The image and the colour are set in both branches, because recycled rows keep the
            // values of their last bind.
            if(authorzationClikBean.isIsclik()){
                holder.iv_mage.setImageResource(authorzationClikBean.getClikimg());
                holder.au_name.setTextColor(activity.getResources().getColor(R.color.lff5656));
            }else{
                holder.iv_mage.setImageResource(authorzationClikBean.getDefalutimg());
                holder.au_name.setTextColor(activity.getResources().getColor(R.color.l000000));
            }
            holder.ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Allows exactly one selection. The tapped item is set to selected, and an
                    // item that is already selected stays selected. All other items are cleared.
                    // For example, with item 1 selected, tapping item 0 gives 0 true and 1 false.
                    for(int i=0; i<list.size();i++){
                        if(i==pos){
                            if(!list.get(i).isIsclik()){
                                list.get(i).setIsclik(!list.get(i).isIsclik());
                            }
                        }else{
                            list.get(i).setIsclik(false);
                        }
                    }
                    // The listener is called directly, so it must be set through
                    // setAuClikInterface before any tap. The full redraw that follows repaints
                    // both changed rows.
                    auClikInterface.auclikpos(pos);
                    notifyDataSetChanged();
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // Until setList runs, the list is null and the adapter has no rows.
        return list ==null ? 0:list.size();
    }

    class AuthorzationHolder extends RecyclerView.ViewHolder{
        ImageView iv_mage;
        TextView au_name;
        LinearLayout ll_item;
        public AuthorzationHolder(@NonNull View itemView) {
            super(itemView);
            this.iv_mage=itemView.findViewById(R.id.iv_mage);
            this.au_name=itemView.findViewById(R.id.au_name);
            this.ll_item=itemView.findViewById(R.id.ll_item);
        }
    }

    /**
     * Stores the list by reference and redraws at once.
     */
    public void setList(List<AuthorzationClikBean> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    /**
     * Receives the tapped position once the flags reflect the new selection.
     */
    public interface  AuClikInterface{
        void auclikpos(int pos);
    }

    public void setAuClikInterface(AuClikInterface auClikInterface) {
        this.auClikInterface = auClikInterface;
    }
}
