/* Stand-in for the mobile payment plug-in (com.valbedor.mobilepayment), of which the app ships only a few files and no registry serves the rest: only the members this app calls. */
package com.valbedor.mobilepayment.utils;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.Reader;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Reads a plug-in server reply (XML). Every element's text is taken by tag name (any case):
 * respCode/respDesc make the result; in mode 1 (Init) data/checksum make the configuration, in
 * mode 2 (MPOrder) payMode/TN/tranType/channelOrderInfo make the order.
 */
public class ResponseParser {
    private int mode;
    private final Responses responses = new Responses();
    private Responses.ResultInfo2 resultInfo;
    private Responses.ConfigInfo configInfo;
    private Responses.OrderInfo2 orderInfo;

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void parse(Reader reader) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(reader);
        Map<String, String> values = new HashMap<>();
        String tag = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                tag = parser.getName().toLowerCase(Locale.ROOT);
            } else if (event == XmlPullParser.TEXT && tag != null) {
                String text = parser.getText();
                if (text != null && !text.trim().isEmpty()) {
                    values.put(tag, text.trim());
                }
            } else if (event == XmlPullParser.END_TAG) {
                tag = null;
            }
        }
        resultInfo = responses.new ResultInfo2();
        resultInfo.code = values.get("respcode");
        resultInfo.desc = values.get("respdesc");
        if (mode == 1) {
            configInfo = responses.new ConfigInfo();
            configInfo.data = values.get("data");
            configInfo.checksum = values.get("checksum");
        } else if (mode == 2) {
            orderInfo = responses.new OrderInfo2();
            orderInfo.payMode = values.get("paymode");
            orderInfo.tn = values.get("tn");
            orderInfo.tranType = values.get("trantype");
            orderInfo.channelOrderInfo = values.get("channelorderinfo");
        }
    }

    public Responses.ResultInfo2 getResultInfo() {
        return resultInfo;
    }

    public Responses.ConfigInfo getConfigInfo() {
        return configInfo;
    }

    public Responses.OrderInfo2 getOrderInfo() {
        return orderInfo;
    }
}
