/*
 * Holds one page of chat history: a page number and size with a list of ChatB messages. Each ChatB
 * carries sender and receiver uids, nicknames, urls and HxIds, plus message text, type, time
 * fields and media paths. Several getters derive values instead of returning fields. Remote and
 * thumbnail urls fall back to an edited copy of the content, and the content falls back to a fixed
 * placeholder message. getTypeContent turns the message type into a short label, and getOtherHxId
 * picks the peer's id by asking ProductionControllerImp for the current user. Setters store values
 * unchanged.
 */
package com.calrifen.product.plant.bean;

import com.obnolia.common.utils.BaseUtils;
import com.calrifen.product.controller.ProductionControllerImp;

import java.util.List;

public class ChatHistoryB {

    /**
     * Paging fields are carried as given; nothing here checks that the list size matches
     * page_size.
     */
    private int page_num;
    private int page_size;
    /**
     * list is null until setList runs; ChatHistoryB never creates it.
     */
    private List<ChatB> list;

    public List<ChatB> getList() {
        return list;
    }

    public void setList(List<ChatB> list) {
        this.list = list;
    }

    public int getPage_num() {
        return page_num;
    }

    public void setPage_num(int page_num) {
        this.page_num = page_num;
    }

    public int getPage_size() {
        return page_size;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public static class ChatB {
        /**
         * readState and delFlag are stored and returned without checks; their values carry no
         * meaning inside this class.
         */
        private int id;
        private String fromUid;
        private String toUid;
        private String content;
        private String messageType;
        private String send_time;
        private int delFlag;
        private String fromNickName;
        private String toNickName;
        /**
         * Field initializers give readState, pic_src, voice_src, voice_duration and GroupType
         * these starting values for any instance whose setters are never called.
         */
        private int readState = 2;
        private String fromUrl;
        private String toUrl;
        private String fromHxId;
        private String toHxId;
        private String pic_src = "";
        private String voice_src = "";
        private int voice_duration = 0;
        private int GroupType = 4;
        /**
         * sendTime and send_time are separate fields with separate accessors; setting one does not
         * fill the other.
         */
        private String sendTime;
        private String senderNickName;
        private String sendUserAvator;
        /**
         * timestamp is a long independent of sendTime and send_time; nothing here converts between
         * them.
         */
        private long timestamp;
        private String toChatUsername;
        private String headImage;
        private String toUserNickname;
        private String toUserHeadImgUrl;
        /**
         * Exposed through isNeedShowTime and setNeedShowTime, so its bean property name is
         * needShowTime.
         */
        private boolean isNeedShowTime;
        /**
         * Recomputed by getOtherHxId on every read, so a value given to setOtherHxId is
         * overwritten at the next get.
         */
        private String otherHxId;

        private String remoteUrl;
        private String thumbnailUrl;

        /**
         * When thumbnailUrl is empty, derives a path from content by replacing every n1 with n2,
         * e.g. content a_n1.jpg gives a_n2.jpg. When content is empty too, it returns the
         * placeholder message.
         */
        public String getThumbnailUrl() {
            if (BaseUtils.isEmptyStr(thumbnailUrl)) {
                return BaseUtils.isEmptyStr(content) ? "暂不支持此消息类型" : content.replace("n1", "n2");
            } else {
                return BaseUtils.getString(thumbnailUrl);
            }
        }

        public void setThumbnailUrl(String thumbnailUrl) {
            this.thumbnailUrl = thumbnailUrl;
        }

        /**
         * Same fallback as getThumbnailUrl but replacing n1 with n0, so content a_n1.jpg gives
         * a_n0.jpg; a stored remoteUrl wins whenever it is non-empty.
         */
        public String getRemoteUrl() {
            if (BaseUtils.isEmptyStr(remoteUrl)) {
                return BaseUtils.isEmptyStr(content) ? "暂不支持此消息类型" : content.replace("n1", "n0");
            } else {
                return BaseUtils.getString(remoteUrl);
            }
        }

        public void setRemoteUrl(String remoteUrl) {
            this.remoteUrl = remoteUrl;
        }

        public String getOtherHxId() {
            // The returned user is dereferenced without a null check, so a current user must be
            // available before this getter runs.
            UserSimpleB globalUser = ProductionControllerImp.getInstance().getCurrentUser();
            // If the current user sent the message, the peer is the receiver; otherwise it is the
            // sender. For example, current id u1 with fromHxId u1 yields toHxId. The result is
            // also stored into otherHxId.
            if (BaseUtils.isEquals(globalUser.getHxUID(), fromHxId)) {
                otherHxId = toHxId;
            } else {
                otherHxId = fromHxId;
            }

            return otherHxId;
        }

        public void setOtherHxId(String otherHxId) {
            this.otherHxId = otherHxId;
        }

        public boolean isNeedShowTime() {
            return isNeedShowTime;
        }

        public void setNeedShowTime(boolean needShowTime) {
            isNeedShowTime = needShowTime;
        }

        public String getToUserHeadImgUrl() {
            return toUserHeadImgUrl;
        }

        public void setToUserHeadImgUrl(String toUserHeadImgUrl) {
            this.toUserHeadImgUrl = toUserHeadImgUrl;
        }

        public String getToUserNickname() {
            return toUserNickname;
        }

        public void setToUserNickname(String toUserNickname) {
            this.toUserNickname = toUserNickname;
        }

        public String getHeadImage() {
            return headImage;
        }

        public void setHeadImage(String headImage) {
            this.headImage = headImage;
        }

        public String getSenderNickName() {
            return senderNickName;
        }

        public void setSenderNickName(String senderNickName) {
            this.senderNickName = senderNickName;
        }

        public String getSendUserAvator() {
            return sendUserAvator;
        }

        public void setSendUserAvator(String sendUserAvator) {
            this.sendUserAvator = sendUserAvator;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public String getPic_src() {
            return pic_src;
        }

        public void setPic_src(String pic_src) {
            this.pic_src = pic_src;
        }

        public String getVoice_src() {
            return voice_src;
        }

        public void setVoice_src(String voice_src) {
            this.voice_src = voice_src;
        }

        public int getVoice_duration() {
            return voice_duration;
        }

        public void setVoice_duration(int voice_duration) {
            this.voice_duration = voice_duration;
        }

        public String getToChatUsername() {
            return toChatUsername;
        }

        public void setToChatUsername(String toChatUsername) {
            this.toChatUsername = toChatUsername;
        }

        public int getGroupType() {
            return GroupType;
        }

        /**
         * The field is named GroupType with a capital G, while the accessors use getGroupType and
         * setGroupType.
         */
        public void setGroupType(int groupType) {
            GroupType = groupType;
        }

        public int getReadState() {
            return readState;
        }

        public void setReadState(int readState) {
            this.readState = readState;
        }

        public String getToUrl() {
            return toUrl;
        }

        public void setToUrl(String toUrl) {
            this.toUrl = toUrl;
        }

        public String getToUid() {
            return toUid;
        }

        public void setToUid(String toUid) {
            this.toUid = toUid;
        }

        public String getFromNickName() {
            return fromNickName;
        }

        public void setFromNickName(String fromNickName) {
            this.fromNickName = fromNickName;
        }

        public int getDelFlag() {
            return delFlag;
        }

        public void setDelFlag(int delFlag) {
            this.delFlag = delFlag;
        }

        public String getContent() {
            // Substitutes the placeholder message when BaseUtils.isEmptyStr reports content empty.
            return BaseUtils.isEmptyStr(content) ? "暂不支持此消息类型" : content;
        }

        /**
         * Maps messageType to a preview label: img and voice give fixed bracketed labels, and any
         * other type gives the content or, if that is empty, the placeholder. Switching on a
         * String throws NullPointerException when messageType is null, so it must be set first.
         */
        public String getTypeContent() {
            String temp = "暂不支持此消息类型";
            switch (messageType) {
                case "img":
                    temp = "[图片]";
                    break;
                case "voice":
                    temp = "[语音]";
                    break;
                default:
                    if (BaseUtils.isEmptyStr(content)) {
                        temp = "暂不支持此消息类型";
                    } else {
                        temp = content;
                    }
            }
            return temp;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getSendTime() {
            return sendTime;
        }

        public void setSendTime(String sendTime) {
            this.sendTime = sendTime;
        }

        public String getSend_time() {
            return send_time;
        }

        public void setSend_time(String send_time) {
            this.send_time = send_time;
        }

        public String getMessageType() {
            return messageType;
        }

        public void setMessageType(String messageType) {
            this.messageType = messageType;
        }

        public String getFromUid() {
            return fromUid;
        }

        public void setFromUid(String fromUid) {
            this.fromUid = fromUid;
        }

        public String getToHxId() {
            return toHxId;
        }

        public void setToHxId(String toHxId) {
            this.toHxId = toHxId;
        }

        public String getFromUrl() {
            return fromUrl;
        }

        public void setFromUrl(String fromUrl) {
            this.fromUrl = fromUrl;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getToNickName() {
            return toNickName;
        }

        public void setToNickName(String toNickName) {
            this.toNickName = toNickName;
        }

        public String getFromHxId() {
            return fromHxId;
        }

        public void setFromHxId(String fromHxId) {
            this.fromHxId = fromHxId;
        }
    }
}
