package com.syteria.qun.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;
import com.syteria.R;
import com.syteria.setting.Shown;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A group's space: its album entry counts the albums created in the group, as the server's main page tells. */
@RunWith(RobolectricTestRunner.class)
public class QzoneQunFeedActivityTest {
    @Before
    public void freshEvents() throws Exception {
        GroupSpace.freshEventCenter();
    }

    @Test
    public void theAlbumEntryCountsTheGroupsAlbums() throws Exception {
        String qunId = GroupSpace.newGroup();
        GroupSpace.createAlbum(qunId, "One " + System.nanoTime());
        GroupSpace.createAlbum(qunId, "Two " + System.nanoTime());

        Intent in = new Intent(RuntimeEnvironment.getApplication(), QzoneQunFeedActivity.class).putExtra("key_qun_id", qunId);
        QzoneQunFeedActivity space = Robolectric.buildActivity(QzoneQunFeedActivity.class, in).setup().get();
        assertEquals("群空间", space.getTitleText());
        // Pulled down, the space asks for its main page.
        space.doRefresh2();
        TextView albums = (TextView) space.findViewById(R.id.upload_entry_album_count);
        Shown.await(() -> "相册(2)".equals(albums.getText().toString()));
    }
}
