package unnamed;

import android.view.View;

import com.syteria.detail2.ui.FeedBlogTitleElement;

/**
 * A tap on a blog feed's title header: the detail is told the title was clicked (element event
 * 112).
 */
public class FeedBlogTitleActionClickListener implements View.OnClickListener {

    final FeedBlogTitleElement element;

    public FeedBlogTitleActionClickListener(FeedBlogTitleElement element) {
        this.element = element;
    }

    @Override
    public void onClick(View v) {
        this.element.notifyEvent(this.element, 112);
    }
}
