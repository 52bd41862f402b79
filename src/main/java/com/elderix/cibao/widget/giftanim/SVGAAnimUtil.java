/*
 * Loads an SVGA animation for a URL and keeps a downloaded copy in DownloadManagerNew's files
 * directory, named by CommonUtils.md5 of the URL. loadAnimation parses that cached file when it
 * exists. When the file is missing, or parsing it fails (the broken file is then deleted), control
 * passes to loadAnimUrl. loadAnimUrl downloads the URL and parses the same path once the download
 * observer completes. Callers hear back only through SVGAAnimListener: onSVGASuccess with the
 * parsed entity, or onSVGAError.
 */
package com.elderix.cibao.widget.giftanim;

import android.text.TextUtils;

import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.stopdownload.DownLoadObserver;
import com.elderix.tutuyue.utils.stopdownload.DownloadInfo;
import com.elderix.tutuyue.utils.stopdownload.DownloadManagerNew;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class SVGAAnimUtil {
    /**
     * An empty url returns at once without calling the listener, unlike loadAnimUrl, which reports
     * onSVGAError in that case.
     */
    public static void loadAnimation(SVGAParser parser, String url, SVGAAnimListener svgaAnimListener) {
        if (TextUtils.isEmpty(url)) return;
        String fileName = String.format("%s", CommonUtils.md5(url));
        String filesDir = DownloadManagerNew.getFilesDir();
        File file = new File(filesDir, fileName);
        if (!file.exists()) {
            loadAnimUrl(fileName, parser, url, svgaAnimListener);
        } else {
            try {
                // The cache file's absolute path doubles as the parser's cache key; the final true
                // asks the parser to close the stream itself.
                parser.parse(new FileInputStream(file), file.getAbsolutePath(), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity videoItem) {
                        AppLog.e("svgAnim----------local complete");
                        if (svgaAnimListener != null) {
                            svgaAnimListener.onSVGASuccess(videoItem);
                        }
                    }

                    @Override
                    public void onError() {
                        // Cached file is broken: drop it and download again
                        if (file.exists()) {
                            file.delete();
                        }
                        // This retry cannot loop: a failed parse after the download calls
                        // onSVGAError rather than coming back here.
                        loadAnimUrl(fileName, parser, url, svgaAnimListener);
                    }
                }, true);
            } catch (Exception e) {
                // Reached, for example, when the file disappears between the exists check and
                // opening the stream.
                e.printStackTrace();
                if (svgaAnimListener != null) {
                    svgaAnimListener.onSVGAError();
                }
            }
        }
    }

    /**
     * Public entry point that skips the cache check and always starts a download; an empty url or
     * fileName is reported as onSVGAError before anything is fetched.
     */
    public static void loadAnimUrl(String fileName, SVGAParser parser, String url, SVGAAnimListener svgaAnimListener) {
        if (TextUtils.isEmpty(url)) {
            if (svgaAnimListener != null) {
                svgaAnimListener.onSVGAError();
            }
            return;
        }
        if (TextUtils.isEmpty(fileName)) {
            if (svgaAnimListener != null) {
                svgaAnimListener.onSVGAError();
            }
            return;
        }
        String filesDir = DownloadManagerNew.getFilesDir();
        // Only the URL is handed to the download manager, so onComplete relies on the download
        // having landed at this filesDir/fileName path.
        File file = new File(filesDir, fileName);

        DownLoadObserver downloadObserver = new DownLoadObserver() {
            @Override
            public void onComplete() {
                // downloadInfo is inherited from DownLoadObserver. When it is null, or when
                // opening or parsing throws, the listener is told through onSVGAError.
                if (downloadInfo != null) {
                    try {
                        InputStream inputStream = new FileInputStream(file);
                        parser.parse(inputStream, file.getAbsolutePath(), new SVGAParser.ParseCompletion() {
                            @Override
                            public void onComplete(SVGAVideoEntity videoItem) {
                                if (svgaAnimListener != null) {
                                    svgaAnimListener.onSVGASuccess(videoItem);
                                }
                            }

                            @Override
                            public void onError() {
                                if (svgaAnimListener != null) {
                                    svgaAnimListener.onSVGAError();
                                }
                            }
                        }, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (svgaAnimListener != null) {
                            svgaAnimListener.onSVGAError();
                        }
                    }
                } else if (svgaAnimListener != null) {
                    svgaAnimListener.onSVGAError();
                }
            }

            @Override
            public void onNext(DownloadInfo downloadInfo) {
                super.onNext(downloadInfo);
                AppLog.e("zs_礼物", downloadInfo.getUrl() + "/" + downloadInfo.getTotal() + "/" + downloadInfo.getProgress());
            }

            @Override
            public void onError(Throwable e) {
                // A failed download only reports the error; no partial file is removed here.
                super.onError(e);
                if (svgaAnimListener != null) {
                    svgaAnimListener.onSVGAError();
                }
            }
        };

        DownloadManagerNew.getInstance().download(url, downloadObserver);
    }

    /**
     * Either method may run on whatever thread the parser or download manager calls back on, and
     * every call site checks for a null listener first.
     */
    public interface SVGAAnimListener {
        void onSVGASuccess(SVGAVideoEntity videoItem);

        void onSVGAError();

    }
}
