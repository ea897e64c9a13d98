package com.syteria.widget.textwidget;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.syteria.util.ViewUtils;
import com.syteria.widget.EmoWindow;
import com.syteria.widget.util.ReMeasureableLayout;
import com.syteria.widget.util.TextLayoutBase;
import com.tencent.component.media.image.ImageLoader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Makes the emoticon cells of text and finds their pictures: built-in emoticons by index at once,
 * network ones through the image loader. A cell whose picture is not there yet remembers the
 * layouts that show it; they are laid out again and redrawn when it arrives.
 */
public class EmoObjectPool {

    private static volatile EmoObjectPool instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Cells waiting for a network picture, by url. */
    private final HashMap<String, ArrayList<EmoCell>> pending = new HashMap<String, ArrayList<EmoCell>>();
    /** Hosts to refresh per waiting cell, held weakly so a gone view is not kept. */
    private final HashMap<EmoCell, ArrayList<WeakReference<Object>>> hosts = new HashMap<EmoCell, ArrayList<WeakReference<Object>>>();

    private EmoObjectPool() {
    }

    public static EmoObjectPool getInstance() {
        if (instance == null) {
            synchronized (EmoObjectPool.class) {
                if (instance == null) {
                    instance = new EmoObjectPool();
                }
            }
        }
        return instance;
    }

    /** The main-thread handler that loads post their results to. */
    public static Handler getMainHandler(EmoObjectPool pool) {
        return pool.mainHandler;
    }

    /** Side of an emoticon in text, in pixels. */
    public static int getEmoSize() {
        return ViewUtils.dpToPx(20.0F);
    }

    /**
     * The cell for an emoticon code found at position in the text. A built-in emoticon gets its
     * drawable at once; a network one starts loading and the layout is refreshed when it comes.
     */
    public TextCell getEmoCell(String code, int position, ReMeasureableLayout layout) {
        return makeCell(code, layout);
    }

    public TextCell getEmoCell(String code, int position, TextLayoutBase layout) {
        return makeCell(code, layout);
    }

    private TextCell makeCell(String code, Object host) {
        EmoCell cell = new EmoCell(code, getEmoSize());
        cell.emoIndex = EmoWindow.getSmileyIndex(code);
        if (cell.emoIndex < 0) {
            cell.emoUrl = EmoWindow.getEmoUrlOfCode(code);
        }
        load(cell, host);
        return cell;
    }

    /** Loads the picture of a cell that has none yet; the host is refreshed when it arrives. */
    public void loadEmo(EmoCell cell, TextLayoutBase layout) {
        load(cell, layout);
    }

    public void loadEmo(EmoCell cell, ReMeasureableLayout layout) {
        load(cell, layout);
    }

    private void load(EmoCell cell, Object host) {
        if (cell == null || cell.isDrawableLoaded) {
            return;
        }
        if (cell.emoIndex < 0) {
            cell.emoIndex = EmoWindow.getSmileyIndex(cell.text);
        }
        if (cell.emoIndex >= 0) {
            cell.setDrawable(EmoWindow.getEmoDrawable(cell.emoIndex));
            return;
        }
        if (TextUtils.isEmpty(cell.emoUrl)) {
            cell.emoUrl = EmoWindow.getEmoUrlOfCode(cell.text);
            if (TextUtils.isEmpty(cell.emoUrl)) {
                return;
            }
        }
        boolean first;
        synchronized (this) {
            if (host != null) {
                ArrayList<WeakReference<Object>> list = hosts.get(cell);
                if (list == null) {
                    list = new ArrayList<WeakReference<Object>>(1);
                    hosts.put(cell, list);
                }
                boolean known = false;
                for (WeakReference<Object> ref : list) {
                    if (ref.get() == host) {
                        known = true;
                        break;
                    }
                }
                if (!known) {
                    list.add(new WeakReference<Object>(host));
                }
            }
            ArrayList<EmoCell> cells = pending.get(cell.emoUrl);
            first = cells == null;
            if (first) {
                cells = new ArrayList<EmoCell>(1);
                pending.put(cell.emoUrl, cells);
            }
            if (!cells.contains(cell)) {
                cells.add(cell);
            }
        }
        if (!first) {
            return;
        }
        final String url = cell.emoUrl;
        Drawable drawable = null;
        try {
            drawable = ImageLoader.getInstance().loadDrawableWithListenerAndOptions(url, new Listener(), null);
        } catch (RuntimeException e) {
            fail(url);
            return;
        }
        if (drawable != null) {
            deliver(url, drawable);
        }
    }

    /** Gives the picture to every cell waiting for the url and refreshes their hosts. */
    void deliver(String url, Drawable drawable) {
        ArrayList<Object> toRefresh = new ArrayList<Object>();
        boolean resized = false;
        synchronized (this) {
            ArrayList<EmoCell> cells = pending.remove(url);
            if (cells == null) {
                return;
            }
            for (EmoCell cell : cells) {
                int w = cell.width > 0 ? cell.width : drawable.getIntrinsicWidth();
                int h = cell.height > 0 ? cell.height : drawable.getIntrinsicHeight();
                resized |= cell.width != w || cell.height != h;
                Drawable own = drawable.getConstantState() != null ? drawable.getConstantState().newDrawable() : drawable;
                own.setBounds(0, 0, w, h);
                cell.width = w;
                cell.height = h;
                cell.setDrawable(own);
                ArrayList<WeakReference<Object>> refs = hosts.remove(cell);
                if (refs != null) {
                    for (WeakReference<Object> ref : refs) {
                        Object host = ref.get();
                        if (host != null && !toRefresh.contains(host)) {
                            toRefresh.add(host);
                        }
                    }
                }
            }
        }
        for (Object host : toRefresh) {
            if (host instanceof TextLayoutBase) {
                TextLayoutBase layout = (TextLayoutBase) host;
                if (resized) {
                    layout.refreshLayout();
                }
                layout.postInvalidate();
            } else if (host instanceof ReMeasureableLayout) {
                ReMeasureableLayout layout = (ReMeasureableLayout) host;
                if (resized) {
                    layout.remeasure();
                }
                layout.postInvalidate();
            }
        }
    }

    /** Forgets the cells of a url whose picture could not be had, so a later draw may retry. */
    void fail(String url) {
        synchronized (this) {
            ArrayList<EmoCell> cells = pending.remove(url);
            if (cells != null) {
                for (EmoCell cell : cells) {
                    hosts.remove(cell);
                }
            }
        }
    }

    private class Listener implements ImageLoader.ImageLoadListener {
        @Override
        public void onLoadSuccess(final String url, final Drawable drawable, ImageLoader.Options options) {
            if (drawable == null) {
                fail(url);
                return;
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    deliver(url, drawable);
                }
            });
        }

        @Override
        public void onLoadFailed(String url, ImageLoader.Options options) {
            fail(url);
        }

        @Override
        public void onLoadProgress(String url, float ratio, ImageLoader.Options options) {
        }

        @Override
        public void onLoadStart(String url, ImageLoader.Options options) {
        }
    }
}
