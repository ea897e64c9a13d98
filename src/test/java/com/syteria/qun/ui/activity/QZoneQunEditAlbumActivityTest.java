package com.syteria.qun.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import NS_MOBILE_QUN.qun_creat_album_req;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.widget.EditText;
import com.syteria.common.business.SentTasks;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.qun.business.protocol.QZoneQunCreateAlbumRequest;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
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
    public void submitInNewModeCreatesTheAlbumInTheGroup() throws Exception {
        QZoneQunEditAlbumActivity form = Robolectric.buildActivity(QZoneQunEditAlbumActivity.class,
                new Intent().putExtra("key_qun_id", "7002").putExtra("refer", "aio")).get();
        Method read = QZoneQunEditAlbumActivity.class.getDeclaredMethod("readIntentExtras");
        read.setAccessible(true);
        read.invoke(form); // onCreate's first step; initViews finds the two edits in a host layout
        set(form, "nameEditText", new EditText(form)).setText("Outing");
        set(form, "descEditText", new EditText(form)).setText("May");
        form.setNetworkListening(true);

        try {
            QZoneQunEditAlbumActivity.accessSubmitByMode(form);
        } catch (Resources.NotFoundException sentThenTipped) {
            // the "creating" tip after the send is a host string
        }
        shadowOf(Looper.getMainLooper()).idle();
        List<QZoneTask> creates = sent.tasks.stream()
                .filter(t -> t.request instanceof QZoneQunCreateAlbumRequest).collect(Collectors.toList());
        assertEquals(1, creates.size());
        assertSame(form.getHandler(), creates.get(0).getHandler());
        qun_creat_album_req req = (qun_creat_album_req) creates.get(0).request.request;
        assertEquals("7002", req.qunid);
        assertEquals("7002", req.album.qunid);
        assertEquals("Outing", req.album.name);
        assertEquals("May", req.album.desc);
    }

    private static EditText set(Object target, String name, EditText value) throws Exception {
        Field f = QZoneQunEditAlbumActivity.class.getDeclaredField(name);
        f.setAccessible(true);
        f.set(target, value);
        return value;
    }
}
