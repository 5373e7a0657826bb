/*
 * Checks how ChatControllerImpl.getReportB turns an outgoing ChatB into the ReportB sent to the
 * server. setUp puts a current user into the ProductionControllerImp singleton and sets the open
 * chat's other side on the ChatControllerImpl singleton. getReportB takes the from and to IM ids
 * from these, so both must be set first, and tearDown clears them because the singletons outlive
 * each test. Voice content becomes JSON holding the URL and the duration, images keep their URL,
 * and the tested other type is reported as text.
 */
package com.obnolia.message;

import static org.junit.Assert.assertEquals;

import com.calrifen.product.controller.ProductionControllerImp;
import com.calrifen.product.plant.bean.ChatHistoryB;
import com.calrifen.product.plant.bean.ReportB;
import com.calrifen.product.plant.bean.UserSimpleB;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** How a sent chat message is reported to the server: from the user to the open chat's other side. */
@RunWith(RobolectricTestRunner.class)
public class ChatControllerImplTest {


    @Before
    public void setUp() {
        UserSimpleB user = new UserSimpleB();
        user.setToken("tok");
        user.setUserID("7");
        user.setHxUID("hx-me");
        ProductionControllerImp.getInstance().serCurrentUser(user);
        ChatControllerImpl.getInstance().setSingleToHxId("hx-other");
    }

    @After
    public void tearDown() {
        ChatControllerImpl.getInstance().destroySingleToHxId();
        ProductionControllerImp.getInstance().clearUserData();
    }

    private static ChatHistoryB.ChatB message(String type, String content) {
        ChatHistoryB.ChatB chat = new ChatHistoryB.ChatB();
        chat.setMessageType(type);
        chat.setContent(content);
        // Every message carries duration 3, but only the voice report puts it into the content,
        // where it comes back as the string "3".
        chat.setVoice_duration(3);
        return chat;
    }

    @Test
    public void voiceIsReportedWithItsDurationAsJson() {
        ReportB report = ChatControllerImpl.getInstance().getReportB(message("voice", "http://files/v.amr"));

        assertEquals("voice", report.getMessageType());
        assertEquals("hx-me", report.getFromHxId());
        assertEquals("hx-other", report.getToHxId());
        ReportB.VoiceB voice = new Gson().fromJson(report.getContent(), ReportB.VoiceB.class);
        assertEquals("http://files/v.amr", voice.getVoice());
        assertEquals("3", voice.getDuration());
    }

    @Test
    public void imageKeepsItsUrl() {
        ReportB report = ChatControllerImpl.getInstance().getReportB(message("img", "http://files/p.png"));

        assertEquals("img", report.getMessageType());
        assertEquals("http://files/p.png", report.getContent());
    }

    @Test
    public void anyOtherTypeIsReportedAsText() {
        ReportB report = ChatControllerImpl.getInstance().getReportB(message("location", "hello"));

        assertEquals("text", report.getMessageType());
        // The content passes through unchanged, while the type becomes "text".
        assertEquals("hello", report.getContent());
        assertEquals("hx-other", report.getToHxId());
    }
}
