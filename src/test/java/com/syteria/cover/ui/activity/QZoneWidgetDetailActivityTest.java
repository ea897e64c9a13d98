package com.syteria.cover.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import com.syteria.component.cache.CacheManager;
import com.syteria.cover.ui.QZoneCoverWidgetDetail;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import java.lang.reflect.Field;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The widget page is saved as a picture, which is then offered to the mood publisher with the widget named. */
@RunWith(RobolectricTestRunner.class)
public class QZoneWidgetDetailActivityTest {

    private static void set(Object target, String name, Object value) throws Exception {
        Field f = QZoneWidgetDetailActivity.class.getDeclaredField(name);
        f.setAccessible(true);
        f.set(target, value);
    }

    @Test
    public void capturedWidgetIsSavedAndOfferedForPublishing() throws Exception {
        QZoneWidgetDetailActivity activity = Robolectric.buildActivity(QZoneWidgetDetailActivity.class,
                new Intent().putExtra("widgetType", 1)).get();
        // As onCreate does for the almanac widget the intent names.
        set(activity, "widgetType", 1);
        QZoneCoverWidgetDetail widget = QZoneCoverWidgetDetail.create(activity, 1);
        set(activity, "widget", widget);
        Bitmap page = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        page.eraseColor(Color.RED);

        String path = QZoneWidgetDetailActivity.saveBitmapFor(activity, page);
        assertEquals(CacheManager.getCachedImagePath(activity, "QZoneWidgetDetailActivityLuner.png"), path);
        Bitmap saved = BitmapFactory.decodeFile(path);
        assertEquals(4, saved.getWidth());
        assertEquals(3, saved.getHeight());

        QZoneWidgetDetailActivity.publishImageFor(activity, path);
        Intent publish = shadowOf(activity).getNextStartedActivity();
        assertEquals(QZonePublishMoodActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals(Arrays.asList(path), publish.getStringArrayListExtra("PhotoConst.PHOTO_PATHS"));
        assertEquals("widget=" + widget.getTitle(), publish.getStringExtra("key_ext_param"));
        assertTrue(publish.getBooleanExtra("key_need_load_photo_from_intent", false));
    }
}
