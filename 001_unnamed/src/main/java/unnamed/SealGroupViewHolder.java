package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.syteria.signin.ui.adapter.AllSealAdapter;
import com.syteria.widget.AsyncImageView;

/**
 * The views of one seal group row: cover picture, name, seal count and the new and VIP badges.
 */
public class SealGroupViewHolder {
    final AllSealAdapter adapter;
    public AsyncImageView picture;
    public TextView titleView;
    public TextView countView;
    public ImageView newBadge;
    public ImageView vipBadge;

    public SealGroupViewHolder(AllSealAdapter adapter) {
        this.adapter = adapter;
    }
}
