package com.syteria.qun.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import NS_MOBILE_QUN.qun_creat_album_req;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import com.syteria.common.business.SentTasks;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.qun.business.protocol.QZoneQunCreateAlbumRequest;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The group album form in its new-album mode sends the typed name and description as a new album of the group. */
@RunWith(RobolectricTestRunner.class)
public class QZoneQunEditAlbumActivityTest {
    @Rule
    public final SentTasks sent = new SentTasks();

    @Test
    public void submitInNewModeCreatesTheAlbumInTheGroup() {
        // As IntentFactory.createQunAlbumEditIntent opens it from the group's album list.
        Intent in = new Intent().putExtra("key_qun_id", "7002")
                .putExtra("QZoneTroopAlbumNewAlbumActivity.key_type_src", 0)
                .putExtra("refer", "aio")
                .putExtra("QZoneTroopAlbumNewAlbumActivity.key_need_to_photolist", true);
        QZoneQunEditAlbumActivity form = Robolectric.buildActivity(QZoneQunEditAlbumActivity.class, in).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("新建群相册", form.getTitleText());
        form.setNetworkListening(true);

        ((EditText) form.findViewById(2131301780)).setText("Outing");
        ((EditText) form.findViewById(2131301783)).setText("May");
        form.getRightButton().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<QZoneTask> creates = sent.tasks.stream()
                .filter(t -> t.request instanceof QZoneQunCreateAlbumRequest).collect(Collectors.toList());
        assertEquals(1, creates.size());
        assertSame(form.getHandler(), creates.get(0).getHandler());
        qun_creat_album_req req = (qun_creat_album_req) creates.get(0).request.req;
        assertEquals("7002", req.qunid);
        assertEquals("7002", req.album.qunid);
        assertEquals("Outing", req.album.name);
        assertEquals("May", req.album.desc);
    }
}
