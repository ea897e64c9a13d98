package com.syteria.permissionsetting.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import NS_MOBILE_TAGLIST.ModTagReq;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.widget.EditText;
import com.syteria.R;
import com.syteria.common.business.SentTasks;
import com.syteria.permissionsetting.business.BusinessUGCTagInfo;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Saving an edited tag sends its id, new name and members to the server and hands the edit back (operation 2). */
@RunWith(RobolectricTestRunner.class)
public class QZoneUGCEditTagActivityTest {
    @Rule
    public final SentTasks sent = new SentTasks();

    @Test
    public void savedTagIsSentAndReturned() throws Exception {
        BusinessUGCTagInfo tag = new BusinessUGCTagInfo();
        tag.id = 7;
        tag.name = "同学";
        tag.uinList = new ArrayList<Long>(Arrays.asList(1001L, 1002L));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QZoneUGCEditTagActivity.class)
                .putExtra(QZoneUGCEditTagActivity.KEY_TAG_INFO, tag)
                .putExtra(QZoneUGCEditTagActivity.KEY_OPERATION, QZoneUGCEditTagActivity.OPERATION_UPDATE);
        QZoneUGCEditTagActivity activity =
                Robolectric.buildActivity(QZoneUGCEditTagActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        EditText name = (EditText) activity.findViewById(2131301789);
        assertEquals("同学", name.getText().toString());

        name.setText("好朋友");
        activity.findViewById(R.id.right_button).performClick();
        for (long end = SystemClock.uptimeMillis() + 5000; sent.tasks.isEmpty() && SystemClock.uptimeMillis() < end; ) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }

        ModTagReq req = (ModTagReq) sent.tasks.get(0).request.getJceRequest();
        assertEquals(7L, req.tagInfo.id);
        assertEquals("好朋友", req.tagInfo.name);
        assertEquals(Arrays.asList(1001L, 1002L), req.tagInfo.uinList);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(2, shadowOf(activity).getResultIntent().getIntExtra(QZoneUGCEditTagActivity.KEY_OPERATION, 0));
    }
}
