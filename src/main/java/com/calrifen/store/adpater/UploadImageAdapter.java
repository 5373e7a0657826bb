/*
 * Shows picked image paths as thumbnails followed by one "add" slot, capped at a maximum count,
 * and routes taps to a shared item listener. getItemCount and onBindViewHolder use the same rule:
 * while there are fewer than maxSize paths, the row after the last path is the placeholder. The
 * listener receives both the tapped view and the position. It can therefore tell a tap on the
 * placeholder thumbnail from a tap on a close icon.
 */
package com.calrifen.store.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnolia.common.glide.GlideUtils;
import com.obnolia.common.listener.OnItemClickListener;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.store.R;

import java.util.List;

public class UploadImageAdapter extends RecyclerView.Adapter<UploadImageAdapter.ViewHolder> {

    private Context context;
    private List<String> list;
    private int type = 1;
    /**
     * Stays 10 when the three-argument constructor is used.
     */
    private int maxSize = 10;
    private OnItemClickListener onItemClickListener;

    public UploadImageAdapter(Context context, List<String> list, OnItemClickListener onItemClickListener) {
        this(context, list, onItemClickListener, 10);
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public UploadImageAdapter(Context context, List<String> list, OnItemClickListener onItemClickListener, int maxSize) {
        this.context = context;
        // Held by reference, so paths the caller adds or removes show up here once the adapter is
        // notified.
        this.list = list;
        this.onItemClickListener = onItemClickListener;
        this.maxSize = maxSize;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_upload_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // The slot after the last image is the "add" placeholder
        if (list.size() != maxSize && position == list.size()) {
            holder.iv_avatar.setImageResource(R.drawable.icon_placeholder);
            holder.iv_close.setVisibility(View.GONE);
        } else {
            if (!BaseUtils.isEmptyStr(list.get(position))) {
                GlideUtils.showImageView(context, list.get(position), holder.iv_avatar);
            }
            holder.iv_close.setVisibility(View.VISIBLE);
        }

        // Thumbnail taps are forwarded only for the placeholder slot; taps on real images do
        // nothing here.
        holder.iv_avatar.setOnClickListener(view -> {
            if (list.size() != maxSize && position == list.size()) {
                onItemClickListener.onItemClick(view, position);
            }
        });

        // The close icon is hidden on the placeholder, so in practice this fires only for real
        // images.
        holder.iv_close.setOnClickListener(view -> onItemClickListener.onItemClick(view, position));
    }

    @Override
    public int getItemCount() {
        // With maxSize 10, 3 paths give 4 rows, with index 3 as the add slot; 10 paths give
        // exactly 10 rows and no add slot.
        return list.size() < maxSize ? list.size() + 1 : maxSize;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_avatar, iv_close;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_avatar = itemView.findViewById(R.id.iv_avatar);
            iv_close = itemView.findViewById(R.id.iv_close);
        }
    }
}
