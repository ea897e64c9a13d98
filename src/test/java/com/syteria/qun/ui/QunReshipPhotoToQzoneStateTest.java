/*
 * Tests the upload page in the mode that quotes group album photos into one of the user's own
 * albums. The first test runs a whole flow across GroupSpace, AlbumRun and the personal photo
 * list. It uploads a file to a group album, selects the file in the album's page and taps the
 * quote button. It then answers the album picker with a new album, sends, and checks that the
 * album's list shows one cell named after the file. The second test opens the mode with state type
 * 7 and checks that the target album survives onRefresh and that publishing offline still finishes
 * with RESULT_OK. The third hands the same intent to PublishRun.checkPickedAlbumBringsBackThePage.
 */
package com.syteria.qun.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import com.syteria.Tap;
import com.syteria.album.AlbumRun;
import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.album.ui.activity.QZonePersonalPhotoListActivity;
import com.syteria.album.ui.activity.QZonePersonalPhotoListActivityTest;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.publish.business.EmptyPublishQueue;
import com.syteria.publish.ui.activity.PublishRun;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;
import com.syteria.qun.business.model.QunPhotoCacheData;
import com.syteria.qun.ui.activity.GroupSpace;
import com.syteria.qun.ui.activity.QzoneTroopAlbumViewPhotoActivity;
import com.syteria.setting.Shown;
import java.io.File;
import java.util.ArrayList;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/**
 * The upload page in the mode the group album's photo page opens to quote its photos into one of
 * the user's own albums: the quoted photo lands in the album picked; the album picked is kept for
 * the next time.
 */
@RunWith(RobolectricTestRunner.class)
public class QunReshipPhotoToQzoneStateTest {
    @Rule
    public final EmptyPublishQueue queue = new EmptyPublishQueue();

    @Before
    public void freshEvents() throws Exception {
        GroupSpace.freshEventCenter();
    }

    @Test
    public void aGroupPhotoSharedFromItsPageIsListedInTheAlbumPicked() throws Exception {
        String qunId = GroupSpace.newGroup();
        // The nanoTime suffix keeps both album names unique across runs.
        String name = "Quote " + System.nanoTime();
        String groupAlbumId = GroupSpace.createAlbum(qunId, name);
        File file = PublishRun.png("quoted", 7);
        QunPhotoCacheData photo = GroupSpace.upload(qunId, groupAlbumId, name, file);

        QzoneTroopAlbumViewPhotoActivity page = GroupSpace.openPhotos(qunId, groupAlbumId, name);
        // The test waits until the page lists the uploaded file, because before that photoView has
        // no cell to tap.
        GroupSpace.awaitPhotos(page, () -> GroupSpace.uploaded(page, file) != null);
        page.enterSelectMode();
        Tap.tap(GroupSpace.photoView(page, photo.lloc));
        // This button starts the upload page for a result; its intent is captured next.
        Tap.tap(page.findViewById(2131301785));
        ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();

        // The intent carries the new album under key_selected_albuminfo, which is read back below.
        Intent picked = AlbumRun.newAlbum("Mine " + System.nanoTime());
        QZoneUploadPhotoActivity upload = Robolectric.buildActivity(QZoneUploadPhotoActivity.class, started.intent)
                .setup().get();
        // The album picker's answer (request 2).
        upload.onActivityResult(2, -1, picked);
        AlbumRun.step();
        Tap.tap(upload.getRightButton());
        // The page finishes only after send's work is done, so the test waits instead of asserting
        // at once.
        AlbumRun.await(() -> upload.isFinishing());

        BusinessAlbumInfo album = picked.getParcelableExtra("key_selected_albuminfo");
        QZonePersonalPhotoListActivity list = Robolectric.buildActivity(QZonePersonalPhotoListActivity.class,
                IntentFactory.createPersonalPhotoListIntent(RuntimeEnvironment.getApplication(), album, 0)).setup().get();
        // The page asks for the album's photos as it opens and draws the quoted photo's cell.
        AlbumRun.await(() -> QZonePersonalPhotoListActivityTest.cells(list).size() == 1);
        String shown = QZonePersonalPhotoListActivityTest.cells(list).get(0);
        // The stored name has a prefix before "_" and the file name, so only the end is compared;
        // the name itself is the failure message.
        assertTrue(shown, shown.endsWith("_" + file.getName()));
        View screen = list.getWindow().getDecorView();
        // Neither the owner-only notice nor the load-failure retry text may show, so the list
        // really opened and loaded.
        assertFalse(Shown.shows(screen, "相册仅主人可见"));
        assertFalse(Shown.shows(screen, "加载失败，点击重试"));
    }

    @Test
    public void remembersTheTargetAlbumAndClosesOkOnPublish() {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), QZoneUploadPhotoActivity.class)
                .putExtra("QZoneUploadPhotoActivity.key_state_type_src", 7).putExtra("key_qun_id", "q9");
        QZoneUploadPhotoActivity activity = Robolectric.buildActivity(QZoneUploadPhotoActivity.class, in).setup().get();
        ShadowLooper.idleMainLooper();
        QunReshipPhotoToQzoneState state = (QunReshipPhotoToQzoneState) activity.uploadState;
        assertEquals("q9", state.qunId);
        activity.albumInfo = BusinessAlbumInfo.fromAlbumId("mine1");
        activity.albumInfo.albumName = "Mine";
        state.onAlbumChanged();
        // Clearing albumInfo means onRefresh has to bring back both the id and the name from what
        // onAlbumChanged kept.
        activity.albumInfo = null;
        state.onRefresh();
        assertEquals("mine1", activity.albumInfo.getAlbumId());
        assertEquals("Mine", activity.albumInfo.getAlbumName());

        // Offline the quote is still queued, without the "sent" toast.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // publish is called with mostly null arguments, an empty list and the text "m"; the page
        // must still finish with RESULT_OK.
        state.publish(null, activity.albumInfo, 0, null, null, null, new ArrayList(), "m");
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theAlbumPickedBringsBackThePageNotThePickerAgain() {
        // The intent matches the one the second test uses: state type 7 with group "q9".
        PublishRun.checkPickedAlbumBringsBackThePage(new Intent(RuntimeEnvironment.getApplication(), QZoneUploadPhotoActivity.class)
                .putExtra("QZoneUploadPhotoActivity.key_state_type_src", 7).putExtra("key_qun_id", "q9"));
    }
}
