package unnamed;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.syteria.widget.TagView;

/**
 * Waits for a photo tag's container to be laid out (its size is then known) to size the tag for
 * the current zoom and turn it the way that keeps it inside the picture; then stops listening.
 */
public class TagLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final TagView tag;

    public TagLayoutListener(TagView tag) {
        this.tag = tag;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onGlobalLayout() {
        RelativeLayout container = TagView.getTagContainer(tag);
        if (container == null) {
            return;
        }
        ViewTreeObserver observer = container.getViewTreeObserver();
        if (observer.isAlive()) {
            observer.removeGlobalOnLayoutListener(this);
        }
        TagView.refreshZoom(tag);
        tag.setDirection();
    }
}
