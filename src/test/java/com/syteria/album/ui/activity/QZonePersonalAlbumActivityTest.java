package com.syteria.album.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;
import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlags;
import com.android.sdksandbox.flags.FeatureFlagsImpl;
import com.android.sdksandbox.flags.Flags;
import com.syteria.Tap;
import com.syteria.album.AlbumRun;
import com.syteria.album.local.ui.activity.QzoneLocalRecentPhotoActivityTest.TodaysPictures;
import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.feed.ui.activity.FeedRun;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.syteria.publish.business.EmptyPublishQueue;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;
import com.syteria.publish.ui.activity.PublishRun;
import com.syteria.publish.ui.activity.QZonePublishMoodPhotoTest;
import com.syteria.setting.Shown;
import com.syteria.widget.AsyncImageView;
import cooperation.qzone.widget.ExtendButton;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;
import server.album.Album;
import server.album.Albums;

/**
 * The album home comes up with the owner's two tabs (albums, photos; albums first) in the title bar,
 * and its album tab shows the owner's albums as cells: "Winter" with the two photos uploaded into it
 * and the empty "Autumn"; "照片" shows the recent tab with those two photos. Photos picked for a
 * dynamic album open the album maker with them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {QZonePersonalAlbumActivityTest.FrameworkTabHost.class, QZonePersonalAlbumActivityTest.FrameworkTabSpec.class})
public class QZonePersonalAlbumActivityTest {
    @Rule
    public final EmptyPublishQueue queue = new EmptyPublishQueue();

    /** The framework's TabHost runs (Robolectric's own shadow only records the tabs). */
    @Implements(TabHost.class)
    public static class FrameworkTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class FrameworkTabSpec {
    }

    private Field field;
    private FeatureFlags before;

    /** The tabs' LocalActivityManager starts their activities only with the sdk sandbox's activity context off. */
    @Before
    public void tabActivitiesStart() throws Exception {
        field = Flags.class.getDeclaredField("FEATURE_FLAGS");
        field.setAccessible(true);
        before = (FeatureFlags) field.get(null);
        FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl(new FeatureFlagsImpl());
        flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
        field.set(null, flags);
    }

    @After
    public void flagsBack() throws Exception {
        field.set(null, before);
    }

    @Test
    public void comesUpWithItsTabsShowsTheAlbumsAndOpensTheDynamicAlbumPage() throws Exception {
        AlbumRun.upload(AlbumRun.newAlbum("Winter"), PublishRun.png("first", 5), PublishRun.png("second", 6));
        AlbumRun.newAlbum("Autumn");
        Intent start = IntentFactory.createPersonalAlbumIntent(RuntimeEnvironment.getApplication(),
                LoginData.getInstance().getUin(), 0);
        ActivityController<QZonePersonalAlbumActivity> controller =
                Robolectric.buildActivity(QZonePersonalAlbumActivity.class, start).setup();
        QZonePersonalAlbumActivity activity = controller.get();

        assertFalse(activity.isFinishing());
        ExtendButton albums = (ExtendButton) activity.findViewById(2131369982);
        ExtendButton photos = (ExtendButton) activity.findViewById(2131369983);
        assertEquals("相册", albums.getText().toString());
        assertEquals("照片", photos.getText().toString());
        assertTrue(albums.isChecked());
        assertFalse(photos.isChecked());
        View screen = activity.getWindow().getDecorView();
        AlbumRun.await(() -> shows(screen, "Winter", "2张") && shows(screen, "Autumn", "0张"));

        // "照片" in the title bar shows the recent tab in place of the albums: the two photos
        // uploaded into "Winter".
        TabHost tabs = activity.findViewById(android.R.id.tabhost);
        View albumsTab = tabs.getCurrentView();
        Tap.tap(photos);
        assertEquals(1, tabs.getCurrentTab());
        assertFalse(albumsTab.isShown());
        AlbumRun.await(() -> Shown.shows(tabs.getCurrentView(), "共2张") && Shown.shows(tabs.getCurrentView(), "Winter"));

        ArrayList<String> picked = new ArrayList<String>(Arrays.asList("/sdcard/DCIM/1.jpg", "/sdcard/DCIM/2.jpg", "/sdcard/DCIM/3.jpg"));
        controller.newIntent(new Intent().putStringArrayListExtra("PhotoConst.PHOTO_PATHS", picked));

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertTrue(started.toUri(0).contains("dynamic/album"));
        assertEquals(Arrays.asList("/sdcard/DCIM/1.jpg", "/sdcard/DCIM/2.jpg", "/sdcard/DCIM/3.jpg"),
                QzoneDynamicAlbumService.getInstance().takeSelectedPaths());
    }

    /**
     * The strip under the title bar opens the owner's dropdown with its three rows (the upload
     * page, a video, a dynamic album); its upload row opens the upload page.
     */
    @Test
    public void theDropdownListsItsRowsAndItsUploadRowOpensTheUploadPage() throws Exception {
        QZonePersonalAlbumActivity activity = Robolectric.buildActivity(QZonePersonalAlbumActivity.class,
                IntentFactory.createPersonalAlbumIntent(RuntimeEnvironment.getApplication(),
                        LoginData.getInstance().getUin(), 0)).setup().get();
        Tap.tap(activity.findViewById(com.syteria.R.id.top_bottom_bar_layout));
        View panel = activity.findViewById(com.syteria.R.id.dropdown_panel_content);
        assertTrue(panel.isShown());
        assertTrue(Shown.shows(panel, "上传照片") && Shown.shows(panel, "发视频") && Shown.shows(panel, "动感影集"));

        Tap.tap(activity.findViewById(2131369947));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(QZoneUploadPhotoActivity.class.getName(), started.getComponent().getClassName());
    }

    /**
     * The publish button's long press opens the upload page, which opens the photo list; a photo
     * picked there and sent with no album chosen goes into the owner's default album,
     * which the album tab shows.
     */
    @Test
    public void aPhotoSentWithNoAlbumGoesIntoTheDefaultAlbumAndIsListed() throws Exception {
        File photo = PublishRun.png("unsorted", 7);
        TodaysPictures.PATHS.clear();
        TodaysPictures.PATHS.add(photo.getAbsolutePath());
        Robolectric.setupContentProvider(TodaysPictures.class, "media");
        QZoneFriendFeedActivity launcher = FeedRun.launcher().get();
        while (shadowOf(launcher).getNextStartedActivity() != null) {
            // what the screen started before the press
        }
        assertTrue(launcher.loadingView.performLongClick());
        Intent started = shadowOf(launcher).getNextStartedActivity();
        ActivityController<QZoneUploadPhotoActivity> upload = Robolectric.buildActivity(QZoneUploadPhotoActivity.class, started).setup();
        upload.newIntent(QZonePublishMoodPhotoTest.pick(shadowOf(upload.get()).getNextStartedActivity(), 1));
        Tap.tap(upload.get().findViewById(com.syteria.R.id.right_button));

        long uin = LoginData.getInstance().getUin();
        Map<String, Album> albums = ReflectionHelpers.getStaticField(Albums.class, "ALBUMS");
        AlbumRun.await(() -> kept(albums, uin, photo) != null);
        Album album = kept(albums, uin, photo);
        assertEquals("手机相册", album.name);
        QZonePersonalAlbumActivity home = Robolectric.buildActivity(QZonePersonalAlbumActivity.class,
                IntentFactory.createPersonalAlbumIntent(RuntimeEnvironment.getApplication(), uin, 0)).setup().get();
        AlbumRun.await(() -> shows(home.getWindow().getDecorView(), "手机相册", album.photos.size() + "张"));
    }

    /** The album tab's 新建相册, a name, 完成: back on the album home, its list names the new album with no pull. */
    @Test
    public void aNewAlbumIsListedWithoutAPull() throws Exception {
        AlbumRun.newAlbum("Autumn " + System.nanoTime());
        ActivityController<QZonePersonalAlbumActivity> shown = Robolectric.buildActivity(QZonePersonalAlbumActivity.class,
                IntentFactory.createPersonalAlbumIntent(RuntimeEnvironment.getApplication(), LoginData.getInstance().getUin(), 0)).setup();
        QZonePersonalAlbumActivity home = shown.get();
        View screen = home.getWindow().getDecorView();
        AlbumRun.await(() -> Shown.shows(screen, "新建相册"));
        Tap.tap((View) Shown.text(screen, "新建相册").getParent());
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        shown.pause().stop();
        QZoneNewAlbumActivity form = Robolectric.buildActivity(QZoneNewAlbumActivity.class, started.intent).setup().get();
        String trip = "bars Trip " + System.nanoTime();
        ((EditText) form.findViewById(2131370194)).setText(trip);
        Tap.tap(form.findViewById(com.syteria.R.id.right_button));
        AlbumRun.await(() -> form.isFinishing());
        shadowOf(home).receiveResult(started.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        shown.restart().resume();
        AlbumRun.await(() -> Shown.shows(screen, trip));
    }

    /**
     * Two photos uploaded into "home" while its page, opened from the album home's list, waits
     * behind the upload: the list reads 2张 for it and the page shows both, with no pull.
     */
    @Test
    public void photosUploadedIntoAnAlbumShowInTheListAndItsPageWithoutAPull() throws Exception {
        String name = "home " + System.nanoTime();
        Intent picked = AlbumRun.newAlbum(name);
        QZonePersonalAlbumActivity home = Robolectric.buildActivity(QZonePersonalAlbumActivity.class,
                IntentFactory.createPersonalAlbumIntent(RuntimeEnvironment.getApplication(), LoginData.getInstance().getUin(), 0)).setup().get();
        View screen = home.getWindow().getDecorView();
        AlbumRun.await(() -> Shown.shows(screen, name));
        Tap.tap((View) Shown.text(screen, name).getParent());
        ActivityController<QZonePersonalPhotoListActivity> opened = Robolectric.buildActivity(QZonePersonalPhotoListActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        AlbumRun.await(() -> Shown.shows(opened.get().getWindow().getDecorView(), "还没有照片，快去上传吧"));
        opened.pause().stop();
        Album kept = AlbumRun.upload(picked, PublishRun.png("first", 5), PublishRun.png("second", 6));
        opened.restart().resume();
        AlbumRun.await(() -> shows(screen, name, "2张")
                && QZonePersonalPhotoListActivityTest.cells(opened.get()).equals(QZonePersonalPhotoListActivityTest.urls(kept.photos)));
    }

    /** The album of uin's (its default one) that keeps a copy of photo, or null. */
    private static Album kept(Map<String, Album> albums, long uin, File photo) {
        synchronized (Albums.class) {
            for (Album album : albums.values()) {
                for (Album.Photo kept : album.photos) {
                    if (album.isDefault && album.owner == uin && new File(kept.url).length() == photo.length()) {
                        return album;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Whether the view tree shows an album cell of that name with that count: the cell's cover,
     * name and count are shown, the cover measured above 0 high.
     */
    private static boolean shows(View view, String name, String count) {
        if (view instanceof TextView && view.isShown() && name.contentEquals(((TextView) view).getText())) {
            ViewGroup cell = (ViewGroup) view.getParent();
            return Shown.shows(cell, count) && cover(cell);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), name, count)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean cover(View view) {
        if (view instanceof AsyncImageView) {
            return view.isShown() && view.getHeight() > 0;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (cover(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
