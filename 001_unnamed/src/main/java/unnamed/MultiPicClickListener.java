package unnamed;

import android.view.View;

import com.syteria.detail2.ui.FeedMultiPicElement;

/**
 * The "+n more" overlay on the last picture of a feed's picture grid opens the picture viewer at
 * that picture (the last one shown), from where the rest can be browsed.
 */
public class MultiPicClickListener implements View.OnClickListener {
    final FeedMultiPicElement element;
    final int childCount;

    public MultiPicClickListener(FeedMultiPicElement element, int childCount) {
        this.element = element;
        this.childCount = childCount;
    }

    @Override
    public void onClick(View v) {
        v.setTag(Integer.valueOf(Math.max(0, this.childCount - 1)));
        this.element.onClick(v);
    }
}
