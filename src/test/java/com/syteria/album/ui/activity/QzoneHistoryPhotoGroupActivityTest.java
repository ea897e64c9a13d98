package com.syteria.album.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import com.syteria.R;
import com.syteria.album.business.model.LocalPhotoEventGroupCacheData;
import com.syteria.util.LocalPhotoRecommendUtil;
import com.syteria.common.event.EventCenter;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A recommended photo group: its upload button opens the upload page with the group's photos; once uploaded, the group leaves the list. */
@RunWith(RobolectricTestRunner.class)
public class QzoneHistoryPhotoGroupActivityTest {

    @Test
    public void uploadOpensTheUploadPageAndTheUploadedGroupLeaves() throws Exception {
        QzoneHistoryPhotoGroupActivity screen = Robolectric.buildActivity(QzoneHistoryPhotoGroupActivity.class).get();
        // As initViews builds and fills its adapter, then onCreate registers for upload events.
        QzoneHistoryPhotoGroupAdapter adapter = new QzoneHistoryPhotoGroupAdapter(screen);
        Field f = QzoneHistoryPhotoGroupActivity.class.getDeclaredField("adapter");
        f.setAccessible(true);
        f.set(screen, adapter);
        LocalPhotoEventGroupCacheData group = new LocalPhotoEventGroupCacheData();
        group.mListLocalPhotoDatas = new ArrayList<LocalPhotoRecommendUtil.LocalPhotoData>();
        for (String path : new String[] {"/sdcard/DCIM/1.jpg", "/sdcard/DCIM/2.jpg"}) {
            LocalPhotoRecommendUtil.LocalPhotoData photo = new LocalPhotoRecommendUtil.LocalPhotoData();
            photo.mFilePath = path;
            group.mListLocalPhotoDatas.add(photo);
        }
        adapter.setGroups(new ArrayList<LocalPhotoEventGroupCacheData>(Arrays.asList(group)));
        Method register = QzoneHistoryPhotoGroupActivity.class.getDeclaredMethod("registerEventObserver");
        register.setAccessible(true);
        register.invoke(screen);
        assertEquals(1, adapter.getCount());

        View upload = new View(screen);
        upload.setId(R.id.qzone_local_photo_group_upload_photos_button);
        upload.setTag(Integer.valueOf(0));
        adapter.onClick(upload);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(7, opened.getIntExtra("photoactivity_key_type", 0));
        assertEquals(Arrays.asList("/sdcard/DCIM/2.jpg", "/sdcard/DCIM/1.jpg"),
                opened.getStringArrayListExtra("QZoneUploadPhotoActivity.key_selected_image_path"));

        EventCenter.getInstance().post("PHOTOUPLOADACTION", 1, new Object[] {"/sdcard/DCIM/2.jpg"});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, adapter.getCount());
    }
}
