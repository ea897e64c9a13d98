package com.syteria.proxy.feedcomponent.adapter.text;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.EmoWindow;
import com.tencent.component.media.image.ImageLoader;
import com.tencent.mobileqq.utils.ViewUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mqq.app.MobileQQ;

import com.tencent.qphone.base.util.BaseApplication;

/**
 * Makes the emoticon cells of feed text and finds their pictures: built-in emoticons by index,
 * network ones ("[em]id[/em]" outside the built-in set, and net image markup) through the image
 * loader. A cell whose picture is not ready is remembered with the layouts that show it; they are
 * redrawn (or laid out again, when the size changed) once it arrives.
 */
public class EmoObjectPool {
    private static final Pattern URL_IN_TEXT = Pattern.compile("https?://[^\\s,\\]\\}\"']+");
    private static volatile EmoObjectPool instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /** Cells waiting for a network picture, by url. */
    private final HashMap<String, ArrayList<EmoCell>> pending = new HashMap<String, ArrayList<EmoCell>>();
    /** Layouts to refresh per waiting cell, held weakly so a gone view is not kept. */
    private final HashMap<EmoCell, ArrayList<WeakReference<TextLayoutBase>>> hosts = new HashMap<EmoCell, ArrayList<WeakReference<TextLayoutBase>>>();

    private EmoObjectPool() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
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

    /** The main-thread handler that load jobs post their results to. */
    public static Handler getHandler(EmoObjectPool pool) {
        return pool.handler;
    }

    /** Sizes a drawable to a square of the given side at the origin. */
    public static void setDrawableBounds(Drawable drawable, int size) {
        if (drawable != null) {
            drawable.setBounds(0, 0, size, size);
        }
    }

