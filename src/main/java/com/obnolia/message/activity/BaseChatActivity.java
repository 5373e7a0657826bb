/*
 * Runs the chat screen: it binds the views of activity_chat, shows messages in a RecyclerView that
 * stacks from the bottom through BaseChatAdapter, and wires up text input, the add panel, the
 * voice/text toggle, keyboard tracking and pull-down refresh. History pages arrive in
 * onGetMessageHistorySuccess. The first page replaces the list and scrolls to the end, and later
 * pages keep a position computed from the old item count. Live messages arrive through EventBus on
 * the main thread and are filtered to the current conversation before they reach the adapter. The
 * flags isFirstPage, isFirst and isShowVoiceView are shared across these callbacks, and
 * initListener depends on the views that initView binds.
 */
package com.obnolia.message.activity;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.obnolia.annotation.SingleClick;
import com.obnolia.common.base.model.EventBusModel;
import com.obnolia.common.listener.CustomEditChangeListener;
import com.obnolia.common.listener.KeyboardChangeHelper;
import com.obnolia.common.utils.BaseUtils;
import com.obnolia.common.utils.TimeUtils;
import com.obnolia.message.ChatControllerImpl;
import com.obnolia.message.R;
import com.obnolia.message.adapter.BaseChatAdapter;
import com.obnolia.message.iview.IChatView;
import com.obnolia.message.presenter.ChatPresenter;
import com.calrifen.product.plant.bean.ChatHistoryB;
import com.calrifen.product.plant.bean.ReportB;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseChatActivity extends CoreChatActivity implements IChatView, View.OnClickListener, OnRefreshListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initTop() {
        setLeftPic(R.drawable.icon_back_black, v -> finish());
    }

    @Override
    protected ChatPresenter getPresenter() {
        // The presenter is created lazily on the first call, and every later call returns that
        // same instance.
        if (BaseUtils.isEmptyObj(chatPresenter)) {
            chatPresenter = new ChatPresenter(this);
        }
        return chatPresenter;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initView() {
        super.initView();
        ll_content = findViewById(R.id.ll_content);
        rv_msg_list = findViewById(R.id.rv_msg_list);
        iv_add = findViewById(R.id.iv_add);
        et_input = findViewById(R.id.et_input);
        iv_voice = findViewById(R.id.iv_voice);
        tv_send = findViewById(R.id.tv_send);
        ll_camera = findViewById(R.id.ll_camera);
        tv_record_audio = findViewById(R.id.tv_record_audio);
        ll_camera_take_pic = findViewById(R.id.ll_camera_take_pic);
        ll_album = findViewById(R.id.ll_album);
        srl_list = findViewById(R.id.srl_list);

        layoutManager = new LinearLayoutManager(this);
        //列表从底部开始堆叠显示
        layoutManager.setStackFromEnd(true);
        rv_msg_list.setLayoutManager(layoutManager);
        adapter = new BaseChatAdapter(this);
        rv_msg_list.setAdapter(adapter);
        // The controller comes from ChatControllerImpl.getInstance only when none has been set
        // yet.
        if (BaseUtils.isEmptyObj(chatController)) {
            chatController = ChatControllerImpl.getInstance();
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initListener() {
        // Load-more is turned off, so only a pull-down gesture triggers a refresh, and it is
        // delivered to this activity's onRefresh.
        srl_list.setEnableLoadMore(false);
        srl_list.setOnRefreshListener(this);
        iv_add.setOnClickListener(this);
        ll_album.setOnClickListener(this);
        tv_send.setOnClickListener(this);
        iv_voice.setOnClickListener(this);
        ll_camera_take_pic.setOnClickListener(this);
        srl_list.setRefreshHeader(new ClassicsHeader(this));

        //软键盘点击事件处理
        et_input.setOnEditorActionListener((v, actionId, event) -> {
            // A send is triggered by the IME send or done action, or by an Enter key-down. Enter
            // key-up is not matched, so one key press sends only once.
            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_SEND
                    || actionId == EditorInfo.IME_ACTION_DONE
                    || (null != event
                    && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                    && KeyEvent.ACTION_DOWN == event.getAction())) {
                handled = true;
            }

            if (handled) {
                String content = BaseUtils.replaceBlank(BaseUtils.getEditText(et_input));
                // Blank input returns false, so the editor falls back to its default action
                // handling instead of sending.
                if (BaseUtils.isEmptyStr(content)) return false;
                sendTextMessage();
                return true;
            }
            return false;
        });

        //输入框内容更改监听
        et_input.addTextChangedListener(new CustomEditChangeListener() {
            @Override
            public void afterTextChangedListener(Editable editable) {
                // The raw text is checked here, so whitespace-only text still shows the send
                // button. Sending that text is then blocked by the replaceBlank check in onClick.
                if (BaseUtils.isEmptyStr(editable.toString())) {
                    showView(iv_add);
                    hideView(tv_send);
                } else {
                    hideView(iv_add);
                    showView(tv_send);
                }
            }
        });

        ll_camera.setOnTouchListener((view, event) -> {
            // The touch is ignored when it comes from an ImageView. Otherwise a visible panel is
            // hidden, the add icon is reset and the event is consumed.
            if (view instanceof ImageView) return false;
            if (ll_camera.getVisibility() != View.GONE) {
                hideView(ll_camera);
                iv_add.setImageResource(R.drawable.icon_add_blue);
                return true;
            }
            return false;
        });
        //监听上方view点击
        findViewById(R.id.v_touch).setOnTouchListener((v, event) -> {
            // The listener reacts only to ACTION_DOWN and returns false, so the touch still passes
            // on to the views beneath.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                //如果软键盘弹起，则关闭
                BaseUtils.hideKeyBoard(getAcivity());
                hideView(ll_camera);
            }
            return false;
        });


        //监听软键盘弹出/收起
        KeyboardChangeHelper softKeyboardStateHelper = new KeyboardChangeHelper(this);
        softKeyboardStateHelper.setKeyBoardListener((isShow, keyboardHeight) -> {
            // The scroll to the bottom happens only on the first keyboard event that is a show.
            // isFirst is cleared on any event, so if a hide comes first, no automatic scroll ever
            // happens.
            if (isShow && isFirst) {
                scrollToBottom();
            }
            isFirst = false;
            //键盘弹出隐藏增加内容
            if (isShow) hideView(ll_camera);
        });

        // Touches on the record button are handled by this activity's onTouch implementation.
        tv_record_audio.setOnTouchListener(this);
    }


    /**
     * @param chatHistoryB 聊天记录
     */
    @Override
    public void onGetMessageHistorySuccess(ChatHistoryB chatHistoryB) {
        // The refresh is finished before the early returns, so the header stops even when the
        // activity is destroyed or the page is empty.
        srl_list.finishRefresh();
        if (BaseUtils.activityIsDestory(this) || BaseUtils.isEmptyObj(chatHistoryB) || BaseUtils.isEmptyList(chatHistoryB.getList())) {
            return;
        }
        // lastIndex is taken before the data changes. For example, 20 old items give 19, and after
        // 15 more items the count of 35 makes scrollToPosition target 35 - 19 = 16.
        int lastIndex = adapter.getItemCount() - 1;
        // On the first page the existing items are cleared, so a reload replaces the list instead
        // of adding to it.
        if (isFirstPage && adapter.getItemCount() != 0) adapter.clearData();
        adapter.setDataOnReceiveMsg(chatHistoryB.getList());
        if (isFirstPage) scrollToBottom();
        else scrollToPosition(lastIndex);
        // After any non-empty page arrives, later pages follow the position-keeping path.
        isFirstPage = false;
    }

    private void clickVoice() {
        // isShowVoiceView records which mode is visible, and it is flipped only after the views
        // are swapped.
        if (isShowVoiceView) {
            showEditView();
        } else {
            showRecordView();
            if (BaseUtils.isKeyBoardShowing(this)) {
                BaseUtils.hideKeyBoard(this);
            }
        }
        isShowVoiceView = !isShowVoiceView;
    }

    private void showEditView() {
        iv_voice.setImageResource(R.drawable.icon_voice_black);
        hideView(tv_record_audio);
        showView(et_input);
    }


    private void showRecordView() {
        iv_voice.setImageResource(R.drawable.icon_keyborad_black);
        // Focus is cleared before the input is hidden, and the keyboard is closed by clickVoice.
        et_input.clearFocus();
        hideView(et_input);
        showView(tv_record_audio);
    }

    /**
     * EventBus处理接收消息
     *
     * @param model 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ReceiveMessage(EventBusModel model) {
        if (BaseUtils.isEmptyObj(model)) return;
        // Only events with code 17 are handled, and all others are ignored.
        if (model.getCode() == 17) {
            ChatHistoryB.ChatB chatB = BaseUtils.getGsonObject(model.getRecentMessage(), ChatHistoryB.ChatB.class);
            if (BaseUtils.isEmptyObj(chatB)) return;
            //只处理当前会话对象的消息
            if (!BaseUtils.isEquals(chatB.getOtherHxId(), form.getOtherUserHxId())) return;
            // For voice messages the content is replaced by the Gson JSON of a VoiceB that holds
            // the duration and the original content.
            if (BaseUtils.isEquals(chatB.getMessageType(), "voice")) {
                ReportB.VoiceB voiceB = new ReportB.VoiceB();
                voiceB.setDuration(String.valueOf(chatB.getVoice_duration()));
                voiceB.setVoice(chatB.getContent());
                chatB.setContent(BaseUtils.getGsonString(voiceB));
            }
            adapter.setDataOnReceiveMsg(chatB);
            scrollToBottom();
        }
    }

    @Override
    protected void scrollToBottom() {
        // Integer.MIN_VALUE equals LinearLayoutManager.INVALID_OFFSET, so only the target
        // position, the last index, is applied.
        layoutManager.scrollToPositionWithOffset(adapter.getItemCount() - 1, Integer.MIN_VALUE);
    }

    @Override
    protected void scrollToPosition(final int lastIndex) {
        // After a 100 ms wait through TimeUtils.pausePageAndDo, the whole list is refreshed and
        // then scrolled, using the item count at that later moment.
        TimeUtils.pausePageAndDo(this, 100, new TimeUtils.OnPagePauseListener() {
            @Override
            public void pageRestart() {
                adapter.notifyDataSetChanged();
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rv_msg_list.getLayoutManager();
                linearLayoutManager.scrollToPositionWithOffset(adapter.getItemCount() - lastIndex, Integer.MIN_VALUE);
            }
        });
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_add) {//点击＋号
            clickAdd();
        } else if (i == R.id.ll_album) {//点击照片
            clickPictures();
        } else if (i == R.id.ll_camera_take_pic) {//点击拍摄
            clickCamera();
        } else if (i == R.id.iv_voice) {
            clickVoice();
        }else {
            // Every click that matches none of the IDs above goes down this send path, including
            // tv_send. Input that is empty after replaceBlank is not sent.
            if (BaseUtils.isEmptyStr(BaseUtils.replaceBlank(BaseUtils.getEditText(et_input)))) return;
            sendTextMessage();
        }
    }

    @Override
    public void requestDataFinish() {
        // The refresh header is stopped before super runs, so it also ends on requests that never
        // reach onGetMessageHistorySuccess.
        srl_list.finishRefresh();
        super.requestDataFinish();
    }
}
