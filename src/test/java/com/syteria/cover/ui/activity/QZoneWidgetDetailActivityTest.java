/*
 * Opens the widget detail page with a "widgetType" extra and reads its private widget field by
 * reflection. For type 1, it waits until the page starts the mood publisher. It then checks that
 * the intent's extras point to a single cached PNG and that the decoded picture matches the widget
 * view's width and height. For type 0, it checks only that the widget's view is shown.
 */
package com.syteria.cover.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import com.syteria.component.cache.CacheManager;
import com.syteria.cover.ui.QZoneCoverWidgetDetail;
import com.syteria.feed.ui.activity.FeedRun;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import java.lang.reflect.Field;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The almanac widget's page comes up showing the widget, saves the laid-out widget as a picture
 * and offers it to the mood publisher with the widget named; the weather widget's page comes up.
 */
@RunWith(RobolectricTestRunner.class)
public class QZoneWidgetDetailActivityTest {

    /**
     * The page is built with an explicit intent whose only extra is "widgetType". The tests below
     * use 1 and 0.
     */
    private static QZoneWidgetDetailActivity open(int type) {
        return Robolectric.buildActivity(QZoneWidgetDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QZoneWidgetDetailActivity.class).putExtra("widgetType", type))
                .setup().get();
    }

    /**
     * Reads the private field named "widget" by reflection. Renaming that field throws
     * NoSuchFieldException, and changing its type makes the cast fail.
     */
    private static QZoneCoverWidgetDetail widget(QZoneWidgetDetailActivity activity) throws Exception {
        Field f = QZoneWidgetDetailActivity.class.getDeclaredField("widget");
        f.setAccessible(true);
        return (QZoneCoverWidgetDetail) f.get(activity);
    }

    @Test
    public void theAlmanacsPageOpensTheMoodPageWithItsPicture() throws Exception {
        // As the cover's almanac widget opens its detail page.
        QZoneWidgetDetailActivity activity = open(1);
        // The almanac's own view is shown in the page.
        assertTrue(((ViewGroup) activity.findViewById(2131301210)).getChildCount() > 1);
        // The widget's view is kept so that its laid-out size can later be compared with the saved
        // picture.
        View captured = widget(activity).getView();
        Intent[] publish = new Intent[1];
        // The one-element array lets the lambda keep what it finds. Each poll removes the next
        // started activity, and the first non-null one is the one kept.
        FeedRun.await(() -> (publish[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(QZonePublishMoodActivity.class.getName(), publish[0].getComponent().getClassName());
        // The expected path comes from the cache manager for a fixed file name. The extra must be
        // a list holding exactly this one path.
        String path = CacheManager.getCachedImagePath(activity, "QZoneWidgetDetailActivityLuner.png");
        assertEquals(Arrays.asList(path), publish[0].getStringArrayListExtra("PhotoConst.PHOTO_PATHS"));
        // The extra parameter is "widget=" followed by the widget's title, for example "widget=" +
        // title.
        assertEquals("widget=" + widget(activity).getTitle(), publish[0].getStringExtra("key_ext_param"));
        assertTrue(publish[0].getBooleanExtra("key_need_load_photo_from_intent", false));
        // The picture is the laid-out widget.
        Bitmap saved = BitmapFactory.decodeFile(path);
        // Without this check, a view of width 0 would match a picture of width 0, so the size
        // comparison below would pass without any real capture.
        assertTrue(captured.getWidth() > 0 && captured.getHeight() > 0);
        assertEquals(captured.getWidth(), saved.getWidth());
        assertEquals(captured.getHeight(), saved.getHeight());
    }

    @Test
    public void theWeathersPageOpens() throws Exception {
        QZoneWidgetDetailActivity activity = open(0);
        FeedRun.step();
        assertTrue(widget(activity).getView().isShown());
    }
}
