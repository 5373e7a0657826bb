/*
 * Holds one chat message: ids, a type code, sender name and avatar, receiver, chat target,
 * timestamp, text, optional picture and voice links with a duration, a group type and an isMySend
 * flag. All getters return fields exactly as stored, with no BaseUtils calls. Some fields start
 * with set values instead of Java defaults. A message that has only been constructed therefore
 * already has empty picture and voice links, zero duration, group type 4 and isMySend 0.
 */
package com.calrifen.product.plant.bean;

public class MessageB
    {
        /**
         * msg_id :
         * msg_type : 0

         */

        public String getReceiver_id() {
            return receiver_id;
        }

        public int getGroupType() {
            return GroupType;
        }

        /**
         * No this. is needed because the parameter groupType and the field GroupType differ in
         * case.
         */
        public void setGroupType(int groupType) {
            GroupType = groupType;
        }

        public void setReceiver_id(String receiver_id) {
            this.receiver_id = receiver_id;
        }

        public String getToChatUsername() {
            return toChatUsername;
        }

        public void setToChatUsername(String toChatUsername) {
            this.toChatUsername = toChatUsername;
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

        public String getMsg_id() {
            return msg_id;
        }

        public void setMsg_id(String msg_id) {
            this.msg_id = msg_id;
        }

        public int getMsg_type() {
            return msg_type;
        }

        public void setMsg_type(int msg_type) {
            this.msg_type = msg_type;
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

        public String getMessageText() {
            return messageText;
        }

        public void setMessageText(String messageText) {
            this.messageText = messageText;
        }

        /**
         * Fields without an initializer start at null (String) or 0 (int, long) until their
         * setters run.
         */
        private String msg_id;
        private int msg_type;
        private String senderNickName;
        private String sendUserAvator;
        private String receiver_id;
        private long timestamp;
        private String messageText;
        private String toChatUsername;
        /**
         * Initialized to the empty string, so getPic_src and getVoice_src return "" rather than
         * null unless null is set explicitly.
         */
        private String pic_src = "";
        private String voice_src = "";
        private int voice_duration = 0;
        /**
         * Starts at 4, not 0, so a message whose group type was never set reports 4.
         */
        private  int GroupType = 4;

    public int getIsMySend() {
        return isMySend;
    }

    public void setIsMySend(int isMySend) {
        this.isMySend = isMySend;
    }

    /**
     * An int flag that defaults to 0. No code here limits it to 0 or 1.
     */
    private int isMySend = 0;

}
