// Stand-in for the host messenger app's image library: a drawable that loads its picture from a
// URL (http, https or file) on a background thread and keeps what it fetched in the download cache.
package com.tencent.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mobileqq.transfile.AbsDownloader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads the picture of a URL once (drawables made from one another share the load) and draws it
 * into its bounds; until then it draws nothing. Status: STATUS_LOADING, then STATUS_SUCCESSED or
 * STATUS_FAILED (or STATUS_CANCELED).
 */
public class URLDrawable extends Drawable {
    public static final int STATUS_LOADING = 0;
    public static final int STATUS_SUCCESSED = 1;
    public static final int STATUS_FAILED = 2;
    public static final int STATUS_CANCELED = 3;
    public static final int STATUS_FILE_DOWNLOADED = 4;

    private static final ExecutorService LOADER = Executors.newFixedThreadPool(2);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** What the drawables of one URL share. */
    static final class State extends ConstantState {
        final URL url;
        volatile int status = STATUS_LOADING;
        /** Hundredths of a percent, 0 to 10000, as the callers read it. */
        volatile int progress;
        volatile Bitmap bitmap;
        Throwable error;
        final List<URLDrawable> drawables = new ArrayList<URLDrawable>();

        State(URL url) {
            this.url = url;
        }

        @Override
        public Drawable newDrawable() {
            return new URLDrawable(this);
        }

        @Override
        public Drawable newDrawable(Resources res) {
            return new URLDrawable(this);
        }

        @Override
        public int getChangingConfigurations() {
            return 0;
        }
    }

    private final State state;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private URLDrawableDownListener downListener;
    private android.view.View listenerView;

    public static URLDrawable getDrawable(URL url) {
        return new URLDrawable(url);
    }

    public URLDrawable(URL url) {
        this(new State(url));
        startLoading();
    }

    URLDrawable(State state) {
        this.state = state;
        synchronized (state) {
            state.drawables.add(this);
        }
    }

    public URL getURL() {
        return state.url;
    }

    public int getStatus() {
        return state.status;
    }

    public int getProgress() {
        return state.progress;
    }

    /** Animated pictures are not decoded as animations here; every picture is a still. */
    public boolean isAnim() {
        return false;
    }

    public Bitmap getBitmap() {
        return state.bitmap;
    }

    public void cancelDownload() {
        if (state.status == STATUS_LOADING) {
            state.status = STATUS_CANCELED;
            notifyListeners(state, null);
        }
    }

    void setDownListener(android.view.View view, URLDrawableDownListener listener) {
        this.listenerView = view;
        this.downListener = listener;
    }

    private void startLoading() {
        final State s = state;
        LOADER.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    byte[] data = read(s);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                    if (bitmap == null) {
                        throw new IOException("not a picture: " + s.url);
                    }
                    s.bitmap = bitmap;
                    s.progress = 10000;
                    if (s.status == STATUS_LOADING) {
                        s.status = STATUS_SUCCESSED;
                    }
                    notifyListeners(s, null);
                } catch (Throwable t) {
                    if (s.status == STATUS_LOADING) {
                        s.status = STATUS_FAILED;
                    }
                    notifyListeners(s, t);
                }
            }
        });
    }

    private static byte[] read(State s) throws IOException {
        URLConnection connection = s.url.openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        int total = connection.getContentLength();
        InputStream in = connection.getInputStream();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                if (s.status == STATUS_CANCELED) {
                    throw new IOException("canceled");
                }
                out.write(buffer, 0, n);
                if (total > 0) {
                    int progress = (int) (out.size() * 10000L / total);
                    if (progress / 1000 != s.progress / 1000) {
                        s.progress = progress;
                        postProgress(s, progress);
                    }
                    s.progress = progress;
                }
            }
            byte[] data = out.toByteArray();
            AbsDownloader.saveFile(s.url.toString(), data);
            return data;
        } finally {
            in.close();
            if (connection instanceof HttpURLConnection) {
                ((HttpURLConnection) connection).disconnect();
            }
        }
    }

    private static void postProgress(final State s, final int progress) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                List<URLDrawable> list;
                synchronized (s) {
                    list = new ArrayList<URLDrawable>(s.drawables);
                }
                for (URLDrawable d : list) {
                    if (d.downListener != null) {
                        d.downListener.onLoadProgressed(d.listenerView, d, progress);
                    }
                }
            }
        });
    }

    private static void notifyListeners(final State s, final Throwable error) {
        s.error = error;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                List<URLDrawable> list;
                synchronized (s) {
                    list = new ArrayList<URLDrawable>(s.drawables);
                }
                for (URLDrawable d : list) {
                    d.invalidateSelf();
                    URLDrawableDownListener l = d.downListener;
                    if (l == null) {
                        continue;
                    }
                    if (s.status == STATUS_SUCCESSED) {
                        l.onLoadSuccessed(d.listenerView, d);
                    } else if (s.status == STATUS_CANCELED) {
                        l.onLoadCanceled(d.listenerView, d);
                    } else {
                        l.onLoadFailed(d.listenerView, d, error);
                    }
                }
            }
        });
    }

    @Override
    public ConstantState getConstantState() {
        return state;
    }

    @Override
    public int getIntrinsicWidth() {
        Bitmap b = state.bitmap;
        return b == null ? -1 : b.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        Bitmap b = state.bitmap;
        return b == null ? -1 : b.getHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        Bitmap b = state.bitmap;
        if (b != null && !b.isRecycled()) {
            canvas.drawBitmap(b, null, getBounds(), paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
