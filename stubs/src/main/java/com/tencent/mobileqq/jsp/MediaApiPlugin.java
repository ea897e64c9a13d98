// Stand-in for the host messenger app's web view plug-in of the page media script API (pictures).
package com.tencent.mobileqq.jsp;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import com.tencent.mobileqq.webviewplugin.WebViewPlugin;
import com.tencent.qphone.base.util.BaseApplication;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

/**
 * The script API through which a page reads pictures of the device and stores pictures it made.
 * Its jobs run on worker threads that answer the page with {@link #callJs(String, String...)}
 * and close {@link #dialog} when done. Stored pictures live in the app's cache ("media_api") under
 * an id that {@link #loadImage} and {@link #loadScaledImage} accept in place of a path.
 */
public class MediaApiPlugin extends WebViewPlugin {
    /** Flag of {@link #loadImage}: include the picture's data (a data URL). */
    public static final int FLAG_WITH_DATA = 1;
    private static final String STORE_DIR = "media_api";
    private static final int JPEG_QUALITY = 80;

    /** The progress dialog shown while a job of the plug-in runs. */
    public Dialog dialog;

    /**
     * Reads the picture at {@code source} (a path or a stored id): its "source", "width",
     * "height", "size" (bytes) and, with {@link #FLAG_WITH_DATA}, "data" (a data URL).
     *
     * @throws IOException when the picture cannot be read
     */
    public static JSONObject loadImage(String source, int flags) throws IOException, JSONException {
        File file = resolve(source);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not a picture: " + source);
        }
        JSONObject result = new JSONObject();
        result.put("source", source);
        result.put("width", bounds.outWidth);
        result.put("height", bounds.outHeight);
        result.put("size", file.length());
        if ((flags & FLAG_WITH_DATA) != 0) {
            String mime = bounds.outMimeType == null ? "image/jpeg" : bounds.outMimeType;
            result.put("data", "data:" + mime + ";base64," + Base64.encodeToString(readAll(file), Base64.NO_WRAP));
        }
        return result;
    }

    /**
     * Reads the picture at {@code source} (a path or a stored id) made to fit in
     * {@code maxWidth} x {@code maxHeight} (0: no limit) and then, when {@code width} and
     * {@code height} are given, cut from its centre to that shape and size: "width", "height" and
     * "data" (a JPEG data URL).
     *
     * @throws IOException when the picture cannot be read
     */
    public static JSONObject loadScaledImage(String source, int maxWidth, int maxHeight, int width, int height)
            throws IOException, JSONException {
        File file = resolve(source);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not a picture: " + source);
        }
        int sample = 1;
        while ((maxWidth > 0 && bounds.outWidth / (sample * 2) >= maxWidth)
                || (maxHeight > 0 && bounds.outHeight / (sample * 2) >= maxHeight)) {
            sample *= 2;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), opts);
        if (bitmap == null) {
            throw new IOException("cannot decode " + source);
        }
        float fit = 1f;
        if (maxWidth > 0 && bitmap.getWidth() > maxWidth) {
            fit = Math.min(fit, maxWidth / (float) bitmap.getWidth());
        }
        if (maxHeight > 0 && bitmap.getHeight() > maxHeight) {
            fit = Math.min(fit, maxHeight / (float) bitmap.getHeight());
        }
        if (fit < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * fit)),
                    Math.max(1, Math.round(bitmap.getHeight() * fit)), true);
        }
        if (width > 0 && height > 0) {
            bitmap = cutCentre(bitmap, width, height);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        JSONObject result = new JSONObject();
        result.put("width", bitmap.getWidth());
        result.put("height", bitmap.getHeight());
        result.put("data", "data:image/jpeg;base64," + Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
        return result;
    }

    /**
     * Stores a picture the page made and returns its id.
     *
     * @throws IllegalArgumentException when {@code data} is no picture
     * @throws IOException              when it cannot be written
     */
    public static String storeImage(MediaApiPlugin plugin, byte[] data) throws IOException {
        if (data == null || data.length == 0) {
            throw new IllegalArgumentException("no picture data");
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IllegalArgumentException("not a picture");
        }
        String ext = "image/png".equals(bounds.outMimeType) ? ".png"
                : "image/gif".equals(bounds.outMimeType) ? ".gif" : ".jpg";
        String id = UUID.randomUUID().toString().replace("-", "") + ext;
        File dir = storeDir();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot make " + dir);
        }
        OutputStream out = new FileOutputStream(new File(dir, id));
        try {
            out.write(data);
        } finally {
            out.close();
        }
        return id;
    }

    private static File storeDir() throws IOException {
        Context context = BaseApplication.getContext();
        if (context == null) {
            throw new IOException("no application");
        }
        return new File(context.getCacheDir(), STORE_DIR);
    }

    /** The file of a path, or of a stored id. */
    private static File resolve(String source) throws IOException {
        if (TextUtils.isEmpty(source)) {
            throw new IOException("no picture given");
        }
        if (source.startsWith("file://")) {
            source = source.substring("file://".length());
        }
        File file = new File(source);
        if (!file.isAbsolute()) {
            file = new File(storeDir(), source);
        }
        if (!file.isFile()) {
            throw new IOException("no picture at " + source);
        }
        return file;
    }

    private static byte[] readAll(File file) throws IOException {
        java.io.FileInputStream in = new java.io.FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    private static Bitmap cutCentre(Bitmap src, int width, int height) {
        int w = src.getWidth();
        int h = src.getHeight();
        int cw = w;
        int ch = h;
        if ((long) w * height > (long) h * width) {
            cw = (int) ((long) h * width / height);
        } else {
            ch = (int) ((long) w * height / width);
        }
        Bitmap cut = Bitmap.createBitmap(src, (w - cw) / 2, (h - ch) / 2, Math.max(1, cw), Math.max(1, ch));
        return Bitmap.createScaledBitmap(cut, width, height, true);
    }
}
