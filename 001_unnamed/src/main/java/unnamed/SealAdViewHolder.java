package unnamed;

import com.syteria.signin.ui.adapter.SealAdAdapter;
import com.syteria.widget.AsyncImageView;

/**
 * The banner picture of one seal event row.
 */
public class SealAdViewHolder {
    final SealAdAdapter adapter;
    public AsyncImageView image;

    public SealAdViewHolder(SealAdAdapter adapter) {
        this.adapter = adapter;
    }
}
