package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syteria.album.ui.adapter.QzoneParentingPhotoListAdapter;
import com.syteria.widget.AsyncMarkImageView;

/**
 * Views of one row of the baby album's selectable photo grid: the group header (title, age, day
 * count, select-all box, edit icon), the cell layout with its cells (the adapter makes the array)
 * and the count label of photos without shooting time, which is created on first use.
 */
public class ParentingViewHolder {
    final QzoneParentingPhotoListAdapter adapter;
    public TextView titleText;
    public TextView ageText;
    public TextView daysText;
    public View headerBar;
    public RelativeLayout layout;
    public CheckBox checkBox;
    public ImageView editIcon;
    public TextView countText;
    public AsyncMarkImageView[] photoViews;

    public ParentingViewHolder(QzoneParentingPhotoListAdapter adapter) {
        this.adapter = adapter;
    }

    /** Clears what a recycled row showed: the header texts, each cell's image and photo tag. */
    public void reset() {
        if (this.titleText != null) {
            this.titleText.setText("");
        }
        if (this.ageText != null) {
            this.ageText.setText("");
        }
        if (this.daysText != null) {
            this.daysText.setText("");
        }
        if (this.photoViews != null) {
            for (int i = 0; i < this.photoViews.length; i++) {
                if (this.photoViews[i] != null) {
                    this.photoViews[i].setImageDrawable(null);
                    this.photoViews[i].setTag(null);
                }
            }
        }
    }
}
