package com.syteria.proxy.covercomponent;

/**
 * The screens side of the cover component, as the component module hands it out; callers only
 * hold it and pass it on.
 */
public interface ICoverComponentUI {

    /**
     * Makes the cover view of a space header, fills the given frame with it and returns it; the
     * adapter gives it the app's pictures and texts by name.
     */
    com.syteria.proxy.covercomponent.ui.IQZoneCoverContainer createCoverContainer(android.content.Context context,
            android.widget.FrameLayout parent, com.syteria.proxy.covercomponent.adapter.CoverResAdapter resAdapter);
}
