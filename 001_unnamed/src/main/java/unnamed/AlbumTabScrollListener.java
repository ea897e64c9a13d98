package unnamed;

import android.widget.AbsListView;

import com.syteria.album.ui.base.QZonePersonalAlbumBaseTab;
import com.tencent.component.media.image.ImageLoader;

/**
 * Scrolling of a personal album tab's list: image loading pauses while the list flings and resumes
 * when it settles, and the tab hears the first visible row on every scroll of its (host) list.
 */
public class AlbumTabScrollListener implements AbsListView.OnScrollListener {
    final QZonePersonalAlbumBaseTab tab;

    public AlbumTabScrollListener(QZonePersonalAlbumBaseTab tab) {
        this.tab = tab;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        ImageLoader.getInstance().setPaused(scrollState == SCROLL_STATE_FLING);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The tab takes the host's list type, which the album lists are.
        if (view instanceof com.tencent.widget.AbsListView) {
            tab.onScrollChanged((com.tencent.widget.AbsListView) view, firstVisibleItem);
        }
    }
}
