package unnamed;

import com.syteria.common.business.QZoneBusinessService;
import com.syteria.cover.ui.activity.QZoneCoverMoreActivity;
import com.syteria.cover.ui.activity.QZoneCoverSettingActivity;
import com.syteria.widget.PullToRefreshBase;

/**
 * Pull-to-refresh of the cover screens: pulling down asks for the cover list again (the whole
 * category list on the setting screen, one category on the category screen); pulling up on the
 * category screen loads the next page.
 */
public class CoverRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final QZoneCoverSettingActivity settingActivity;
    final QZoneCoverMoreActivity moreActivity;

    public CoverRefreshListener(QZoneCoverSettingActivity activity) {
        this.settingActivity = activity;
        this.moreActivity = null;
    }

    public CoverRefreshListener(QZoneCoverMoreActivity activity) {
        this.settingActivity = null;
        this.moreActivity = activity;
    }

    public void onRefresh(PullToRefreshBase refreshView) {
        if (settingActivity != null) {
            QZoneBusinessService.getInstance().getCoverService().getCoverList(settingActivity.getUiHandler(), null);
        } else {
            moreActivity.doRefresh2();
        }
    }

    public void onLoadMore(PullToRefreshBase refreshView) {
        if (moreActivity != null) {
            moreActivity.doGetMore2();
        }
    }

    public void onRefreshComplete(PullToRefreshBase refreshView) {
        // The screens stop their own indicators when the answer arrives.
    }
}
