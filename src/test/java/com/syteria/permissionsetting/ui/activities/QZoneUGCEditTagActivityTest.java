package com.syteria.permissionsetting.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import NS_MOBILE_TAGLIST.ModTagReq;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import com.syteria.common.business.SentTasks;
import com.syteria.permissionsetting.business.BusinessUGCTagInfo;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.TagMemberAdapter;

/** Saving an edited tag sends its id, new name and members to the server and hands the edit back (operation 2). */
@RunWith(RobolectricTestRunner.class)
public class QZoneUGCEditTagActivityTest {
    @Rule
    public final SentTasks sent = new SentTasks();

    @Test
    public void savedTagIsSentAndReturned() throws Exception {
        BusinessUGCTagInfo tag = new BusinessUGCTagInfo();
        tag.id = 7;
        tag.uinList = new ArrayList<Long>(Arrays.asList(1001L, 1002L));
        QZoneUGCEditTagActivity activity = Robolectric.buildActivity(QZoneUGCEditTagActivity.class, new Intent()
                .putExtra(QZoneUGCEditTagActivity.KEY_TAG_INFO, tag)
                .putExtra(QZoneUGCEditTagActivity.KEY_OPERATION, QZoneUGCEditTagActivity.OPERATION_UPDATE)).get();
        EditText name = new EditText(activity); // the views initViews makes, then onCreate's loadTagInfo
        set(activity, "tagNameEditText", name);
        set(activity, "footerView", new View(activity));
        set(activity, "memberAdapter", new TagMemberAdapter(activity, activity));
        Method load = QZoneUGCEditTagActivity.class.getDeclaredMethod("loadTagInfo");
        load.setAccessible(true);
        load.invoke(activity);
        name.setText("Close friends");
        View save = new View(activity);
        save.setId(2131297360);

        activity.onClick(save);
        for (long end = SystemClock.uptimeMillis() + 5000; sent.tasks.isEmpty() && SystemClock.uptimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        ModTagReq req = (ModTagReq) sent.tasks.get(0).request.getJceRequest();
        assertEquals(7L, req.tagInfo.id);
        assertEquals("Close friends", req.tagInfo.name);
        assertEquals(Arrays.asList(1001L, 1002L), req.tagInfo.uinList);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(2, shadowOf(activity).getResultIntent().getIntExtra(QZoneUGCEditTagActivity.KEY_OPERATION, 0));
    }

    private static void set(Object target, String name, Object value) throws Exception {
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.set(target, value);
    }
}
