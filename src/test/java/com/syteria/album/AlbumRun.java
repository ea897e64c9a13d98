package com.syteria.album;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import com.syteria.R;
import android.widget.ListAdapter;
import com.syteria.Tap;
import com.syteria.album.share.business.model.ShareAlbumCacheData;
import com.syteria.album.share.ui.activity.QZoneNewShareAlbumActivity;
import com.syteria.album.share.ui.activity.QZoneShareAlbumListActivity;
import com.syteria.album.share.ui.adapter.QZoneSharePhotoListAdapter;
import com.syteria.album.ui.activity.QZoneNewAlbumActivity;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;
import com.syteria.app.QZoneAppInterface;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.selectmember.SelectMemberActivity;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import unnamed.AccountChangeReceiver;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import java.util.concurrent.Callable;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import server.album.Album;
import server.album.Albums;

/**
 * Test helper of the album tests: lets the program's threads and the server replacement answer
 * (the business and real-time threads, the upload service's threads, the main looper) until what a
 * test waits for holds, and does the steps several tests start from.
 */
public final class AlbumRun {
    private AlbumRun() {
    }

    /** Lets every thread the album jobs use go on for a moment. */
    public static void step() throws InterruptedException {
        Thread.sleep(20);
        shadowOf(QzoneHandlerThreadFactory.getHandlerThread("RealTime_HandlerThread").getLooper()).idle();
        shadowOf(QzoneHandlerThreadFactory.getHandlerThread("Business_HandlerThread").getLooper()).idle();
        // The main looper's clock goes on too, so a step posted with a delay (a refresh after the
        // list's short delay) runs however late the answer that posts it came.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    /** Waits (at most 10 s) until shown holds. */
    public static void await(Callable<Boolean> shown) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!shown.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the answer did not reach the screen within 10 s");
            }
            step();
        }
    }

    /**
     * Creates an album of that name on the new-album screen (as the album list and the album
     * picker start it) and returns the screen's result: the new album, as it hands it back.
     */
    public static Intent newAlbum(String name) throws Exception {
        return newAlbum(name, "");
    }

    /** newAlbum, with that description written in the form's description field. */
    public static Intent newAlbum(String name, String description) throws Exception {
        final QZoneNewAlbumActivity form = Robolectric.buildActivity(QZoneNewAlbumActivity.class,
                IntentFactory.createNewAlbumIntent(RuntimeEnvironment.getApplication(), "getApplist")).setup().get();
        ((EditText) form.findViewById(2131370194)).setText(name);
        ((EditText) form.findViewById(2131370195)).setText(description);
        Tap.tap(form.findViewById(R.id.right_button));
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return form.isFinishing();
            }
        });
        assertEquals(-1, shadowOf(form).getResultCode());
        return shadowOf(form).getResultIntent();
    }

    /**
     * Uploads the pictures on the upload page into the album the album picker answered with
     * (picked, the new-album screen's result) and waits until the server kept them all.
     */
    public static Album upload(Intent picked, File... pictures) throws Exception {
        ArrayList<String> paths = new ArrayList<String>();
        for (File picture : pictures) {
            paths.add(picture.getAbsolutePath());
        }
        QZoneUploadPhotoActivity upload = Robolectric.buildActivity(QZoneUploadPhotoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QZoneUploadPhotoActivity.class)
                        .putExtra("photoactivity_key_type", 5)
                        .putStringArrayListExtra("QZoneUploadPhotoActivity.key_selected_image_path", paths)).setup().get();
        // The album picker's answer (request 2).
        upload.onActivityResult(2, -1, picked);
        step();
        Tap.tap(upload.findViewById(R.id.right_button));
        final Album kept = Albums.get(((com.syteria.album.business.model.BusinessAlbumInfo)
                picked.getParcelableExtra("key_selected_albuminfo")).albumId);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return kept.photos.size() >= pictures.length;
            }
        });
        return kept;
    }

    /** The host switches its account, as its account broadcast tells the plug-in. */
    public static void switchTo(String account) {
        BaseApplicationImpl app = BaseApplicationImpl.getApplication();
        new AccountChangeReceiver((QZoneAppInterface) app.getRuntime()).onReceive(app,
                new Intent("mqq.intent.action.ACCOUNT_CHANGED").putExtra("account", account));
    }

    /**
     * The shared album list as the feed's entry opens it, refreshed: what its refresh message (87)
     * runs (the list base holds the message back while its header shows "refreshing").
     */
    public static QZoneShareAlbumListActivity sharedAlbums() {
        QZoneShareAlbumListActivity list = Robolectric.buildActivity(QZoneShareAlbumListActivity.class,
                new Intent().putExtra("refer", "feed")).setup().get();
        list.updateRequestState(1);
        list.doRefresh2();
        return list;
    }

    /** The shared album of that name the list shows, or null. */
    public static ShareAlbumCacheData listed(QZoneShareAlbumListActivity list, String name) {
        ListAdapter adapter = list.listView.getListView().getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof ShareAlbumCacheData && name.equals(((ShareAlbumCacheData) item).albumName)) {
                return (ShareAlbumCacheData) item;
            }
        }
        return null;
    }

    /** A member picked in the friend picker, as its result names one. */
    public static SelectMemberActivity.ResultRecord picked(long uin) {
        SelectMemberActivity.ResultRecord record = new SelectMemberActivity.ResultRecord();
        record.name = String.valueOf(uin);
        record.uin = String.valueOf(uin);
        return record;
    }

    /**
     * Makes a shared album of that name with the members picked on the new-shared-album screen
     * and returns the album the screen opens once the server made it (the photo list's intent).
     */
    public static Intent newSharedAlbum(String name, long... members) throws Exception {
        final QZoneNewShareAlbumActivity screen = Robolectric.buildActivity(QZoneNewShareAlbumActivity.class,
                new Intent().putExtra("refer", "feed")).setup().get();
        ArrayList<SelectMemberActivity.ResultRecord> picked = new ArrayList<SelectMemberActivity.ResultRecord>();
        for (long member : members) {
            picked.add(picked(member));
        }
        screen.handleSelectResult(new Intent().putParcelableArrayListExtra("result_set", picked));
        ((EditText) screen.findViewById(2131299876)).setText(name);
        Tap.tap(screen.getRightButton());
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.isFinishing();
            }
        });
        return shadowOf(screen).getNextStartedActivity();
    }

    /** The shared-album photo cells the tree draws (cells tagged with their photo), in order. */
    public static List<View> photoCells(View view) {
        List<View> cells = new ArrayList<View>();
        if (view.getTag() instanceof QZoneSharePhotoListAdapter.ImageViewTag && view.isShown()) {
            cells.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                cells.addAll(photoCells(((ViewGroup) view).getChildAt(i)));
            }
        }
        return cells;
    }
}
