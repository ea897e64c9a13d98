package com.syteria.qun.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import com.syteria.Tap;
import com.syteria.album.AlbumRun;
import com.syteria.album.ui.activity.QZonePersonalAlbumSelectActivity;
import com.syteria.album.ui.activity.QZonePersonalPhotoListActivity;
import com.syteria.album.ui.activity.QZonePersonalPhotoListActivityTest;
import com.syteria.common.activities.base.QZoneTitleBarActivity;
import com.syteria.publish.business.EmptyPublishQueue;
import com.syteria.publish.ui.activity.PublishRun;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;
import com.syteria.setting.Shown;
import com.syteria.widget.QZonePullToRefreshListView;
import java.lang.reflect.Field;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Two photos already in one's album reach a group album: the group album list's "+" → "从相册选择"
 * opens the upload page, which opens the album picker; an album's photo page (multi-select) takes
 * two taps, back hands them to the picker's bar, its count confirms, the upload page shows them,
 * and "上传" puts them into the group album picked for it.
 */
@RunWith(RobolectricTestRunner.class)
public class TroopAlbumListPickFromAlbumsTest {
    @Rule
    public final EmptyPublishQueue queue = new EmptyPublishQueue();

    @Before
    public void freshEvents() throws Exception {
        GroupSpace.freshEventCenter();
    }

    @Test
    public void twoPhotosPickedFromOnesAlbumReachTheGroupAlbum() throws Exception {
        String mine = "Mine " + System.nanoTime();
        AlbumRun.upload(AlbumRun.newAlbum(mine), PublishRun.png("one", 3), PublishRun.png("two", 4));
        String qunId = GroupSpace.newGroup();
        String name = "Trip " + System.nanoTime();
        String albumId = GroupSpace.createAlbum(qunId, name);

        // The group album list's "+" and its panel's "从相册选择".
        QZoneTroopAlbumListActivity list = GroupSpace.openAlbumList(qunId);
        Shown.await(() -> GroupSpace.listed(list, name) != null);
        Field plus = QZoneTitleBarActivity.class.getDeclaredField("rightContainer");
        plus.setAccessible(true);
        Tap.tap((View) plus.get(list));
        Shown.settle();
        Tap.tap(list.findViewById(2131301671));
        QZoneUploadPhotoActivity upload = Robolectric.buildActivity(QZoneUploadPhotoActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // The upload page asks for the group album to reship into (request 2) and opens the album picker (6003).
        ShadowActivity.IntentForResult toGroupAlbums = shadowOf(upload).getNextStartedActivityForResult();
        ShadowActivity.IntentForResult toPicker = shadowOf(upload).getNextStartedActivityForResult();
        while (toPicker.requestCode != 6003) {
            toPicker = shadowOf(upload).getNextStartedActivityForResult();
        }
        QZoneTroopAlbumListActivity groupAlbums = Robolectric.buildActivity(QZoneTroopAlbumListActivity.class,
                toGroupAlbums.intent).setup().get();
        groupAlbums.doRefresh2();
        Shown.await(() -> GroupSpace.listed(groupAlbums, name) != null);
        groupAlbums.onAlbumSelected(GroupSpace.listed(groupAlbums, name));
        shadowOf(upload).receiveResult(toGroupAlbums.intent, shadowOf(groupAlbums).getResultCode(),
                shadowOf(groupAlbums).getResultIntent());

        // The picker's row of the album opens its photo page in multi-select mode.
        QZonePersonalAlbumSelectActivity picker = Robolectric.buildActivity(QZonePersonalAlbumSelectActivity.class,
                toPicker.intent).setup().get();
        ListView rows = ((QZonePullToRefreshListView) picker.findViewById(2131367710)).getListView();
        AlbumRun.await(() -> Shown.shows(rows, mine));
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (Shown.shows(rows.getChildAt(i), mine)) {
                int position = rows.getFirstVisiblePosition() + i;
                rows.performItemClick(rows.getChildAt(i), position, rows.getItemIdAtPosition(position));
            }
        }
        ShadowActivity.IntentForResult toPhotos = shadowOf(picker).getNextStartedActivityForResult();
        QZonePersonalPhotoListActivity photos = Robolectric.buildActivity(QZonePersonalPhotoListActivity.class,
                toPhotos.intent).setup().get();
        AlbumRun.await(() -> QZonePersonalPhotoListActivityTest.cells(photos).size() == 2);
        Tap.tap(photos.findViewById(2131365782));
        Tap.tap(photos.findViewById(2131365783));
        // The page's bar of picked photos shows the two.
        assertEquals(2, ((GridView) photos.findViewById(2131370306)).getAdapter().getCount());
        assertTrue(photos.findViewById(2131370306).isShown());

        // Back hands the two to the picker, whose bar's count confirms them to the upload page.
        photos.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        photos.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(picker).receiveResult(toPhotos.intent, shadowOf(photos).getResultCode(), shadowOf(photos).getResultIntent());
        AlbumRun.step();
        Tap.tap(Shown.text(picker.getWindow().getDecorView(), "已选择2张照片"));
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        shadowOf(upload).receiveResult(toPicker.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        AlbumRun.step();
        AdapterView<?> grid = upload.findViewById(2131370397);
        int shown = 0;
        for (int i = 0; i < grid.getChildCount(); i++) {
            shown += grid.getChildAt(i).isShown() && !upload.photoAdapter.isAddButton(grid.getChildAt(i)) ? 1 : 0;
        }
        assertEquals(2, shown);

        Tap.tap(upload.getRightButton());
        QzoneTroopAlbumViewPhotoActivity page = GroupSpace.openPhotos(qunId, albumId, name);
        GroupSpace.awaitPhotos(page, () -> GroupSpace.shown(page).size() == 2);
    }
}
