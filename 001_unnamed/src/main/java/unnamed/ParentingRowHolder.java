package unnamed;

import android.view.View;
import android.widget.TextView;

import com.syteria.album.ui.activity.ParentingPhotoListAdapter;
import com.syteria.widget.AsyncMarkImageView;

/**
 * Views of one row of a baby album's photo grid: the date with its separator, the child's age and
 * the day count of the row's first photo, and one cell per column (the adapter makes the array).
 */
public class ParentingRowHolder {
    final ParentingPhotoListAdapter adapter;
    public TextView dateText;
    public TextView ageText;
    public TextView dateDescText;
    public View separator;
    public AsyncMarkImageView[] photoViews;

    public ParentingRowHolder(ParentingPhotoListAdapter adapter) {
        this.adapter = adapter;
    }
}
