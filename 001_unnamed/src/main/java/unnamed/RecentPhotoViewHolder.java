/*
 * Holds a root layout, title, time and count text views and four image slots, so that they are
 * bound once and reused. resetPhotos puts a default image back into each slot.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.syteria.widget.AsyncMarkImageView;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class RecentPhotoViewHolder {

    public TextView countView;

    public AsyncMarkImageView[] photoViews;
    public LinearLayout rootLayout;
    public TextView timeView;
    public TextView titleView;

    public RecentPhotoViewHolder() {
        CrowdLogCat.getInstance().logConstructorCall(
                "xuHq0qG73HVBKmdQHiUo2G/Sni6pKv3u8pxCdHkS6705VvU2aY+gtHWha0rDGHpuz0RNwSXe7Pw4yfZ+HxfDcGMNhSImis5L2T8FU2N9NltO/nDThJ0H785QO9Zzzs+RPoWrSWuEdxM=");
        // The four slots start as null, and each must hold a view before resetPhotos runs, because
        // its loop calls setDefaultImage on every entry.
        this.photoViews = new AsyncMarkImageView[4];
    }

    public void resetPhotos() {
        CrowdLogCat.getInstance().logCall(this,
                "xuHq0qG73HVBKmdQHiUo2G/Sni6pKv3u8pxCdHkS6705VvU2aY+gtHWha0rDGHpuz0RNwSXe7Pw4yfZ+HxfDcGMNhSImis5L2T8FU2N9NlsV3JL3Uj/FYeSWzN7B5Q8j",
                1);
        if (this.photoViews != null) {
            int length = photoViews.length;
            for (int i = 0; i < length; ++i) {
                // default drawable resource id
                this.photoViews[i].setDefaultImage(2130839353);
            }
        }
    }
}
