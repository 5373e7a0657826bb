/* Stand-in for the audio recorder library (com.zlw.main.recorderlib), which no registry serves: only the members this app calls. */
package com.zlw.main.recorderlib;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordSoundSizeListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The recorder. This build has no microphone: start/pause/stop drive the states and call the
 * listeners on the main thread as a recording would (start reports a sound size of 0), and stop
 * writes a silent WAV file (a 44-byte header, no samples) in the record folder and hands it to
 * the result listener. The file is WAV whatever format was chosen: nothing is encoded. If the
 * file cannot be written, the state listener's onError is called instead.
 */
public class RecordManager {
    private static final String TAG = "RecordManager";
    private static final RecordManager INSTANCE = new RecordManager();

    private final Handler main = new Handler(Looper.getMainLooper());
    private Application context;
    private boolean showLog;
    private RecordConfig config = new RecordConfig();
    private String recordDir;
    private RecordHelper.RecordState state = RecordHelper.RecordState.IDLE;

    private RecordDataListener dataListener;
    private RecordStateListener stateListener;
    private RecordResultListener resultListener;
    private RecordSoundSizeListener soundSizeListener;

    public static RecordManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, boolean showLog) {
        this.context = application;
        this.showLog = showLog;
    }

    public void changeFormat(RecordConfig.RecordFormat format) {
        config.setFormat(format);
    }

    public RecordConfig getRecordConfig() {
        return config;
    }

    public void changeRecordConfig(RecordConfig recordConfig) {
        this.config = recordConfig;
    }

    public void changeRecordDir(String dir) {
        this.recordDir = dir;
    }

    /**
     * The listener is only stored: nothing in this stub ever calls onData, whereas the library
     * passes it the recorded audio data while a recording runs.
     */
    public void setRecordDataListener(RecordDataListener listener) {
        this.dataListener = listener;
    }

    public void setRecordStateListener(RecordStateListener listener) {
        this.stateListener = listener;
    }

    public void setRecordResultListener(RecordResultListener listener) {
        this.resultListener = listener;
    }

    public void setRecordSoundSizeListener(RecordSoundSizeListener listener) {
        this.soundSizeListener = listener;
    }

    public void start() {
        setState(RecordHelper.RecordState.RECORDING);
        final RecordSoundSizeListener sizeListener = soundSizeListener;
        if (sizeListener != null) {
            main.post(() -> sizeListener.onSoundSize(0));
        }
    }

    public void pause() {
        if (state == RecordHelper.RecordState.RECORDING) {
            setState(RecordHelper.RecordState.PAUSE);
        }
    }

    public void stop() {
        if (state == RecordHelper.RecordState.IDLE) {
            return;
        }
        setState(RecordHelper.RecordState.STOP);
        final File file;
        try {
            file = writeSilentWav();
        } catch (IOException e) {
            log("cannot write the record file: " + e);
            final RecordStateListener listener = stateListener;
            final String message = e.getMessage();
            if (listener != null) {
                main.post(() -> listener.onError(message));
            }
            setState(RecordHelper.RecordState.IDLE);
            return;
        }
        setState(RecordHelper.RecordState.FINISH);
        final RecordResultListener listener = resultListener;
        if (listener != null) {
            main.post(() -> listener.onResult(file));
        }
        setState(RecordHelper.RecordState.IDLE);
    }

    private void setState(final RecordHelper.RecordState newState) {
        state = newState;
        final RecordStateListener listener = stateListener;
        if (listener != null) {
            main.post(() -> listener.onStateChange(newState));
        }
    }

    private File writeSilentWav() throws IOException {
        File dir;
        if (recordDir != null && !recordDir.isEmpty()) {
            dir = new File(recordDir);
        } else if (context != null) {
            dir = context.getCacheDir();
        } else {
            throw new IOException("no record folder");
        }
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        String name = "record_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + ".wav";
        File file = new File(dir, name);
        int bits = config.getEncodingConfig() == android.media.AudioFormat.ENCODING_PCM_8BIT ? 8 : 16;
        int channels = 1;
        int rate = config.getSampleRate();
        int byteRate = rate * channels * bits / 8;
        byte[] header = new byte[44];
        putAscii(header, 0, "RIFF");
        putInt(header, 4, 36);
        putAscii(header, 8, "WAVE");
        putAscii(header, 12, "fmt ");
        putInt(header, 16, 16);
        putShort(header, 20, 1);
        putShort(header, 22, channels);
        putInt(header, 24, rate);
        putInt(header, 28, byteRate);
        putShort(header, 32, channels * bits / 8);
        putShort(header, 34, bits);
        putAscii(header, 36, "data");
        putInt(header, 40, 0);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(header);
        }
        log("record file " + file);
        return file;
    }

    private static void putAscii(byte[] b, int at, String s) {
        for (int i = 0; i < s.length(); i++) {
            b[at + i] = (byte) s.charAt(i);
        }
    }

    private static void putInt(byte[] b, int at, int v) {
        b[at] = (byte) v;
        b[at + 1] = (byte) (v >> 8);
        b[at + 2] = (byte) (v >> 16);
        b[at + 3] = (byte) (v >> 24);
    }

    private static void putShort(byte[] b, int at, int v) {
        b[at] = (byte) v;
        b[at + 1] = (byte) (v >> 8);
    }

    private void log(String msg) {
        if (showLog) {
            Log.d(TAG, msg);
        }
    }
}
