package unnamed;

import android.view.View;
import android.widget.TextView;

import com.syteria.navigationbar.HDNavigatorBarForFeed;

/**
 * Reads the stored unread counts of the feed navigator off the UI thread, then shows their total on
 * the navigator's badge (hidden when there is nothing unread).
 */
public class UnreadCountLoader implements Runnable {
    final HDNavigatorBarForFeed navigator;

    public UnreadCountLoader(HDNavigatorBarForFeed navigator) {
        this.navigator = navigator;
    }

    @Override
    public void run() {
        HDNavigatorBarForFeed.loadUnreadCountsFor(navigator);
        long total = 0L;
        long[] counts = HDNavigatorBarForFeed.getUnreadCounts(navigator);
        if (counts != null) {
            for (long count : counts) {
                if (count > 0) {
                    total += count;
                }
            }
        }
        final TextView badge = HDNavigatorBarForFeed.getBadgeView(navigator);
        if (badge == null) {
            return;
        }
        final long shown = total;
        badge.post(new Runnable() {
            @Override
            public void run() {
                if (shown > 0) {
                    badge.setText(String.valueOf(shown));
                    badge.setVisibility(View.VISIBLE);
                } else {
                    badge.setVisibility(View.INVISIBLE);
                }
            }
        });
    }
}
