// Stand-in for SVGAPlayer (not served; an animation renderer, not rebuilt): reads an animation
// file from the assets or a stream and answers on the main looper with an SVGAVideoEntity, or
// with onError when the file can't be read or is empty. The contents are not decoded.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class SVGAParser {
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
        this.context = context;
    }

    /** Parses the asset with the given name. */
    public void parse(String assetName, ParseCompletion callback) {
        InputStream in;
        try {
            in = context.getAssets().open(assetName);
        } catch (IOException e) {
            answer(-1, callback);
            return;
        }
        parse(in, assetName, callback, true);
    }

    public void parse(InputStream inputStream, String cacheKey, ParseCompletion callback, boolean closeInputStream) {
        int size;
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = inputStream.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            size = bytes.size();
        } catch (IOException e) {
            size = -1;
        } finally {
            if (closeInputStream) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        answer(size, callback);
    }

    private void answer(int size, ParseCompletion callback) {
        mainHandler.post(() -> {
            if (size > 0) {
                callback.onComplete(new SVGAVideoEntity(size));
            } else {
                callback.onError();
            }
        });
    }

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }
}
