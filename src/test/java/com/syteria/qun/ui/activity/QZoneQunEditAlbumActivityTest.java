package com.syteria.qun.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.EditText;
import com.syteria.setting.Shown;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The group album form: an album created in it is in the group's album list. */
@RunWith(RobolectricTestRunner.class)
public class QZoneQunEditAlbumActivityTest {

    @Test
    public void aCreatedAlbumIsListedInTheGroup() throws Exception {
        String qunId = GroupSpace.newGroup();
        String name = "Outing " + System.nanoTime();
        String albumId = GroupSpace.createAlbum(qunId, name);

        QZoneTroopAlbumListActivity list = GroupSpace.openAlbumList(qunId);
        Shown.await(() -> GroupSpace.listed(list, name) != null);
        assertEquals(albumId, GroupSpace.listed(list, name).getAlbumId());
    }

    /** A name of blanks keeps the button off; sent all the same, the server refuses it and nothing is listed. */
    @Test
    public void anAlbumWithoutNameIsRefused() throws Exception {
        String qunId = GroupSpace.newGroup();
        QZoneQunEditAlbumActivity form = GroupSpace.openNewAlbumForm(qunId);
        ((EditText) form.findViewById(2131301780)).setText("   ");
        assertEquals(false, form.getRightButton().isEnabled());
        form.getRightButton().performClick();
        Shown.await(() -> "相册创建失败，请稍后重试".equals(Shown.toast()));

        QZoneTroopAlbumListActivity list = GroupSpace.openAlbumList(qunId);
        Shown.settle();
        assertNull(GroupSpace.listed(list, "   "));
        assertEquals(0, QZoneTroopAlbumListActivity.getAlbumInfos(list).size());
    }
}
