package unnamed;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syteria.feed.ui.component.FeedDate;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;

/**
 * The views of one row of the recent uploads list, looked up once when the row is made.
 */
public class RecentViewHolder {
    public RelativeLayout dateHeaderLayout;
    public TextView dateHeaderText;
    public LinearLayout picturesLayout;
    public LinearLayout contentLayout;
    public FeedDate feedDate;
    public TextView albumNameText;
    public TextView uploadCountText;
    public CellTextView descText;
    public TextView locationText;
}
