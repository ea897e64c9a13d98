/*
 * Runnable that puts the favorite button of a feed activity's open action sheet into its
 * add-favorite state. It reaches the activity through the FavoriteStatusListener it holds, and
 * changes nothing when no sheet is showing.
 */
package unnamed;

import android.widget.Button;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;
import com.syteria.R;

class FavoriteButtonOffUpdater implements Runnable {
    final FavoriteStatusListener listener;

    FavoriteButtonOffUpdater(FavoriteStatusListener listener) {
        this.listener = listener;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+baeuxpCRJZTpJRKaJJexLC1zrqW+2RiQyKCcJjZzGKl5Lg+HACKVGdxy9BcB5I681Snvy8Dg1ARZYUF5hg73G+1ZQ3LrgY+0r5RyEj0E4/fRhoo7ysASNpVsTKwuwlcc/BGS9BbTZ3IGMa1AXHYj5L4sUXXjTXFPt/qIaSN29ggtWbtk0joAKm0MDn5evA4qv8=");
        // A null or hidden sheet is skipped, so running this after the sheet has closed has no
        // effect.
        if (listener.activity.actionSheet != null && listener.activity.actionSheet.isShowing()) {
            Button btnFavorite = listener.activity.actionSheet.getButton(2);
            if (btnFavorite != null) {
                btnFavorite.setText(R.string.detail_toolbar_addfavorite);
                // Text and tag are set together: 17 goes with the add-favorite text here, while
                // FavoriteButtonOnUpdater stores 34 with the remove text.
                btnFavorite.setTag(R.id.feedview_functype, Integer.valueOf(17));
            }
        }
    }

}
