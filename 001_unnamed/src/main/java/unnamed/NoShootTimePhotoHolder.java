package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syteria.commoncode.module.photo.ui.adapter.NoShootTimePhotoListAdapter;
import com.syteria.proxy.feedcomponent.model.SafeTextView;
import com.syteria.widget.FeedImageView;

/**
 * Views of one row of the list of photos without a shooting time: the header shown on the first
 * row (title and description), and per column the photo, its check mark, its overlay layout and
 * its count text. The adapter sizes the arrays to its column count.
 */
public class NoShootTimePhotoHolder {
    public LinearLayout headerLayout;
    public SafeTextView titleView;
    public SafeTextView descView;
    public FeedImageView[] photoViews;
    public ImageView[] imageViews;
    public LinearLayout[] photoLayouts;
    public SafeTextView[] photoTextViews;
    final NoShootTimePhotoListAdapter adapter;

    public NoShootTimePhotoHolder(NoShootTimePhotoListAdapter adapter) {
        this.adapter = adapter;
    }
}
