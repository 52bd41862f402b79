package com.elderix.tutuyue.utils.stopdownload;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of one DownloadManagerNew download: keeps the latest progress in downloadInfo for
 * onComplete, and the subscription so the download can be cancelled.
 */
public abstract class DownLoadObserver implements Observer<DownloadInfo> {

    protected Disposable d;
    protected DownloadInfo downloadInfo;

    @Override
    public void onSubscribe(Disposable d) {
        this.d = d;
    }

    @Override
    public void onNext(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }
}
