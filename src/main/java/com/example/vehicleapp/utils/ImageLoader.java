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
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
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
        if (TextUtils.isEmpty(url)) {
            return;
        }
        load(url, null, false, imageView);
    }

    public static void showImageViewToCircle(String url, ImageView imageView) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        load(url, null, true, imageView);
    }

    public static void showImageViewToCircle(File file, ImageView imageView) {
        load(file.getPath(), file, true, imageView);
    }

    /**
     * 在子线程读取图片，主线程设置；列表复用时只显示最后一次请求的图片
     */
    private static void load(final String key, final File file, final boolean circle, final ImageView imageView) {
        lastRequests.put(imageView, key);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = decode(key, file);
                if (bitmap == null) {
                    return;
                }
                final Bitmap result = circle ? toCircle(bitmap) : bitmap;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (key.equals(lastRequests.get(imageView))) {
                            imageView.setImageBitmap(result);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 读取本地文件或网络图片
     */
    private static Bitmap decode(String url, File file) {
        HttpURLConnection connection = null;
        try {
            InputStream in;
            if (file != null) {
                in = new FileInputStream(file);
            } else {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                in = connection.getInputStream();
            }
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return bitmap;
        } catch (Exception e) {
            Log.e("ImageLoader", "load " + url + " failed", e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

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
