/*
 * Creates a voice folder on external storage plus pcm and wav folders, and looks up files in the
 * pcm and wav folders by exact name. The constructor stores the folders in static fields, so an
 * instance must be built before either static lookup is called; until then those fields are null.
 */
package com.obnolia.message.utils;

import android.os.Environment;

import com.obnolia.common.utils.BaseUtils;

import java.io.File;

/**
 * 语音文件生成工具
 */

public class AudioFileUtils {

    private final String defaultVoicePath = Environment.getExternalStorageDirectory().toString() + "/voice";
    private static File rootFile;
    private static File pcmFile;
    private static File wavFile;

    private final String pcm = "pcm";
    private final String wav = "wav";

    public AudioFileUtils() {

        createFolder();
    }

    private void createFolder() {

        rootFile = new File(defaultVoicePath);
        if (!rootFile.exists()) {
            rootFile.mkdir();
        }

        // The suffix is joined with no separator, so a voice path ending in "/voice" gives a
        // folder ending in "/voicepcm", which sits beside the voice folder rather than inside it.
        pcmFile = new File(defaultVoicePath + pcm);
        if (!pcmFile.exists()) {
            pcmFile.mkdir();
        }

        wavFile = new File(defaultVoicePath + wav);
        if (!wavFile.exists()) {
            wavFile.mkdir();
        }
    }

    /**
     * 获取pcm 文件
     **/

    public static String getPcmFileAbsolutePath(String fileName) {

        // Returns "" when the folder is empty or cannot be listed, but null when it has files and
        // none of them matches the name.
        File[] files = pcmFile.listFiles();
        String filePath = null;
        if (files != null && files.length > 0) {
            for (File f : files) {
                if (BaseUtils.isEquals(f.getName(), fileName)) {
                    filePath = f.getAbsolutePath();
                }
            }
        } else {
            filePath = "";
        }
        return filePath;
    }


    /*获取Wav 文件*/
    public static String getWavFileAbsolutePath(String fileName) {
        File[] files = wavFile.listFiles();
        String filePath = null;

        if (files != null && files.length > 0) {
            for (File f : files) {
                if (BaseUtils.isEquals(f.getName(), fileName)) {
                    filePath = f.getAbsolutePath();
                }
            }
        } else {
            filePath = "";
        }
        return filePath;
    }

}
