/* Stand-in for the audio recorder library (com.zlw.main.recorderlib), which no registry serves: only the members this app calls. */
package com.zlw.main.recorderlib.recorder.listener;

public interface RecordSoundSizeListener {
    void onSoundSize(int soundSize);
}
