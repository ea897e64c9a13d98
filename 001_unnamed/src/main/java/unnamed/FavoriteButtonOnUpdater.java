package unnamed;

import android.widget.Button;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;
import com.syteria.R;

/**
 * Runnable that puts the favorite button of a feed activity's open action sheet into its
 * remove-favorite state. It reaches the activity through the FavoriteStatusListener it holds, and
 * changes nothing when no sheet is showing.
 */
class FavoriteButtonOnUpdater implements Runnable {
    final FavoriteStatusListener listener;

    FavoriteButtonOnUpdater(FavoriteStatusListener listener) {
        this.listener = listener;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+baeuxpCRJZTpJRKaJJexLC1zrqW+2RiQyKCcJjZzGKl5Lg+HACKVGdxy9BcB5I681Snvy8Dg1ARZYUF5hg73G+1ZQ3LrgY+0r5RyEj0E4/fRhoo7ysASNpVsTKwuwlcc/BGS9BbTZ3IGMa1AXHYj5L4sUXXjTXFPt/qIaSN29ggtWbtk0joAKm0FSXeer9Olaw=");
        // With no sheet, or a sheet that is no longer showing, nothing is changed.
        if (listener.activity.actionSheet != null && listener.activity.actionSheet.isShowing()) {
            Button btnFavorite = listener.activity.actionSheet.getButton(2);
            if (btnFavorite != null) {
                btnFavorite.setText(R.string.detail_toolbar_removefavorite);
                // Text and tag are set together: 34 goes with the remove-favorite text here, while
                // FavoriteButtonOffUpdater stores 17 with the add text.
                btnFavorite.setTag(R.id.feedview_functype, Integer.valueOf(34));
            }
        }
    }

}
