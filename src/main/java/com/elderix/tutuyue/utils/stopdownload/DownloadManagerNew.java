/*
 * Downloads a URL into a file named by the MD5 of the URL, in a folder on external storage, and
 * resumes from the file's current length. download builds one Rx chain: the shared map downCalls
 * reserves the URL, createDownInfo probes the size, getRealFileName reads the bytes already on
 * disk, and DownloadSubscribe makes the ranged request and streams progress. downCalls is used
 * from several threads and guarded by synchronizing on it. Completion and failure paths remove a
 * URL's entry so it can be downloaded again.
 */
package com.elderix.tutuyue.utils.stopdownload;

import android.os.Environment;

import com.elderix.tutuyue.utils.CommonUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载管理类
 */
public class DownloadManagerNew {

    private static final AtomicReference<DownloadManagerNew> INSTANCE = new AtomicReference<>();


    /**
     * Lock-free lazy singleton: if two threads race, both may build an instance, but only the
     * compareAndSet winner is stored, and the loser loops and returns the winner's instance.
     */
    public static DownloadManagerNew getInstance() {
        for (; ; ) {
            DownloadManagerNew instance = INSTANCE.get();
            if (instance != null) return instance;
            instance = new DownloadManagerNew();
            if (INSTANCE.compareAndSet(
                    null, instance)) return instance;
        }
    }


    /**
     * Maps each URL in flight to its Call, or to null while the reservation exists but no request
     * has been built yet.
     */
    private HashMap<String, Call> downCalls;//记录每一次下载流
    private OkHttpClient mClient;

    private DownloadManagerNew() {
        downCalls = new HashMap<>();
        mClient = new OkHttpClient.Builder()
                .connectTimeout(8, TimeUnit.SECONDS)
                .readTimeout(8, TimeUnit.SECONDS)
                .writeTimeout(8, TimeUnit.SECONDS)
                .build();
    }

