/*
 * Tab host controller for the personal album entry page, with three tabs bound and the fourth left
 * empty. It reads the album owner uin and a video flag from the intent, then uses them to build
 * the intents for the list and recent tabs. Tab lifecycle calls are forwarded to
 * AlbumEnvEntryPageSection and each one is reported as a click. When a change event arrives, or a
 * selection result arrives while the list tab is not current, cacheStale is set, and the next
 * onTabShown reloads the tab page once and clears it. Back presses are left unhandled when the
 * resolved album-list controller says it handles back itself.
 */
package com.syteria.proxy.albumcomponent.controller.entrypage;

import android.app.Activity;
import android.content.Intent;
import android.util.Pair;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.env.common.AlbumEnvCommon;
import com.syteria.proxy.albumcomponent.env.entrypage.AlbumEnvEntryPageSection;
import com.syteria.proxy.feedcomponent.adapter.EventWrapper;

import mqq.app.MobileQQ;

public class QzonePersonalAlbumViewController extends AlbumTabHostBaseViewController {
    public static final int REQUEST_CODE_SELECT = 0;

    private Long albumOwnerUin;
    private boolean showVideoTab;
    /** Set when albums changed elsewhere (a write, album or video event, a selection made) while the tab was away. */
    private boolean cacheStale;

    public QzonePersonalAlbumViewController(Activity activity) {
        super(activity);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    protected void onIntentParsed(Intent data) {
        super.onIntentParsed(data);

        if (data != null) {
            albumOwnerUin = AlbumEnvEntryPageSection.getInstance().parseIntentId(activity, data);

            showVideoTab = AlbumEnvEntryPageSection.getInstance().shouldHandleIntent(activity, data);
        }
    }

    @Override
    protected Intent getListIntent() {
        // The selected tab is attached only when the section returns an intent; a null result is
        // passed on unchanged.
        Intent localIntent = AlbumEnvEntryPageSection.getInstance().buildAlbumIntent(activity, albumOwnerUin.longValue(), showVideoTab);

        if (localIntent != null) {
            localIntent.putExtra("key_selected_tab", selectedTab);
        }

        return localIntent;
    }

    @Override
    protected Intent getRecentIntent() {
        return AlbumEnvEntryPageSection.getInstance().buildAlbumDetailIntent(activity, albumOwnerUin.longValue(), showVideoTab);
    }

    @Override
    protected boolean shouldShowArrow() {
        // True only when the page owner is the logged-in user.
        return albumOwnerUin.longValue() == AlbumEnvCommon.getInstance().getUin();
    }

    @Override
    protected void bindLeftTab(TextView titleView, ImageView iconView) {
        super.bindLeftTab(titleView, iconView);

        titleView.setText(2131564465);
        iconView.setBackgroundResource(2130842734);
        iconView.setImageResource(2130842741);
    }

    @Override
    protected void bindRightTab(TextView titleView, ImageView iconView) {
        super.bindRightTab(titleView, iconView);

        titleView.setText("\u53d1\u89c6\u9891");
        iconView.setBackgroundResource(2130842739);
        iconView.setImageResource(2130842741);
    }

    @Override
    protected void bindThirdTab(TextView titleView, ImageView iconView) {
        super.bindThirdTab(titleView, iconView);

        titleView.setText("\u52a8\u611f\u5f71\u96c6");
        iconView.setBackgroundResource(2130842736);
        iconView.setImageResource(2130842741);
    }

    @Override
    protected void bindFourthTab(TextView tab, ImageView tabIcon) {
    }

    @Override
    public void onRefreshTab() {
        // Passing false switches off auto refresh on the album-list controller, if one resolves.
        setAutoRefresh(AlbumEnvEntryPageSection.getInstance().resolveActivity(activity), false);

        AlbumEnvEntryPageSection.getInstance().onCreateSection(activity);

        AlbumEnvCommon.getInstance().reportClick("326", "1", "19");
    }

    @Override
    public void onTabHidden() {
        AlbumEnvEntryPageSection.getInstance().onResume(activity);

        AlbumEnvCommon.getInstance().reportClick("326", "1", "20");
    }

    @Override
    public void onTabShown() {
        // Content changed while another tab was in front: the tab page is reloaded once.
        if (cacheStale) {
            cacheStale = false;
            refreshTabPage(activity);
        }
        setAutoRefresh(AlbumEnvEntryPageSection.getInstance().resolveActivity(activity), false);

        AlbumEnvEntryPageSection.getInstance().onPause(activity);

        AlbumEnvCommon.getInstance().reportClick("326", "1", "21");
    }

    @Override
    protected void onTabLoad() {
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_SELECT:
                    if (currentTab == 0) {
                        Activity albumListActivity = AlbumEnvEntryPageSection.getInstance().resolveActivity(activity);

                        if (albumListActivity != null) {
                            ((AlbumBaseTabSpecViewController) AlbumEnvEntryPageSection.getInstance().createViewController(albumListActivity)).stopRefreshing();
                        }
                    } else {
                        cacheStale = true;
                    }

                    break;
            }
        }
    }

    @Override
    public void onEventReceived(EventWrapper event) {
        super.onEventReceived(event);

        if ("WriteOperation".equals(event.getName())) {
            switch (event.getType()) {
                case 8:
                case 11:
                case 34:
                case 45:
                    refreshTabPage(activity);
                    cacheStale = true;
                    break;
            }
        } else if ("QzoneAlbum".equals(event.getName())) {
            switch (event.getType()) {
                case 4:
                case 5:
                    refreshTabPage(activity);
                    cacheStale = true;
                    break;
            }
        } else if ("QzoneVideo".equals(event.getName())) {
            switch (event.getType()) {
                case 2:
                    refreshTabPage(activity);
                    cacheStale = true;
                    break;
            }
        }
    }

    @Override
    protected void setupContent() {
        AlbumEnvEntryPageSection.getInstance().onDetach(activity);
    }

    @Override
    protected void releaseTabs() {
        AlbumEnvEntryPageSection.getInstance().onFinish(activity);
    }

    @Override
    public Pair<Boolean, Boolean> onKeyDown(Activity activity, int keyCode, KeyEvent event) {
        boolean handled = true;
        boolean skip = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Activity albumListActivity = AlbumEnvEntryPageSection.getInstance().resolveActivity(activity);

            if ((albumListActivity != null) && (canHandleBack(albumListActivity))) {
                handled = false;
                skip = true;
            }
        }

        return new Pair(Boolean.valueOf(handled), Boolean.valueOf(skip));
    }

    /**
     * Only an AlbumListTabSpecViewController has the autoRefresh flag, so other controller types
     * are left untouched.
     */
    private void setAutoRefresh(Activity activity, boolean autoRefresh) {
        PersonalAlbumBaseTabSpecViewController vc = (PersonalAlbumBaseTabSpecViewController) AlbumEnvEntryPageSection.getInstance()
                .createViewController(activity);

        if ((vc instanceof AlbumListTabSpecViewController)) {
            ((AlbumListTabSpecViewController) vc).autoRefresh = autoRefresh;
        }
    }

    /**
     * Returns false when the resolved controller is not the album-list controller.
     */
    private boolean canHandleBack(Activity activity) {
        if ((AlbumEnvEntryPageSection.getInstance().createViewController(activity) instanceof AlbumListTabSpecViewController)) {
            return ((AlbumListTabSpecViewController) AlbumEnvEntryPageSection.getInstance().createViewController(activity)).isBackHandled();
        }

        return false;
    }
}
