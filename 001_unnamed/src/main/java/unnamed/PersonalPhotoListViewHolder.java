/*
 * Holds the views of one row in the personal photo list: a text view and one image slot per
 * adapter column. The array is sized from the adapter's columnCount when the holder is created.
 */
package unnamed;

import android.widget.TextView;

import com.syteria.album.ui.activity.QZonePersonalPhotoListAdapter;
import com.syteria.widget.AsyncMarkImageView;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class PersonalPhotoListViewHolder {
    public TextView textView;
    final QZonePersonalPhotoListAdapter adapter;
    public AsyncMarkImageView[] images;

    public PersonalPhotoListViewHolder(QZonePersonalPhotoListAdapter adapter) {
        this.adapter = adapter;
        // The slots start out null, and resetDefaultImages calls every one of them, so all slots
        // must be filled before it runs.
        this.images = new AsyncMarkImageView[adapter.columnCount];
    }

    public void resetDefaultImages() {
        CrowdLogCat.a().a(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JMl7jWVizlbZID6rbAdbHHxMlEnJVqLmHKz8G0mxgp9EahKq/rf54E17dkLJSgyODJ1RjPKD3BPJ", 0);
        if (this.images == null)
            return;

        AsyncMarkImageView[] arrayOfAsyncMarkImageView = this.images;
        int i = arrayOfAsyncMarkImageView.length;
        for (int j = 0; ; ++j) {
            if (j >= i)
                break;
            // Every slot gets the same default image.
            arrayOfAsyncMarkImageView[j].setDefaultImage(2130839353);
        }
    }
}
