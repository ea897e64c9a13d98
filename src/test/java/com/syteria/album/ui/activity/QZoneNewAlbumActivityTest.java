package com.syteria.album.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import NS_MOBILE_PHOTO.Album;
import NS_MOBILE_PHOTO.create_album_req;
import android.content.Intent;
import android.os.Looper;
import com.syteria.album.business.QZoneAlbumService;
import com.syteria.album.business.protocol.QZoneOptAlbumRequest;
import com.syteria.album.business.model.AlbumCacheData;
import com.syteria.common.business.SentTasks;
import com.syteria.common.business.task.QZoneTask;
import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The new-album form takes the question set on the question screen (not a cancelled one); the album goes out as a create request. */
@RunWith(RobolectricTestRunner.class)
public class QZoneNewAlbumActivityTest {
    @Rule
    public final SentTasks sent = new SentTasks();

    @Test
    public void theSetQuestionGoesIntoTheCreatedAlbum() throws Exception {
        QZoneNewAlbumActivity form = Robolectric.buildActivity(QZoneNewAlbumActivity.class,
                new Intent().putExtra("QZoneNewAlbumActivity.key_type_src", 0)).get();
        AlbumCacheData album = new AlbumCacheData();
        album.albumname = "Spring";
        Field data = QZoneNewAlbumActivity.class.getDeclaredField("mAlbumData");
        data.setAccessible(true);
        data.set(form, album); // as readIntentArgs/loadAlbumFromCache set it up

        album.albumrights = 5; // question rights (the permission screen's result redraws a host-drawable label)
        form.onActivityResult(1, -1, new Intent().putExtra("key_question", "Who?").putExtra("key_answer", "me"));
        form.onActivityResult(1, 0, new Intent().putExtra("key_question", "Cancelled").putExtra("key_answer", "x"));
        assertEquals("Who?", album.albumquestion);
        assertEquals("me", album.albumanswer);

        // submitAlbum's create call (its loading text is a host string), with the form's album.
        QZoneAlbumService.getInstance().requestCreateAlbum(form.getHandler(),
                album.createAlbumRequestModel(0, album), "", "");
        shadowOf(Looper.getMainLooper()).idle();
        List<QZoneTask> creates = sent.tasks.stream()
                .filter(t -> t.request instanceof QZoneOptAlbumRequest).collect(Collectors.toList());
        assertEquals(1, creates.size());
        Album created = ((create_album_req) creates.get(0).request.getLastPassiveRefreshTime).album;
        assertEquals("Spring", created.name);
        assertEquals(5, created.priv);
        assertEquals("Who?", created.question);
        assertEquals("me", created.answer);
    }
}
