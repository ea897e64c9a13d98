package com.tencent.common.galleryactivity;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * The grid of all pictures a gallery screen can switch to from the gallery (GalleryManager asks
 * for one; a screen without a grid gives null). Subclasses build the grid into the root they are
 * given; picking a picture selects it in the model and goes back to the gallery.
 */
public abstract class AbstractImageListScene {

    protected final Activity activity;
    protected final AbstractImageListModel listModel;
    private ViewGroup rootView;
    private boolean shown;

    public AbstractImageListScene(Activity activity, AbstractImageListModel listModel) {
        this.activity = activity;
        this.listModel = listModel;
    }

    /** Builds the grid's views into root. */
    protected abstract void onCreateViews(ViewGroup root);

    public void setRootView(ViewGroup root) {
        this.rootView = root;
        onCreateViews(root);
    }

    public ViewGroup getRootView() {
        return rootView;
    }

    public boolean isShown() {
        return shown;
    }

    public void onShow() {
        shown = true;
        if (rootView != null) {
            rootView.setVisibility(android.view.View.VISIBLE);
        }
    }

    public void onHide() {
        shown = false;
        if (rootView != null) {
            rootView.setVisibility(android.view.View.GONE);
        }
    }

    /** Back from the grid returns to the gallery; true when the grid was shown. */
    public boolean onBackPressed() {
        if (!shown) {
            return false;
        }
        onHide();
        return true;
    }
}
