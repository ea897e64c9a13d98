package com.syteria.qun.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import com.syteria.Tap;
import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.common.account.LoginData;
import com.syteria.common.event.EventCenter;
import com.syteria.component.cache.CacheManager;
import com.syteria.component.cache.database.DbCacheManager;
import com.syteria.qun.business.model.QunAlbumCacheData;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;
import com.syteria.qun.business.model.QunPhotoCacheData;
import com.syteria.qun.ui.adapter.TroopAlbumPhotoListAdapter;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.setting.Shown;
import java.lang.reflect.Field;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import org.robolectric.Robolectric;

/** A group's space in tests: a new group for each test, its album form and its album list as the program opens them. */
public final class GroupSpace {
    private GroupSpace() {
    }

    /**
     * The event center is one per process, while each test starts with an empty main looper: a
     * batch an earlier test left queued there keeps its main dispatcher waiting. Start it afresh.
     */
    public static void freshEventCenter() throws Exception {
        Field dispatcher = EventCenter.class.getDeclaredField("mainDispatcher");
        dispatcher.setAccessible(true);
        dispatcher.set(EventCenter.getInstance(), null);
    }

    /** A group nobody used yet (the group screens read its id as a number). */
    public static String newGroup() {
        return String.valueOf(1000000000L + System.nanoTime() % 1000000000L);
    }

    /** A screen to build the intents with, as the screen that starts the next one. */
    public static Activity starter() {
        return Robolectric.buildActivity(Activity.class).get();
    }

    /** The album form, as the group's album list opens it (IntentFactory.createQunAlbumEditIntent). */
    public static QZoneQunEditAlbumActivity openNewAlbumForm(String qunId) {
        return openForm(IntentFactory.createQunAlbumEditIntent(starter(), qunId, "qunGetAlbumList", false));
    }

    /** The album form opened with the intent. */
    public static QZoneQunEditAlbumActivity openForm(Intent intent) {
        QZoneQunEditAlbumActivity form = Robolectric.buildActivity(QZoneQunEditAlbumActivity.class, intent).setup().get();
        form.setNetworkListening(true);
        return form;
    }

    /** The device forgets the group's albums (their cache rows), as a device that kept nothing. */
    public static void forgetAlbums(String qunId) {
        DbCacheManager cache = CacheManager.getDbCacheService().getCacheManager(QunAlbumCacheData.class,
                LoginData.getInstance().getUin(), "TABLE_QUN_ALBUMLIST");
        cache.setOwnerId("qunid='" + qunId + "'");
        cache.removeOwnerData();
    }

    /** Creates an album of that name in the group through the album form; returns its id. */
    public static String createAlbum(String qunId, String name) throws Exception {
        final QZoneQunEditAlbumActivity form = openNewAlbumForm(qunId);
        ((EditText) form.findViewById(2131301780)).setText(name);
        Tap.tap(form.getRightButton());
        Shown.await(() -> form.isFinishing());
        BusinessAlbumInfo created = shadowOf(form).getResultIntent()
                .getParcelableExtra("key_selected_albuminfo");
        return created.getAlbumId();
    }

    /** The group's album list, as the group's space opens it (IntentFactory.createTroopAlbumListIntent). */
    public static QZoneTroopAlbumListActivity openAlbumList(String qunId) {
        Intent intent = IntentFactory.createTroopAlbumListIntent(starter(), 0, qunId, "Group " + qunId);
        QZoneTroopAlbumListActivity list = Robolectric.buildActivity(QZoneTroopAlbumListActivity.class, intent).setup().get();
        // The list shows what the device kept; pulled down, it asks the server.
        list.doRefresh2();
        return list;
    }

    /** An album's photo page, as the group's album list opens it (IntentFactory.createTroopAlbumViewPhotoIntent). */
    public static QzoneTroopAlbumViewPhotoActivity openPhotos(String qunId, String albumId, String name) {
        Intent intent = IntentFactory.createTroopAlbumViewPhotoIntent(starter(), 0, qunId, albumId, name, "",
                LoginData.getInstance().getUin());
        return Robolectric.buildActivity(QzoneTroopAlbumViewPhotoActivity.class, intent).setup().get();
    }

