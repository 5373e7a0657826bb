/* Stand-in for Tencent's TBS SDK (com.tencent.smtt.sdk), a document renderer whose reader core this host can't have: only the members this app calls. */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The document reader's view. This build has no reader core, so it renders nothing: an opened file shows as its
 * name, taken from the bundle's "filePath".
 */
public class TbsReaderView extends FrameLayout {
    /** The document types the reader takes. */
    private static final List<String> TYPES = Arrays.asList("doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "txt");

    private final TextView fileName;

    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
        fileName = new TextView(context);
        fileName.setGravity(Gravity.CENTER);
        addView(fileName, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Whether the reader takes files with that extension. */
    public boolean preOpen(String extension, boolean isShowLoading) {
        return extension != null && TYPES.contains(extension.toLowerCase(Locale.ROOT));
    }

    public void openFile(Bundle bundle) {
        fileName.setText(new File(bundle.getString("filePath", "")).getName());
    }

    /** Closes the opened file; nothing is held open here. */
    public void onStop() {
    }

    public interface ReaderCallback {
        void onCallBackAction(Integer actionType, Object args, Object result);
    }
}
