package com.syteria.album.share.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import NS_MOBILE_FEEDS.s_user;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import com.syteria.album.AlbumRun;
import com.syteria.album.share.business.model.ShareAlbumCacheData;
import com.syteria.app.QZoneAppInterface;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.selectmember.SelectMemberActivity;
import java.util.ArrayList;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.AccountChangeReceiver;

/**
 * A shared album made with one friend (another account, who has opened its shared albums before):
 * the album opens once the server made it, and both the maker's and the friend's shared album
 * lists show it.
 */
@RunWith(RobolectricTestRunner.class)
public class QZoneNewShareAlbumActivityTest {
    private final String host = BaseApplicationImpl.sAccount;

    @After
    public void backToTheHostAccount() {
        switchTo(host);
    }

    /** The host switches its account, as its account broadcast tells the plug-in. */
    static void switchTo(String account) {
        BaseApplicationImpl app = BaseApplicationImpl.getApplication();
        new AccountChangeReceiver((QZoneAppInterface) app.getRuntime()).onReceive(app,
                new Intent("mqq.intent.action.ACCOUNT_CHANGED").putExtra("account", account));
    }

    /**
     * The shared album list as the feed's entry opens it, refreshed: what its refresh message (87)
     * runs (the list base holds the message back while its header shows "refreshing").
     */
    static QZoneShareAlbumListActivity list() {
        QZoneShareAlbumListActivity list = Robolectric.buildActivity(QZoneShareAlbumListActivity.class,
                new Intent().putExtra("refer", "feed")).setup().get();
        list.updateRequestState(1);
        list.doRefresh2();
        return list;
    }

    /** Whether the list shows an album of that name. */
    static boolean lists(QZoneShareAlbumListActivity list, String name) {
        ListAdapter adapter = list.listView.getListView().getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof ShareAlbumCacheData && name.equals(((ShareAlbumCacheData) item).albumName)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void anAlbumMadeWithAFriendIsListedForBoth() throws Exception {
        long friend = 30000000L + System.nanoTime() % 1000000L;
        switchTo(String.valueOf(friend));
        list();
        AlbumRun.step();
        switchTo(host);

        QZoneNewShareAlbumActivity screen = Robolectric.buildActivity(QZoneNewShareAlbumActivity.class,
                new Intent().putExtra("refer", "feed")).setup().get();
        assertEquals("新建共享相册", screen.getTitleText());
        ArrayList<SelectMemberActivity.ResultRecord> picked = new ArrayList<SelectMemberActivity.ResultRecord>();
        SelectMemberActivity.ResultRecord record = new SelectMemberActivity.ResultRecord();
        record.name = String.valueOf(friend);
        picked.add(record);
        screen.handleSelectResult(new Intent().putParcelableArrayListExtra("result_set", picked));
        assertEquals(friend, ((s_user) screen.selectedMembers.get(0)).uin);

        String name = "Ours " + System.nanoTime();
        ((EditText) screen.findViewById(2131299876)).setText(name);
        screen.getRightButton().performClick();
        AlbumRun.await(() -> screen.isFinishing());
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(QZoneSharePhotoListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(name, opened.getStringExtra("UploadPhoto.key_album_name"));
        assertTrue(opened.getStringExtra("UploadPhoto.key_album_id").length() > 0);

        QZoneShareAlbumListActivity mine = list();
        AlbumRun.await(() -> lists(mine, name));

        switchTo(String.valueOf(friend));
        QZoneShareAlbumListActivity theirs = list();
        AlbumRun.await(() -> lists(theirs, name));
    }
}
