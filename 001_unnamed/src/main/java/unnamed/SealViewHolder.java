package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.syteria.signin.ui.adapter.SealDetailAdapter;
import com.syteria.widget.AsyncImageView;

/**
 * The views of one seal cell of a group: picture, title and the VIP and new icons.
 */
public class SealViewHolder {
    final SealDetailAdapter adapter;
    public AsyncImageView imageView;
    public TextView titleView;
    public ImageView vipIcon;
    public ImageView newIcon;

    public SealViewHolder(SealDetailAdapter adapter) {
        this.adapter = adapter;
    }
}
