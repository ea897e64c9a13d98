package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syteria.cover.ui.activity.QZoneCoverListMoreAdapter;
import com.syteria.widget.RoundCornerImageView;

/**
 * The views of one column cell in a row of QZoneCoverListMoreAdapter; the adapter looks them up
 * once per inflated row and binds a cover item into them.
 */
public class CoverCell {
    public RelativeLayout frameLayout;
    public RelativeLayout containerLayout;
    public RoundCornerImageView coverImage;
    public ImageView typeIcon;
    public ImageView countIcon;
    public TextView countText;
    public ImageView checkIcon;
    public TextView titleText;
    final QZoneCoverListMoreAdapter adapter;

    public CoverCell(QZoneCoverListMoreAdapter adapter) {
        this.adapter = adapter;
    }
}
