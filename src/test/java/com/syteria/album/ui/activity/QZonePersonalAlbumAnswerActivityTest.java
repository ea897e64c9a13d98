package com.syteria.album.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import NS_MOBILE_PHOTO.get_photo_list_2_req;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import com.syteria.R;
import com.syteria.album.business.protocol.QZonePhotoListRequest;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.common.business.SentTasks;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.task.QZoneTask;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Answering a protected album's question sends the answer; a right answer opens the album's photos. */
@RunWith(RobolectricTestRunner.class)
public class QZonePersonalAlbumAnswerActivityTest {
    @Rule
    public final SentTasks sent = new SentTasks();

    @Test
    public void submitSendsTheAnswerAndARightAnswerOpensTheAlbum() {
        HashMap<Integer, String> params = new HashMap<Integer, String>();
        params.put(Integer.valueOf(1), "x");
        Intent in = IntentFactory.createPersonalAlbumAnswerIntent(RuntimeEnvironment.getApplication(), "a7", "Trip",
                Long.valueOf(3003L), "Who?", params, 0, null);
        QZonePersonalAlbumAnswerActivity page = Robolectric.buildActivity(QZonePersonalAlbumAnswerActivity.class, in).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("回答问题", page.getTitleText());
        assertEquals("Who?", ((TextView) page.findViewById(2131369958)).getText().toString());
        TextView submit = (TextView) page.findViewById(R.id.right_button);
        assertFalse(submit.isEnabled());

        ((EditText) page.findViewById(2131369960)).setText("me ");
        submit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<QZoneTask> answers = sent.tasks.stream()
                .filter(t -> t.request instanceof QZonePhotoListRequest).collect(Collectors.toList());
        assertEquals(1, answers.size());
        assertEquals(page.getHandler(), answers.get(0).getHandler());
        get_photo_list_2_req req = (get_photo_list_2_req) answers.get(0).request.req;
        assertEquals(3003L, req.uin);
        assertEquals("a7", req.albumid);
        assertEquals("me ", req.password);
        assertEquals("x", req.busi_param.get(Integer.valueOf(1)));

        QZoneResult ok = new QZoneResult(999964);
        ok.setSucceed(true);
        ok.sendToHandler(page.getHandler()); // the service's answer to a right answer
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(QZonePersonalPhotoListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("a7", opened.getStringExtra("key_alubm_id"));
        assertTrue(page.isFinishing());
    }
}
