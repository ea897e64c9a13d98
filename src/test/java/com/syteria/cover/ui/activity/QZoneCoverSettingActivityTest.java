package com.syteria.cover.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ListAdapter;
import com.syteria.Tap;
import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.common.business.QZoneBusinessService;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.cover.business.model.CoverCaregoryCacheData;
import com.syteria.cover.ui.QZoneCoverContainer;
import com.syteria.homepage.ui.activity.QZoneUserHomeActivity;
import com.syteria.publish.ui.activity.PublishRun;
import com.syteria.setting.Shown;
import com.tencent.mobileqq.activity.photo.PhotoListActivity;
import cooperation.qzone.model.CoverCacheData;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The cover picker as the mood editor opens it (set source 1): a photo of one's own picked through
 * its photo entry and handed back by the cropper with the cover sync ticked is uploaded and set by
 * the server, and handed back to the editor; the cover asked for again is that picture, the own
 * home page draws it, and the picker opened again lists the store's categories.
 */
@RunWith(RobolectricTestRunner.class)
public class QZoneCoverSettingActivityTest {

    /** As the mood editor's cover entry starts the picker. */
    private static ActivityController<QZoneCoverSettingActivity> open() {
        return Robolectric.buildActivity(QZoneCoverSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QZoneCoverSettingActivity.class).putExtra("set_source", 1))
                .setup();
    }

    /** The cover the picker's list shows with this picture, or null. */
    private static CoverCaregoryCacheData.CoverItemCache listed(QZoneCoverSettingActivity picker, String url) {
        ListAdapter rows = picker.listView.getRefreshableView().getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            if (rows.getItem(i) instanceof CoverCaregoryCacheData) {
                for (Object one : ((CoverCaregoryCacheData) rows.getItem(i)).items) {
                    CoverCaregoryCacheData.CoverItemCache cover = (CoverCaregoryCacheData.CoverItemCache) one;
                    if (cover.imageUrls.contains(url)) {
                        return cover;
                    }
                }
            }
        }
        return null;
    }

    @Test
    public void pickedPhotoIsSetReadBackAndListed() throws Exception {
        File photo = PublishRun.png("cover", 6);
        ActivityController<QZoneCoverSettingActivity> controller = open();
        QZoneCoverSettingActivity picker = controller.get();
        assertEquals("更换封面", picker.getTitleText());

        Tap.tap(picker.findViewById(2131298766));
        Intent pick = shadowOf(picker).getNextStartedActivity();
        assertEquals(PhotoListActivity.class.getName(), pick.getComponent().getClassName());
        // As the host's cropper hands the cropped photo back to the screen that started the pick,
        // with its "also set as the space's cover" box ticked.
        controller.newIntent(new Intent(pick).setClass(picker, QZoneCoverSettingActivity.class)
                .putExtra("PhotoConst.SINGLE_PHOTO_PATH", photo.getPath())
                .putExtra("PhotoConst.QZONE_COVER_SYNC_FLAG", 1));
        Shown.await(picker::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        CoverCacheData handed = shadowOf(picker).getResultIntent().getParcelableExtra("current_cover");
        String url = (String) handed.urls.get("HigeResolutionCover");
        assertTrue(url, url.endsWith(photo.getName()) && new File(url).length() == photo.length());

        List<QZoneResult> answers = new ArrayList<QZoneResult>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                answers.add(QZoneResult.unpack(msg));
            }
        };
        QZoneBusinessService.getInstance().getCoverService().getCover(handler, LoginData.getInstance().getUin());
        Shown.await(() -> answers.size() == 1);
        assertEquals(url, ((CoverCacheData) answers.get(0).getData()).urls.get("HigeResolutionCover"));

        // The own home page draws it: its cover view is measured and holds the picture.
        QZoneUserHomeActivity home = Robolectric.buildActivity(QZoneUserHomeActivity.class, IntentFactory.createUserHomeIntent(
                RuntimeEnvironment.getApplication(), LoginData.getInstance().getUin(), 0)).setup().get();
        QZoneCoverContainer cover = (QZoneCoverContainer) home.headerPanel.getCoverContainer();
        Shown.await(cover::isCoverLoaded);
        assertTrue(cover.isShown() && cover.getHeight() > 0);

        // Opened again and pulled down, the picker lists the store's categories.
        QZoneCoverSettingActivity again = open().get();
        again.listView.getOnRefreshListener().onRefresh(again.listView);
        String store = server.Catalogue.find("cover", 101).pictureUrl();
        Shown.await(() -> listed(again, store) != null);
        // The category's row is drawn with its name.
        ShadowLooper.idleMainLooper();
        assertTrue(Shown.shows(again.getWindow().getDecorView(), "风景"));
    }
}
