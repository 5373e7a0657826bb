/*
 * Runs the message module end to end through the app, building on AppTest's logIn, next, settle
 * and later helpers. messageTab logs in, waits for MainActivity and switches to the Message tab.
 * page, badges, rows and list then read the tab's child pages and the views they lay out, so
 * assertions see what the screen shows. The tests cover the chat list and deleting a chat, a
 * business notice's read state kept in DataBaseUtils, and a chat that sends text, an image and a
 * voice message and then reads them back as history in a fresh chat page. Each action is followed
 * by settle() before its result is checked.
 */
package com.obnolia.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calrifen.product.plant.bean.ChatHistoryB;
import com.hyphenate.EMConnectionListener;
import com.obnolia.chain.AppTest;
import com.obnolia.chain.MainActivity;
import com.obnolia.common.database.DataBaseUtils;
import com.obnolia.message.activity.ImagePreviewActivity;
import com.obnolia.message.activity.SingleChatActivity;
import com.obnolia.message.adapter.BaseChatAdapter;
import com.obnolia.message.fragment.BusinessNoticeFragment;
import com.obnolia.message.fragment.ChatListFragment;
import com.obnolia.message.fragment.MessageFragment;
import com.obnolia.message.utils.IMUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The Message tab and one-to-one chat, from the login as a user reaches them. */
public class MessageJobsTest extends AppTest {

    /** Logs in as the buyer and opens the Message tab of the main page. */
    private static MessageFragment messageTab() throws Exception {
        // The buyer is the default account; only the chat test logs in as the seller.
        return messageTab("buyer", "buyer123");
    }

