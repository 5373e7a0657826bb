/*
 * Voice-recording dialog that records through the shared RecordManager from the moment it is
 * shown, shows a volume meter and a countdown, and reports the saved file to a listener. Showing
 * starts the recorder and a one-second Timer. The timer and the sound-size callback post messages
 * to a main-thread Handler, which updates the views or ends recording at the time limit. Callers
 * end a recording with completeRecord, cancelRecording or shortTip, and only completeRecord sets
 * the stop time that onResult requires before it calls the listener.
 */
package com.obnolia.message;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordSoundSizeListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;
import com.obnolia.common.base.activity.BaseActivity;

import java.io.File;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 录音的Dialog
 */
public class RecordDialog extends Dialog implements RecordDataListener, RecordStateListener, RecordResultListener, RecordSoundSizeListener {

    private onRecordCompleteListener listener;
    private RecordManager recordManager;
    private TextView tv_state, tv_audio_timer;
    private ImageView iv_audio_record, iv_volume, iv_cancel;
    private AnimationDrawable animation = null;
    private Timer timer;
    private TimerTask timerTask;
    private View ll_sending;
    private MotionEvent event;
    private long startTime = 0;
    private long stopTime = 0;
    /**
     * Recording cap in seconds: checkVoiceLength completes the recording at this value and shows a
     * countdown during the ten seconds before it.
     */
    private final int MAX_LENGHT = 60;
    private BaseActivity activity;

    /**
     * Recording does not begin here; the show listener below starts it, so the dialog must be
     * shown.
     */
    public RecordDialog(@NonNull BaseActivity activity, MotionEvent event, View ivAudio, onRecordCompleteListener onRecordCompleteListener) {
        super(activity, R.style.dialogstyle);
        this.activity = activity;
        this.event = event;
        this.listener = onRecordCompleteListener;
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.layout_recording, null);
        setContentView(dialogView);
        initView(dialogView);
        initAudio();
        setCanceledOnTouchOutside(false);

        // startTime is taken when the dialog appears, so both the countdown and the reported
        // duration count from that moment.
        setOnShowListener(dialog -> {
            startTime = System.currentTimeMillis();
            startRecording();

        });

