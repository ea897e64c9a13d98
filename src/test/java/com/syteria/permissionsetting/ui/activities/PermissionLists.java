package com.syteria.permissionsetting.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import NS_MOBILE_TAGLIST.TagInfo;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import com.syteria.R;
import com.syteria.Tap;
import com.syteria.album.AlbumRun;
import com.syteria.common.account.LoginData;
import com.syteria.component.cache.CacheManager;
import com.syteria.component.cache.database.DbCacheManager;
import com.syteria.permissionsetting.business.BusinessSimpleUserData;
import com.syteria.permissionsetting.business.BusinessUGCTagInfo;
import com.syteria.permissionsetting.business.BusinessUGCTagListData;
import com.syteria.permissionsetting.business.QZonePermissionService;
import com.syteria.setting.Shown;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.selectmember.SelectMemberActivity;
import java.util.ArrayList;
import java.util.Arrays;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import unnamed.PermissionItemHolder;

/** The block and exclude screens: one user list each, kept on the server and cached on the device. */
final class PermissionLists {
    private PermissionLists() {
    }

    static <T extends QZoneBasePermissionListActivity> T open(Class<T> screen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Whether the screen's list holds the user and draws its row with the user's name (its number). */
    static boolean shows(QZoneBasePermissionListActivity activity, long uin) {
        ListView list = (ListView) activity.findViewById(2131301480);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof BusinessSimpleUserData && ((BusinessSimpleUserData) item).uin == uin) {
                return Shown.shows(list, String.valueOf(uin));
            }
        }
        return false;
    }

    /** The number of users the screen's list shows. */
    static int count(QZoneBasePermissionListActivity activity) {
        ListAdapter adapter = ((ListView) activity.findViewById(2131301480)).getAdapter();
        int users = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof BusinessSimpleUserData) {
                users++;
            }
        }
        return users;
    }

    /**
     * Picks the given friends in the host's friend picker, opened from the list's "add" header (its
     * first row), or from the empty list's text where the list is empty and hidden.
     */
    static void pick(QZoneBasePermissionListActivity activity, String... uins) throws InterruptedException {
        Shown.settle();
        ListView list = (ListView) activity.findViewById(2131301480);
        Tap.tap(list.isShown() ? list.getChildAt(0) : activity.findViewById(2131297469));
        answerPicker(activity, uins);
    }

    /** The host's friend picker, just started by the screen, answers with the given friends. */
    static void answerPicker(Activity screen, String... uins) {
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(SelectMemberActivity.class.getName(), picker.intent.getComponent().getClassName());
        ArrayList<SelectMemberActivity.ResultRecord> picked = new ArrayList<SelectMemberActivity.ResultRecord>();
        for (String uin : uins) {
            SelectMemberActivity.ResultRecord record = new SelectMemberActivity.ResultRecord();
            record.uin = uin;
            picked.add(record);
        }
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("result_set", picked));
    }

    /** The device forgets the list (its cache table emptied), as a device that kept nothing. */
    static void forget(String table) {
        DbCacheManager cache = CacheManager.getDbCacheService().getCacheManager(BusinessSimpleUserData.class,
                LoginData.getInstance().getUin(), table);
        cache.removeOwnerData();
        assertEquals(0, cache.getRecordCount());
    }

    /**
     * Adds a friend to the list through the list's "add" header and the host's friend picker, then
     * opens the screen again on a device that kept nothing (its cache table emptied): the friend
     * shows from the server's list.
     */
    static <T extends QZoneBasePermissionListActivity> void addedFriendIsReadBack(Class<T> screen, String table,
            long friend) throws Exception {
        final T activity = open(screen);
        pick(activity, String.valueOf(friend));
        Shown.await(() -> shows(activity, friend));

        forget(table);
        final T again = open(screen);
        Shown.await(() -> shows(again, friend));
    }

    /**
     * Of two friends added to the list, one is removed as a user removes it (its row's check, then
     * the row's "删除"): the screen opened again on a device that kept nothing lists only the other.
     */
    static <T extends QZoneBasePermissionListActivity> void removedFriendIsGone(Class<T> screen, String table,
            long removed, long kept) throws Exception {
        final T activity = open(screen);
        pick(activity, String.valueOf(removed), String.valueOf(kept));
        Shown.await(() -> shows(activity, removed) && shows(activity, kept));

        PermissionItemHolder row = row(activity, removed);
        Tap.tap(row.checkIcon);
        assertTrue(row.shaderView.isShown());
        Tap.tap(row.deleteButton);
        Shown.await(() -> !shows(activity, removed));
        assertTrue(shows(activity, kept));

        forget(table);
        final T again = open(screen);
        Shown.await(() -> shows(again, kept));
        assertFalse(shows(again, removed));
    }

    /**
     * A new user (an account with nothing on the list) sees the empty list's text instead of the
     * list; a tap on it opens the friend picker, and the friend picked shows in the list.
     */
    static <T extends QZoneBasePermissionListActivity> void addedToAnEmptyListShows(Class<T> screen, String account,
            long friend) throws Exception {
        String before = BaseApplicationImpl.sAccount;
        AlbumRun.switchTo(account);
        try {
            final T activity = open(screen);
            Shown.settle();
            View empty = activity.findViewById(2131297469);
            assertTrue(empty.isShown());
            assertFalse(activity.findViewById(2131301480).isShown());

            Tap.tap(empty);
            answerPicker(activity, String.valueOf(friend));
            Shown.await(() -> shows(activity, friend));
            assertFalse(empty.isShown());
        } finally {
            AlbumRun.switchTo(before);
        }
    }

    /** Saves the friends picked for a post (the tag list's uin-list row) as a new tag of that name. */
    static void createTag(String name) {
        BusinessUGCTagInfo picked = new BusinessUGCTagInfo();
        picked.type = BusinessUGCTagInfo.TYPE_UIN_LIST;
        picked.uinList = new ArrayList<Long>(Arrays.asList(10005L));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QZoneUGCEditTagActivity.class)
                .putExtra(QZoneUGCEditTagActivity.KEY_OPERATION, QZoneUGCEditTagActivity.OPERATION_CREATE)
                .putExtra(QZoneUGCEditTagActivity.KEY_TAG_INFO, picked);
        QZoneUGCEditTagActivity create = Robolectric.buildActivity(QZoneUGCEditTagActivity.class, intent).setup().get();
        ((EditText) create.findViewById(2131301789)).setText(name);
        Tap.tap(create.findViewById(R.id.right_button));
    }

    /**
     * Waits until the server's tag list includes one of that name. The "who may see it" screen
     * shows the list the permission service last had from the server and asks for a fresh one
     * (getTagListData); that call is made here until the server's change has come.
     */
    static void awaitServedTag(String name) throws Exception {
        Shown.await(() -> {
            BusinessUGCTagListData data = QZonePermissionService.getInstance().getTagListData();
            if (data == null || data.tagList == null) {
                return false;
            }
            for (TagInfo tag : data.tagList) {
                if (name.equals(tag.name)) {
                    return true;
                }
            }
            return false;
        });
    }

    /** The views of the row the list draws for the user. */
    static PermissionItemHolder row(QZoneBasePermissionListActivity activity, long uin) {
        ListView list = (ListView) activity.findViewById(2131301480);
        for (int i = 0; i < list.getChildCount(); i++) {
            Object tag = list.getChildAt(i).getTag();
            if (tag instanceof PermissionItemHolder
                    && String.valueOf(uin).contentEquals(((PermissionItemHolder) tag).nameText.getText())) {
                return (PermissionItemHolder) tag;
            }
        }
        throw new AssertionError("no row of " + uin);
    }
}
