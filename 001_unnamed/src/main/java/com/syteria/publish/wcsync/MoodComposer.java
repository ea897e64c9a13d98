/*
 * Renders a mood into one bitmap 720 pixels wide on white: the wrapped text, then each photo
 * scaled to the inner width in its own row, then the place line, with padding between the parts.
 * compose decodes up to nine local files, downsampling large ones. sendWithPicture downloads one
 * picture on a new thread and posts the result to the listener on the main looper. Both paths end
 * in draw, which first adds up the total height and then paints the parts in the same order, so
 * the two passes must stay in step.
 */
package com.syteria.publish.wcsync;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Draws a mood as one picture for sharing to another app: the text on top, the photos below it
 * (one per row, scaled to the width), and the place at the bottom. sendWithPicture does the same
 * with a picture fetched from a url, off the main thread, and hands the result to a listener.
 */
public class MoodComposer {
    public static final int WIDTH = 720;
    private static final int PADDING = 32;
    private static final int TEXT_SIZE = 34;
    private static final int PLACE_SIZE = 26;
    private static final int MAX_PHOTOS = 9;

    /**
     * Told the composed picture (null when it could not be made). Implementers override one of the
     * names (onComposeFinished, onCompose).
     */
    public interface ComposeListener {
        /**
         * Forwards to onCompose, so a listener that overrides either name gets the picture.
         * sendWithPicture calls this name.
         */
        default void onComposeFinished(Bitmap bitmap) {
            onCompose(bitmap);
        }

        /** The end of the chain: a listener that overrides no name ignores the picture. */
        default void onCompose(Bitmap bitmap) {
        }
    }

    private final Context context;
    private final String content;
    private final String location;

    public MoodComposer(Context context, String content, String location) {
        this.context = context;
        // Null text and place become empty strings, which draw reads as "leave that part out".
        this.content = content == null ? "" : content;
        this.location = location == null ? "" : location;
    }

    /** The mood with the photos of the given paths; null when nothing can be drawn. */
    public Bitmap compose(List<String> imagePaths) {
        List<Bitmap> photos = new ArrayList<Bitmap>();
        if (imagePaths != null) {
            for (String path : imagePaths) {
                // Stops once nine bitmaps have decoded; paths that fail to decode do not count
                // toward the limit.
                if (photos.size() >= MAX_PHOTOS) {
                    break;
                }
                Bitmap b = decode(path);
                if (b != null) {
                    photos.add(b);
                }
            }
        }
        return draw(photos);
    }

    /** Composes the mood with the picture at pictureUrl, off the main thread; listener gets it. */
    public void sendWithPicture(final String pictureUrl, final ComposeListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<Bitmap> photos = new ArrayList<Bitmap>();
                Bitmap picture = download(pictureUrl);
                if (picture != null) {
                    photos.add(picture);
                }
                // A failed download leaves the list empty, but the listener is still called, with
                // a text-only picture, or null when there is no text either.
                final Bitmap result = draw(photos);
                // Posting to the main looper makes the listener run on the UI thread rather than
                // on this worker thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onComposeFinished(result);
                        }
                    }
                });
            }
        }, "MoodComposer").start();
    }

    private static Bitmap decode(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // The first decode reads only the size. The loop doubles the sample while half the width
        // would still be at least 720. For width 3000: sample 2 gives 1500, sample 4 gives 750,
        // and 3000/8 = 375 stops the loop, so the photo decodes 750 wide.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int sample = 1;
        while (bounds.outWidth / (sample * 2) >= WIDTH) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    private static Bitmap download(String url) {
        // Only http and https urls are fetched; any other url, or any exception while connecting
        // or decoding, gives null.
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return null;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // The 15-second connect and read timeouts bound how long the worker thread can wait.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            InputStream in = connection.getInputStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private Bitmap draw(List<Bitmap> photos) {
        // 720 - 2*32 = 656, the width for both the text and the photos.
        int inner = WIDTH - 2 * PADDING;
        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(TEXT_SIZE);
        StaticLayout text = new StaticLayout(content, textPaint, inner, Layout.Alignment.ALIGN_NORMAL, 1.2f, 0f, false);
        TextPaint placePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        placePaint.setColor(Color.GRAY);
        placePaint.setTextSize(PLACE_SIZE);

        int height = PADDING;
        if (content.length() > 0) {
            height += text.getHeight() + PADDING;
        }
        for (Bitmap b : photos) {
            // Keeps each photo's aspect ratio at the inner width, in integer math. A 1000x750
            // photo takes 750*656/1000 = 492 pixels. Math.max(1, width) prevents a division by
            // zero.
            height += b.getHeight() * inner / Math.max(1, b.getWidth()) + PADDING;
        }
        if (location.length() > 0) {
            height += PLACE_SIZE + PADDING;
        }
        // Checked after the measuring: with neither text nor photos no bitmap is made, even when a
        // place is set.
        if (content.length() == 0 && photos.isEmpty()) {
            return null;
        }
        Bitmap result = Bitmap.createBitmap(WIDTH, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        // This pass must follow the same order and spacing as the measuring above, or the parts
        // overflow or leave gaps.
        int y = PADDING;
        if (content.length() > 0) {
            canvas.save();
            canvas.translate(PADDING, y);
            text.draw(canvas);
            canvas.restore();
            y += text.getHeight() + PADDING;
        }
        Paint photoPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        for (Bitmap b : photos) {
            int h = b.getHeight() * inner / Math.max(1, b.getWidth());
            canvas.drawBitmap(b, null, new Rect(PADDING, y, PADDING + inner, y + h), photoPaint);
            y += h + PADDING;
        }
        if (location.length() > 0) {
            // drawText takes a baseline, so y + 26 sets the text inside the row reserved for it.
            canvas.drawText(location, PADDING, y + PLACE_SIZE, placePaint);
        }
        return result;
    }
}
