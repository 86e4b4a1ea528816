/*
 * Renders a set of selectable options, each with a name and an image that switches between a
 * default drawable and a clicked drawable. setList hands in the beans and redraws. Tapping an item
 * makes it the single selected one, reports its position through AuClikInterface, and redraws
 * every row so each shows its new state. The selection flag is written onto the beans themselves,
 * and those beans are the objects in the list the caller passed in.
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

public class AuthorzationClikAdapter extends RecyclerView.Adapter<AuthorzationClikAdapter.AuthorzationHolder> {
    Activity activity;
    List<AuthorzationClikBean> list;
    AuClikInterface auClikInterface;
    public AuthorzationClikAdapter(Activity activity) {
        this.activity=activity;
    }

    @NonNull
    @Override
    public AuthorzationHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(activity).inflate(R.layout.au_item,parent,false);
        // The replaced params make each item as wide as its content and as tall as its parent.
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(layoutParams);
        return new AuthorzationHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AuthorzationHolder holder, int pos) {
        if(holder instanceof AuthorzationHolder){
            AuthorzationClikBean authorzationClikBean = list.get(pos);
            holder.au_name.setText(authorzationClikBean.getName());
            // Both branches set the image and the text colour, because a recycled row keeps
            // whatever its previous bind left.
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
                    // Keeps a single selection. The tapped item becomes selected, and tapping an
                    // item that is already selected leaves it selected rather than clearing it.
                    // Every other item is cleared. With three items and item 0 selected, tapping
                    // item 2 leaves 0 false, 1 false and 2 true.
                    for(int i=0; i<list.size();i++){
                        if(i==pos){
                            if(!list.get(i).isIsclik()){
                                list.get(i).setIsclik(!list.get(i).isIsclik());
                            }
                        }else{
                            list.get(i).setIsclik(false);
                        }
                    }
                    // The listener is called without a null check, so setAuClikInterface has to
                    // run before the first tap. The following redraw updates both the old and the
                    // new selection.
                    auClikInterface.auclikpos(pos);
                    notifyDataSetChanged();
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // Reports zero rows until setList supplies a list.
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
     * Keeps the caller's list by reference and redraws at once.
     */
    public void setList(List<AuthorzationClikBean> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    /**
     * Receives the tapped position after the selection flags have already been updated.
     */
    public interface  AuClikInterface{
        void auclikpos(int pos);
    }

    public void setAuClikInterface(AuClikInterface auClikInterface) {
        this.auClikInterface = auClikInterface;
    }
}
