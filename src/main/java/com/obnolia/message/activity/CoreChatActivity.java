/*
 * Abstract base for chat screens that turns text, photos, album pictures and hold-to-record voice
 * into outgoing messages. Each send builds a fresh message in messageB addressed to the other user
 * from form, hands it to the subclass's sendMessage, then to reportMessage. Images and voice are
 * first sent with the local file path, then uploaded, and the uploaded URL replaces the content
 * before reporting. A successful send clears the input, stamps sender, nickname and time, and
 * posts the message as JSON on EventBus. initFormData must have accepted form before any send,
 * because every new message reads its recipient from it.
 */
package com.obnolia.message.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhouyou.http.exception.ApiException;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.obnolia.common.base.activity.BaseCameraActivity;
import com.obnolia.common.base.application.ControllerFactory;
import com.obnolia.common.base.callback.RequestDataCallback;
import com.obnolia.common.base.model.CommonForm;
import com.obnolia.common.base.model.EventBusModel;
import com.obnolia.common.base.model.UploadB;
import com.obnolia.common.dialog.CustomDialog;
import com.obnolia.common.listener.CustomUploadListener;
import com.obnolia.common.utils.BaseUtils;
import com.obnolia.message.ChatControllerImpl;
import com.obnolia.message.R;
import com.obnolia.message.RecordDialog;
import com.obnolia.message.adapter.BaseChatAdapter;
import com.obnolia.message.presenter.ChatPresenter;
import com.calrifen.product.controller.ProductionControllerImp;
import com.calrifen.product.plant.bean.ChatHistoryB;
import com.calrifen.product.plant.bean.GetNickNameB;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * @name CoreChatActivity
 * @describe 群聊及单聊的初始化及公用功能抽取
 */
