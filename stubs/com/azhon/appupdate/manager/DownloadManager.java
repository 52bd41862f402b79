// Stand-in for AppUpdate (com.azhon.appupdate, not served): when the given version code is newer than the app's,
// download() shows a plain update dialog (description, "Update", and "Later" unless the update is forced); "Update"
// downloads the apk URL into the app's cache dir on a background thread. There is no installer, no notification.
package com.azhon.appupdate.manager;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnButtonClickListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class DownloadManager {

    private final Context context;
    private String apkName;
    private String apkUrl;
    /**
     * Stored but never read here; AppUpdate shows it as the icon of its download notification.
     */
    private int smallIcon;
    private boolean showNewerToast;
    private UpdateConfiguration configuration = new UpdateConfiguration();
    private int apkVersionCode = Integer.MIN_VALUE;
    private String apkVersionName;
    private String apkDescription;

    private DownloadManager(Context context) {
        this.context = context;
    }

    /**
     * Each call builds a new manager, so settings made on one call are not seen by the next;
     * AppUpdate keeps one shared instance.
     */
    public static DownloadManager getInstance(Context context) {
        return new DownloadManager(context);
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public DownloadManager setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    public DownloadManager setShowNewerToast(boolean showNewerToast) {
        this.showNewerToast = showNewerToast;
        return this;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public DownloadManager setApkVersionCode(int apkVersionCode) {
        this.apkVersionCode = apkVersionCode;
        return this;
    }

    public DownloadManager setApkVersionName(String apkVersionName) {
        this.apkVersionName = apkVersionName;
        return this;
    }

    public DownloadManager setApkDescription(String apkDescription) {
        this.apkDescription = apkDescription;
        return this;
    }

    public void download() {
        if (apkVersionCode != Integer.MIN_VALUE && apkVersionCode <= currentVersionCode()) {
            if (showNewerToast) {
                Toast.makeText(context, "Already the newest version", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(apkVersionName == null ? "New version" : "New version " + apkVersionName)
                .setMessage(apkDescription)
                .setCancelable(false)
                .setPositiveButton("Update", (dialog, which) -> {
                    startDownload();
                    click(OnButtonClickListener.UPDATE);
                });
        if (!configuration.isForcedUpgrade()) {
            builder.setNegativeButton("Later", (dialog, which) -> click(OnButtonClickListener.CANCEL));
        }
        builder.show();
    }

    private void click(int id) {
        if (configuration.getButtonClickListener() != null) {
            configuration.getButtonClickListener().onButtonClick(id);
        }
    }

    private int currentVersionCode() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    private void startDownload() {
        if (configuration.isShowBgdToast()) {
            Toast.makeText(context, "Downloading in the background", Toast.LENGTH_SHORT).show();
        }
        final File target = new File(context.getCacheDir(), apkName == null ? "update.apk" : apkName);
        final String url = apkUrl;
        new Thread(() -> {
            File part = new File(target.getPath() + ".part");
            try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                // A failed download is dropped here with no report, where AppUpdate hands the
                // error to the download listener of its configuration.
                part.delete();
                return;
            }
            part.renameTo(target);
        }, "apk-download").start();
    }
}