    public void download(String url, DownLoadObserver observer) {
        Observable.just(url)
                .filter(s -> {
                    synchronized (downCalls) {
                        if (downCalls.containsKey(s)) return false;
                        downCalls.put(s, null);
                        return true;
                    }
                })
                .flatMap(s -> Observable.just(createDownInfo(s)))
                .map(this::getRealFileName)
                .doOnError(e -> {
                    synchronized (downCalls) {
                        downCalls.remove(url);
                    }
                })
                .flatMap(downloadInfo -> Observable.create(new DownloadSubscribe(downloadInfo)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer);
    }

    /**
     * 创建下载信息
     */
    private DownloadInfo createDownInfo(String url) {
        DownloadInfo downloadInfo = new DownloadInfo(url);
        // Performs a full GET only to read Content-Length, then closes the response; on an
        // IOException or a non-2xx reply it yields -1.
        long contentLength = getContentLength(url);
        downloadInfo.setTotal(contentLength);
        String fileName = CommonUtils.md5(url);
        downloadInfo.setFileName(String.format("%s", fileName));
        return downloadInfo;
    }


    public static String getFilesDir() {
        // Every download and resume check goes through this folder, and it is created on first
        // use.
        String filedir = Environment.getExternalStorageDirectory() + "/giftResourcezip";
        File f = new File(filedir);
        if (!f.exists()) f.mkdirs();
        return filedir;
    }

    /**
     * 获取RealFiled，为了断点续传
     */
    private DownloadInfo getRealFileName(DownloadInfo downloadInfo) {
        String fileName = downloadInfo.getFileName();
        long downloadLength = 0, contentLength = downloadInfo.getTotal();
        // An existing partial file sets the starting progress; for example, a 1200-byte file gives
        // progress 1200 and a Range starting at byte 1200.
        File file = new File(getFilesDir(), fileName);
        if (file.exists()) {
            downloadLength = file.length();
        }
        downloadInfo.setProgress(downloadLength);
        downloadInfo.setFileName(file.getName());
        return downloadInfo;
    }


    /**
     * 获取下载长度
     */
    private long getContentLength(String downloadUrl) {
        Request request = new Request.Builder()
                .url(downloadUrl)
                .build();
        try {
            Response response = mClient.newCall(request).execute();
            if (response != null && response.isSuccessful()) {
                long contentLength = response.body().contentLength();
                response.close();
                // A zero length is reported as -1, the same as an unknown one (a reply without a
                // Content-Length); subscribe downloads such a file whole.
                return contentLength == 0 ? -1L : contentLength;
            }
            if (response != null) response.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return -1L;
    }

    /**
     * RXjava内部下载逻辑
     */
    private class DownloadSubscribe implements ObservableOnSubscribe<DownloadInfo> {

        private DownloadInfo downloadInfo;

        public DownloadSubscribe(DownloadInfo downloadInfo) {
            this.downloadInfo = downloadInfo;
        }

        /**
         * 1， 判断是否已下载，已下载则直接onComplete通知。
         * 2， 每一个任务对应一个call对象
         * 3， RANGE断点续传，从上次处开始下载
         * 4， 从file创建下载流。
         * 5， 利用InputStream输出流写入到file。
         * 6， 调用ObservableEmitter.onNext更新DownloadInfo的进度
         * 7， IOUtil流，细节处理采用IO专用工具类
         */
        @Override
        public void subscribe(ObservableEmitter<DownloadInfo> emitter) throws Exception {
            String url = downloadInfo.getUrl();
            long downloadLength = downloadInfo.getProgress();
            long contentLength = downloadInfo.getTotal();

            // Reports the starting progress before any network work.
            emitter.onNext(downloadInfo);
            // For example, with total 5000 and 5000 bytes on disk, no request is made; an unknown
            // total of -1 never takes this shortcut.
            if (contentLength >= 0 && downloadLength >= contentLength) {
                synchronized (downCalls) {
                    downCalls.remove(url);
                }
                emitter.onComplete();
                return;
            }

            Request request = new Request.Builder()
                    .addHeader("RANGE", "bytes=" + downloadLength + "-" + contentLength)
                    .url(url)
                    .build();

            Call call = mClient.newCall(request);
            // The Call is removed from downCalls when the copy ends, whether or not it succeeds.
            // Until then, later requests for the same url are filtered out.
            synchronized (downCalls) {
                downCalls.put(url, call);
            }

            File file = new File(getFilesDir(), downloadInfo.getFileName());

            InputStream is = null;
            FileOutputStream fileOutputStream = null;
            try {
                Response response = call.execute();
                // The thrown IOException goes through finally, which releases the URL, and
                // Observable.create turns it into onError.
                if (!response.isSuccessful()) {
                    response.close();
                    throw new IOException("HTTP " + response.code());
                }
                // A 200 reply means the server ignored the Range, so progress restarts at 0 and
                // the file is overwritten rather than appended; for example, 3000 stored bytes are
                // discarded.
                boolean partial = response.code() == 206;
                if (!partial) downloadLength = 0;
                is = response.body().byteStream();
                // Opens in append mode for a partial reply, so resumed bytes land after those
                // already in the file.
                fileOutputStream = new FileOutputStream(file, partial);
                byte[] buffer = new byte[2048];//缓冲数组2kB
                int len;
                while ((len = is.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, len);
                    downloadLength += len;
                    // The same mutable DownloadInfo instance is emitted once per read of up to
                    // 2048 bytes, so observers see it keep changing.
                    downloadInfo.setProgress(downloadLength);
                    emitter.onNext(downloadInfo);
                }
                fileOutputStream.flush();
            } finally {
                //关闭IO流
                IOUtil.closeAll(is, fileOutputStream);
                synchronized (downCalls) {
                    downCalls.remove(url);
                }
            }
            emitter.onComplete();
        }
    }

}