    private static MessageFragment messageTab(String account, String password) throws Exception {
        logIn(account, password);
        MainActivity main = next(MainActivity.class);
        main.findViewById(com.obnolia.chain.R.id.tv_message).performClick();
        // settle() lets the tab switch finish before getFragments() is scanned for the
        // MessageFragment.
        settle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MessageFragment) {
                return (MessageFragment) fragment;
            }
        }
        throw new AssertionError("no Message tab");
    }

    private static <T extends Fragment> T page(MessageFragment tab, Class<T> type) {
        // Looks only in the tab's child fragment manager and returns the first fragment of the
        // requested type.
        for (Fragment fragment : tab.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** The navigator's badges, chats, business and system notices: their counts, "" where hidden. */
    private static List<String> badges(MessageFragment tab) {
        List<String> badges = new ArrayList<>();
        collect(tab.getView().findViewById(R.id.mi_notice), badges);
        return badges;
    }

    /**
     * Walks the view tree depth first, so badges appear in layout order; a hidden badge is
     * recorded as "" so each badge keeps its place in the list.
     */
    private static void collect(View view, List<String> badges) {
        if (view.getId() == R.id.tv_badge) {
            badges.add(view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : "");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), badges);
            }
        }
    }

    private static List<String> rows(Fragment page, int textId) {
        RecyclerView list = page.getView().findViewById(R.id.rv_list);
        List<String> texts = new ArrayList<>();
        // Only rows laid out as RecyclerView children are read, in screen order, not every adapter
        // item.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    private static RecyclerView list(Fragment page) {
        return page.getView().findViewById(R.id.rv_list);
    }

    @Test
    public void messageTabShowsChatsAndNoticesWithUnreadCountsAndDeletesAChat() throws Exception {
        MessageFragment tab = messageTab();
        ChatListFragment chats = page(tab, ChatListFragment.class);
        assertEquals(List.of("Seller Two", "Zhao Min"), rows(chats, R.id.tv_name));
        // Per-row unread counts: 2 for Seller Two and 1 for Zhao Min.
        assertEquals(List.of("2", "1"), rows(chats, R.id.tv_badge));
        // The chat badge shows 3, the sum of the row counts 2 and 1.
        assertEquals(List.of("3", "2", "3"), badges(tab));

        // A long press on Zhao Min's row opens a popup in its own window, so tv_delete is searched
        // in every window root and clicked only where it is shown.
        list(chats).getChildAt(1).performLongClick();
        for (View root : windows()) {
            View delete = root.findViewById(R.id.tv_delete);
            if (delete != null && delete.isShown()) {
                delete.performClick();
            }
        }
        settle();
        assertEquals(List.of("Seller Two"), rows(chats, R.id.tv_name));
        // Removing Zhao Min's 1 unread takes the chat badge from 3 to 2; the two notice badges
        // keep their counts.
        assertEquals(List.of("2", "2", "3"), badges(tab));
        chats.refreshData();
        settle();
        assertEquals("the server forgot the chat too", List.of("Seller Two"), rows(chats, R.id.tv_name));
    }

    @Test
    public void openingABusinessNoticeMarksItReadAndFollowsItsLink() throws Exception {
        MessageFragment tab = messageTab();
        BusinessNoticeFragment business = page(tab, BusinessNoticeFragment.class);
        assertEquals(2, list(business).getChildCount());
        // The red point marks the first notice as unread before it is opened.
        assertEquals(View.VISIBLE, list(business).getChildAt(0).findViewById(R.id.iv_red_point).getVisibility());

        list(business).getChildAt(0).performClick();
        settle();
        // Opening notice 4 stores read state 1, and the business badge drops from 2 to 1.
        assertEquals(1, DataBaseUtils.getInstance().getNoticeReadState(4));
        assertEquals(List.of("3", "1", "3"), badges(tab));
        // The click also started an order-details activity, which is recorded on the application's
        // shadow.
        Intent order = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.calrifen.mine.activity.OrderDetailsActivity", order.getComponent().getClassName());

        // Reloading the notices must not bring the business badge back to 2.
        business.refreshData();
        settle();
        assertEquals("read state kept in the notice database", List.of("3", "1", "3"), badges(tab));
    }

    @Test
    public void chatShowsHistoryAndSendsTextImageAndVoice() throws Exception {
        List<String> connected = new ArrayList<>();
        // The listener is set before logging in, so the connect callback raised while the main
        // page logs in to IM is captured; disconnects are ignored.
        IMUtils.setConnectionListener(new EMConnectionListener() {
            @Override
            public void onConnected() {
                connected.add("connected");
            }

            @Override
            public void onDisconnected(int error) {
            }
        });
        MessageFragment tab = messageTab("seller", "seller123");
        assertEquals("the main page logged in to IM", List.of("connected"), connected);
        ChatListFragment chats = page(tab, ChatListFragment.class);
        assertEquals(List.of("Buyer One", "Zhao Min"), rows(chats, R.id.tv_name));
        // Row 1 is Zhao Min; opening it starts SingleChatActivity with one history message.
        list(chats).getChildAt(1).performClick();
        SingleChatActivity chat = next(SingleChatActivity.class);
        BaseChatAdapter adapter = (BaseChatAdapter) ((RecyclerView) chat.findViewById(R.id.rv_msg_list)).getAdapter();
        assertEquals("Zhao Min", ((TextView) chat.findViewById(R.id.txt_top_center)).getText().toString());
        assertEquals(1, adapter.getItemCount());

        // quote.png is written to the cache dir, and its file Uri is returned as the album pick.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "quote.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        }
        chat.findViewById(R.id.iv_add).performClick();
        chat.findViewById(R.id.ll_album).performClick();
        // After iv_add and ll_album are clicked, the picker intent they started is answered with
        // RESULT_OK and the file's Uri.
        Intent pick = shadowOf(chat).getNextStartedActivity();
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // the text goes out while the image is still uploading
        ((TextView) chat.findViewById(R.id.et_input)).setText("Yes, ANSI 40 couplers in stock.");
        chat.findViewById(R.id.tv_send).performClick();
        settle();
        // The 1 history message plus the image and the text gives 3 items, and the input is
        // cleared after sending.
        assertEquals(3, adapter.getItemCount());
        assertEquals("", ((TextView) chat.findViewById(R.id.et_input)).getText().toString());

        // without the microphone permission, pressing record and dragging off the button asks for it, no crash
        PackageInfo app = shadowOf(chat.getPackageManager()).getInternalMutablePackageInfo(chat.getPackageName());
        String[] permissions = app.requestedPermissions;
        // RECORD_AUDIO is removed from the app's requested permissions for this step only; the
        // saved array is put back after the check.
        app.requestedPermissions = Arrays.stream(permissions).filter(p -> !p.equals(Manifest.permission.RECORD_AUDIO)).toArray(String[]::new);
        View record = chat.findViewById(R.id.tv_record_audio);
        chat.findViewById(R.id.iv_voice).performClick();
        // The press goes down on the button, then moves and lifts at -50,-50, outside it.
        record.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
        record.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, -50, -50, 0));
        record.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, -50, -50, 0));
        settle();
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(chat).getLastRequestedPermission().requestedPermissions[0]);
        // No voice message was added, so there are still 3 items.
        assertEquals(3, adapter.getItemCount());
        app.requestedPermissions = permissions;

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        later();
        // The wall-clock time is taken before the press so the 2.9 s hold counts from it; Math.max
        // keeps the sleep from going negative when settle() already took longer, since
        // Thread.sleep rejects negative times.
        long pressed = System.currentTimeMillis();
        record.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
        settle();
        // held for 2.9 s by the wall clock the recorder reads
        Thread.sleep(Math.max(0, pressed + 2900 - System.currentTimeMillis()));
        record.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        settle();
        // The voice message makes 4 items.
        assertEquals(4, adapter.getItemCount());

        chat.finish();
        settle();
        // the server keeps what was sent: a new chat page loads it as history
        Intent again = new Intent(RuntimeEnvironment.getApplication(), SingleChatActivity.class).putExtras(chat.getIntent());
        SingleChatActivity reopened = org.robolectric.Robolectric.buildActivity(SingleChatActivity.class, again).setup().get();
        settle();
        List<ChatHistoryB.ChatB> history = messages((BaseChatAdapter) ((RecyclerView) reopened.findViewById(R.id.rv_msg_list)).getAdapter());
        // 4 is the old message plus the text, the image and the voice; the text sits before the
        // image because it went out while the image was still uploading.
        assertEquals(4, history.size());
        assertEquals("Yes, ANSI 40 couplers in stock.", history.get(1).getContent());
        assertEquals("img", history.get(2).getMessageType());
        // The image content is the uploaded path, not the local file.
        assertTrue(history.get(2).getContent().contains("/static/upload/"));
        assertEquals("voice", history.get(3).getMessageType());
        // The voice goes from the seller's IM id hx1002 to Zhao Min's hx1003.
        assertEquals("hx1002", history.get(3).getFromHxId());
        assertEquals("hx1003", history.get(3).getToHxId());
        RecyclerView shown = reopened.findViewById(R.id.rv_msg_list);
        assertEquals("2.9 s rounds to 3", "3", ((TextView) shown.getChildAt(shown.getChildCount() - 1).findViewById(R.id.tv_length)).getText().toString());
        // the picture opens in the preview, which hands its selection back to the chat
        shown.getChildAt(shown.getChildCount() - 2).findViewById(R.id.iv_msg).performClick();
        ShadowActivity.IntentForResult preview = shadowOf(reopened).getNextStartedActivityForResult();
        assertEquals(ImagePreviewActivity.REQUEST_PREVIEW, preview.requestCode);
        // The preview is started for a result with REQUEST_PREVIEW and gets the image's remote URL
        // as its one selected image.
        assertEquals(List.of(history.get(2).getRemoteUrl()), preview.intent.getStringArrayListExtra("select_images"));
        chats.refreshData();
        settle();
        // After the refresh, Zhao Min's chat, which holds the newest message, comes first, and its
        // preview text is the one shown for a voice message.
        assertEquals(List.of("Zhao Min", "Buyer One"), rows(chats, R.id.tv_name));
        assertEquals("[语音]", rows(chats, R.id.tv_content).get(0));
    }

    /** The root views of every window shown, popups included. */
    @SuppressWarnings("unchecked")
    private static List<View> windows() throws Exception {
        // WindowManagerGlobal is hidden, so its instance and its mViews list of window root views
        // are read by reflection; the list is copied so a click that closes a popup during the
        // loop cannot change the list being walked.
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        Field views = global.getClass().getDeclaredField("mViews");
        views.setAccessible(true);
        return new ArrayList<>((List<View>) views.get(global));
    }

    @SuppressWarnings("unchecked")
    private static List<ChatHistoryB.ChatB> messages(BaseChatAdapter adapter) throws Exception {
        Field field = BaseChatAdapter.class.getDeclaredField("messageList");
        field.setAccessible(true);
        // Returns the adapter's own messageList, not a copy, reached by reflection through
        // setAccessible.
        return (List<ChatHistoryB.ChatB>) field.get(adapter);
    }
}
