package unnamed;

import android.view.View;
import android.widget.AbsListView;

import com.syteria.commoncode.module.videorecommend.widget.QzoneVideoRecommendListAdapter;

/**
 * Shared by every video recommend list: a row that scrolls into the scrap heap releases its video
 * player, the same way the adapter's release does for the rows still shown.
 */
public class QzoneVideoRecycleListener implements AbsListView.RecyclerListener
{
    @Override
    public void onMovedToScrapHeap(final View view) {
        if (view == null) {
            return;
        }
        // Rows without a Holder tag (header, footer) hold no player.
        final Object tag = view.getTag();
        if (tag instanceof QzoneVideoRecommendListAdapter.Holder) {
            final QzoneVideoRecommendListAdapter.Holder holder = (QzoneVideoRecommendListAdapter.Holder)tag;
            if (holder.videoView != null) {
                holder.videoView.onRecycled();
            }
        }
    }
}
