package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.homepage.ui.activity.QZoneBlogListActivity;
import com.syteria.util.JumpDetailUtil;

/**
 * Tap on a blog in the blog list: opens the blog's feed detail. Rows that are not blogs (the list's
 * header) are ignored.
 */
public class BlogItemClickListener implements AdapterView.OnItemClickListener {
    /** The detail page's request code for a blog opened from the list. */
    private static final int REQUEST_BLOG_DETAIL = 0;

    final QZoneBlogListActivity activity;

    public BlogItemClickListener(QZoneBlogListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (item instanceof BusinessFeedData) {
            JumpDetailUtil.openFeed(activity, (BusinessFeedData) item, 0L);
        }
    }
}