    /** A drawable of the app by resource name, or null when there is none. */
    public static Drawable getDrawableFromRes(String resName, Resources resources) {
        if (TextUtils.isEmpty(resName) || resources == null) {
            return null;
        }
        String packageName = BaseApplication.getContext().getPackageName();
        int id = resources.getIdentifier(resName, "drawable", packageName);
        if (id == 0) {
            return null;
        }
        try {
            return resources.getDrawable(id);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    /**
     * A drawable from an emoticon path: a built-in emoticon code, or the name of a drawable
     * resource (the last path segment without its extension).
     */
    public static Drawable loadDrawable(String path, Resources resources) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        int index = EmoWindow.getSmileyIndex(path);
        if (index >= 0) {
            return com.tencent.mobileqq.text.TextUtils.getEmoDrawable(index, false);
        }
        String name = path;
        int slash = name.lastIndexOf('/');
        if (slash >= 0) {
            name = name.substring(slash + 1);
        }
        int dot = name.lastIndexOf('.');
        if (dot > 0) {
            name = name.substring(0, dot);
        }
        return getDrawableFromRes(name, resources);
    }

    /**
     * The cell for an emoticon code, size width by width. A built-in emoticon gets its drawable
     * at once; a network one starts loading and is drawn when it arrives.
     */
    public TextCell getEmoCell(String code, int width, TextLayoutBase layout) {
        EmoCell cell;
        int index = EmoWindow.getSmileyIndex(code);
        if (index >= 0) {
            cell = new EmoCell();
            Drawable drawable = com.tencent.mobileqq.text.TextUtils.getEmoDrawable(index, false);
            setDrawableBounds(drawable, width);
            cell.emoDrawable = drawable;
            cell.isDrawableLoaded = drawable != null;
        } else {
            NetEmoCell netCell = new NetEmoCell(code);
            netCell.emoUrl = emoUrlOf(code);
            cell = netCell;
        }
        cell.text = code;
        cell.mWidth = width;
        cell.mHeight = width;
        if (!cell.isDrawableLoaded && !TextUtils.isEmpty(cell.emoUrl)) {
            load(cell, layout);
        }
        return cell;
    }

    /** The cell for net image markup: the first url in it, drawn size by size. */
    public TextCell getNetImageCell(String markup, int size, TextLayoutBase layout) {
        NetEmoCell cell = new NetEmoCell(markup);
        Matcher matcher = URL_IN_TEXT.matcher(markup == null ? "" : markup);
        cell.emoUrl = matcher.find() ? matcher.group() : null;
        cell.mWidth = size;
        cell.mHeight = size;
        if (!TextUtils.isEmpty(cell.emoUrl)) {
            load(cell, layout);
        }
        return cell;
    }

    /**
     * Registers a layout that shows the cell, so it is refreshed when the picture arrives; a
     * cell that already has its picture needs nothing.
     */
    public void attach(EmoCell cell, TextLayoutBase layout) {
        if (cell == null || cell.isDrawableLoaded) {
            return;
        }
        if (TextUtils.isEmpty(cell.emoUrl)) {
            int index = EmoWindow.getSmileyIndex(cell.text);
            if (index >= 0) {
                Drawable drawable = com.tencent.mobileqq.text.TextUtils.getEmoDrawable(index, false);
                setDrawableBounds(drawable, cell.mWidth > 0 ? cell.mWidth : ViewUtils.dpToPx(17.0F));
                cell.emoDrawable = drawable;
                cell.isDrawableLoaded = drawable != null;
            }
            return;
        }
        load(cell, layout);
    }

    private static String emoUrlOf(String code) {
        if (code == null) {
            return null;
        }
        int begin = code.indexOf("[em]");
        int end = code.indexOf("[/em]");
        if (begin < 0 || end < 0 || end <= begin + 4) {
            return null;
        }
        return EmoWindow.getEmoUrl(code.substring(begin + 4, end));
    }

    private void load(EmoCell cell, TextLayoutBase layout) {
        boolean first;
        synchronized (this) {
            if (layout != null) {
                ArrayList<WeakReference<TextLayoutBase>> list = this.hosts.get(cell);
                if (list == null) {
                    list = new ArrayList<WeakReference<TextLayoutBase>>(1);
                    this.hosts.put(cell, list);
                }
                boolean known = false;
                for (WeakReference<TextLayoutBase> ref : list) {
                    if (ref.get() == layout) {
                        known = true;
                        break;
                    }
                }
                if (!known) {
                    list.add(new WeakReference<TextLayoutBase>(layout));
                }
            }
            ArrayList<EmoCell> cells = this.pending.get(cell.emoUrl);
            first = cells == null;
            if (first) {
                cells = new ArrayList<EmoCell>(1);
                this.pending.put(cell.emoUrl, cells);
            }
            if (!cells.contains(cell)) {
                cells.add(cell);
            }
        }
        if (!first) {
            return;
        }
        ImageLoader.Options options = ImageLoader.Options.obtain();
        options.extra = cell;
        Drawable drawable = ImageLoader.getInstance().loadDrawableWithListenerAndOptions(cell.emoUrl, new Listener(), options);
        if (drawable != null) {
            deliver(cell.emoUrl, drawable);
        }
    }

    /** Gives the picture to every cell waiting for the url and refreshes their layouts. */
    void deliver(String url, Drawable drawable) {
        ArrayList<EmoCell> cells;
        ArrayList<TextLayoutBase> toRefresh = new ArrayList<TextLayoutBase>();
        ArrayList<TextLayoutBase> toRelayout = new ArrayList<TextLayoutBase>();
        synchronized (this) {
            cells = this.pending.remove(url);
            if (cells == null) {
                return;
            }
            for (EmoCell cell : cells) {
                int width = cell.mWidth > 0 ? cell.mWidth : drawable.getIntrinsicWidth();
                int height = cell.mHeight > 0 ? cell.mHeight : drawable.getIntrinsicHeight();
                boolean resized = cell.mWidth != width || cell.mHeight != height;
                Drawable own = drawable.getConstantState() != null ? drawable.getConstantState().newDrawable() : drawable;
                own.setBounds(0, 0, width, height);
                cell.emoDrawable = own;
                cell.mWidth = width;
                cell.mHeight = height;
                cell.isDrawableLoaded = true;
                ArrayList<WeakReference<TextLayoutBase>> refs = this.hosts.remove(cell);
                if (refs == null) {
                    continue;
                }
                Iterator<WeakReference<TextLayoutBase>> it = refs.iterator();
                while (it.hasNext()) {
                    TextLayoutBase layout = it.next().get();
                    if (layout != null) {
                        (resized ? toRelayout : toRefresh).add(layout);
                    }
                }
            }
        }
        for (TextLayoutBase layout : toRelayout) {
            layout.updateLayout();
            layout.postInvalidate();
        }
        for (TextLayoutBase layout : toRefresh) {
            layout.postInvalidate();
        }
    }

    /** Forgets the cells of a url whose picture could not be had, so a later draw may retry. */
    void fail(String url) {
        synchronized (this) {
            ArrayList<EmoCell> cells = this.pending.remove(url);
            if (cells != null) {
                for (EmoCell cell : cells) {
                    this.hosts.remove(cell);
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
            handler.post(new Runnable() {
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
