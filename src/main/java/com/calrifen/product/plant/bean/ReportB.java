package com.calrifen.product.plant.bean;

import java.io.Serializable;

/**
 * A chat message as reported to the server: the text, or for a voice message the JSON of a VoiceB.
 */
public class ReportB implements Serializable {
    private String content;
    private String fromHxId;
    private String toHxId;
    private String messageType;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFromHxId() {
        return fromHxId;
    }

    public void setFromHxId(String fromHxId) {
        this.fromHxId = fromHxId;
    }

    public String getToHxId() {
        return toHxId;
    }

    public void setToHxId(String toHxId) {
        this.toHxId = toHxId;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    /**
     * A voice message: the file and its length in seconds.
     */
    public static class VoiceB implements Serializable {
        private String voice;
        private String duration;

        public String getVoice() {
            return voice;
        }

        public void setVoice(String voice) {
            this.voice = voice;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }
    }
}
