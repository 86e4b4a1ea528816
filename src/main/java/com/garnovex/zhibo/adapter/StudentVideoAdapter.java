package com.garnovex.zhibo.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnovex.zhibo.R;
import com.garnovex.zhibo.bean.ShangTaiBean;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;

import java.util.List;

/**
 * The student video strip: each row renders that student's remote video through the TRTCCloud,
 * with the nickname and an audio on/off mark.
 */
public class StudentVideoAdapter extends RecyclerView.Adapter<StudentVideoAdapter.VideoHolder> {
    Activity activity;
    TRTCCloud trtcCloud;
    List<ShangTaiBean> list;

    public StudentVideoAdapter(Activity activity, TRTCCloud trtcCloud) {
        this.activity = activity;
        this.trtcCloud = trtcCloud;
    }

    /**
     * The list is kept by reference, so the callers' own list stays the one shown.
     */
    public void setData(List<ShangTaiBean> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    /**
     * The caller has already removed the student from the list given to setData.
     */
    public void removeData(int position) {
        this.notifyItemRemoved(position);
    }

    @NonNull
    @Override
    public VideoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.student_video_item, parent, false);
        return new VideoHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoHolder holder, int position) {
        ShangTaiBean shangTaiBean = list.get(position);
        holder.name.setText(shangTaiBean.getName());
        holder.iv_audio.setImageResource(shangTaiBean.isIs_audio() ? R.mipmap.audio : R.mipmap.forbidden_audio);
        trtcCloud.startRemoteView(shangTaiBean.getId(), holder.student_vedio);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class VideoHolder extends RecyclerView.ViewHolder {
        TXCloudVideoView student_vedio;
        TextView name;
        ImageView iv_audio;

        public VideoHolder(@NonNull View itemView) {
            super(itemView);
            this.student_vedio = itemView.findViewById(R.id.student_vedio);
            this.name = itemView.findViewById(R.id.name);
            this.iv_audio = itemView.findViewById(R.id.iv_audio);
        }
    }
}
