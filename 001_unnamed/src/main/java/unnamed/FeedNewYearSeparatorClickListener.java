package unnamed;

import android.view.View;

import com.syteria.proxy.feedcomponent.ui.FeedElement;
import com.syteria.proxy.feedcomponent.ui.FeedNewYearSeparator;

/**
 * A tap on the new-year separator picture: reported like the plain separator, as a SEPARATOR
 * element with the feed position as both position and payload.
 */
public class FeedNewYearSeparatorClickListener implements View.OnClickListener {
    final FeedNewYearSeparator separator;

    public FeedNewYearSeparatorClickListener(FeedNewYearSeparator separator) {
        this.separator = separator;
    }

    @Override
    public void onClick(View view) {
        if (separator.elementClickListener == null) {
            return;
        }
        int position = separator.feedPosition;
        separator.elementClickListener.onClick(view, FeedElement.SEPARATOR, position, Integer.valueOf(position));
    }
}
