package com.syteria.homepage.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import com.syteria.common.business.SentTasks;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * A user's blog list comes up as the home page opens it: titled for another user's blogs, its list
 * showing the blog rows (none cached yet).
 */
@RunWith(RobolectricTestRunner.class)
public class QZoneBlogListActivityTest {
    @Rule
    public final SentTasks sent = new SentTasks();

    @Test
    public void openingShowsTheUsersBlogList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QZoneBlogListActivity.class)
                .putExtra("key_uin", 6006L).putExtra("refer", "getMainPage");
        QZoneBlogListActivity list = Robolectric.buildActivity(QZoneBlogListActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        assertEquals("日志", list.getTitleText());
        ListView rows = QZoneBlogListActivity.getListView(list).getListView();
        assertTrue(rows.getAdapter() != null);
        assertEquals(0, QZoneBlogListActivity.getAdapter(list).getCount());
    }
}
