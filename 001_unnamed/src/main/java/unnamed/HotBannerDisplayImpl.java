package unnamed;

import android.view.View;

import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.syteria.music.IHotBannerDisplay;
import com.tencent.mobileqq.R;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

/**
 * Controls banner/header UI visibility for the friend feed.
 */
public class HotBannerDisplayImpl implements IHotBannerDisplay {
    private final QZoneFriendFeedActivity activity;

    public HotBannerDisplayImpl(QZoneFriendFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDisplayChanged(boolean hidden) {
        // 0 is View.VISIBLE; it becomes 8 (View.GONE) only when hidden, so the wrapper is shown
        // again when hidden is false.
        int visibility = 0;
        CrowdLogCat.getInstance().log(this,
                "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gGADdXxC8jVXohtZ6dcUUOJMAo0FKDLfmjgFyBX8SrBpDmyPxxrDLVXFPqE1TAYKmNj50OvugB9lFXMgzqdVDl0GCvBCWlPzb1AwfE+2nQyHQ==",
                1);
        if (hidden) {
            if (QZoneFriendFeedActivity.getBannerView(activity) != null) {
                // Showing again (hidden false) changes only the wrapper
                // below; the banner view and its visible flag stay as they were.
                QZoneFriendFeedActivity.getBannerView(activity).setVisibility(View.INVISIBLE);
            }
            QZoneFriendFeedActivity.setBannerVisible(activity, false);
        }
        View banner = activity.findViewById(R.id.banner_wrapper);
        if (hidden) {
            visibility = 8;
        }
        banner.setVisibility(visibility);
    }
}
