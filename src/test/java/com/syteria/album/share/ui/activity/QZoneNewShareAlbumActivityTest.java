package com.syteria.album.share.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import NS_MOBILE_FEEDS.s_user;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import com.syteria.common.business.result.QZoneResult;
import com.tencent.mobileqq.activity.selectmember.SelectMemberActivity;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.AlbumCreateHandler;

/** A new shared album: picked friends become members (bad uins left out); once created, its photo list opens. */
@RunWith(RobolectricTestRunner.class)
public class QZoneNewShareAlbumActivityTest {

    @Test
    public void pickedFriendsJoinAndTheCreatedAlbumOpens() throws Exception {
        QZoneNewShareAlbumActivity screen = Robolectric.buildActivity(QZoneNewShareAlbumActivity.class,
                new Intent().putExtra("refer", "feed")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("新建共享相册", screen.getTitleText());
        ArrayList<SelectMemberActivity.ResultRecord> picked = new ArrayList<SelectMemberActivity.ResultRecord>();
        for (String uin : new String[] {"20002", "abc", "9999"}) {
            SelectMemberActivity.ResultRecord record = new SelectMemberActivity.ResultRecord();
            record.name = uin;
            record.title = "Ann";
            picked.add(record);
        }
        screen.handleSelectResult(new Intent().putParcelableArrayListExtra("result_set", picked));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, screen.selectedMembers.size());
        assertEquals(20002L, ((s_user) screen.selectedMembers.get(0)).uin);
        assertEquals(20002L, ((s_user) screen.memberAdapter.getItem(0)).uin); // with the add and remove cells after it
        assertEquals(3, screen.memberAdapter.getCount());

        screen.albumName = "Family";
        Bundle created = new Bundle();
        created.putString("albumid", "s9");
        Message answer = Message.obtain();
        QZoneResult result = new QZoneResult(1000040);
        result.setSucceed(true);
        result.setData(created);
        answer.obj = result;
        new AlbumCreateHandler(screen).handleMessage(answer);
        assertEquals("s9", screen.albumId);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(QZoneSharePhotoListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("s9", opened.getStringExtra("UploadPhoto.key_album_id"));
        assertEquals("Family", opened.getStringExtra("UploadPhoto.key_album_name"));
        assertEquals("feed", opened.getStringExtra("refer"));
        assertTrue(screen.isFinishing());
    }
}
