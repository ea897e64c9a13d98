package com.syteria.personalize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import com.syteria.R;
import com.syteria.Tap;
import com.syteria.cover.ui.activity.QZoneCoverStoreActivity;
import com.syteria.setting.Shown;
import com.syteria.widget.AsyncImageView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** The personalisation centre comes up with its title and the server's cells; a mall cell's schema opens its page: a cover class opens that category; a bare cover schema opens the cover store, whose "done" closes the centre. */
@RunWith(RobolectricTestRunner.class)
public class QZonePersonalizeSettingActivityTest {
    /** The background music entry shows how many songs the user's space has: the catalogue's free ones. */
    @Test
    public void showsTheCountOfTheSpacesBackgroundMusic() throws Exception {
        QZonePersonalizeSettingActivity activity = Robolectric.buildActivity(QZonePersonalizeSettingActivity.class).setup().get();
        TextView count = (TextView) activity.findViewById(R.id.music_count);
        Shown.await(() -> "2".contentEquals(count.getText()));
        assertTrue(count.isShown());
    }

    /** The replacement's three cells show their titles and pictures; a tap on the cover cell opens the cover store. */
    @Test
    public void drawsTheServersCellsAndTheCoverCellOpensTheCoverStore() throws Exception {
        QZonePersonalizeSettingActivity activity = Robolectric.buildActivity(QZonePersonalizeSettingActivity.class).setup().get();
        int[] ids = {R.id.qzone_personlaize_cell_1, R.id.qzone_personlaize_cell_2, R.id.qzone_personlaize_cell_3};
        String[] titles = {"封面", "头像挂件", "装扮"};
        for (int i = 0; i < 3; i++) {
            View cell = activity.findViewById(ids[i]);
            TextView title = (TextView) cell.findViewById(R.id.personalize_setting_cell_title);
            AsyncImageView picture = (AsyncImageView) cell.findViewById(R.id.personalize_setting_icon);
            Shown.await(() -> title.getText().length() > 0 && picture.getLoadedUrl() != null && picture.getLoadedUrl().equals(picture.getAsyncImage()));
            assertEquals(titles[i], title.getText().toString());
            assertTrue(cell.isShown());
        }

        Tap.tap(activity.findViewById(R.id.qzone_personlaize_cell_1));
        ShadowActivity.IntentForResult store = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(QZoneCoverStoreActivity.class.getName(), store.intent.getComponent().getClassName());
        assertEquals(QZonePersonalizeSettingActivity.REQUEST_CODE_SETTING, store.requestCode);
    }

    @Test
    public void coverSchemasOpenTheirPages() {
        QZonePersonalizeSettingActivity activity = Robolectric.buildActivity(QZonePersonalizeSettingActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("个性化中心", activity.getTitleText());
        View cell = new View(activity);

        // A cell click hands its schema and its cell id, as the cells of showCells do.
        activity.cellClickListener.onCellClick(0, "mqzone://arouse/setcover?classid=12", cell, Integer.valueOf(3));
        Uri category = shadowOf(activity).getNextStartedActivity().getData();
        assertEquals("/cover/category", category.getPath());
        assertEquals("12", category.getQueryParameter("id"));

        activity.cellClickListener.onCellClick(0, "mqzone://arouse/setcover", cell, Integer.valueOf(3));
        ShadowActivity.IntentForResult store = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(QZonePersonalizeSettingActivity.REQUEST_CODE_SETTING, store.requestCode);
        assertFalse(activity.isFinishing());
        shadowOf(activity).receiveResult(store.intent, QZonePersonalizeSettingActivity.RESULT_CODE_DONE, null);
        assertTrue(activity.isFinishing());
    }
}