public abstract class CoreChatActivity extends BaseCameraActivity implements
        View.OnTouchListener, RecordResultListener, RecordDialog.onRecordCompleteListener {


    protected View ll_camera_take_pic, ll_camera, ll_album;
    protected ImageView iv_voice, iv_add;
    protected ImageView iv_cancel;
    protected EditText et_input;
    protected TextView tv_send, tv_record_audio;
    protected BaseChatAdapter adapter;
    protected LinearLayoutManager layoutManager;
    protected SmartRefreshLayout srl_list;
    protected TextView tv_timer, tv_state;
    protected boolean isShowVoiceView; //是否投屏语音功能
    protected boolean isFirstPage = true;
    protected CommonForm form;

    /**
     * Local paths of the last chosen picture and recorded voice; voice_path is also copied onto
     * voice messages in uploadFile.
     */
    protected String pic_path, voice_path;
    /**
     * The message currently being built; getNewMessage replaces it on every send, so callbacks
     * that outlive a send must keep their own reference.
     */
    protected ChatHistoryB.ChatB messageB;
    protected RecordDialog recordDialog;
    protected GetNickNameB getNickNameB;
    protected ChatControllerImpl chatController;
    protected ChatPresenter chatPresenter;
    protected ViewGroup ll_content;
    protected int voice_duration;
    protected boolean isFirst = true;
    protected RecyclerView rv_msg_list;
    /**
     * Set when a press was too short or the finger slid off the button; it stops ACTION_UP from
     * completing the recording and stops onResult from sending.
     */
    private boolean isVoiceNotUpload = false;
    /**
     * Last press time per view id, used to skip showing the record dialog when presses come less
     * than 1000 ms apart.
     */
    private SparseArray<Long> lastClickTimes = new SparseArray<>();
    /**
     * Set on ACTION_UP; if the permission grant arrives after the finger is already up, recording
     * is not started.
     */
    private boolean isActionUp = false;
    private boolean recordSuccess = true;
    /**
     * Press start and release times; their difference decides the short-press rule and gives the
     * duration in onResult.
     */
    long startTime;
    long stopTime;
    /**
     * upTime is the last ACTION_UP time; downTime is refreshed on every record-button event and
     * compared with it to block events within one second.
     */
    private long downTime = 0, upTime = 0;

    @Override
    protected void initView() {
        // Balanced by the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initFormData() {
        // A missing form or an empty other-user id ends the screen at once, since every new
        // message takes its recipient from form.
        form = (CommonForm) getParam();
        if (BaseUtils.isEmptyObj(form)) {
            finish();
            return;
        }
        if (BaseUtils.isEmptyStr(form.getOtherUserHxId())) {
            showToast("发送人或接收人为空");
            finish();
            return;
        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 301 is the record-audio request. Every other code falls into the camera branch, which
        // may request again with 302.
        if (requestCode == 301) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //授权成功
                if (isActionUp) {
                    return;
                }

                // recordDialog is only created on a press made while the permission is already
                // held, so after a first-time grant it can still be null and the user is asked to
                // press again.
                if (recordDialog == null) {
                    showToast("请松开手指重试");
                } else {
                    recordDialog.startRecording();
                }
            } else {
                // On denial, show the tip and ask again only while the system still allows asking.
                CustomDialog.Builder builder = new CustomDialog.Builder(this);
                builder.setTitle(getString(R.string.txt_record_tip)).isShowOnlyOneBtn(true);
                builder.show();
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
                    requestSinglePermission(Manifest.permission.RECORD_AUDIO, 301);
                }
            }
        } else {
            // Granted camera permission runs the same steps as clickCamera: take the photo, close
            // the attachment panel and restore the add icon.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //授权成功
                takePic();
                hideView(ll_camera);
                iv_add.setImageResource(R.drawable.icon_add_blue);
            } else {
                CustomDialog.Builder builder = new CustomDialog.Builder(this);
                builder.setTitle(getString(R.string.txt_take_pic_tip)).isShowOnlyOneBtn(true);
                builder.show();
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                    requestSinglePermission(Manifest.permission.CAMERA, 302);
                }
            }
        }

        // The base class is called after the local handling so it also sees every result.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    protected void clickCamera() {
        // Without permission the request uses code 302 and the photo is taken later in
        // onRequestPermissionsResult.
        boolean hasPermission = checkSinglePermission(Manifest.permission.CAMERA);
        if (hasPermission) {
            takePic();
            hideView(ll_camera);
            iv_add.setImageResource(R.drawable.icon_add_blue);
        } else {
            requestSinglePermission(Manifest.permission.CAMERA, 302);
        }


    }

    protected void clickPictures() {
        // The panel is closed right away; the picture is sent only if the album callback returns a
        // non-empty path.
        selectPic();
        hideView(ll_camera);
        iv_add.setImageResource(R.drawable.icon_add_blue);
    }


    protected void clickAdd() {
        // Toggles the attachment panel: when it opens, the list scrolls to the end and the icon
        // becomes a close icon; when it closes, the add icon returns.
        BaseUtils.hideKeyBoard(this);

        if (ll_camera.getVisibility() == View.GONE) {
            showView(ll_camera);
            scrollToBottom();
            iv_add.setImageResource(R.drawable.icon_blue_close);
        } else {
            hideView(ll_camera);
            iv_add.setImageResource(R.drawable.icon_add_blue);
        }

    }

    protected void selectPic() {
        selectAlbum(new RequestDataCallback<String>() {
            @Override
            public void dataCallback(String obj) {
                // An empty path, as on a cancelled pick, sends nothing; otherwise the picture goes
                // out as an image message through uploadFile.
                if (!BaseUtils.isEmptyStr(obj)) {
                    pic_path = obj;
                    uploadFile(pic_path, false);
                }
            }
        }, null);
    }

    protected void takePic() {
        camera(new RequestDataCallback<String>() {
            @Override
            public void dataCallback(String obj) {
                // Same flow as selectPic, but the path comes from the camera.
                if (!BaseUtils.isEmptyStr(obj)) {
                    pic_path = obj;
                    uploadFile(pic_path, false);
                }
            }
        }, null);
    }


    /**
     * 滚动到最底
     */
    protected void scrollToBottom() {

    }


    protected void scrollToPosition(int lastIndex) {
    }


    /**
     * 发送文字消息
     */
    protected void sendTextMessage() {
        // Text needs no upload, so the message is sent and reported straight away; the input box
        // is cleared only later, in sendSuccess.
        getNewMessage();
        messageB.setContent(BaseUtils.getEditText(et_input));
        messageB.setMessageType("text");
        sendMessage(messageB);
        reportMessage(messageB);
    }


    /**
     * 发送语音消息
     */
    protected void sendVoiceMessage() {
        uploadFile(voice_path, true);
    }

    /**
     * 文本、语音类型发送到环信服务器成功
     */
    protected void sendSuccess(ChatHistoryB.ChatB chatB) {


        // The input is cleared even when chatB is null, and in that case nothing is posted.
        et_input.getText().clear();
        if (BaseUtils.isEmptyObj(chatB)) {
            return;
        }

        // Listeners receive code 17 with the message serialized to JSON in recentMessage, after
        // the sender id, the other user's nickname and avatar (when known) and the current
        // millisecond time have been set.
        EventBusModel model = new EventBusModel();
        model.setCode(17);
        chatB.setFromHxId(ProductionControllerImp.getInstance().getCurrentUser().getHxUID());
        if (!BaseUtils.isEmptyObj(getNickNameB)) {
            chatB.setToUserNickname(getNickNameB.getNick_name());
            chatB.setToUserHeadImgUrl(getNickNameB.getUrl());
        }

        long time = System.currentTimeMillis();
        chatB.setSend_time(String.valueOf(time));


        model.setRecentMessage(BaseUtils.getGsonString(chatB));

        EventBus.getDefault().post(model);


        scrollToBottom();
    }


    /**
     * 上传文件
     *
     * @param file
     * @param isVoice true 语音  false 图片
     */
    protected void uploadFile(String file, boolean isVoice) {
        // The message first carries the local file path and is sent, so it can be shown before the
        // upload ends.
        getNewMessage();
        messageB.setContent(file);
        if (isVoice) {
            messageB.setMessageType("voice");
            messageB.setVoice_src(voice_path);
            messageB.setVoice_duration(voice_duration);
        } else {
            messageB.setMessageType("img");
        }
        sendMessage(messageB);
        // The upload callback keeps this reference because messageB may already point to a newer
        // message when the upload finishes.
        final ChatHistoryB.ChatB uploadMessage = messageB;
        ControllerFactory.getAppController().uploadFile(getAcivity(), true, file, new CustomUploadListener() {
            @Override
            public void onSuccess(UploadB obj) {
                // Only after a successful upload is the content switched to the server URL and the
                // message reported; on failure it is never reported.
                uploadMessage.setContent(obj.getUrl());
                //上报消息
                reportMessage(uploadMessage);
            }

            @Override
            public void onFail(ApiException e) {
                // Upload failures are shown to the user.
                showToast("上传失败");
            }

            @Override
            public void finallyDo() {

            }
        });
    }


    private void getNewMessage() {
        messageB = new ChatHistoryB.ChatB();
        messageB.setToHxId(form.getOtherUserHxId());
    }

    /**
     * 发送消息
     *
     * @param messageB
     */
    protected abstract void sendMessage(ChatHistoryB.ChatB messageB);

    /**
     * 上报消息
     *
     * @param messageB
     */
    protected abstract void reportMessage(ChatHistoryB.ChatB messageB);


    /**
     * 点击除输入框外的区域,隐藏软键盘
     *
     * @param v
     * @param event
     * @return
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Returns true when the touch lies outside the EditText's window bounds; any other view
        // gives false.
        if (v instanceof EditText) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0], top = leftTop[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();
            // 判断时机触屏位置是否在输入框内
            return !(event.getX() > left) || !(event.getX() < right) || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }



    protected boolean hideKeyboard(IBinder token) {
        // Returns false for a null token or when no input method service is found; otherwise it
        // returns the system's result.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (BaseUtils.isEmptyObj(im)) {
                return false;
            }
            return im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);

        }
        return false;

    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        adapter.releaseMediaPlayer();
        super.onDestroy();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the record button is handled, but every event on any view is consumed because the
        // method always returns true.
        if (v.getId() == R.id.tv_record_audio) {
            downTime = System.currentTimeMillis();
            // Any event less than 1000 ms after the last release is swallowed; for example, upTime
            // 5000 and an event at 5600 gives 600 ms and only the toast.
            if (upTime != 0 && downTime - upTime < 1000) {
                showToast("正在发送录音，请1秒后再试");
                return true;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN://手指按下去的动作
                    isVoiceNotUpload = false;
                    boolean permisstion = checkSinglePermission(Manifest.permission.RECORD_AUDIO);
                    if (permisstion) {
                        // A new dialog is created on each press, but it is shown only when the
                        // last press on this view was over 1000 ms ago; the default -1 lets the
                        // first press through.
                        recordDialog = new RecordDialog(this, event, v, this);
                        startTime = System.currentTimeMillis();
                        long lastClickTime = lastClickTimes.get(v.getId(), -1L);
                        if ((startTime - lastClickTime) > 1000) {
                            recordDialog.show();
                        }
                        lastClickTimes.append(v.getId(), System.currentTimeMillis());
                    } else {
                        requestSinglePermission(Manifest.permission.RECORD_AUDIO, 301);
                    }

                    break;
                case MotionEvent.ACTION_UP://手指离开屏幕的动作
                    upTime = System.currentTimeMillis();
                    isActionUp = true;
                    stopTime = System.currentTimeMillis();
                    // A release under one second counts as too short; for example, start 1000 and
                    // stop 1800 gives 800 ms, so only the tip is shown and nothing is sent.
                    if ((stopTime - startTime) < 1000) {
                        //小于1秒
                        recordDialog.shortTip();
                        isVoiceNotUpload = true;
                    } else {
                        // A release after one second finishes the recording unless the press was
                        // cancelled by sliding away.
                        if (!isVoiceNotUpload) {
                            if (BaseUtils.isEmptyObj(recordDialog)) {
                                return true;
                            }
                            recordDialog.completeRecord();
                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Sliding left, right or above the button cancels the recording and marks it
                    // as not to be sent; sliding below it does not.
                    if (isCancelled(v, event) && !BaseUtils.isEmptyObj(recordDialog)) {
                        isVoiceNotUpload = true;
                        recordDialog.cancelRecording();
                    }
                    break;
            }
        }
        return true;
    }

    /**
     * 判断手指是否离开按钮
     *
     * @param view
     * @param event
     * @return
     */
    private boolean isCancelled(View view, MotionEvent event) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Compares raw screen coordinates with the button's screen position; the bottom edge is
        // not checked.
        if (event.getRawX() < location[0] || event.getRawX() > location[0] + view.getWidth() || event.getRawY() < location[1]) {
            return true;
        }
        return false;
    }

    /**
     * @param path     完整路径
     * @param duration 录音时长   按秒算
     */
    @Override
    public void onRecordComplete(String path, int duration) {
        // The dialog reports the file path and a duration in seconds, which go straight into a
        // voice message.
        voice_path = path;
        voice_duration = duration;
        sendVoiceMessage();
    }

    /**
     * 录音文件
     *
     * @param result
     */
    @Override
    public void onResult(File result) {
        // The recorder's file is sent only if the press was neither too short nor cancelled.
        if (!isVoiceNotUpload) {
            voice_path = result.getAbsolutePath();
            // The division is done in float, so Math.round rounds to the nearest second. For example,
            // 2900 ms gives 3.
            voice_duration = Math.round((stopTime - startTime) / 1000f);
            sendVoiceMessage();
        }
    }

}
