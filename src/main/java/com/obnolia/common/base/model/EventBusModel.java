/*
 * Carries one event for an event bus. An int code identifies the event, and the other fields hold
 * whatever payload that event needs: unread counts, message text, ids, a View, an agree flag or a
 * payment time. Fields a sender does not set keep Java defaults, and toString prints every field
 * for logging.
 */
package com.obnolia.common.base.model;

import android.view.View;

/**
 * EventBus事件
 */
public class EventBusModel {

    /**
     * Leaves code at 0; call setCode afterwards or use the int constructor so receivers can tell
     * the event apart.
     */
    public EventBusModel() {

    }

    /**
     * Sets only code; all payload fields keep 0, false or null until their setters are called.
     */
    public EventBusModel(int code) {
        this.code = code;
    }

    private int code;
    private int noticeAllUnreadNum;//公告未读
    private int chatAllUnreadNum;//聊天未读消息（全部）
    /**
     * chatAllUnreadNum, chatReduceCount and chatAddCount are independent fields; nothing here
     * derives one from another, so a sender must fill each one the receiver reads.
     */
    private int chatReduceCount;//聊天未读消息减少全部中的一部门
    private int chatAddCount;//聊天未读消息增加
    private int addressId;//地址id
    /**
     * A long here while CommonForm keeps orderId as a String, so moving an id between the two
     * needs a conversion.
     */
    private long orderId;
    private String recentMessage;//最近一条消息
    private String receiverMessage;//接收者某个人的消息
    /**
     * Holds a live View reference for as long as this event object is referenced.
     */
    private View view;
    private int noticeId;
    private boolean isAgree;
    private String payTime;//付款时间

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public boolean isAgree() {
        return isAgree;
    }

    public void setAgree(boolean agree) {
        isAgree = agree;
    }

    public int getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(int noticeId) {
        this.noticeId = noticeId;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public String getReceiverMessage() {
        return receiverMessage;
    }

    public void setReceiverMessage(String receiverMessage) {
        this.receiverMessage = receiverMessage;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public int getAddressId() {
        return addressId;
    }

    public String getRecentMessage() {
        return recentMessage;
    }

    public void setRecentMessage(String recentMessage) {
        this.recentMessage = recentMessage;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public int getChatAllUnreadNum() {
        return chatAllUnreadNum;
    }

    public int getChatAddCount() {
        return chatAddCount;
    }

    public void setChatAddCount(int chatAddCount) {
        this.chatAddCount = chatAddCount;
    }

    public void setChatAllUnreadNum(int chatAllUnreadNum) {
        this.chatAllUnreadNum = chatAllUnreadNum;
    }

    public int getChatReduceCount() {
        return chatReduceCount;
    }

    public void setChatReduceCount(int chatReduceCount) {
        this.chatReduceCount = chatReduceCount;
    }

    public int getNoticeAllUnreadNum() {
        return noticeAllUnreadNum;
    }

    public void setNoticeAllUnreadNum(int noticeAllUnreadNum) {
        this.noticeAllUnreadNum = noticeAllUnreadNum;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public String toString() {
        // Concatenates the raw fields; view prints through its own toString, and an unset String
        // shows as the text null inside quotes, e.g. recentMessage='null'.
        return "EventBusModel{" +
                "code=" + code +
                ", noticeAllUnreadNum=" + noticeAllUnreadNum +
                ", chatAllUnreadNum=" + chatAllUnreadNum +
                ", chatReduceCount=" + chatReduceCount +
                ", chatAddCount=" + chatAddCount +
                ", addressId=" + addressId +
                ", orderId=" + orderId +
                ", recentMessage='" + recentMessage + '\'' +
                ", receiverMessage='" + receiverMessage + '\'' +
                ", view=" + view +
                ", noticeId=" + noticeId +
                ", isAgree=" + isAgree +
                ", payTime='" + payTime + '\'' +
                '}';
    }
}
