package com.tencent.common.galleryactivity;

import android.app.Activity;

import com.tencent.widget.AdapterView;

/**
 * A label over the gallery telling which page is shown (e.g. "3/5"): attached to the scene's root,
 * told of each page change, shown or hidden with the scene's other overlays.
 */
public abstract class AbstractGalleryPageView {

    /** Adds the label to the scene's root; bottomOffset (pixels) lifts it above bottom bars. */
    public abstract void attach(Activity activity, AbstractGalleryScene scene, int bottomOffset);

    public abstract void onPageChanged(AdapterView adapterView, int position);

    /** View.VISIBLE, INVISIBLE or GONE. */
    public abstract void updateVisibility(int visibility);
}
