/*
 * Tests a shared album's info page against the AlbumRun helpers. One test makes an album, waits
 * until the page's members are only the host, then feeds one picked friend through
 * onSelectMembersResult. It waits until the members are host then friend and both numbers are
 * drawn, and checks that the friend's own list shows the album. The other taps the leave button
 * and checks the colour of the action sheet's leave row. The @After hook restores the starting
 * account.
 */
package com.syteria.album.share.ui.activity;

import static org.junit.Assert.assertEquals;

import NS_MOBILE_FEEDS.s_user;
import android.content.Intent;
import android.widget.TextView;
import com.syteria.Tap;
import com.syteria.album.AlbumRun;
import com.syteria.setting.Shown;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.selectmember.SelectMemberActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A shared album's info page, as its photo list opens it: it shows the album's members as the
 * server has them; a friend picked there (another account) becomes a member and then finds the
 * album among its shared albums.
 */
@RunWith(RobolectricTestRunner.class)
public class QZoneShareAlbumInfoActivityTest {
    /**
     * Read before any account switch, so the hook and the member checks use the starting account.
     */
    private final String host = BaseApplicationImpl.sAccount;

    @After
    public void backToTheHostAccount() {
        AlbumRun.switchTo(host);
    }

    /**
     * Reads each member as an s_user and collects its uin in list order, so comparing lists also
     * checks the order.
     */
    private static List<Long> uins(List<?> members) {
        List<Long> uins = new ArrayList<Long>();
        for (Object member : members) {
            uins.add(((s_user) member).uin);
        }
        return uins;
    }

    @Test
    public void membersAreShownAndAFriendAdded() throws Exception {
        // From 40000000 upward, a range apart from the 30000000 range the album-making test uses.
        long friend = 40000000L + System.nanoTime() % 1000000L;
        AlbumRun.switchTo(String.valueOf(friend));
        // The friend opens its shared albums once before the host makes the album.
        AlbumRun.sharedAlbums();
        AlbumRun.step();
        AlbumRun.switchTo(host);

        String name = "Ours " + System.nanoTime();
        String albumId = AlbumRun.newSharedAlbum(name).getStringExtra("UploadPhoto.key_album_id");
        QZoneShareAlbumInfoActivity info = Robolectric.buildActivity(QZoneShareAlbumInfoActivity.class,
                new Intent().putExtra("albumId", albumId).putExtra("albumName", name)).setup().get();
        assertEquals(name, ((TextView) info.findViewById(2131300064)).getText().toString());
        // The host account string is its number, so it compares with the members' uins.
        long me = Long.parseLong(host);
        // Before any pick the members are exactly the maker.
        AlbumRun.await(() -> uins(info.members).equals(Arrays.asList(me)));

        ArrayList<SelectMemberActivity.ResultRecord> picked =
                new ArrayList<SelectMemberActivity.ResultRecord>(Arrays.asList(AlbumRun.picked(friend)));
        // Hands the page a result shaped like the member picker's, with one record under
        // "result_set".
        info.onSelectMembersResult(new Intent().putParcelableArrayListExtra("result_set", picked));
        // The friend is appended after the maker.
        AlbumRun.await(() -> uins(info.members).equals(Arrays.asList(me, friend)));
        // The member grid names both (by number: neither account was given a nickname).
        AlbumRun.await(() -> Shown.shows(info.getWindow().getDecorView(), host)
                && Shown.shows(info.getWindow().getDecorView(), String.valueOf(friend)));

        AlbumRun.switchTo(String.valueOf(friend));
        QZoneShareAlbumListActivity theirs = AlbumRun.sharedAlbums();
        AlbumRun.await(() -> AlbumRun.listed(theirs, name) != null);
    }

    /** The page's leave button opens the action sheet, whose leave row is in the red of its style. */
    @Test
    public void theLeaveSheetShowsItsRowInItsStylesColour() throws Exception {
        String name = "Leave " + System.nanoTime();
        String albumId = AlbumRun.newSharedAlbum(name).getStringExtra("UploadPhoto.key_album_id");
        QZoneShareAlbumInfoActivity info = Robolectric.buildActivity(QZoneShareAlbumInfoActivity.class,
                new Intent().putExtra("albumId", albumId).putExtra("albumName", name)).setup().get();
        // Waits until the leave button is shown before tapping it.
        AlbumRun.await(() -> info.findViewById(2131300065).isShown());
        Tap.tap(info.findViewById(2131300065));
        AlbumRun.step();
        // Finds the leave row by its text inside the most recent dialog.
        TextView leave = Shown.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "退出共享相册");
        // An opaque ARGB colour; getCurrentTextColor gives the row's colour as the style applied
        // it.
        assertEquals(0xFFFF3B30, leave.getCurrentTextColor());
    }
}