        // Stops the once-a-second length checks whenever the dialog closes, whichever path closed
        // it.
        setOnDismissListener(dialog -> {
            timer.cancel();
        });

    }

    /**
     * Grades a sound level into a volume drawable index: 1–20 gives 1, 21–40 gives 2 and so on up
     * to 81–100 giving 5. Zero, negative values and values above 100 give 0, and 47, for example,
     * gives 3.
     */
    private int getLevel(int arg1) {
        if (arg1 > 100)
            return 0;
        else if (arg1 > 80 && arg1 <= 100)
            return 5;
        else if (arg1 > 60 && arg1 <= 80)
            return 4;
        else if (arg1 > 40 && arg1 <= 60)
            return 3;
        else if (arg1 > 20 && arg1 <= 40)
            return 2;
        else if (arg1 > 0 && arg1 <= 20)
            return 1;
        else
            return 0;
    }

    /**
     * Runs checkVoiceLength immediately and then every 1000 ms on the Timer's own thread, so its
     * results reach the views through the handler.
     */
    private void startTimeTask() {
        timerTask = new TimerTask() {
            @Override
            public void run() {
                checkVoiceLength();

            }
        };
        timer = new Timer();
        timer.schedule(timerTask, 0, 1000);

    }

    /**
     * 自动结束录音
     */
    private void checkVoiceLength() {
        // Example: 53,400 ms after showing gives second 53, so arg1 carries 7 remaining seconds.
        // From 50 to 59 every tick posts the countdown, and from 60 on it posts the stop code.
        int count = Math.round(System.currentTimeMillis() - startTime);
        int second = count / 1000;
        if (second >= 50 && second < 60) {
            Message message = handler.obtainMessage(-1111, MAX_LENGHT- second, 0);
            handler.sendMessage(message);
        }
        if (second >= MAX_LENGHT) {
            Message message = handler.obtainMessage(-1112);
            handler.sendMessage(message);
        }


    }

    /**
     * Bound to the main looper so that messages from the timer thread and the recorder update
     * views on the UI thread. -1111 is the countdown, -1112 means the limit was reached, and any
     * other code, -1113 from onSoundSize, sets the volume icon from arg1.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == -1111) {
                // The first countdown message swaps the sending indicator for the timer text;
                // later messages only change the number.
                if (tv_audio_timer.getVisibility() != View.VISIBLE) {
                    tv_audio_timer.setVisibility(View.VISIBLE);
                    ll_sending.setVisibility(View.GONE);
                }
                tv_audio_timer.setText(String.valueOf(msg.arg1));

            } else if (msg.what == -1112) {
                // completeRecord sets stopTime before stopping, so this recording is delivered to
                // the listener.
                completeRecord();
                dismiss();
            } else {
                updateVolumeBg(getLevel(msg.arg1));
            }
        }
    };

    /**
     * Points the shared recorder at the voice folder and registers this dialog as its data, state,
     * result and sound-size listener.
     */
    private void initAudio() {

        recordManager = RecordManager.getInstance();
        String recordDir = getFile();
        recordManager.changeRecordDir(recordDir);
        recordManager.setRecordDataListener(this);
        recordManager.setRecordStateListener(this);
        recordManager.setRecordResultListener(this);
        recordManager.setRecordSoundSizeListener(this);

    }

    /**
     * 取消录音
     */
    public void cancelRecording() {
        if (iv_cancel.getVisibility() != View.VISIBLE) {
            iv_cancel.setVisibility(View.VISIBLE);
            ll_sending.setVisibility(View.GONE);
        }
        iv_cancel.setImageResource(R.drawable.icon_voice_send_cancel);
        tv_state.setText(R.string.txt_cancel_send);
        // Stops without setting stopTime, so onResult drops the file. The dialog stays open for
        // one second so the cancel message can be read.
        recordManager.stop();
        handler.postDelayed(this::dismiss, 1000);
    }

    /**
     * 开始录音
     */
    public void startRecording() {
        tv_state.setText(R.string.txt_swipeup_cancel_sending);
        recordManager.start();
        startTimeTask();
    }

    /**
     * 录音过短
     */
    public void shortTip() {
        // Shows the warning, stops the recorder and closes after 1 s.
        iv_cancel.setImageResource(R.drawable.icon_volume_wraning);
        if (iv_cancel.getVisibility() != View.VISIBLE) {
            iv_cancel.setVisibility(View.VISIBLE);
            ll_sending.setVisibility(View.GONE);
        }
        tv_state.setText(R.string.txt_voice_short);
        recordManager.stop();
        handler.postDelayed(this::dismiss, 1000);

    }

    /**
     * 结束录音
     */
    public void completeRecord() {
        // Set before stopping the recorder so stopTime is already non-zero whenever onResult runs.
        stopTime = System.currentTimeMillis();
        recordManager.stop();
        dismiss();
    }


    private void initView(View view) {
        ll_sending = view.findViewById(R.id.ll_sending);
        iv_audio_record = view.findViewById(R.id.iv_audio_record);
        iv_volume = view.findViewById(R.id.iv_volume);
        iv_cancel = view.findViewById(R.id.iv_cancel);
        tv_state = view.findViewById(R.id.tv_audio_state_text);
        tv_audio_timer = view.findViewById(R.id.tv_audio_timer);
    }

    private void startRecordAndAnim() {
    }

    /**
     * Resolves the drawable by name, so level 3 loads volume_3. Skipped when the dialog is not
     * showing, since sound-size messages can still arrive after it closes.
     */
    private void updateVolumeBg(int level) {
        if (isShowing()) {
            int id = getContext().getResources().getIdentifier(
                    "volume_" + level, "drawable", getContext().getPackageName()
            );
            iv_volume.setImageResource(id);
        }
    }

    private AnimationDrawable showAnim() {
        AnimationDrawable anim = new AnimationDrawable();
        anim.addFrame(activity.getResources().getDrawable(R.drawable.volume_1, null), 200);
        anim.addFrame(activity.getResources().getDrawable(R.drawable.volume_2, null), 200);
        anim.addFrame(activity.getResources().getDrawable(R.drawable.volume_3, null), 200);
        anim.addFrame(activity.getResources().getDrawable(R.drawable.volume_4, null), 200);
        anim.addFrame(activity.getResources().getDrawable(R.drawable.volume_5, null), 200);
        anim.addFrame(activity.getResources().getDrawable(R.drawable.volume_0, null), 200);

        return anim;
    }

    @Override
    public void onStateChange(RecordHelper.RecordState state) {

    }

    @Override
    public void onData(byte[] bytes) {

    }

    @Override
    public void onResult(File result) {
        // The duration is rounded to the nearest second, so 12,700 ms reports 13. Only
        // completeRecord sets stopTime, so a cancelled or too-short recording is not sent.
        if (stopTime == 0) {
            return;
        }
        listener.onRecordComplete(result.getAbsolutePath(), Math.round((stopTime - startTime) / 1000f));
    }

    @Override
    public void onError(String s) {

    }

    @Override
    public void onSoundSize(int db) {
        // Code -1113 falls into the handler's last branch, which grades db with getLevel.
        Message message = handler.obtainMessage(-1113, db, 0);
        handler.sendMessage(message);
    }

    private String getFile() {
        // The path ends with a slash: the com.obnolia.voice folder under the external storage root.
        String fileName = String.format(Locale.getDefault(), "%s/com.obnolia.voice/",
                Environment.getExternalStorageDirectory().getAbsolutePath());

        return fileName;
    }

    /**
     * Receives the absolute path of the recorded file and its duration in whole seconds.
     */
    public interface onRecordCompleteListener {
        void onRecordComplete(String filePath, int duration);
    }
}
