/*
 * Base class for the cover widget's detail panels. The static create method picks a subclass by
 * integer type: 1 gives the lunar panel, 2 the constellation panel, and any other value the
 * weather panel. Each subclass inflates its own layout once and binds a data object into it. It
 * reports readiness through notifyLoaded to the single registered OnUiLoadedListener. Subclasses
 * share the context, the root view, the inflated flag that gates bindData, and an image listener
 * built around this instance.
 */
package com.syteria.cover.ui;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.component.media.image.ImageLoader;

import unnamed.DetailImageListener2;

public abstract class QZoneCoverWidgetDetail {
    public Context context;
    protected int type = 0;
    protected boolean inflated = false;
    protected ImageLoader.ImageLoadListener imageListener;
    public View rootView;
    protected QZoneCoverWidgetDetail.OnUiLoadedListener loadedListener;
    /**
     * Stays null until setHandler is called, so getHandler returns null before then.
     */
    private Handler handler;

    // 供外部辅助类读取私有的 handler
    public static Handler getHandler(QZoneCoverWidgetDetail detail) {
        return detail.handler;
    }

    public QZoneCoverWidgetDetail(Context context) {
        this.context = context;
        // Built while the base constructor runs, before any subclass field initializer or
        // constructor body, so subclass state is not yet set when the listener receives this.
        imageListener = new DetailImageListener2(this);
    }

    public void setOnUiLoadedListener(QZoneCoverWidgetDetail.OnUiLoadedListener listener) {
        this.loadedListener = listener;
    }

    /**
     * With no listener registered this does nothing, and a load that finished before
     * setOnUiLoadedListener is not replayed later.
     */
    public final void notifyLoaded() {// 界面已加载，通知外层
        if (loadedListener != null) {
            loadedListener.onUiLoaded();
        }
    }

    public int getType() {
        return type;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public abstract View inflateView();

    public abstract void bindData(Object data); // this could be called even if the view has not been inflated

    public abstract String getTitle();

    public abstract View getView();

    /**
     * A null view is skipped; null and empty text both clear the view, so stale text from an
     * earlier bind never survives.
     */
    protected void setTextOrEmpty(TextView view, String text) {
        if (view != null) {
            if (!TextUtils.isEmpty(text)) {
                view.setText(text);
            } else {
                view.setText("");
            }
        }
    }

    /**
     * Each subclass constructor sets its own type, so getType matches the case chosen here. For
     * example, create(ctx, 7) falls to default and returns a weather detail whose getType() is 0.
     */
    public static QZoneCoverWidgetDetail create(Context context, int type) {
        QZoneCoverWidgetDetail detail;
        switch (type) {
            case 1:
                detail = new QZoneCoverWidgetDetailLunar(context);
                break;
            case 2:
                detail = new QZoneCoverWidgetDetailConstellation(context);
                break;
            default:
                detail = new QZoneCoverWidgetDetailWeather(context);
        }
        return detail;
    }

/**
 * The only callback, fired by notifyLoaded.
 */
public abstract interface OnUiLoadedListener
{
  public abstract void onUiLoaded();
}
}
