/* Stand-in for the mobile payment plug-in (com.valbedor.mobilepayment), of which the app ships only a few files and no registry serves the rest: only the members this app calls. */
package com.valbedor.mobilepayment.utils;

/** The parts of a plug-in server reply (ResponseParser fills them). */
public class Responses {

    /** The reply's result: code ("0000" = accepted) and description. */
    public class ResultInfo2 {
        String code;
        String desc;

        public String getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }
    }

    /** The plug-in configuration of an Init reply and its checksum. */
    public class ConfigInfo {
        String data;
        String checksum;

        public String getData() {
            return data;
        }

        public String getChecksum() {
            return checksum;
        }
    }

    /** The order of an MPOrder reply. */
    public class OrderInfo2 {
        String payMode;
        String tn;
        String tranType;
        String channelOrderInfo;

        public String getPayMode() {
            return payMode;
        }

        public String getTN() {
            return tn;
        }

        public String getTranType() {
            return tranType;
        }

        public String getChannelOrderInfo() {
            return channelOrderInfo;
        }
    }
}
