package com.syteria.album.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.syteria.R;
import com.syteria.Tap;
import com.syteria.album.AlbumRun;
import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.preview.QzonePictureViewer;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.proxy.albumcomponent.manager.AlbumManager;
import com.syteria.publish.business.EmptyPublishQueue;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;
import com.syteria.publish.ui.activity.PublishRun;
import com.syteria.setting.Shown;
import com.syteria.widget.FeedImageView;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import server.album.Album;
import server.album.Albums;

/**
 * The photos of one album, as the album list opens it (view mode): two pictures uploaded into a
 * new album "Winter" through the upload screen are drawn as two photo cells of the page's grid
 * when it opens (it asks the server itself); a photo deleted through the album component's
 * service is gone from the grid after the next pull; after 管理照片 and 取消 a photo tapped opens the
 * viewer, and one deleted as the owner does it (the menu's 管理照片 again, the photo tapped, the edit
 * toolbar's 更多, 删除) is gone from the server and the grid.
 */
@RunWith(RobolectricTestRunner.class)
public class QZonePersonalPhotoListActivityTest {
    @Rule
    public final EmptyPublishQueue queue = new EmptyPublishQueue();

    @Test
    public void theTwoPhotosUploadedIntoTheAlbumAreDrawnAndADeletedOneGoes() throws Exception {
        Intent picked = AlbumRun.newAlbum("Winter");
        Album kept = AlbumRun.upload(picked, PublishRun.png("first", 5), PublishRun.png("second", 6));
        BusinessAlbumInfo album = picked.getParcelableExtra("key_selected_albuminfo");
        QZonePersonalPhotoListActivity list = Robolectric.buildActivity(QZonePersonalPhotoListActivity.class,
                IntentFactory.createPersonalPhotoListIntent(RuntimeEnvironment.getApplication(), album, 0)).setup().get();
        AlbumRun.await(() -> cells(list).equals(urls(kept.photos)));

        // The page's delete hands the photo's lloc to the album component's service.
        String gone = list.getAlbumHelper().photoList.get(0).lloc;
        AlbumManager.getInstance().deletePhotos(list, album.albumId, new ArrayList<String>(Collections.singletonList(gone)));
        AlbumRun.await(() -> kept.photos.size() == 1);
        // A pull down on the page's list: what the list widget runs when a pull is released.
        list.getPullListView().startRefresh();
        AlbumRun.await(() -> cells(list).equals(urls(kept.photos)));
        assertEquals(1, cells(list).size());
    }

    @Test
    public void theOwnersMenuDeletesAPhoto() throws Exception {
        Intent picked = AlbumRun.newAlbum("Spring");
        Album kept = AlbumRun.upload(picked, PublishRun.png("left", 7), PublishRun.png("right", 8));
        BusinessAlbumInfo album = picked.getParcelableExtra("key_selected_albuminfo");
        QZonePersonalPhotoListActivity list = Robolectric.buildActivity(QZonePersonalPhotoListActivity.class,
                IntentFactory.createPersonalPhotoListIntent(RuntimeEnvironment.getApplication(), album, 0)).setup().get();
        AlbumRun.await(() -> cells(list).size() == 2);

        // 管理照片, a photo, then the edit toolbar's 取消: a photo tapped opens the viewer again.
        Tap.tap(list.getAlbumHelper().getMoreButton());
        pick("管理照片");
        Tap.tap(list.findViewById(2131365782));
        Tap.tap(Shown.button(list.getWindow().getDecorView(), "取消"));
        AlbumRun.step();
        Tap.tap(list.findViewById(2131365782));
        AlbumRun.step();
        assertEquals(QzonePictureViewer.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        Tap.tap(list.getAlbumHelper().getMoreButton());
        pick("管理照片");
        FeedImageView photo = list.findViewById(2131365782);
        String gone = photo.getAsyncImage();
        Tap.tap(photo);
        // The edit toolbar's 更多 opens the edit mode's menu, whose 删除 asks to confirm.
        Tap.tap(Shown.button(list.getWindow().getDecorView(), "更多"));
        pick("删除");
        Tap.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));

