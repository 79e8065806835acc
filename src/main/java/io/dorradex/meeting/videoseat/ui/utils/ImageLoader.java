/*
 * Downloads an http or https image on a new thread for each call and posts the bitmap to the main
 * thread. The view's tag, set to the requested url, decides whether a late bitmap is still wanted.
 */
package io.dorradex.meeting.videoseat.ui.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Shows the placeholder at once; an http(s) url is then fetched on a background thread and shown
 * if the view still waits for that url.
 */
public class ImageLoader {
    /**
     * Bound to the main looper, so setImageBitmap runs on the UI thread, where view changes must
     * happen.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void loadImage(Context context, ImageView imageView, String url,
                                 @DrawableRes int placeholder) {
        if (imageView == null) return;
        imageView.setImageResource(placeholder);
        // Say the view is reused for url B before url A's download ends: the tag then reads B, and
        // A's bitmap is dropped on arrival. A null or non-http url also resets the tag, so no
        // earlier download can land.
        imageView.setTag(url);
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) return;
        new Thread(() -> {
            Bitmap bitmap = null;
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                try (InputStream in = connection.getInputStream()) {
                    // decodeStream gives null for data that is not an image, which also leaves the
                    // placeholder.
                    bitmap = BitmapFactory.decodeStream(in);
                }
            } catch (Exception ignored) {
                // The placeholder stays.
            } finally {
                if (connection != null) connection.disconnect();
            }
            final Bitmap result = bitmap;
            if (result == null) return;
            MAIN.post(() -> {
                if (url.equals(imageView.getTag())) {
                    imageView.setImageBitmap(result);
                }
            });
        }, "ImageLoader").start();
    }
}
