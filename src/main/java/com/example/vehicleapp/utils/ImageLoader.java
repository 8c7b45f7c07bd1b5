/*
 * Each request decodes a bitmap from a URL or a file: URI on a new background thread, optionally
 * crops it to a circle, and posts it to the main thread. A weak map records the last URL asked for
 * each ImageView, and a posted result is applied only if it still matches. This way a reused list
 * row shows its newest image, not whichever download finishes last. Callers must be on the main
 * thread, because load touches the map and the view without locking.
 */
package com.example.vehicleapp.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 图片加载：子线程读取，主线程显示；ToCircle为圆形
 */
public class ImageLoader {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * 每个ImageView最后一次请求的图片（只在主线程读写）
     */
    private static final Map<ImageView, String> lastRequests = new WeakHashMap<>();

    public static void showImageView(String url, ImageView imageView) {
        load(url, false, imageView);
    }

    public static void showImageViewToCircle(String url, ImageView imageView) {
        load(url, true, imageView);
    }

    public static void showImageViewToCircle(File file, ImageView imageView) {
        load(file.toURI().toString(), true, imageView);
    }

    /**
     * 在子线程读取图片，主线程设置；列表复用时只显示最后一次请求的图片；地址为空时清空图片
     */
    private static void load(final String url, final boolean circle, final ImageView imageView) {
        if (TextUtils.isEmpty(url)) {
            // Removing the entry also cancels, in effect, any earlier load still running for this
            // view, because its posted result will no longer match.
            lastRequests.remove(imageView);
            imageView.setImageDrawable(null);
            return;
        }
        lastRequests.put(imageView, url);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = decode(url);
                if (bitmap == null) {
                    // If decoding fails the view keeps whatever it showed before, and nothing is
                    // posted.
                    return;
                }
                final Bitmap result = circle ? toCircle(bitmap) : bitmap;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (url.equals(lastRequests.get(imageView))) {
                            imageView.setImageBitmap(result);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 读取网络图片或本地文件（file:地址）
     */
    private static Bitmap decode(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            Log.e("ImageLoader", "load " + url + " failed", e);
            return null;
        }
    }

    /**
     * Crops the centred square whose side is min(width, height) and paints it as a circle. For a
     * 100×60 source, size is 60 and the canvas shifts left by 20, so the circle drawn at (50,30)
     * with radius 30 lands at (30,30) on the 60×60 output.
     */
    private static Bitmap toCircle(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.translate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);
        float radius = size / 2f;
        canvas.drawCircle(source.getWidth() / 2f, source.getHeight() / 2f, radius, paint);
        return output;
    }
}
