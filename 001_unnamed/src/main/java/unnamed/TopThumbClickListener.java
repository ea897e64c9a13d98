package unnamed;

import android.view.View;

import com.syteria.feed.ui.component.TopThumbView;

/**
 * A tap on a top-thumb feed view: opens what the picture links to, through the feed's click
 * listener.
 */
public class TopThumbClickListener implements View.OnClickListener {
    final TopThumbView view;

    public TopThumbClickListener(TopThumbView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        TopThumbView.handleClick(view);
    }
}
