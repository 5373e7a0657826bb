package com.obnolia.common.utils;

import android.content.Context;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * Text files of the local cache and names of downloaded files.
 */
public class FileUtils {

    /**
     * Writes the content to dirPath/fileName, replacing the file. With asJson the object is
     * written as its JSON text, otherwise as String.valueOf. False when nothing was written.
     */
    public static boolean writeTxtToFile(Object content, String dirPath, String fileName, boolean asJson) {
        if (content == null || dirPath == null || fileName == null) {
            return false;
        }
        String text = asJson ? new Gson().toJson(content) : String.valueOf(content);
        File dir = new File(dirPath);
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        File file = new File(dir, fileName);
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, false), StandardCharsets.UTF_8)) {
            writer.write(text);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** The file's text with its line breaks; "" when it cannot be read. */
    public static String readTxtFile(String path) {
        return readTxtFile(path, false);
    }

    /**
     * The file's text; "" when it cannot be read. With asJson (a file written as JSON) the lines
     * are joined without line breaks.
     */
    public static String readTxtFile(String path, boolean asJson) {
        if (path == null || path.isEmpty()) {
            return "";
        }
        File file = new File(path);
        if (!file.isFile()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            String line;
            boolean first = true;
            while ((line = reader.readLine()) != null) {
                if (!first && !asJson) {
                    sb.append('\n');
                }
                sb.append(line);
                first = false;
            }
        } catch (IOException e) {
            return "";
        }
        return sb.toString();
    }

    /** Deletes the file, or the folder with everything in it. */
    public static boolean delete(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        return deleteFile(new File(path));
    }

    private static boolean deleteFile(File file) {
        if (!file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        return file.delete();
    }

    /** Extension without the dot, lower case: "a/b/report.PDF" -> "pdf"; "" when there is none. */
    public static String getFileType(String path) {
        if (path == null) {
            return "";
        }
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        return dot < 0 || dot == name.length() - 1 ? "" : name.substring(dot + 1).toLowerCase();
    }

    /** Last part of a path or URL, without a query: "http://h/f/a.pdf?x=1" -> "a.pdf". */
    public static String getFileName(String path) {
        if (path == null) {
            return "";
        }
        String clean = path;
        int query = clean.indexOf('?');
        if (query >= 0) {
            clean = clean.substring(0, query);
        }
        int slash = clean.lastIndexOf('/');
        return slash < 0 ? clean : clean.substring(slash + 1);
    }

    /** A folder under the app cache for temporary files of the file reader; made when missing. */
    public static String createCachePath(Context context) {
        File dir = new File(context.getCacheDir(), "tbs_temp");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
