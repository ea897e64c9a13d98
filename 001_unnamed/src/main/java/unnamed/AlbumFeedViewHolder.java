/*
 * Plain holder for the views of one album feed entry: header and footer layouts, a content text
 * cell, and date, like and comment text views. It has no behaviour of its own.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;
import com.syteria.feed.ui.component.FeedDate;

public class AlbumFeedViewHolder {

    public LinearLayout headerLayout;
    public LinearLayout footerLayout;

    public CellTextView contentView;

    public TextView footerText;
    public TextView dateText;
    public RelativeLayout dateLayout;
    public TextView likeText;
    public TextView commentText;
    public FeedDate feedDate;
}
