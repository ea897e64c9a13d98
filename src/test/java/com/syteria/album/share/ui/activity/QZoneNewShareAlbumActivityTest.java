/*
 * Exercises making a shared album through the AlbumRun helpers. One test makes an album with a
 * friend account and waits until both accounts list it. The friend first opens its shared albums
 * once, before the host makes the album. The other feeds 49 picked members into the screen and
 * clicks the grid cell after them, expecting the limit toast. The @After hook switches back to the
 * starting account even when a test fails midway.
 */
package com.syteria.album.share.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import com.syteria.album.AlbumRun;
import com.syteria.setting.Shown;
import com.tencent.mobileqq.activity.selectmember.SelectMemberActivity;
import java.util.ArrayList;
import com.tencent.common.app.BaseApplicationImpl;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A shared album made with one friend (another account, who has opened its shared albums before):
 * the album opens once the server made it, and both the maker's and the friend's shared album
 * lists show it.
 */
@RunWith(RobolectricTestRunner.class)
public class QZoneNewShareAlbumActivityTest {
    /**
     * Read when the test instance is made, before any account switch, so the hook returns to this
     * account.
     */
    private final String host = BaseApplicationImpl.sAccount;

    @After
    public void backToTheHostAccount() {
        AlbumRun.switchTo(host);
    }

    @Test
    public void anAlbumMadeWithAFriendIsListedForBoth() throws Exception {
        // A friend number from 30000000 to 30999999, taken from nanoTime so it varies from run to
        // run.
        long friend = 30000000L + System.nanoTime() % 1000000L;
        AlbumRun.switchTo(String.valueOf(friend));
        // The friend opens its shared albums once, as the class comment requires, and step lets
        // that finish before switching back.
        AlbumRun.sharedAlbums();
        AlbumRun.step();
        AlbumRun.switchTo(host);

        String name = "Ours " + System.nanoTime();
        Intent opened = AlbumRun.newSharedAlbum(name, friend);
        // The server-made album opens its photo list, carrying the given name and a nonempty album
        // id.
        assertEquals(QZoneSharePhotoListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(name, opened.getStringExtra("UploadPhoto.key_album_name"));
        assertTrue(opened.getStringExtra("UploadPhoto.key_album_id").length() > 0);

        QZoneShareAlbumListActivity mine = AlbumRun.sharedAlbums();
        // First wait until the list's data holds the album, then until its name is actually drawn
        // on screen.
        AlbumRun.await(() -> AlbumRun.listed(mine, name) != null);
        AlbumRun.await(() -> Shown.shows(mine.getWindow().getDecorView(), name));

        // Under the friend's account a fresh list must show the same album, so the friend was
        // really made a member.
        AlbumRun.switchTo(String.valueOf(friend));
        QZoneShareAlbumListActivity theirs = AlbumRun.sharedAlbums();
        AlbumRun.await(() -> AlbumRun.listed(theirs, name) != null);
    }

    /** With 49 friends picked the album is full: the grid's add cell says so in a toast. */
    @Test
    public void theAddCellAtTheMemberLimitSaysSo() throws Exception {
        QZoneNewShareAlbumActivity screen = Robolectric.buildActivity(QZoneNewShareAlbumActivity.class,
                new Intent().putExtra("refer", "feed")).setup().visible().get();
        ArrayList<SelectMemberActivity.ResultRecord> picked = new ArrayList<SelectMemberActivity.ResultRecord>();
        // Members 30000001 to 30000049 inclusive, which is 49 picks.
        for (long member = 30000001L; member <= 30000049L; member++) {
            picked.add(AlbumRun.picked(member));
        }
        screen.handleSelectResult(new Intent().putParcelableArrayListExtra("result_set", picked));
        AlbumRun.step();

        GridView grid = (GridView) screen.findViewById(2131299878);
        // Grid children exist only for visible positions, so position 49, the cell after the 49
        // members at positions 0 to 48, is offset by the first visible position.
        View add = grid.getChildAt(49 - grid.getFirstVisiblePosition());
        assertTrue(screen.memberAdapter.isAddPosition(49));
        assertTrue(add.isShown());
        // The click goes through the grid's item-click path, as a tap would.
        grid.performItemClick(add, 49, grid.getItemIdAtPosition(49));
        AlbumRun.step();
        assertEquals("共享人数已达到最大上限", Shown.toast());
    }
}
