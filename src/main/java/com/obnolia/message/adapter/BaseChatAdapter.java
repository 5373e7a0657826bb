/*
 * Shows a chat conversation in a RecyclerView, with the current user's messages in a right-hand
 * layout and everyone else's in a left-hand one. Messages are kept oldest first: history batches
 * are sorted and put at the front, and new sends are added at the end. After each change, the time
 * flags are worked out again. Text, image and voice rows are handled differently; voice rows share
 * one MediaPlayer, and lastClickIndex remembers which row is animating.
 */
package com.obnolia.message.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.obnolia.annotation.SingleClick;
import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.base.application.RuntimeData;
import com.obnolia.common.glide.GlideUtils;
import com.obnolia.common.utils.BaseUtils;
import com.obnolia.message.R;
import com.obnolia.message.activity.ImagePreviewActivity;
import com.calrifen.product.controller.ProductionControllerImp;
import com.calrifen.product.plant.bean.ChatHistoryB;
import com.calrifen.product.plant.bean.ReportB;
import com.calrifen.product.plant.bean.UserSimpleB;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BaseChatAdapter extends RecyclerView.Adapter<BaseChatAdapter.MessageViewHolder> {
    private MediaPlayer mediaPlayer;
    private List<ChatHistoryB.ChatB> messageList;
    private String headImg;
    private String name = "";
    private BaseActivity activity;
    /**
     * Five minutes in milliseconds (1000 * 60 * 5 = 300000), compared against the gap between two
     * parsed send times.
     */
    private final long timeDuraion = 1000 * 60 * 5;
    //最近一次点击播放的语音位置
    private int lastClickIndex = -1;
    private View lastView;
    private String globalHeadImg;
    private UserSimpleB globalUser;

    /**
     * The current user is read once here, so a change of user after construction is not seen by
     * this adapter.
     */
    public BaseChatAdapter(BaseActivity activity) {
        mediaPlayer = new MediaPlayer();
        this.activity = activity;
        globalHeadImg = ProductionControllerImp.getInstance().getCurrentUser().getHeadImgUrl();
        globalUser = ProductionControllerImp.getInstance().getCurrentUser();
        messageList = new ArrayList<>();
    }

    public View getLastView() {
        return lastView;
    }

    public long getFirstMsgId() {
        // An empty list gives 0; otherwise the result is the id at index 0, the oldest message
        // once batches have been prepended.
        if (BaseUtils.isEmptyList(messageList)) return 0;
        return messageList.get(0).getId();
    }

    /**
     * reset() lets the shared player take a new source. An IOException is logged, and no
     * animation starts. The completion listener is replaced on every call, so only the
     * latest tapped icon is restored to its static frame.
     */
    private void playAudioAndAnimation(ImageView iv_img, String url, boolean isMine) {
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener((e) -> {
                mediaPlayer.start();
            });
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // The animation starts right away rather than when the player is prepared, so the icon
        // animates while the audio is still loading.
        AnimationDrawable animationDrawable = showAnim(isMine);
        iv_img.setImageDrawable(animationDrawable);
        animationDrawable.start();
        //设置播放结束时监听
        mediaPlayer.setOnCompletionListener((e) -> {
            animationDrawable.stop();
            int iconRes = isMine ? R.drawable.icon_voice_play_white_3 : R.drawable.icon_voice_play_black_3;
            iv_img.setImageResource(iconRes);
        });

    }

    public void releaseMediaPlayer() {
        if (mediaPlayer.isPlaying()) mediaPlayer.stop();
        mediaPlayer.release();
        mediaPlayer = null;
    }

    @NonNull
    private AnimationDrawable showAnim(boolean isMine) {
        // Three frames of 200 ms each; white icons are used for the user's own bubbles and black
        // ones for the other side, matching the static frame set on completion.
        AnimationDrawable animationDrawable = new AnimationDrawable();
        animationDrawable.addFrame(activity.getResources().getDrawable(isMine ?
                R.drawable.icon_voice_play_white_1 : R.drawable.icon_voice_play_black_1, null), 200);
        animationDrawable.addFrame(activity.getResources().getDrawable(isMine ?
                R.drawable.icon_voice_play_white_2 : R.drawable.icon_voice_play_black_2, null), 200);
        animationDrawable.addFrame(activity.getResources().getDrawable(isMine ?
                R.drawable.icon_voice_play_white_3 : R.drawable.icon_voice_play_black_3, null), 200);
        return animationDrawable;
    }

    /**
     * 需要显示时间的(需要按升序排列)
     */
    private void isNeedShowTime(List<ChatHistoryB.ChatB> request) {
        // The list must already be in ascending time order. Flags are only ever set to true and
        // never cleared. For example, send times 1000000 and 1400000 differ by 400000 > 300000, so
        // the second message shows its time. A send time that is not a number throws
        // NumberFormatException.
        for (int i = 0; i < request.size() - 1; i++) {
            ChatHistoryB.ChatB c1 = request.get(i);
            ChatHistoryB.ChatB c2 = request.get(i + 1);
            long l1 = Long.parseLong(c2.getSend_time());
            long l2 = Long.parseLong(c1.getSend_time());
            if (l1 - l2 > timeDuraion) c2.setNeedShowTime(true);
        }
    }


    public void setName(String otherName, String otherHeadImg) {
        this.name = otherName;
        this.headImg = otherHeadImg;
        // Every row is rebound so that existing rows pick up the new name and avatar.
        notifyDataSetChanged();
    }

    public void clearData() {
        // This does not notify the adapter, so the caller must refresh the view after clearing.
        messageList.clear();
    }

    /***
     * 收到消息后
     */

    @RequiresApi(api = Build.VERSION_CODES.N)
    public void setDataOnReceiveMsg(List<ChatHistoryB.ChatB> request) {
        // The batch is sorted by parsed send time so it can be placed ahead of the existing,
        // older-first list without breaking ascending order. No notify is made here; the caller
        // has to refresh.
        request.sort((L, R) -> {
            return Long.compare(Long.parseLong(L.getSend_time()), Long.parseLong(R.getSend_time()));
        });
        messageList.addAll(0, request);
        isNeedShowTime(messageList);
    }

    public void setDataOnReceiveMsg(ChatHistoryB.ChatB request) {
        setDataAfterSend(request);
    }

    /***
     * 自己发送消息后
     */
    public void setDataAfterSend(ChatHistoryB.ChatB request) {
        // The new message is added at the end, which assumes it is newer than every message
        // already held.
        messageList.add(request);
        isNeedShowTime(messageList);
        notifyDataSetChanged();
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 comes from getItemViewType for the current user's own messages and gets the
        // right-hand layout.
        if (viewType == 0) {
            return new MessageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_right, parent, false));
        } else {
            return new MessageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_left, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        ChatHistoryB.ChatB request = messageList.get(position);
        boolean isMine = false;
        //显示头像
        if (request.getFromHxId().equals(globalUser.getHxUID())) {
            isMine = true;
            GlideUtils.showImageView(activity, globalUser.getHeadImgUrl(), R.drawable.img_unlogin_avatar, holder.iv_user_head);
            request.setHeadImage(globalHeadImg);
        } else {
            GlideUtils.showImageView(activity, BaseUtils.getString(headImg), R.drawable.img_unlogin_avatar, holder.iv_user_head);
            request.setHeadImage(BaseUtils.getString(headImg));
            holder.tv_name.setText(BaseUtils.getString(name));
        }
        //显示内容
        switch (request.getMessageType()) {
            // The default branch covers plain text and any message type not listed below.
            default:
                holder.tv_msg.setText(request.getContent());
                holder.tv_msg.setVisibility(View.VISIBLE);
                holder.iv_msg.setVisibility(View.GONE);
                holder.ll_play_voice.setVisibility(View.GONE);
                break;
            case "img":
                holder.tv_msg.setVisibility(View.GONE);
                holder.ll_play_voice.setVisibility(View.GONE);
                holder.iv_msg.setVisibility(View.VISIBLE);
                GlideUtils.showChatImgWithProportion(holder.itemView.getContext(), request.getContent(), holder.iv_msg);
                clickImg(holder, request);
                break;
            case "voice":
                holder.ll_play_voice.setVisibility(View.VISIBLE);
                holder.tv_msg.setVisibility(View.GONE);
                holder.iv_msg.setVisibility(View.GONE);
                ReportB.VoiceB item = BaseUtils.getGsonObject(request.getContent(), ReportB.VoiceB.class);
                // If the content does not parse to a voice object, the duration falls back to "1".
                holder.tv_length.setText(BaseUtils.isEmptyObj(item) ? "1" : item.getDuration());
                // When the row that was last tapped is rebound, its running animation drawable is
                // dropped; the static icon set just below then replaces it.
                if (lastClickIndex == position) {
                    holder.iv_icon.setImageDrawable(null);
                    holder.iv_icon.clearAnimation();
                }
                holder.iv_icon.setImageResource(isMine ? R.drawable.icon_voice_play_white_3 : R.drawable.icon_voice_play_black_3);
                clickPlay(holder, request.getContent(), isMine, position);
                break;
        }
        //显示时间
        boolean needShowTime = request.isNeedShowTime() || position == 0;
        if (needShowTime) {
            long sendTimeL = Long.parseLong(request.getSend_time());
            holder.tv_time.setText(BaseUtils.getChatTime(sendTimeL));
            holder.tv_time.setVisibility(View.VISIBLE);
        } else {
            holder.tv_time.setVisibility(View.GONE);
        }
    }

    private void clickPlay(MessageViewHolder holder, String temp, boolean isMine, int position) {
        holder.iv_icon.setOnClickListener((e) -> {
            // If a different row was playing before, notifying it rebinds that row and puts its
            // icon back to the static frame before the new row starts.
            if (lastClickIndex != -1 && lastClickIndex != position) {
                notifyItemChanged(lastClickIndex);
            }
            lastClickIndex = position;
            // The position is captured when the row is bound. If parsing fails, an empty URL is
            // passed, which makes setDataSource fail inside playAudioAndAnimation.
            ReportB.VoiceB item = BaseUtils.getGsonObject(temp, ReportB.VoiceB.class);
            String url = BaseUtils.isEmptyObj(item) ? "" : item.getVoice();
            playAudioAndAnimation(holder.iv_icon, url, isMine);
        });
    }

    private void clickImg(MessageViewHolder holder, ChatHistoryB.ChatB request) {
        holder.iv_msg.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                // The preview receives a one-item list built from the remote URL, not from the
                // content used to show the thumbnail, and opens from the activity currently
                // tracked by RuntimeData.
                ArrayList<String> list2 = new ArrayList<>();
                list2.add(request.getRemoteUrl());
                ImagePreviewActivity.startPreview(RuntimeData.getInstance().getCurrentActivity(), list2, list2, 1, 0);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes from BaseUtils.getListSize rather than calling size() directly.
        return BaseUtils.getListSize(messageList);
    }

    @Override
    public int getItemViewType(int position) {
        ChatHistoryB.ChatB request = messageList.get(position);
        // The comparison goes through BaseUtils.isEquals, while onBindViewHolder calls equals
        // directly on the sender id.
        if (BaseUtils.isEquals(request.getFromHxId(), globalUser.getHxUID())) {
            return 0;
        } else {
            return 1;
        }
    }


    class MessageViewHolder extends RecyclerView.ViewHolder {
        TextView tv_time, tv_msg, tv_name, tv_length;
        LinearLayout ll_play_voice;
        ImageView iv_msg, iv_user_head, iv_icon;
        Context context;

        MessageViewHolder(View view) {
            super(view);
            // Each view is looked up once here. Fields whose id is absent from the inflated layout
            // are left null.
            context = view.getContext();
            tv_time = view.findViewById(R.id.tv_time);
            tv_msg = view.findViewById(R.id.tv_msg);
            tv_name = view.findViewById(R.id.tv_name);
            ll_play_voice = view.findViewById(R.id.ll_play_voice);
            iv_user_head = view.findViewById(R.id.iv_user_head);
            iv_msg = view.findViewById(R.id.iv_msg);
            tv_length = view.findViewById(R.id.tv_length);
            iv_icon = view.findViewById(R.id.iv_icon);
        }
    }
}
