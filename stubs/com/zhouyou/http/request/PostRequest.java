/* Stand-in for RxEasyHttp (com.zhouyou.http), which no registry serves: only the members this app calls. */
package com.zhouyou.http.request;

import com.zhouyou.http.body.UIProgressResponseCallBack;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * A POST request: params as a form body; once a file is added, a multipart form with the params
 * as text parts and each file as a file part whose upload progress goes to its callback.
 */
public class PostRequest extends BaseRequest<PostRequest> {
    private final List<FilePart> files = new ArrayList<>();

    public PostRequest(String url) {
        super(url, "POST");
    }

    public PostRequest params(String key, File file, UIProgressResponseCallBack callBack) {
        if (key != null && file != null) {
            files.add(new FilePart(key, file, callBack));
        }
        return this;
    }

    @Override
    RequestBody body() {
        if (files.isEmpty()) {
            return super.body();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> p : params.entrySet()) {
            multipart.addFormDataPart(p.getKey(), p.getValue());
        }
        for (FilePart f : files) {
            String type = URLConnection.guessContentTypeFromName(f.file.getName());
            RequestBody fileBody = RequestBody.create(
                    MediaType.parse(type != null ? type : "application/octet-stream"), f.file);
            multipart.addFormDataPart(f.key, f.file.getName(),
                    f.callBack == null ? fileBody : new ProgressBody(fileBody, f.callBack));
        }
        return multipart.build();
    }

    private static final class FilePart {
        final String key;
        final File file;
        final UIProgressResponseCallBack callBack;

        FilePart(String key, File file, UIProgressResponseCallBack callBack) {
            this.key = key;
            this.file = file;
            this.callBack = callBack;
        }
    }

    /** Counts the bytes written and reports each whole percent (and the end) on the main thread. */
    private static final class ProgressBody extends RequestBody {
        private final RequestBody delegate;
        private final UIProgressResponseCallBack callBack;

        ProgressBody(RequestBody delegate, UIProgressResponseCallBack callBack) {
            this.delegate = delegate;
            this.callBack = callBack;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long written;
                long lastPercent = -1;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    long percent = total > 0 ? written * 100 / total : -1;
                    boolean done = total > 0 && written >= total;
                    if (percent != lastPercent || done) {
                        lastPercent = percent;
                        final long bytes = written;
                        runOnMain(() -> callBack.onUIResponseProgress(bytes, total, done));
                    }
                }
            });
            delegate.writeTo(counting);
            counting.flush();
        }
    }
}
