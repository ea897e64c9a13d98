/*
 * Reacts to an animation on the personal album list tab. When the animation ends, the tab's bottom
 * bar is taken out of layout with View.GONE; start and repeat events are only logged. The bottom
 * bar is read through the tab's static accessor each time rather than cached here.
 */
package unnamed;

import android.view.animation.Animation;

import com.syteria.album.ui.activity.QZonePersonalAlbumListTab;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import android.view.View;

public class AlbumTabAnimationListener implements Animation.AnimationListener {
    final QZonePersonalAlbumListTab tab;

    public AlbumTabAnimationListener(QZonePersonalAlbumListTab qzoneabstractfeedlisttab) {
        tab = qzoneabstractfeedlisttab;
    }

    /**
     * The bar is looked up again on every call, so a tab whose bar is null is left alone instead
     * of throwing.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JDyD9oNX6N3LlAn/05zw7PZDG7ZIAdozejMhR6aupm5IHCa3tbtZqbnmqL4tUDh9GhhVVQhlWjlrLIRzvH2M99ueK8D8/jFUvQ==", 0);
        // Visibility changes at the end rather than the start, so the animation stays visible
        // while it plays.
        if (QZonePersonalAlbumListTab.getBottomBar(tab) != null)
            QZonePersonalAlbumListTab.getBottomBar(tab).setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JDyD9oNX6N3LlAn/05zw7PZDG7ZIAdozejMhR6aupm5IHCa3tbtZqbnmqL4tUDh9Gp9MYurciKiRIHwgrwsuX5XmfnqNK3fizg==", 0);
    }

    @Override
    public void onAnimationStart(Animation animation) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JDyD9oNX6N3LlAn/05zw7PZDG7ZIAdozejMhR6aupm5IHCa3tbtZqbnmqL4tUDh9Gu5EMPlzN4/cC45y4qANMOUMiBV0TR3CwA==", 0);
    }
}
