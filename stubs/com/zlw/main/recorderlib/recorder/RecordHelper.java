/* Stand-in for the audio recorder library (com.zlw.main.recorderlib), which no registry serves: only the members this app calls. */
package com.zlw.main.recorderlib.recorder;

/** Holds the recorder's states. */
public class RecordHelper {
    public enum RecordState {
        IDLE, RECORDING, PAUSE, STOP, FINISH
    }
}
