package unnamed;

import android.text.TextUtils;

import com.syteria.detail.ui.component.FeedDetailContent;
import com.syteria.feed.ui.component.CustomUrlSpan;
import com.syteria.util.scheme.QZoneSchemeManager;

/**
 * A tap on a link in the detail content: the link's url opens through the scheme manager, which
 * handles both the app's own schemes and web pages.
 */
public class UrlClickListener implements CustomUrlSpan.OnCustomUrlClickListener {
    final FeedDetailContent content;

    public UrlClickListener(FeedDetailContent content) {
        this.content = content;
    }

    @Override
    public void onCustomUrlClick(String url, String text) {
        if (!TextUtils.isEmpty(url)) {
            QZoneSchemeManager.openUrl(url, content.getContext(), null);
        }
    }
}
