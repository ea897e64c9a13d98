package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.syteria.widget.AsyncMarkImageView;

/**
 * Views of one row of the recent-photo grid: the group header (time, place, select-all) shown on
 * a group's first row, and the row's four photo slots.
 */
public class PhotoGridViewHolder {
    public LinearLayout headerLayout;
    public TextView timeText;
    public TextView selectAllButton;
    public TextView locationText;
    public AsyncMarkImageView[] imageViews = new AsyncMarkImageView[4];
}
