package unnamed;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syteria.widget.AsyncMarkImageView;

/**
 * Views of one row of a travel photo list: the date or time title, the place (icon, name and
 * address), the row's photos and, in the personal list, the select box, arrow and count label.
 * Both travel list adapters use it; each fills the fields its layout has.
 */
public class TravelPhotoViewHolder {
    final BaseAdapter adapter;

    public TextView dateView;
    public TextView timeView;
    public ImageView poiIcon;
    public ImageView poiIconView;
    public TextView poiNameView;
    public TextView poiDescView;
    public TextView poiAddressView;
    public AsyncMarkImageView[] photoViews;
    public RelativeLayout photoLayout;
    public CheckBox checkBox;
    public ImageView arrowView;
    public TextView countView;

    public TravelPhotoViewHolder(BaseAdapter adapter) {
        this.adapter = adapter;
    }

    /** Clears what a recycled row still shows of its previous item before it is bound again. */
    public void reset() {
        if (countView != null) {
            countView.setVisibility(View.GONE);
        }
        if (checkBox != null) {
            checkBox.setChecked(false);
            checkBox.setTag(null);
        }
        if (photoViews != null) {
            for (AsyncMarkImageView photoView : photoViews) {
                if (photoView != null) {
                    photoView.setTag(null);
                }
            }
        }
    }
}