    /** The photos the photo page shows (its rows of four). */
    public static List<QunPhotoCacheData> shown(QzoneTroopAlbumViewPhotoActivity page) {
        List<QunPhotoCacheData> photos = new ArrayList<QunPhotoCacheData>();
        BaseAdapter adapter = QzoneTroopAlbumViewPhotoActivity.getPhotoListAdapter(page);
        for (int i = 0; i < adapter.getCount(); i++) {
            for (QunPhotoCacheData photo : (QunPhotoCacheData[]) adapter.getItem(i)) {
                if (photo != null) {
                    photos.add(photo);
                }
            }
        }
        return photos;
    }

    /**
     * Waits (at most 20 s) until the photo page shows what shown tells, pulling it down (asking the
     * server) every half second: an upload goes on in the background while the page is open.
     */
    public static void awaitPhotos(QzoneTroopAlbumViewPhotoActivity page, Callable<Boolean> shown) throws Exception {
        for (int i = 0; i < 40; i++) {
            page.doRefresh2();
            Shown.settle();
            if (shown.call()) {
                return;
            }
        }
        throw new AssertionError("the photo page did not show it within 20 s");
    }

    /**
     * Uploads the file into the album from its photo page (its upload entry opens the uploader for
     * the album) and waits until the page, pulled down, shows the server's copy; returns it.
     */
    public static QunPhotoCacheData upload(String qunId, String albumId, String name, File file) throws Exception {
        return upload(qunId, albumId, name, file, null);
    }

    /** As upload, with the text written on the upload page as the photo's description. */
    public static QunPhotoCacheData upload(String qunId, String albumId, String name, File file, String text) throws Exception {
        QzoneTroopAlbumViewPhotoActivity page = openPhotos(qunId, albumId, name);
        page.startUploadPhoto(1);
        Intent started = shadowOf(page).getNextStartedActivity();
        QZoneUploadPhotoActivity uploader = Robolectric.buildActivity(QZoneUploadPhotoActivity.class, started).setup()
                .newIntent(new Intent().putStringArrayListExtra("PhotoConst.PHOTO_PATHS",
                        new ArrayList<String>(Collections.singletonList(file.getAbsolutePath()))))
                .get();
        if (text != null) {
            uploader.contentEditText.setText(text);
        }
        Tap.tap(uploader.getRightButton());
        awaitPhotos(page, () -> uploaded(page, file) != null);
        return uploaded(page, file);
    }

    /** The photo the page shows that is the server's copy (not the file itself) of the file, or null. */
    public static QunPhotoCacheData uploaded(QzoneTroopAlbumViewPhotoActivity page, File file) {
        for (QunPhotoCacheData photo : shown(page)) {
            if (!photo.isFake() && photo.picItem != null && photo.picItem.bigUrl != null
                    && photo.picItem.bigUrl.url.endsWith("_" + file.getName())) {
                return photo;
            }
        }
        return null;
    }

    /** The album of that name the list shows, or null. */
    public static BusinessAlbumInfo listed(QZoneTroopAlbumListActivity list, String name) {
        List<?> albums = QZoneTroopAlbumListActivity.getAlbumInfos(list);
        if (albums != null) {
            for (Object album : albums) {
                if (album instanceof BusinessAlbumInfo && name.equals(((BusinessAlbumInfo) album).getAlbumName())) {
                    return (BusinessAlbumInfo) album;
                }
            }
        }
        return null;
    }

    /** How many shown texts of the view's tree read text. */
    public static int times(View view, String text) {
        int n = view instanceof android.widget.TextView && view.isShown()
                && text.contentEquals(((android.widget.TextView) view).getText()) ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                n += times(((ViewGroup) view).getChildAt(i), text);
            }
        }
        return n;
    }

    /** The photo's view in the rows the page shows (laid out first, as the next frame does). */
    public static View photoView(QzoneTroopAlbumViewPhotoActivity page, String lloc) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View found = find(page.getWindow().getDecorView(), lloc);
        if (found != null) {
            return found;
        }
        throw new AssertionError("the photo is not shown");
    }

    private static View find(View view, String lloc) {
        if (view.getTag() instanceof TroopAlbumPhotoListAdapter.ImageViewTag
                && lloc.equals(((TroopAlbumPhotoListAdapter.ImageViewTag) view.getTag()).photo.lloc)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), lloc);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether the screen's window draws a row of that class: shown, and given room. */
    public static boolean draws(Activity screen, Class<? extends View> row) {
        return draws(screen.getWindow().getDecorView(), row);
    }

    private static boolean draws(View view, Class<? extends View> row) {
        if (row.isInstance(view) && view.isShown() && view.getHeight() > 0) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (draws(((ViewGroup) view).getChildAt(i), row)) {
                    return true;
                }
            }
        }
        return false;
    }
}
