/*
 * Holds the state of one download: the url fixed at construction, and the file name, total length
 * and bytes done set as it proceeds; DownLoadObserver keeps the latest instance it receives.
 */
package com.elderix.tutuyue.utils.stopdownload;

/**
 * One download: its url, target file name, total length and bytes done.
 */
public class DownloadInfo {

    private String url;
    private String fileName;
    /**
     * Both lengths are 0 until set, so a ratio of progress to total needs a guard against a zero
     * total.
     */
    private long total;
    private long progress;

    public DownloadInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }
}
