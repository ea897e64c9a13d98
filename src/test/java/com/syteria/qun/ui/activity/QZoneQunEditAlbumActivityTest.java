package com.syteria.qun.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;
import com.syteria.R;
import com.syteria.Tap;
import com.syteria.common.activities.base.IntentFactory;
import org.robolectric.shadows.ShadowDialog;
import com.syteria.setting.Shown;
import com.syteria.widget.util.DateUtil;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The group album form: an album created in it is in the group's album list. */
@RunWith(RobolectricTestRunner.class)
public class QZoneQunEditAlbumActivityTest {
    @Before
    public void freshEvents() throws Exception {
        GroupSpace.freshEventCenter();
    }

    @Test
    public void aCreatedAlbumIsListedInTheGroup() throws Exception {
        String qunId = GroupSpace.newGroup();
        String name = "Outing " + System.nanoTime();
        String albumId = GroupSpace.createAlbum(qunId, name);

        QZoneTroopAlbumListActivity list = GroupSpace.openAlbumList(qunId);
        // The device kept the created album without the time it was last changed; the server's list has it.
        Shown.await(() -> GroupSpace.listed(list, name) != null && GroupSpace.listed(list, name).lastUploadTime > 0);
        assertEquals(albumId, GroupSpace.listed(list, name).getAlbumId());
        // Its shelf cell shows its name and that time, as the server keeps it.
        String changed = DateUtil.formatTime(GroupSpace.listed(list, name).lastUploadTime * 1000L, true);
        Shown.await(() -> Shown.shows(list.getWindow().getDecorView(), name) && changed.equals(
                ((TextView) list.findViewById(R.id.qz_troop_album_bookshelf_item_date_1)).getText().toString()));
    }

    /** The form in its edit mode (IntentFactory.createQunAlbumModifyIntent) renames the album, then deletes it. */
    @Test
    public void anAlbumRenamedIsListedUnderItsNewNameAndOneDeletedIsNot() throws Exception {
        String qunId = GroupSpace.newGroup();
        String name = "Trip " + System.nanoTime();
        String albumId = GroupSpace.createAlbum(qunId, name);

        String renamed = "Trip renamed " + System.nanoTime();
        QZoneQunEditAlbumActivity edit = GroupSpace.openForm(
                IntentFactory.createQunAlbumModifyIntent(GroupSpace.starter(), qunId, albumId, name, ""));
        assertEquals(name, ((EditText) edit.findViewById(2131301780)).getText().toString());
        ((EditText) edit.findViewById(2131301780)).setText(renamed);
        Tap.tap(edit.getRightButton());
        Shown.await(() -> edit.isFinishing());
        GroupSpace.forgetAlbums(qunId);
        QZoneTroopAlbumListActivity list = GroupSpace.openAlbumList(qunId);
        Shown.await(() -> GroupSpace.listed(list, renamed) != null);
        assertNull(GroupSpace.listed(list, name));

        QZoneQunEditAlbumActivity delete = GroupSpace.openForm(
                IntentFactory.createQunAlbumModifyIntent(GroupSpace.starter(), qunId, albumId, renamed, ""));
        Tap.tap(delete.findViewById(2131301458));
        Tap.tap(Shown.button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除"));
        Shown.await(() -> delete.isFinishing());
        assertEquals("deleteAlbum", shadowOf(delete).getResultIntent().getStringExtra("edit_type"));
        GroupSpace.forgetAlbums(qunId);
        QZoneTroopAlbumListActivity again = GroupSpace.openAlbumList(qunId);
        Shown.settle();
        assertNull(GroupSpace.listed(again, renamed));
    }

    /** A name of blanks keeps the button off, so no album without a name can be sent; a name turns it on. */
    @Test
    public void anAlbumWithoutNameCannotBeSent() throws Exception {
        String qunId = GroupSpace.newGroup();
        QZoneQunEditAlbumActivity form = GroupSpace.openNewAlbumForm(qunId);
        EditText name = form.findViewById(2131301780);
        name.setText("   ");
        assertEquals(false, form.getRightButton().isEnabled());
        name.setText("假期");
        assertEquals(true, form.getRightButton().isEnabled());
    }
}
