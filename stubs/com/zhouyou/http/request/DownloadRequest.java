/* Stand-in for RxEasyHttp (com.zhouyou.http), which no registry serves: only the members this app calls. */
package com.zhouyou.http.request;

import android.content.Context;

import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.DownloadProgressCallBack;
import com.zhouyou.http.exception.ApiException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A GET whose body is saved to savePath/saveName. Defaults: the app's external files dir (else its
 * files dir) and the last segment of the URL.
 */
public class DownloadRequest extends BaseRequest<DownloadRequest> {
    private String savePath;
    private String saveName;

    public DownloadRequest(String url) {
        super(url, "GET");
    }

    public DownloadRequest savePath(String path) {
        savePath = path;
        return this;
    }

    public DownloadRequest saveName(String name) {
        saveName = name;
        return this;
    }

    /**
     * This stub's execute returns nothing, unlike RxEasyHttp, whose download execute gives back a
     * Disposable that the caller can use to cancel the download.
     */
    public <T> void execute(final DownloadProgressCallBack<T> callBack) {
        runOnMain(callBack::onStart);
        final Request request;
        try {
            request = buildRequest();
        } catch (ApiException e) {
            runOnMain(() -> fail(callBack, e));
            return;
        }
        EasyHttp.getInstance().getExecutor().execute(() -> {
            try {
                final File file = save(request, callBack);
                runOnMain(() -> {
                    callBack.onComplete(file.getAbsolutePath());
                    callBack.finallyDo();
                });
            } catch (ApiException e) {
                runOnMain(() -> fail(callBack, e));
            }
        });
    }

    private static void fail(DownloadProgressCallBack<?> callBack, ApiException e) {
        callBack.onError(e);
        callBack.finallyDo();
    }

    private <T> File save(Request request, DownloadProgressCallBack<T> callBack) throws ApiException {
        File file = new File(saveDir(), saveName != null && !saveName.isEmpty() ? saveName : fileName(request));
        try (Response response = send(request)) {
            ResponseBody body = response.body();
            if (body == null) throw new ApiException(NETWORK_ERROR, "Empty download", null);
            final long total = body.contentLength();
            long read = 0;
            long lastPercent = -1;
            File dir = file.getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("Cannot create " + dir);
            }
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    read += n;
                    long percent = total > 0 ? read * 100 / total : -1;
                    if (total > 0 && percent != lastPercent && read < total) {
                        lastPercent = percent;
                        final long bytes = read;
                        runOnMain(() -> callBack.update(bytes, total, false));
                    }
                }
            }
            // The last update comes once the file is complete: done, and bytesRead == contentLength.
            final long size = read;
            runOnMain(() -> callBack.update(size, size, true));
            return file;
        } catch (IOException e) {
            throw new ApiException(e, NETWORK_ERROR, "Download failed: " + e.getMessage());
        }
    }

    private File saveDir() {
        if (savePath != null && !savePath.isEmpty()) return new File(savePath);
        Context context = EasyHttp.getContext();
        if (context == null) return new File(System.getProperty("java.io.tmpdir"));
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }

    private static String fileName(Request request) {
        String last = request.url().pathSegments().get(request.url().pathSize() - 1);
        return last.isEmpty() ? "download_" + System.currentTimeMillis() : last;
    }
}
