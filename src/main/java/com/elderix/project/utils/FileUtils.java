/*
 * Downloads an image from a URL, decodes it to a Bitmap, and writes it as a JPEG into a folder on
 * external storage. It then broadcasts a media-scanner request for the file and shows a toast. The
 * download and the file write run on the calling thread, while every toast and the broadcast are
 * posted to the UI thread through ThreadUtils. A failure in either step ends in a "保存失败" toast
 * rather than an exception reaching the caller.
 */
package com.elderix.project.utils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ThreadUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class FileUtils {

    /**
     * Both paths are built once, when the class loads, from the external storage root. Only
     * imgFile is read in this class.
     */
    public static final String imgFile = Environment.getExternalStorageDirectory() + "/jingyin/image";
    public static final String musicPath = Environment.getExternalStorageDirectory() + "/jingyin/music";


    public static void url2bitmap(String url) {
        try {
            //获取连接
            URL urlq = new URL(url);
            URLConnection connection = urlq.openConnection();
            // The cast assumes an http or https URL. Any other scheme throws ClassCastException,
            // which the catch below turns into the failure toast.
            HttpURLConnection httpURLConnection = (HttpURLConnection) connection;
            //使用httpURLConnection读取文件大小
            int filelength = httpURLConnection.getContentLength();
            //使用URLConnection获取文件流
            connection.connect();
            // getContentLength returns -1 when the server sends no length. So the buffer is sized
            // to the file only for a positive length, because a zero or negative buffer size would
            // throw.
            InputStream is = connection.getInputStream();
            // 长度未知时使用默认缓冲区大小
            BufferedInputStream bufferedInputStream = filelength > 0
                    ? new BufferedInputStream(is, filelength)
                    : new BufferedInputStream(is);
            // decodeStream returns null when the bytes are not a decodable image. In that case
            // nothing is saved and no toast is shown.
            Bitmap bm = BitmapFactory.decodeStream(bufferedInputStream);
            bufferedInputStream.close();
            is.close();
            if (bm != null) {
                save2Album(bm);
            }
        } catch (Exception e) {
            // Reached on a malformed URL, a connection or read error, or the cast failure above.
            // The toast is posted to the UI thread because this method may run on a worker thread.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShort("保存失败");
                }
            });
            e.printStackTrace();
        }
    }

    /**
     * 保存图片到相册
     */
    private static void save2Album(Bitmap bmp) {
        File file = new File(imgFile);
        if (!file.exists()) {
            file.mkdirs();// 创建文件夹
        }
        try {
            // The file name is the current time in milliseconds, so two saves in the same
            // millisecond target the same file.
            File imageFile = new File(imgFile, System.currentTimeMillis() + ".jpg");
            FileOutputStream fos = new FileOutputStream(imageFile);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            // The success path runs only after the stream has been flushed and closed, so the
            // scanner sees the complete file.
            onSaveSuccess(imageFile);
        } catch (IOException e) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShort("保存失败");
                }
            });
            e.printStackTrace();
        }
    }

    private static void onSaveSuccess(File file) {
        // getTopActivity is resolved when the runnable runs on the UI thread, not when the save
        // finished.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 通知图库更新
                ActivityUtils.getTopActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.fromFile(file)));
                ToastUtils.showShort("保存成功");
            }
        });
    }

}
