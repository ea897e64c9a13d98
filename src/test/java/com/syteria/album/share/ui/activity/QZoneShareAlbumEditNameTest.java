package com.syteria.album.share.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import NS_SHARE_ALBUM.sa_edit_album_req;
import android.content.Intent;
import android.os.Looper;
import com.syteria.album.share.business.protocol.QZoneEditShareAlbumRequest;
import com.syteria.common.business.SentTasks;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.util.broadcast.BroadcastManager;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.EditNameSubmitClickListener;

/** Renaming a shared album sends the new name; once saved, the name goes back to the caller and out as a broadcast. */
@RunWith(RobolectricTestRunner.class)
public class QZoneShareAlbumEditNameTest {
    @Rule
    public final SentTasks sent = new SentTasks();

    @Test
    public void submitSendsTheNewNameAndTheSavedNameIsHandedOn() throws Exception {
        QZoneShareAlbumEditName screen = Robolectric.buildActivity(QZoneShareAlbumEditName.class,
                new Intent().putExtra("albumId", "s3").putExtra("albumName", "Old")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Old", screen.editText.getText().toString());
        screen.editText.setText("Beach");

        new EditNameSubmitClickListener(screen).onClick(null);
        shadowOf(Looper.getMainLooper()).idle();
        List<QZoneTask> edits = sent.tasks.stream()
                .filter(t -> t.request instanceof QZoneEditShareAlbumRequest).collect(Collectors.toList());
        assertEquals(1, edits.size());
        sa_edit_album_req req = (sa_edit_album_req) edits.get(0).request.req;
        assertEquals("s3", req.albumid);
        assertEquals(3, req.type);
        assertEquals("Beach", req.name);

        QZoneResult saved = new QZoneResult(1000041);
        saved.setSucceed(true);
        saved.sendToHandler(edits.get(0).getHandler());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        assertEquals(-1, shadowOf(screen).getResultCode());
        assertEquals("Beach", shadowOf(screen).getResultIntent().getStringExtra("albumName"));
        List<Intent> sentBroadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent told = sentBroadcasts.get(sentBroadcasts.size() - 1);
        assertEquals(BroadcastManager.ACTION_ALBUM_NAME_CHANGED, told.getAction());
        assertEquals("s3", told.getStringExtra("albumId"));
        assertEquals("Beach", told.getStringExtra("albumName"));
    }
}
