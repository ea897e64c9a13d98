/*
 * Starts the membership activity from the blog title element's context when a side drawable is
 * tapped; the drawable and key are ignored, so any side drawable opens it.
 */
package unnamed;

import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.syteria.detail2.ui.FeedBlogTitleElement;
import com.syteria.vip.QZoneOpenVIPActivity;

/**
 * A tap on the membership badge beside the author's name in a blog feed's title: opens the
 * membership page.
 */
public class FeedBlogTitleSideDrawableListener implements com.syteria.proxy.feedcomponent.adapter.text.TextCellLayout.OnSideDrawableClickListener {

    final FeedBlogTitleElement element;

    public FeedBlogTitleSideDrawableListener(FeedBlogTitleElement element) {
        this.element = element;
    }

    @Override
    public void onSideDrawableClick(Drawable drawable, int key) {
        if (this.element.context == null) {
            return;
        }
        Intent intent = new Intent(this.element.context, QZoneOpenVIPActivity.class);
        // A context that is not an Activity has no task to join, so starting an activity from it
        // needs FLAG_ACTIVITY_NEW_TASK.
        if (!(this.element.context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        this.element.context.startActivity(intent);
    }
}
