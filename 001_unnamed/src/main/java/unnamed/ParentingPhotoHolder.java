package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syteria.commoncode.module.photo.ui.adapter.ParentingPhotoListAdapter;
import com.syteria.feed.ui.component.FeedDate;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;
import com.syteria.proxy.feedcomponent.model.SafeTextView;
import com.syteria.widget.FeedImageView;

/**
 * Views of one row of a parenting album's photo list: the date header (icon, time, count), the
 * tag line (check-all icon, title), the footer (date), the age line (select mark, date, name,
 * text) and per column the photo and its check mark. The adapter sizes the arrays to its column
 * count.
 */
public class ParentingPhotoHolder {
    public ViewGroup containerView;
    public LinearLayout infoLayout;
    public ImageView photoView;
    public SafeTextView timeView;
    public LinearLayout tagLayout;
    public ImageView checkAllView;
    public SafeTextView titleView;
    public SafeTextView countView;
    public LinearLayout footerLayout;
    public SafeTextView dateView;
    public LinearLayout ageLayout;
    public ImageView selectView;
    public FeedDate feedDate;
    public SafeTextView nameView;
    public CellTextView contentView;
    public FeedImageView[] photoViews;
    public ImageView[] checkViews;
    final ParentingPhotoListAdapter adapter;

    public ParentingPhotoHolder(ParentingPhotoListAdapter adapter) {
        this.adapter = adapter;
    }
}
