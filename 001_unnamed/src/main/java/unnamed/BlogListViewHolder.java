package unnamed;

import android.widget.TextView;

/**
 * The views of one row of the blog list (text, date, visit and comment counts), kept as the row's
 * tag by BlogListAdapter.
 */
public class BlogListViewHolder {
    public TextView contentView;
    public TextView dateView;
    public TextView visitView;
    public TextView commentView;
}
