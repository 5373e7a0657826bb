package com.obnolia.common.base.model;

/**
 * The JSON body of an offline (vendor channel) push message: {"body": {"text": ...}}.
 */
public class OffLinePushBodyModel {

    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public static class Body {
        private String text;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
