package com.syteria.album.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import NS_MOBILE_PHOTO.get_photo_list_2_req;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import com.syteria.album.business.QZoneAlbumService;
import com.syteria.album.business.protocol.QZonePhotoListRequest;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.common.business.SentTasks;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.task.QZoneTask;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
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
    public void submitSendsTheAnswerAndARightAnswerOpensTheAlbum() throws Exception {
        HashMap<Integer, String> params = new HashMap<Integer, String>();
        params.put(Integer.valueOf(1), "x");
        Intent in = IntentFactory.createPersonalAlbumAnswerIntent(RuntimeEnvironment.getApplication(), "a7", "Trip",
                Long.valueOf(3003L), "Who?", params, 0, null);
        QZonePersonalAlbumAnswerActivity page = Robolectric.buildActivity(QZonePersonalAlbumAnswerActivity.class, in).get();
        Method load = QZonePersonalAlbumAnswerActivity.class.getDeclaredMethod("loadArguments");
        load.setAccessible(true);
        load.invoke(page); // onCreate's first step
        EditText answer = new EditText(page);
        answer.setText("me ");
        field("answerEditText").set(page, answer);
        // submitAnswer's call (its progress dialog needs the host's layouts), with what the page read.
        QZoneAlbumService.getInstance().submitAnswer((Long) field("ownerUin").get(page), (String) field("albumId").get(page),
                answer.getText().toString(), (HashMap<Integer, String>) field("businessParams").get(page), page.getHandler());
        shadowOf(Looper.getMainLooper()).idle();
        List<QZoneTask> answers = sent.tasks.stream()
                .filter(t -> t.request instanceof QZonePhotoListRequest).collect(Collectors.toList());
        assertEquals(1, answers.size());
        assertEquals(page.getHandler(), answers.get(0).getHandler());
        get_photo_list_2_req req = (get_photo_list_2_req) answers.get(0).request.getLastPassiveRefreshTime;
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

    private static Field field(String name) throws Exception {
        Field f = QZonePersonalAlbumAnswerActivity.class.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }
}
