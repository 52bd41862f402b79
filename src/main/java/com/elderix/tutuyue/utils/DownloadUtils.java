/*
 * downloadAppAsync first works out the resume offset from any existing .tmp file. It then builds
 * the request with the caller's headers and an optional Range header and enqueues it on the shared
 * OkHttpClient. The callback streams the body into the temp file on OkHttp's thread. Progress and
 * completion are both posted through mainHandler, so listener methods run on the main thread in
 * the order they were posted. finish is the single exit for every outcome and does nothing when
 * the listener is null.
 */
package com.elderix.tutuyue.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.elderix.tutuyue.utils.stopdownload.IOUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file in the background into dir/fileName, first into a ".tmp" file that is renamed
 * when complete. The listener hears progress and the end on the main thread: code 0 on success,
 * else -1 with the error.
 */
public class DownloadUtils {

    /**
     * Created lazily under the class lock in getInstance, so every download shares one client and
     * one handler.
     */
    private static DownloadUtils instance;

    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface DownloadListener {
        void onFinish(int code, String errorMsg, String id, Object tag, String targetFilePath, String url,
                      String tempFilePath, Throwable throwable, String httpResponse);

        void onProgress(long currentSize, long totalSize, String id, String targetFilePath, Object tag, String url,
                        String tempFilePath, String dirPath);
    }

    public static synchronized DownloadUtils getInstance() {
        if (instance == null) {
            instance = new DownloadUtils();
        }
        return instance;
    }

    /**
     * @param resume  continue a partial ".tmp" file with a Range request
     * @param headers extra request headers, or null
     */
    public void downloadAppAsync(Context context, String url, String dirPath, String fileName, String id, Object tag,
                                 boolean resume, Map<String, String> headers, DownloadListener listener) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File target = new File(dir, fileName);
        File temp = new File(dir, fileName + ".tmp");
        // The resume offset is the temp file's length when resume is set, e.g. a 3,000,000-byte
        // partial file gives start 3000000 and the header Range: bytes=3000000-. Otherwise it is 0
        // and any leftover temp file is deleted.
        long start = resume && temp.exists() ? temp.length() : 0;
        if (!resume && temp.exists()) {
            temp.delete();
        }
        Request.Builder builder = new Request.Builder().url(url);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.addHeader(header.getKey(), header.getValue());
            }
        }
        // An empty temp file gives start 0, so no Range header is sent and the download starts
        // from the beginning.
        if (start > 0) {
            builder.addHeader("Range", "bytes=" + start + "-");
        }
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finish(listener, -1, e.getMessage(), id, tag, target, url, temp, e, null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                // A non-2xx answer or a missing body ends with code -1, the status code in
                // errorMsg and the reason phrase as httpResponse; the target file is not touched.
                if (!response.isSuccessful() || body == null) {
                    finish(listener, -1, "HTTP " + response.code(), id, tag, target, url, temp, null, response.message());
                    response.close();
                    return;
                }
                // Appends only when the server answered 206 Partial Content; a server that ignores
                // Range and answers 200 sends the whole file, which then overwrites the temp file
                // instead of being added to it.
                boolean append = start > 0 && response.code() == 206;
                // total is the whole file's size: the body length plus the offset when appending,
                // e.g. 7,000,000 remaining + 3,000,000 on disk = 10,000,000. An unknown length
                // stays -1.
                long total = body.contentLength() < 0 ? -1 : body.contentLength() + (append ? start : 0);
                InputStream in = body.byteStream();
                FileOutputStream out = null;
                try {
                    out = new FileOutputStream(temp, append);
                    byte[] buffer = new byte[8192];
                    // Starts at the offset so progress reports whole-file positions on the same
                    // scale as total.
                    long current = append ? start : 0;
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        current += read;
                        if (listener != null) {
                            // Copied into a final local because current keeps changing while the
                            // posted lambda runs later on the main thread.
                            long now = current;
                            mainHandler.post(() -> listener.onProgress(now, total, id, target.getPath(), tag, url, temp.getPath(), dirPath));
                        }
                    }
                    out.flush();
                    // Both streams are closed before the rename so all bytes are on disk when the
                    // file becomes the target.
                    IOUtil.closeAll(in, out);
                    // Any earlier target is removed first, since File.renameTo does not promise to
                    // replace an existing destination on every platform.
                    if (target.exists()) {
                        target.delete();
                    }
                    // A failed rename is thrown as an IOException so it reaches the catch block
                    // and is reported with -1 like a write error; the temp file stays in place.
                    if (!temp.renameTo(target)) {
                        throw new IOException("cannot rename " + temp + " to " + target);
                    }
                    finish(listener, 0, null, id, tag, target, url, temp, null, null);
                } catch (IOException e) {
                    // Closes whatever was opened when the failure came before the normal close.
                    IOUtil.closeAll(in, out);
                    finish(listener, -1, e.getMessage(), id, tag, target, url, temp, e, null);
                } finally {
                    // Runs on every outcome of the streaming branch, including after an exception.
                    response.close();
                }
            }
        });
    }

    /**
     * target and temp are passed as paths; temp's path is reported even after a successful rename,
     * when that file no longer exists.
     */
    private void finish(DownloadListener listener, int code, String errorMsg, String id, Object tag, File target,
                        String url, File temp, Throwable throwable, String httpResponse) {
        if (listener != null) {
            mainHandler.post(() -> listener.onFinish(code, errorMsg, id, tag, target.getPath(), url, temp.getPath(),
                    throwable, httpResponse));
        }
    }
}
