/*
 * Turns a tap on a banner page into navigation. The tapped view's Integer tag indexes the
 * recommendation list, and the chosen entry goes to whichever tab activity the listener was built
 * with. Each constructor leaves the other tab field null.
 */
package unnamed;

import android.view.View;

import com.syteria.cover.business.model.CoverStoreRecommend;
import com.syteria.cover.ui.activity.QZoneCoverStoreFirstTabActivity;
import com.syteria.cover.ui.activity.QZoneCoverStoreThirdTabActivity;

import java.util.ArrayList;

/**
 * A tap on a page of a cover store tab's top banner. The page's tag is its index in the
 * recommendation list: a recommended cover opens the cover preview, a recommended topic opens the
 * topic's cover list.
 */
public class TopBannerClickListener implements View.OnClickListener {
    final QZoneCoverStoreFirstTabActivity firstTab;
    final QZoneCoverStoreThirdTabActivity thirdTab;
    final ArrayList<CoverStoreRecommend> recommends;

    public TopBannerClickListener(QZoneCoverStoreFirstTabActivity activity, ArrayList<CoverStoreRecommend> recommends) {
        this.firstTab = activity;
        this.thirdTab = null;
        this.recommends = recommends;
    }

    public TopBannerClickListener(QZoneCoverStoreThirdTabActivity activity, ArrayList<CoverStoreRecommend> recommends) {
        this.firstTab = null;
        this.thirdTab = activity;
        this.recommends = recommends;
    }

    @Override
    public void onClick(View v) {
        // A null or empty list, a null view or a tag that is not an Integer is ignored.
        if (recommends == null || recommends.isEmpty() || v == null || !(v.getTag() instanceof Integer)) {
            return;
        }
        int index = ((Integer) v.getTag()).intValue();
        // Out-of-range tags are dropped: with 3 recommendations, tag 3 or -1 does nothing and tag
        // 2 opens the last entry.
        if (index < 0 || index >= recommends.size()) {
            return;
        }
        CoverStoreRecommend recommend = recommends.get(index);
        if (recommend == null) {
            return;
        }
        // When an entry has both a cover item and a category, the cover wins; an entry with
        // neither does nothing.
        if (recommend.coverItem != null) {
            // A null firstTab means the listener was built for the third tab.
            if (firstTab != null) {
                QZoneCoverStoreFirstTabActivity.callOpenCoverPreview(firstTab, recommend.coverItem, true);
            } else {
                QZoneCoverStoreThirdTabActivity.callOpenCoverPreview(thirdTab, recommend.coverItem, true);
            }
        } else if (recommend.category != null) {
            // The two tabs open a category through different methods: the first tab opens its
            // "more" list, the third tab opens the cover category.
            if (firstTab != null) {
                QZoneCoverStoreFirstTabActivity.callOpenCategoryMore(firstTab, recommend.category);
            } else {
                QZoneCoverStoreThirdTabActivity.callOpenCoverCategory(thirdTab, recommend.category);
            }
        }
    }
}
