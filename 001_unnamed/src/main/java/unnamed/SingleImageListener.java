package unnamed;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.syteria.feed.ui.component.MyFeedContentHelper;
import com.syteria.feed.ui.component.MyFeedSourceContentHelper;
import com.syteria.widget.AsyncImageable;

/**
 * Listens to the picture of a feed that has a single picture. When it has loaded, the one-cell
 * grid is fitted to the picture as drawn: the cell takes the picture's width (at most the grid's
 * own width) and the grid its height at the same proportion.
 */
public class SingleImageListener implements AsyncImageable.AsyncImageListener {
    final MyFeedContentHelper contentHelper;
    final MyFeedSourceContentHelper sourceHelper;

    public SingleImageListener(MyFeedContentHelper helper) {
        this.contentHelper = helper;
        this.sourceHelper = null;
    }

    public SingleImageListener(MyFeedSourceContentHelper helper) {
        this.contentHelper = null;
        this.sourceHelper = helper;
    }

    @Override
    public void onImageLoaded(AsyncImageable imageable) {
        if (!(imageable instanceof ImageView)) {
            return;
        }
        Drawable drawable = ((ImageView) imageable).getDrawable();
        GridView grid = this.contentHelper != null ? this.contentHelper.pictureGrid
                : (this.sourceHelper != null ? this.sourceHelper.imageGrid : null);
        if (drawable == null || grid == null) {
            return;
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        int maxWidth = grid.getWidth();
        if (maxWidth > 0 && width > maxWidth) {
            height = height * maxWidth / width;
            width = maxWidth;
        }
        grid.setColumnWidth(width);
        ViewGroup.LayoutParams params = grid.getLayoutParams();
        if (params != null && params.height != height) {
            params.height = height;
            grid.setLayoutParams(params);
        }
    }
}
