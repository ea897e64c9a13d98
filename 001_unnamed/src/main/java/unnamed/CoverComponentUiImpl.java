/*
 * Each createCoverContainer call builds a new QZoneCoverContainer and, when a parent frame is
 * given, makes it that frame's only child, filling the frame in both directions.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.covercomponent.CoverComponentModule;
import com.syteria.proxy.covercomponent.ICoverComponentUI;

import mqq.app.MobileQQ;

/**
 * The screens side of the cover component that CoverComponentModule hands out: it makes the
 * cover views the space headers show.
 */
public class CoverComponentUiImpl implements ICoverComponentUI {

    final CoverComponentModule module;

    public CoverComponentUiImpl(CoverComponentModule module) {
        this.module = module;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public com.syteria.proxy.covercomponent.ui.IQZoneCoverContainer createCoverContainer(android.content.Context context,
            android.widget.FrameLayout parent, com.syteria.proxy.covercomponent.adapter.CoverResAdapter resAdapter) {
        com.syteria.cover.ui.QZoneCoverContainer container = new com.syteria.cover.ui.QZoneCoverContainer(context);
        if (parent != null) {
            // The frame is cleared first, so repeated calls replace the earlier container instead
            // of stacking several in one frame.
            parent.removeAllViews();
            parent.addView(container, new android.widget.FrameLayout.LayoutParams(
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // With a null parent the container is returned unattached, and the caller has to place it
        // in a view tree.
        return container;
    }
}
