package unnamed;

import android.view.View;

import com.syteria.module.feedcomponent.ui.FeedRecommHeader;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;

/**
 * Acts only on clicks from the header container and only when a cell is bound. Otherwise a null
 * cell would fail on btnType.
 */
public class MoreClickListener implements View.OnClickListener {
    final FeedRecommHeader owner;

    public MoreClickListener(FeedRecommHeader header) {
        owner = header;
    }

    @Override
    public void onClick(View view) {
        if ((view.getId() == FeedResources.getViewId(2222))
                && (FeedRecommHeader.getCell(owner) != null))
            FeedRecommHeader.dispatchClick(owner, view, FeedRecommHeader.getCell(owner).
                    btnType);
    }
}
