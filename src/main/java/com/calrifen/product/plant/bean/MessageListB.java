/*
 * Holds one page of conversation summaries: a page number, a page size and a list of ListBean
 * entries. Each entry stores both hx ids of a conversation along with its unread count, newest
 * message type and content, time, head image and nick name. Two entry getters derive values
 * instead of returning fields. getOtherHxId picks the peer id by comparing against the current
 * user from ProductionControllerImp, and getTypeContent turns the newest type and content into a
 * preview string.
 */
package com.calrifen.product.plant.bean;

import com.obnolia.common.utils.BaseUtils;
import com.calrifen.product.controller.ProductionControllerImp;

import java.util.List;

public class MessageListB {

    private int page_num;
    private int page_size;
    private List<ListBean> list;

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

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private int unReadNum;
        private String toHxUId;
        /**
         * Caches the result of getOtherHxId. Each call to that getter overwrites it, so a value
         * passed to setOtherHxId holds only until the next read.
         */
        private String otherHxId;

        /**
         * 会话另一方的环信 id：当前用户是发送方时取接收方，否则取发送方
         */
        public String getOtherHxId() {
            // The controller must return a current user here, because getHxUID is called on the
            // result without a check.
            UserSimpleB globalUser = ProductionControllerImp.getInstance().getCurrentUser();

            // Compares the raw fromHxUId field, not getFromHxUId, with the current user's hx id.
            // For example, with fromHxUId "a", toHxUId "b" and current user "a", the result is
            // "b".
            if (BaseUtils.isEquals(fromHxUId, globalUser.getHxUID())){
                otherHxId = toHxUId;
            }else{
                otherHxId = fromHxUId;
            }
            return otherHxId;
        }

        public void setOtherHxId(String otherHxId) {
            this.otherHxId = otherHxId;
        }

        public int getUnReadNum() {
            return unReadNum;
        }

        /**
         * Returns the same int as getUnReadNum.
         */
        public int getStrUnReadNum() {
            return unReadNum;
        }

        public void setUnReadNum(int unReadNum) {
            this.unReadNum = unReadNum;
        }

        private String fromHxUId;
        private String newestType;
        private String newestContent;

        public String getNewestContent() {
            return newestContent;
        }

        public String getTypeContent(){
            // newestType must be non-null, since a Java switch on a null String throws
            // NullPointerException.
            switch (newestType){
                case "voice":
                    return "[语音]";
                case "img":
                    return "[图片]";

                // Any other type, such as "text" with content "hi", shows the content itself. An
                // unknown type with empty content falls back to the unsupported-type notice.
                default:
                    if (BaseUtils.isEmptyStr(newestContent)){
                        return "暂不支持此消息类型";
                    }else{
                        return newestContent;
                    }
            }
        }

        public void setNewestContent(String newestContent) {
            this.newestContent = newestContent;
        }

        private long newsTime;
        private String headImg;
        private String nickName;
        
        public long getNewsTime() {
            return newsTime;
        }

        public void setNewsTime(long newsTime) {
            this.newsTime = newsTime;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
        public String getNewestType() {
            return newestType;
        }

        public void setNewestType(String newestType) {
            this.newestType = newestType;
        }

        public String getFromHxUId() {
            return BaseUtils.getString(fromHxUId);
        }

        public void setFromHxUId(String fromHxUId) {
            this.fromHxUId = fromHxUId;
        }

        public String getToHxUId() {
            return BaseUtils.getString(toHxUId);
        }

        public void setToHxUId(String toHxUId) {
            this.toHxUId = toHxUId;
        }
    }
}
