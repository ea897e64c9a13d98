package com.syteria.permissionsetting.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;
import com.syteria.R;
import com.syteria.Tap;
import com.syteria.permissionsetting.business.BusinessUGCTagInfo;
import com.syteria.setting.Shown;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * A friend tag created, renamed with a member added, then deleted in the tag editor is kept on the
 * server: the "who may see it" screen, opened after each, lists the tag as the server has it and
 * draws it in its tag list.
 */
@RunWith(RobolectricTestRunner.class)
public class QZoneUGCEditTagActivityTest {
    private static final int NAME = 2131301789;
    private static final int ADD_MEMBERS = 2131301797;
    private static final int DELETE = 2131301796;

    /** The editor as the tag list's rows start it: the tag, and create or update. */
    private static QZoneUGCEditTagActivity editor(BusinessUGCTagInfo tag, int operation) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QZoneUGCEditTagActivity.class)
                .putExtra(QZoneUGCEditTagActivity.KEY_OPERATION, operation)
                .putExtra(QZoneUGCEditTagActivity.KEY_TAG_INFO, tag);
        return Robolectric.buildActivity(QZoneUGCEditTagActivity.class, intent).setup().get();
    }

    /**
     * The tags the "who may see it" screen lists once the server's list includes one of that name.
     * The screen shows the list the permission service last had from the server and asks for a
     * fresh one (getTagListData); that call is made here too until the server's change has come,
     * then the screen is opened.
     */
    private static List<BusinessUGCTagInfo> listShowing(String name) throws Exception {
        PermissionLists.awaitServedTag(name);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QZoneUGCPermissionSettingActivity.class)
                .putExtra(QZoneUGCPermissionSettingActivity.EXTRA_PERMISSION_CODE, 1);
        QZoneUGCPermissionSettingActivity screen =
                Robolectric.buildActivity(QZoneUGCPermissionSettingActivity.class, intent).setup().get();
        QZoneUGCPermissionSettingActivity.QZoneUGCTagListAdapter tags =
                QZoneUGCPermissionSettingActivity.getTagListAdapter(screen);
        // The user opens the first group of the tag list; its rows draw the tags.
        ExpandableListView list = screen.findViewById(R.id.ugc_tag_list);
        assertEquals("部分好友", ((TextView) list.getChildAt(0).findViewById(2131301814)).getText().toString());
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        List<BusinessUGCTagInfo> shown = new ArrayList<BusinessUGCTagInfo>();
        Shown.await(() -> {
            shown.clear();
            for (int i = 0; i < tags.getChildrenCount(0); i++) {
                if (tags.getChild(0, i) instanceof BusinessUGCTagInfo) {
                    shown.add((BusinessUGCTagInfo) tags.getChild(0, i));
                }
            }
            return named(shown, name) != null && Shown.shows(list, name);
        });
        return shown;
    }

    private static BusinessUGCTagInfo named(List<BusinessUGCTagInfo> tags, String name) {
        for (BusinessUGCTagInfo tag : tags) {
            if (name.equals(tag.name)) {
                return tag;
            }
        }
        return null;
    }

    @Test
    public void tagIsCreatedChangedAndDeletedOnTheServer() throws Exception {
        String name = "同学" + System.nanoTime() % 100000;
        PermissionLists.createTag(name);
        BusinessUGCTagInfo created = named(listShowing(name), name);

        QZoneUGCEditTagActivity update = editor(created, QZoneUGCEditTagActivity.OPERATION_UPDATE);
        ((EditText) update.findViewById(NAME)).setText(name + "好友");
        Tap.tap(update.findViewById(ADD_MEMBERS));
        PermissionLists.answerPicker(update, "10004");
        Tap.tap(update.findViewById(R.id.right_button));
        BusinessUGCTagInfo changed = named(listShowing(name + "好友"), name + "好友");
        assertEquals(created.id, changed.id);
        assertEquals(Arrays.asList(10005L, 10004L), changed.uinList);

        // A tag with members is deleted once the user confirms; a tag created after it shows that
        // the list has come from the server since.
        QZoneUGCEditTagActivity delete = editor(changed, QZoneUGCEditTagActivity.OPERATION_UPDATE);
        Tap.tap(delete.findViewById(DELETE));
        Dialog confirm = ShadowDialog.getLatestDialog();
        Tap.tap(Shown.button(confirm.getWindow().getDecorView(), delete.getString(2131365177)));
        String later = name + "后";
        PermissionLists.createTag(later);
        List<BusinessUGCTagInfo> shown = listShowing(later);
        assertNull(named(shown, name + "好友"));
        assertNull(named(shown, name));
    }

    /** Members picked up to the tag's limit of 100: the list's "add" row is gone, not doubled. */
    @Test
    public void aFullTagShowsNoAddRow() throws Exception {
        BusinessUGCTagInfo tag = new BusinessUGCTagInfo();
        tag.name = "满员";
        tag.uinList = new ArrayList<Long>();
        for (long uin = 20001L; uin < 20100L; uin++) {
            tag.uinList.add(uin);
        }
        QZoneUGCEditTagActivity update = editor(tag, QZoneUGCEditTagActivity.OPERATION_UPDATE);
        Tap.tap(update.findViewById(ADD_MEMBERS));
        PermissionLists.answerPicker(update, "10004");
        Shown.settle();
        ListView members = update.findViewById(2131301790);
        assertFalse(Shown.shows(members, "添加成员"));
    }
}
