/*
 * Binds classmates to rows of the sign-in list. setAdd swaps in the list and redraws,
 * onCreateViewHolder inflates a full-width row, and onBindViewHolder fills each row's avatar, name
 * and sign mark from the bean at that position.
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
import com.garnovex.zhibo.bean.ClassMateBean;

import java.util.List;

/**
 * The sign-in list: one row a student with avatar, name and whether the student has signed in.
 */
public class SignAdapter extends RecyclerView.Adapter<SignAdapter.SignHolder> {
    /**
     * Serves as the inflater's context and as the owner that Glide ties its image loads to.
     */
    Activity activity;
    /**
     * Null until setAdd is called; getItemCount treats null as an empty list, so the adapter can
     * be attached before any data arrives.
     */
    List<ClassMateBean> list;

    public SignAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Keeps the caller's list by reference and redraws every row. Later changes to that list show
     * only after another notify call.
     */
    public void setAdd(List<ClassMateBean> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SignHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.sign_item, parent, false);
        // Replaces the inflated params with match-parent width and wrap-content height, so each
        // row spans the list's width whatever the item layout's root declares.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        return new SignHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SignHolder holder, int position) {
        ClassMateBean classMateBean = list.get(position);
        // Glide loads the avatar URL cropped to a circle into the row's header view; a request for
        // a recycled row replaces the one the view held before.
        Glide.with(activity).load(classMateBean.avatar).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.sign_header);
        holder.sign_name.setText(classMateBean.userName);
        // isSign 1 is signed in, as SinginPopu counts it
        holder.iv_sign.setImageResource(classMateBean.isSign == 1 ? R.mipmap.complete : R.mipmap.no_complete);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class SignHolder extends RecyclerView.ViewHolder {
        ImageView sign_header;
        TextView sign_name;
        ImageView iv_sign;

        /**
         * Looks up the three views once per inflated row, so binding never searches the view tree
         * again.
         */
        public SignHolder(@NonNull View itemView) {
            super(itemView);
            this.sign_header = itemView.findViewById(R.id.sign_header);
            this.sign_name = itemView.findViewById(R.id.sign_name);
            this.iv_sign = itemView.findViewById(R.id.iv_sign);
        }
    }
}
