package com.obnolia.message.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.base.application.ControllerFactory;
import com.obnolia.common.base.application.RuntimeData;
import com.obnolia.common.glide.GlideUtils;
import com.obnolia.common.utils.BaseUtils;
import com.obnolia.common.utils.DateTimeUtils;
import com.obnolia.message.R;
import com.calrifen.product.controller.ProductionControllerImp;
import com.calrifen.product.plant.bean.MessageListB;
import com.calrifen.product.plant.bean.UserSimpleB;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Conversation list, newest first. A long press opens a delete popup.
 */
public class ChatListAdapter extends RecyclerView.Adapter<ChatListAdapter.MyViewHolder> {
    private List<MessageListB.ListBean> chatList;
    private OnClickOrDeleteMsglistener listener;
    private PopupWindow popupWindowDelete;
    private UserSimpleB globalUser;
    BaseActivity activity;

    public ChatListAdapter(BaseActivity activity,OnClickOrDeleteMsglistener listener) {
        this.chatList = new ArrayList<>();
        this.listener = listener;
        globalUser = ProductionControllerImp.getInstance().getCurrentUser();
        this.activity = activity;
    }

    /**
     * Returns null only when the list is empty. A position out of range still throws.
     */
    public MessageListB.ListBean getOne(int position) {
        if (BaseUtils.isEmptyList(chatList)) return null;
        return chatList.get(position);
    }

    public void setData(List<MessageListB.ListBean> tempList) {
        if (BaseUtils.isEmptyList(tempList)) return;
        // Sorts the batch newest first and appends it. The batch must be older than the existing
        // rows to keep that order. A null or empty batch is ignored without a refresh.
        Collections.sort(tempList, (o1, o2) -> {
            if (o1.getNewsTime() - o2.getNewsTime() < 0) return 1;
            return -1;
        });
        chatList.addAll(tempList);
        notifyDataSetChanged();
    }

    /**
     * A new conversation goes to the top.
     */
    public void setData(MessageListB.ListBean chat) {
        chatList.add(0, chat);
        notifyDataSetChanged();
    }

    /**
     * Does not notify. The caller must refresh the view.
     */
    public void clearData() {
        chatList.clear();
    }

    public List<MessageListB.ListBean> getChatList() {
        return chatList;
    }

    /**
     * Must only run after showDialog has created popupWindowDelete. onDelete receives the removed
     * unread count. onDelelteNoMsg fires only when the list has become empty.
     */
    final void removeListMsg(MessageListB.ListBean item) {
        chatList.remove(item);
        listener.onDelete(item.getUnReadNum());
        notifyDataSetChanged();
        if (BaseUtils.isEmptyList(chatList)) {
            listener.onDelelteNoMsg();
        }
        popupWindowDelete.dismiss();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        MessageListB.ListBean chat = chatList.get(position);
        if (BaseUtils.isEmptyStr(chat.getHeadImg())) {
            holder.iv_avatar.setImageResource(R.drawable.img_unlogin_avatar);
        } else {
            GlideUtils.showImageView(holder.itemView.getContext(), chat.getHeadImg(), R.drawable.img_unlogin_avatar, holder.iv_avatar);
        }
        holder.tv_name.setText(chat.getNickName());
        holder.tv_time.setText(DateTimeUtils.format(chat.getNewsTime(), "yyyy-MM-dd HH:mm:ss"));
        holder.tv_content.setText(chat.getTypeContent());
        if (chat.getUnReadNum()==0) {
            holder.tv_badge.setVisibility(View.GONE);
        } else {
            holder.tv_badge.setVisibility(View.VISIBLE);
            // A count of 0 hides the badge. Counts above 99 show "99+".
            holder.tv_badge.setText(chat.getUnReadNum()>99?"99+":(""+chat.getUnReadNum()));
        }


        holder.itemView.setOnClickListener(view -> {
            holder.tv_badge.setVisibility(View.GONE);
            // The unread count is reported before it is zeroed, so the listener receives the
            // amount being cleared.
            listener.onClick(chat.getUnReadNum());
            chat.setUnReadNum(0);
            ControllerFactory.getAppController().goToSingleChatActivity(chat.getOtherHxId());
        });

        //长按删除
        holder.itemView.setOnLongClickListener((v) -> {
            showDialog(holder.itemView, chat);
            return true;
        });
    }

    private void showDialog(View view, MessageListB.ListBean chat) {
        View deleteView = LayoutInflater.from(RuntimeData.getInstance().getCurrentActivity()).inflate(R.layout.layout_delete, null);
        TextView tv_delete = deleteView.findViewById(R.id.tv_delete);
        tv_delete.setOnClickListener((v) -> {
            // The server delete happens first. The row is removed only on success. On error a
            // toast is shown and the popup stays open.
            ProductionControllerImp.getInstance().deletePrivateList(chat.getOtherHxId(), new SimpleCallBack<String>() {
                @Override
                public void onError(ApiException e) {
                   activity.showToast(e.getMessage());
                }

                @Override
                public void onSuccess(String response) {
                    removeListMsg(chat);
                }

                @Override
                public void finallyDo() {
                }
            });
        });
        popupWindowDelete = new PopupWindow(deleteView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindowDelete.setOutsideTouchable(true);
        // The negative y offset moves the popup up by the row height plus 86 pixels, which places
        // it above the row instead of below it.
        popupWindowDelete.showAsDropDown(view, 0, -(view.getHeight() + (54 + 32)));
    }


    @Override
    public int getItemCount() {
        return BaseUtils.getListSize(chatList);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_avatar;
        TextView tv_name, tv_time, tv_content, tv_badge;

        MyViewHolder(View itemView) {
            super(itemView);
            iv_avatar = itemView.findViewById(R.id.iv_aventor);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_badge = itemView.findViewById(R.id.tv_badge);
        }
    }

    /**
     * onDelete and onClick receive the unread count that was removed or cleared for that
     * conversation.
     */
    public interface OnClickOrDeleteMsglistener {
        void onDelete(int deleteUnRead);

        void onDelelteNoMsg();

        void onClick(int clickup);
    }
}
