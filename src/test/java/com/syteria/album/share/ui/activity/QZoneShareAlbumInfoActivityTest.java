package com.syteria.album.share.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import NS_SHARE_ALBUM.sa_edit_album_req;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import com.syteria.album.share.business.protocol.QZoneEditShareAlbumRequest;
import com.syteria.common.business.SentTasks;
import com.syteria.common.business.task.QZoneTask;
import com.tencent.mobileqq.activity.selectmember.SelectMemberActivity;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Friends picked on the shared album's info page are added as members; bad or system uins are left out. */
@RunWith(RobolectricTestRunner.class)
public class QZoneShareAlbumInfoActivityTest {
    @Rule
    public final SentTasks sent = new SentTasks();

    @Test
    public void pickedFriendsAreSentAsNewMembers() throws Exception {
        QZoneShareAlbumInfoActivity info = Robolectric.buildActivity(QZoneShareAlbumInfoActivity.class,
                new Intent().putExtra("albumId", "s4").putExtra("albumName", "Ours")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Ours", ((TextView) info.findViewById(2131300064)).getText().toString());
        ArrayList<SelectMemberActivity.ResultRecord> picked = new ArrayList<SelectMemberActivity.ResultRecord>();
        for (String uin : new String[] {"20003", "bad", "500", "20004"}) {
            SelectMemberActivity.ResultRecord record = new SelectMemberActivity.ResultRecord();
            record.uin = uin;
            picked.add(record);
        }

        info.onSelectMembersResult(new Intent().putParcelableArrayListExtra("result_set", picked));
        shadowOf(Looper.getMainLooper()).idle();
        List<QZoneTask> edits = sent.tasks.stream()
                .filter(t -> t.request instanceof QZoneEditShareAlbumRequest).collect(Collectors.toList());
        assertEquals(1, edits.size());
        Field handler = QZoneShareAlbumInfoActivity.class.getDeclaredField("shareAlbumHandler");
        handler.setAccessible(true);
        assertSame(handler.get(info), edits.get(0).getHandler());
        sa_edit_album_req req = (sa_edit_album_req) edits.get(0).request.req;
        assertEquals("s4", req.albumid);
        assertEquals(1, req.type);
        assertEquals(Arrays.asList(20003L, 20004L), req.uinlist);
    }
}
