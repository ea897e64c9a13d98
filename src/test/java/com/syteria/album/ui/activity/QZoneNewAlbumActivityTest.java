package com.syteria.album.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import NS_MOBILE_PHOTO.Album;
import NS_MOBILE_PHOTO.create_album_req;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import com.syteria.R;
import com.syteria.album.business.protocol.QZoneOptAlbumRequest;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.common.business.SentTasks;
import com.syteria.common.business.task.QZoneTask;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The new-album form: once named it can be sent; the privacy chosen on the permission screen shows
 * in its row, and the album goes out as a create request with that name and privacy.
 */
@RunWith(RobolectricTestRunner.class)
public class QZoneNewAlbumActivityTest {
    @Rule
    public final SentTasks sent = new SentTasks();

    @Test
    public void aNamedAlbumGoesOutAsACreateRequest() {
        QZoneNewAlbumActivity form = Robolectric.buildActivity(QZoneNewAlbumActivity.class,
                IntentFactory.createNewAlbumIntent(RuntimeEnvironment.getApplication(), "getApplist")).setup().get();
        ShadowLooper.idleMainLooper();
        assertFalse(form.isFinishing());
        // The title is the screen's new-album title resource (its number is shared with other screens).
        assertEquals(form.getString(2131564162), form.getTitleText());
        TextView send = (TextView) form.findViewById(R.id.right_button);
        assertEquals("完成", send.getText().toString());
        assertFalse(send.isEnabled());

        ((EditText) form.findViewById(2131370194)).setText("Spring");
        assertTrue(send.isEnabled());
        form.onActivityResult(5, -1, new Intent().putExtra("permission_code", 4));
        assertEquals("QQ好友可见", ((TextView) form.findViewById(2131370201)).getText().toString());

        send.performClick();
        ShadowLooper.idleMainLooper();
        List<QZoneTask> creates = sent.tasks.stream()
                .filter(t -> t.request instanceof QZoneOptAlbumRequest).collect(Collectors.toList());
        assertEquals(1, creates.size());
        Album created = ((create_album_req) creates.get(0).request.req).album;
        assertEquals("Spring", created.name);
        assertEquals(4, created.priv);
    }
}
