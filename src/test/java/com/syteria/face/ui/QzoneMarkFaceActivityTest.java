/*
 * Drives the face-tagging screen through its static helpers and through onActivityResult, as a
 * picker answer would arrive. The faces come in as a parcelable list extra, and two with the same
 * position and photo give one row. A face is set as pending, the picked friend's uin and name are
 * applied to it, and finishSelection returns only faces with a target. The second test saves state
 * while the picker is open, passes it through a Parcel and rebuilds the screen, so the pending
 * face must survive.
 */
package com.syteria.face.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.widget.ListView;
import android.widget.TextView;
import com.syteria.R;
import com.syteria.setting.Shown;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import com.syteria.widget.QZonePullToRefreshListView;
import com.tencent.mobileqq.activity.selectmember.SelectMemberActivity;
import cooperation.qzone.model.FaceData;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import unnamed.MarkFaceListAdapter;

/**
 * Tagging faces: the confirm button reads its label, the friend picked for a face is set on it and
 * shown on its row, and confirming returns only the tagged faces.
 */
@RunWith(RobolectricTestRunner.class)
public class QzoneMarkFaceActivityTest {

    @Test
    public void thePickedFriendTagsTheFaceAndOnlyTaggedFacesGoBack() {
        ArrayList<FaceData> faces = new ArrayList<FaceData>();
        // Two faces share x=10 and the same album and photo, so three inputs must give two rows;
        // the one at x=50 is the one tagged later.
        for (int x : new int[] {10, 10, 50}) {
            FaceData face = new FaceData();
            face.x = x;
            face.albumId = "a1";
            face.photoId = "p1";
            faces.add(face);
        }
        QzoneMarkFaceActivity screen = Robolectric.buildActivity(QzoneMarkFaceActivity.class,
                new Intent().putParcelableArrayListExtra("mark_face_list", faces)).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("圈出好友", screen.getTitleText());
        assertEquals("完成", ((TextView) screen.findViewById(R.id.right_button)).getText().toString());
        // The adapter may be wrapped in a HeaderViewListAdapter when the list has headers, so it
        // is unwrapped before counting.
        QZonePullToRefreshListView list = (QZonePullToRefreshListView) screen.findViewById(2131301024);
        ListAdapter shown = list.getListView().getAdapter();
        MarkFaceListAdapter adapter = (MarkFaceListAdapter) (shown instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) shown).getWrappedAdapter() : shown);
        assertEquals(2, adapter.getCount()); // the repeated face is shown once

        // With no face tagged, confirming leaves the screen open.
        QzoneMarkFaceActivity.finishSelection(screen, true);
        assertFalse(screen.isFinishing()); // nothing tagged yet: the screen stays

        FaceData second = (FaceData) adapter.getItem(1);
        // Tells the screen which face the next picker answer belongs to, as a tap on its row
        // would.
        QzoneMarkFaceActivity.setPendingFace(screen, second);
        SelectMemberActivity.ResultRecord friend = new SelectMemberActivity.ResultRecord();
        friend.uin = "20007";
        friend.name = "Bob";
        ArrayList<SelectMemberActivity.ResultRecord> picked = new ArrayList<SelectMemberActivity.ResultRecord>();
        picked.add(friend);
        // -1 is RESULT_OK; the uin string "20007" must be parsed into the face's long targetUin,
        // and the name copied to targetNick.
        screen.onActivityResult(20110905, -1, new Intent().putParcelableArrayListExtra("result_set", picked));
        assertEquals(20007L, second.targetUin);
        assertEquals("Bob", second.targetNick);
        assertTrue(QzoneMarkFaceActivity.checkFaceChecked(screen, second));
        // Lets the list redraw before checking that a row shows the friend's name.
        ShadowLooper.idleMainLooper();
        assertTrue(Shown.shows(list, "Bob"));

        QzoneMarkFaceActivity.finishSelection(screen, true);
        assertTrue(screen.isFinishing());
        // RESULT_OK, and only the tagged face at x=50 comes back, with confirmType set to 1.
        assertEquals(-1, shadowOf(screen).getResultCode());
        ArrayList<FaceData> back = shadowOf(screen).getResultIntent().getParcelableArrayListExtra("mark_face_data");
        assertEquals(1, back.size());
        assertEquals(50, back.get(0).x);
        assertEquals(1, back.get(0).confirmType);
    }

    /** The screen is rebuilt from its saved state while the member picker is open: the friend picked still tags the face. */
    @Test
    public void aFriendPickedWhileTheScreenWasRebuiltStillTagsTheFace() {
        ArrayList<FaceData> faces = new ArrayList<FaceData>();
        FaceData face = new FaceData();
        face.x = 10;
        faces.add(face);
        Intent open = new Intent().putParcelableArrayListExtra("mark_face_list", faces);
        ActivityController<QzoneMarkFaceActivity> first = Robolectric.buildActivity(QzoneMarkFaceActivity.class, open).setup();
        ShadowLooper.idleMainLooper();
        ListView rows = ((QZonePullToRefreshListView) first.get().findViewById(2131301024)).getListView();
        // Rows start after the headers, so this position is the single face; the child index
        // subtracts the first visible position.
        int row = rows.getHeaderViewsCount(); // the face's row: a tap on it opens the member picker
        rows.performItemClick(rows.getChildAt(row - rows.getFirstVisiblePosition()), row, rows.getItemIdAtPosition(row));
        Bundle saved = new Bundle();
        // State is saved after pause and stop, the same order the system uses when another screen
        // covers this one.
        first.pause().stop().saveInstanceState(saved);
        // Writing the Bundle to a Parcel and reading it back forces every saved value through
        // parceling, which reusing the Bundle object would skip.
        Parcel parcel = Parcel.obtain();
        saved.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle restored = parcel.readBundle(getClass().getClassLoader());
        // The first instance is destroyed so the answer can only reach the rebuilt one.
        first.destroy();

        // Built with the same intent plus the restored state and without setPendingFace, so the
        // pending face can only come from saved state.
        QzoneMarkFaceActivity screen = Robolectric.buildActivity(QzoneMarkFaceActivity.class, open).setup(restored).get();
        SelectMemberActivity.ResultRecord friend = new SelectMemberActivity.ResultRecord();
        friend.uin = "20007";
        friend.name = "Bob";
        ArrayList<SelectMemberActivity.ResultRecord> picked = new ArrayList<SelectMemberActivity.ResultRecord>();
        picked.add(friend);
        screen.onActivityResult(20110905, -1, new Intent().putParcelableArrayListExtra("result_set", picked));
        ShadowLooper.idleMainLooper();
        // Passes only if the face got tagged and its row shows the name.
        assertTrue(Shown.shows(screen.findViewById(2131301024), "Bob"));
    }
}
