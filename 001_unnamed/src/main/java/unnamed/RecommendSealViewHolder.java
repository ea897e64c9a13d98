/*
 * Per-cell holder tied to the adapter that built it; image is public so the adapter can set and
 * reuse it.
 */
package unnamed;

import com.syteria.signin.ui.adapter.RecommendSealAdapter;
import com.syteria.widget.AsyncImageView;

/**
 * The picture of one recommended seal cell.
 */
public class RecommendSealViewHolder {
    final RecommendSealAdapter adapter;
    public AsyncImageView image;

    public RecommendSealViewHolder(RecommendSealAdapter adapter) {
        this.adapter = adapter;
    }
}