        AlbumRun.await(() -> kept.photos.size() == 1 && cells(list).equals(urls(kept.photos)));
        assertFalse(cells(list).contains(gone));
    }

    /**
     * Four photos uploaded into "Days" on one day fill two rows of the page's grid: the day's date
     * heads the first row only (the photos the page reads back from its cache keep the date hidden
     * as it was stored).
     */
    @Test
    @Config(qualifiers = "w360dp-h1400dp")
    public void photosOfOneDayShowTheirDateAboveTheFirstRowOnly() throws Exception {
        Intent picked = AlbumRun.newAlbum("Days");
        AlbumRun.upload(picked, PublishRun.png("one", 5), PublishRun.png("two", 6));
        Album kept = AlbumRun.upload(picked, PublishRun.png("three", 7), PublishRun.png("four", 8));
        QZonePersonalPhotoListActivity list = Robolectric.buildActivity(QZonePersonalPhotoListActivity.class,
                IntentFactory.createPersonalPhotoListIntent(RuntimeEnvironment.getApplication(),
                        picked.getParcelableExtra("key_selected_albuminfo"), 0)).setup().get();
        AlbumRun.await(() -> kept.photos.size() == 4 && cells(list).equals(urls(kept.photos)));
        assertEquals(1, dates(list.getPullListView()));
    }

    /**
     * In 管理照片, a press on the edit toolbar's 转载 that ends cancelled (the gesture taken over
     * rather than released) leaves the line above the toolbar's next row drawn as before.
     */
    @Test
    public void aCancelledPressOnTheEditToolbarKeepsItsLines() throws Exception {
        Intent picked = AlbumRun.newAlbum("Lines");
        AlbumRun.upload(picked, PublishRun.png("one", 5));
        QZonePersonalPhotoListActivity list = Robolectric.buildActivity(QZonePersonalPhotoListActivity.class,
                IntentFactory.createPersonalPhotoListIntent(RuntimeEnvironment.getApplication(),
                        picked.getParcelableExtra("key_selected_albuminfo"), 0)).setup().get();
        AlbumRun.await(() -> cells(list).size() == 1);
        Tap.tap(list.getAlbumHelper().getMoreButton());
        pick("管理照片");
        View reship = Shown.button(list.getWindow().getDecorView(), "转载");
        assertTrue(list.findViewById(2131370292).isShown());
        reship.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        reship.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_CANCEL, 5, 5, 0));
        assertTrue(list.findViewById(2131370292).isShown());
    }

    /** The shown date headers (2131365781) of a view's tree. */
    private static int dates(View view) {
        int shown = view.getId() == 2131365781 && view.isShown() ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            shown += dates(((ViewGroup) view).getChildAt(i));
        }
        return shown;
    }

    /**
     * An album without photos, opened from its cell in the album tab (whose loading footer ended
     * when the albums came): the page's empty view says it has no photos yet, not that it is
     * visible to its owner only (it is visible to all), and no error footer shows.
     */
    @Test
    public void anEmptyAlbumOpenedFromTheAlbumTabSaysItHasNoPhotosYet() throws Exception {
        String autumn = "Autumn " + System.nanoTime();
        AlbumRun.newAlbum(autumn);
        emptyPage(fromTheAlbumTab(autumn));
    }

    /** The album's page as its cell in the album tab (whose loading footer ended) opens it. */
    private static Intent fromTheAlbumTab(String name) throws Exception {
        QZonePersonalAlbumListTab tab = QZoneNewAlbumActivityTest.albumTab();
        Shown.await(() -> QZoneNewAlbumActivityTest.listed(tab, name));
        View screen = tab.getWindow().getDecorView();
        Shown.await(() -> Shown.shows(screen, name));
        assertFalse(tab.findViewById(R.id.feeddetail_comment_tips_progress_bar).isShown());
        Tap.tap((View) named(screen, name).getParent());
        return shadowOf(tab).getNextStartedActivity();
    }

    /** "Trip", opened as the album tab opens a new album right after it was made, is an empty album visible to all. */
    @Test
    public void anAlbumOpenedRightAfterItWasMadeSaysItHasNoPhotosYet() throws Exception {
        BusinessAlbumInfo trip = AlbumRun.newAlbum("Trip").getParcelableExtra("key_selected_albuminfo");
        emptyPage(IntentFactory.createPersonalPhotoListIntent(RuntimeEnvironment.getApplication(), trip, 0));
    }

    /**
     * The owner's 更多 on the page of "Trip" (opened from the album tab), 编辑相册: that album's edit
     * form opens, its name filled; renamed there and sent, the page comes back titled with the new name.
     */
    @Test
    public void theMenusEditAlbumOpensItsEditFormAndTheNewNameIsTheTitle() throws Exception {
        String trip = "Trip " + System.nanoTime();
        ActivityController<QZonePersonalPhotoListActivity> shown = ownersPage(trip);
        QZonePersonalPhotoListActivity page = shown.get();
        pick("编辑相册");
        ShadowActivity.IntentForResult edit = shadowOf(page).getNextStartedActivityForResult();
        shown.pause().stop();
        QZoneNewAlbumActivity form = editForm(edit.intent, trip);
        String lake = "Lake " + System.nanoTime();
        ((EditText) form.findViewById(2131370194)).setText(lake);
        Tap.tap(form.findViewById(R.id.right_button));
        AlbumRun.await(() -> form.isFinishing());
        shadowOf(page).receiveResult(edit.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        shown.restart().resume();
        AlbumRun.await(() -> lake.equals(page.getTitleText()));
    }

    /**
     * The page of my album "Trip" (description "sea", a photo in it), opened from the album tab:
     * its header shows the album's name and description, and its edit part, tapped, opens the
     * album's edit form.
     */
    @Test
    public void myAlbumsHeaderShowsItsDescriptionAndItsEditOpensTheEditForm() throws Exception {
        String trip = "Trip " + System.nanoTime();
        AlbumRun.upload(AlbumRun.newAlbum(trip, "sea"), PublishRun.png("shore", 9));
        QZonePersonalPhotoListActivity page = Robolectric.buildActivity(QZonePersonalPhotoListActivity.class,
                fromTheAlbumTab(trip)).setup().get();
        View list = page.getPullListView();
        AlbumRun.await(() -> Shown.shows(list, trip) && Shown.shows(list, "sea"));
        Tap.tap((View) Shown.text(list, "sea").getParent());
        editForm(shadowOf(page).getNextStartedActivity(), trip);
    }

    /**
     * My album "bars", listed by the album tab while it had no photos, then given two: its page,
     * opened from that tab, names it in its header above the two photos, with no upload row.
     */
    @Test
    public void myAlbumListedEmptyThenGivenPhotosShowsItsHeaderAndNoUploadRow() throws Exception {
        String bars = "bars " + System.nanoTime();
        Intent picked = AlbumRun.newAlbum(bars);
        Intent opened = fromTheAlbumTab(bars);
        AlbumRun.upload(picked, PublishRun.png("one", 10), PublishRun.png("two", 11));
        QZonePersonalPhotoListActivity page = Robolectric.buildActivity(QZonePersonalPhotoListActivity.class, opened).setup().get();
        View list = page.getPullListView();
        AlbumRun.await(() -> cells(page).size() == 2 && Shown.shows(list, bars));
        // The upload row's button (the album header has an upload button of its own).
        assertEquals(null, list.findViewById(2131370311));
    }

    /**
     * My album "bars Trip" with two photos, its page opened at once: the header's name is drawn
     * below the title bar (its backdrop 2131369715 and the bar drawn over the list), not under it;
     * in 管理照片 and after its 取消 too. A plain album, it shows no cover.
     */
    @Test
    public void myAlbumsHeaderNameIsDrawnBelowTheTitleBar() throws Exception {
        String bars = "bars Trip " + System.nanoTime();
        Intent picked = AlbumRun.newAlbum(bars);
        AlbumRun.upload(picked, PublishRun.png("one", 12), PublishRun.png("two", 13));
        QZonePersonalPhotoListActivity page = Robolectric.buildActivity(QZonePersonalPhotoListActivity.class,
                IntentFactory.createPersonalPhotoListIntent(RuntimeEnvironment.getApplication(),
                        picked.getParcelableExtra("key_selected_albuminfo"), 0)).setup().get();
        View list = page.getPullListView();
        AlbumRun.await(() -> cells(page).size() == 2 && Shown.shows(list, bars));
        assertFalse(list.findViewById(2131369804).isShown());
        belowTheTitleBar(page, Shown.text(list, bars));
        // 管理照片 keeps it there, and so does its 取消.
        Tap.tap(page.getAlbumHelper().getMoreButton());
        pick("管理照片");
        belowTheTitleBar(page, Shown.text(list, bars));
        Tap.tap(Shown.button(page.getWindow().getDecorView(), "取消"));
        AlbumRun.step();
        belowTheTitleBar(page, Shown.text(list, bars));
    }

    /** The view's top is below the title bar (its backdrop 2131369715 and the bar); returns that top. */
    private static int belowTheTitleBar(QZonePersonalPhotoListActivity page, View shown) {
        int[] top = new int[2];
        shown.getLocationOnScreen(top);
        for (View bar : new View[] {page.findViewById(2131369715), page.findViewById(R.id.r2131303331)}) {
            int[] at = new int[2];
            bar.getLocationOnScreen(at);
            assertTrue(top[1] + " under the bar ending at " + (at[1] + bar.getHeight()), top[1] >= at[1] + bar.getHeight());
        }
        return top[1];
    }

    /**
     * My empty album's page, opened from the album tab, shows the upload row above its empty list
     * (the hint says it has no photos yet); its 上传照片, tapped, opens the upload page, which names
     * that album; a photo picked there and sent goes into that album, and the page, pulled, shows it.
     */
    @Test
    public void myEmptyAlbumsUploadRowUploadsIntoThatAlbum() throws Exception {
        String sea = "Sea " + System.nanoTime();
        AlbumRun.newAlbum(sea);
        ActivityController<QZonePersonalPhotoListActivity> shown = Robolectric.buildActivity(QZonePersonalPhotoListActivity.class,
                fromTheAlbumTab(sea)).setup();
        QZonePersonalPhotoListActivity page = shown.get();
        View list = page.getPullListView();
        AlbumRun.await(() -> Shown.shows(list, "上传照片") && Shown.shows(page.getWindow().getDecorView(), "还没有照片，快去上传吧"));
        Tap.tap(Shown.button(list, "上传照片"));
        Intent upload = shadowOf(page).getNextStartedActivity();
        assertEquals(QZoneUploadPhotoActivity.class.getName(), upload.getComponent().getClassName());
        shown.pause().stop();
        File photo = PublishRun.png("sea", 10);
        QZoneUploadPhotoActivity uploader = Robolectric.buildActivity(QZoneUploadPhotoActivity.class, upload).setup()
                .newIntent(new Intent().putStringArrayListExtra("PhotoConst.PHOTO_PATHS",
                        new ArrayList<String>(Collections.singletonList(photo.getAbsolutePath())))).get();
        assertTrue(Shown.shows(uploader.getWindow().getDecorView(), sea));
        Tap.tap(uploader.getRightButton());
        Album kept = Albums.get(upload.getStringExtra("UploadPhoto.key_album_id"));
        AlbumRun.await(() -> kept.photos.size() == 1);
        // Back on the page, a pull down (what the list widget runs when a pull is released) shows it.
        shown.restart().resume();
        page.getPullListView().startRefresh();
        AlbumRun.await(() -> cells(page).equals(urls(kept.photos)));
    }

    /**
     * My album "bars Theme", made with the theme 海风 (1002) chosen in the form, a photo in it: its
     * page, opened from the album tab, shows the theme's cover below the title bar (its backdrop
     * 2131369715 and the bar) and the album's name below the cover.
     */
    @Test
    public void myThemedAlbumsPageShowsTheThemesCoverAndItsName() throws Exception {
        String bars = "bars Theme " + System.nanoTime();
        AlbumRun.upload(themedAlbum(bars), PublishRun.png("one", 14));
        QZonePersonalPhotoListActivity page = Robolectric.buildActivity(QZonePersonalPhotoListActivity.class,
                fromTheAlbumTab(bars)).setup().get();
        View list = page.getPullListView();
        View cover = list.findViewById(2131369804);
        AlbumRun.await(() -> Shown.shows(list, bars) && cover.isShown() && cover.getHeight() > 0);
        int top = belowTheTitleBar(page, cover);
        int[] name = new int[2];
        Shown.text(list, bars).getLocationOnScreen(name);
        assertTrue(name[1] + " over the cover ending at " + (top + cover.getHeight()), name[1] >= top + cover.getHeight());
    }

    /** My album made with a theme and no photo: its page, opened from the album tab, shows its upload row. */
    @Test
    public void myEmptyThemedAlbumsPageShowsItsUploadRow() throws Exception {
        String bars = "bars Theme " + System.nanoTime();
        themedAlbum(bars);
        QZonePersonalPhotoListActivity page = Robolectric.buildActivity(QZonePersonalPhotoListActivity.class,
                fromTheAlbumTab(bars)).setup().get();
        View list = page.getPullListView();
        AlbumRun.await(() -> list.findViewById(2131370311) != null && list.findViewById(2131370311).isShown()
                && Shown.shows(page.getWindow().getDecorView(), "还没有照片，快去上传吧"));
    }

    /**
     * Makes my album of that name on the new-album form with the theme 海风 (1002) taken on its page
     * (the page tells the form so) and returns the form's result, the new album.
     */
    private static Intent themedAlbum(String name) throws Exception {
        QZoneNewAlbumActivity form = Robolectric.buildActivity(QZoneNewAlbumActivity.class,
                IntentFactory.createNewAlbumIntent(RuntimeEnvironment.getApplication(), "getApplist")).setup().get();
        AlbumRun.await(() -> QZoneNewAlbumActivityTest.tiles(form).size() == 4);
        Tap.tap(((ViewGroup) form.findViewById(2131370214)).getChildAt(2).findViewById(2131370190));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("com.qidian.permission");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("action_album_skin_js_to_qzone").putExtra("key_item_id", 1002));
        AlbumRun.step();
        ((EditText) form.findViewById(2131370194)).setText(name);
        Tap.tap(form.findViewById(R.id.right_button));
        AlbumRun.await(() -> form.isFinishing());
        return shadowOf(form).getResultIntent();
    }

    /** 删除相册 in the edit form the owner's 更多, 编辑相册 opened: the album's page closes. */
    @Test
    public void theAlbumDeletedInItsEditFormClosesItsPage() throws Exception {
        String home = "Home " + System.nanoTime();
        QZonePersonalPhotoListActivity page = ownersPage(home).get();
        pick("编辑相册");
        ShadowActivity.IntentForResult edit = shadowOf(page).getNextStartedActivityForResult();
        QZoneNewAlbumActivity form = editForm(edit.intent, home);
        Tap.tap(Shown.button(form.getWindow().getDecorView(), "删除相册"));
        AlbumRun.await(() -> form.isFinishing());
        shadowOf(page).receiveResult(edit.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        assertTrue(page.isFinishing());
    }

    /** The owner's 更多 on the page of "Trip", 装扮相册: the same album's edit form opens. */
    @Test
    public void theMenusDecorateAlbumOpensItsEditForm() throws Exception {
        String trip = "Trip " + System.nanoTime();
        QZonePersonalPhotoListActivity page = ownersPage(trip).get();
        pick("装扮相册");
        editForm(shadowOf(page).getNextStartedActivity(), trip);
    }

    /** The page of a new album of that name, opened from the album tab, with the owner's 更多 tapped. */
    private static ActivityController<QZonePersonalPhotoListActivity> ownersPage(String name) throws Exception {
        AlbumRun.newAlbum(name);
        ActivityController<QZonePersonalPhotoListActivity> shown = Robolectric.buildActivity(QZonePersonalPhotoListActivity.class,
                fromTheAlbumTab(name)).setup();
        QZonePersonalPhotoListActivity page = shown.get();
        AlbumRun.await(() -> Shown.shows(page.getWindow().getDecorView(), "还没有照片，快去上传吧"));
        Tap.tap(page.getAlbumHelper().getMoreButton());
        return shown;
    }

    /** The album form the intent opens: the edit form, its name field reading name. */
    private static QZoneNewAlbumActivity editForm(Intent opened, String name) throws Exception {
        QZoneNewAlbumActivity form = Robolectric.buildActivity(QZoneNewAlbumActivity.class, opened).setup().get();
        AlbumRun.await(() -> name.equals(((EditText) form.findViewById(2131370194)).getText().toString()));
        assertEquals("编辑相册", form.getTitleText());
        return form;
    }

    private static void emptyPage(Intent opened) throws Exception {
        QZonePersonalPhotoListActivity page = Robolectric.buildActivity(QZonePersonalPhotoListActivity.class, opened).setup().get();
        View shown = page.getWindow().getDecorView();
        AlbumRun.await(() -> Shown.shows(shown, "还没有照片，快去上传吧"));
        assertFalse(Shown.shows(shown, "相册仅主人可见"));
        assertFalse(Shown.shows(shown, "加载失败，点击重试"));
    }

    /** Picks the row that reads item in the popup menu last shown. */
    private static void pick(String item) throws Exception {
        AlbumRun.step();
        ListView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.popup_menu_listview);
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (Shown.shows(menu.getChildAt(i), item)) {
                menu.performItemClick(menu.getChildAt(i), i, i);
            }
        }
        AlbumRun.step();
    }

    /** The shown text view of the tree that reads text. */
    private static TextView named(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = named(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The pictures of the album, sorted. */
    static List<String> urls(List<Album.Photo> photos) {
        List<String> urls = new ArrayList<String>();
        for (Album.Photo photo : photos) {
            urls.add(photo.url);
        }
        Collections.sort(urls);
        return urls;
    }

    /** The pictures of the photo cells the page's list draws (shown, measured), sorted. */
    public static List<String> cells(QZonePersonalPhotoListActivity list) {
        return cells(list.getPullListView());
    }

    /** The pictures of the photo cells a view's tree draws (shown, measured), sorted. */
    static List<String> cells(View view) {
        List<String> urls = new ArrayList<String>();
        collect(view, urls);
        Collections.sort(urls);
        return urls;
    }

    private static void collect(View view, List<String> urls) {
        if (view instanceof FeedImageView && view.isShown() && view.getHeight() > 0) {
            urls.add(((FeedImageView) view).getAsyncImage());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), urls);
            }
        }
    }
}
