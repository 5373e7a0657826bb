/*
 * These tests check the order ChatListAdapter gives its conversations, using conversations that
 * carry only a newsTime. A page passed as a list is expected newest first and after the rows
 * already held. A single conversation is expected on top, whatever its time. Each test reads the
 * order back through getChatList.
 */
package com.obnolia.message.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.calrifen.product.plant.bean.MessageListB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The order of the Message tab's conversation list. */
@RunWith(RobolectricTestRunner.class)
public class ChatListAdapterTest {

    /**
     * The adapter gets a null first argument and a listener whose callbacks do nothing, because
     * these tests only call setData and read the rows back.
     */
    private final ChatListAdapter adapter = new ChatListAdapter(null, new ChatListAdapter.OnClickOrDeleteMsglistener() {
        @Override
        public void onDelete(int deleteUnRead) {
        }

        @Override
        public void onDelelteNoMsg() {
        }

        @Override
        public void onClick(int clickup) {
        }
    });

    private static MessageListB.ListBean chat(long newsTime) {
        MessageListB.ListBean chat = new MessageListB.ListBean();
        chat.setNewsTime(newsTime);
        return chat;
    }

    private List<Long> times() {
        List<Long> times = new ArrayList<>();
        for (MessageListB.ListBean chat : adapter.getChatList()) {
            times.add(chat.getNewsTime());
        }
        return times;
    }

    @Test
    public void pageIsShownNewestFirstAndAppended() {
        // An empty adapter answers null for position 0 rather than throwing.
        assertNull(adapter.getOne(0));

        adapter.setData(new ArrayList<>(Arrays.asList(chat(100), chat(300), chat(200))));
        // Each page comes out newest first: 100, 300, 200 shows as 300, 200, 100, and the later
        // page 50, 80 follows as 80, 50.
        adapter.setData(new ArrayList<>(Arrays.asList(chat(50), chat(80))));

        assertEquals(List.of(300L, 200L, 100L, 80L, 50L), times());
        assertEquals(5, adapter.getItemCount());
    }

    @Test
    public void newConversationGoesOnTop() {
        adapter.setData(new ArrayList<>(Arrays.asList(chat(100), chat(200))));
        // The one-item setData puts 10 first even though it is older than both rows held, so this
        // form does not place by time.
        adapter.setData(chat(10));

        assertEquals(List.of(10L, 200L, 100L), times());
    }
}
