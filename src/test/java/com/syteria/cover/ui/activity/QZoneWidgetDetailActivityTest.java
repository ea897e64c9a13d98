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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The almanac widget's page comes up showing the widget; the page is saved as a picture, which is then offered to the mood publisher with the widget named. */
@RunWith(RobolectricTestRunner.class)
public class QZoneWidgetDetailActivityTest {

    private static Object get(Object target, String name) throws Exception {
        Field f = QZoneWidgetDetailActivity.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }

    @Test
    public void capturedWidgetIsSavedAndOfferedForPublishing() throws Exception {
        // As the cover's almanac widget opens its detail page.
        QZoneWidgetDetailActivity activity = Robolectric.buildActivity(QZoneWidgetDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QZoneWidgetDetailActivity.class).putExtra("widgetType", 1))
                .setup().get();
        ShadowLooper.idleMainLooper();
        QZoneCoverWidgetDetail widget = (QZoneCoverWidgetDetail) get(activity, "widget");
        // The almanac's own view is shown in the page.
        assertTrue(((android.view.ViewGroup) activity.findViewById(2131301210)).getChildCount() > 1);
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
