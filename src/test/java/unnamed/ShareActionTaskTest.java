/*
 * Covers two parts of the share screen. The first test starts the screen with share data and runs
 * the share task over one local picture and one web picture. Exactly one forward request must go
 * out, with the category id and the user's words in its body and the title, URL and both picture
 * addresses as parameters. The second test presses back and taps yes in the resulting dialog,
 * which must finish the screen with a canceled result.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import NS_MOBILE_OPERATION.operation_forward_req;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;
import com.syteria.setting.Shown;
import android.os.Looper;
import com.syteria.common.business.SentTasks;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.common.protocol.request.QZoneForwardRequest;
import com.syteria.common.protocol.request.QZoneRequest;
import com.syteria.share.QZoneShareActionActivity;
import cooperation.qzone.QZoneShareData;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The share screen's post: the pictures are uploaded, then the user's words go out as a forward to the space. */
@RunWith(RobolectricTestRunner.class)
public class ShareActionTaskTest {
    @Rule
    public final SentTasks sent = new SentTasks();

    @Test
    public void shareIsSentAsAForwardWithTheUploadedPictures() throws Exception {
        File picture = File.createTempFile("share", ".jpg");
        // The file only has to exist; the test itself never writes to it.
        picture.deleteOnExit();
        QZoneShareData data = new QZoneShareData();
        data.title = "A page";
        data.summary = "From the app";
        data.targetUrl = "http://127.0.0.1/page";
        data.cateId = "12";
        QZoneShareActionActivity activity = Robolectric.buildActivity(QZoneShareActionActivity.class,
                new Intent().putExtra(QZoneShareActionActivity.KEY_SHARE_DATA, data)).setup().get();

        // The list mixes a local file path with a web address, so both kinds of picture appear in
        // the forward.
        new ShareActionTask(activity, new ArrayList<String>(Arrays.asList(picture.getPath(), "http://127.0.0.1/a.jpg")),
                data, "my words").run();
        // Idling the main looper lets work posted by the task run before the captured tasks are
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        List<QZoneTask> forwards = sent.tasks.stream()
                .filter(t -> t.request instanceof QZoneForwardRequest).collect(Collectors.toList());
        assertEquals(1, forwards.size());
        assertEquals(2, forwards.get(0).sequence);
        QZoneRequest request = forwards.get(0).request;
        operation_forward_req req = (operation_forward_req) request.req;
        assertEquals(2020014, req.appid);
        assertEquals("12", req.srcId);
        assertEquals("my words", req.content);
        assertEquals("A page", request.getParameter("title"));
        assertEquals("http://127.0.0.1/page", request.getParameter("url"));
        // The local path is expected in file URI form, as toURI gives it; for example,
        // /tmp/share1.jpg becomes file:/tmp/share1.jpg, while the web address passes through
        // unchanged.
        assertEquals(Arrays.asList(picture.toURI().toString(), "http://127.0.0.1/a.jpg"), request.getParameter("images"));
    }

    @Test
    public void backAsksFirstAndItsYesCancelsTheShare() {
        QZoneShareData data = new QZoneShareData();
        data.title = "A page";
        QZoneShareActionActivity activity = Robolectric.buildActivity(QZoneShareActionActivity.class,
                new Intent().putExtra(QZoneShareActionActivity.KEY_SHARE_DATA, data)).setup().get();

        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // The confirmation is the latest alert dialog Robolectric recorded after back was pressed
        // and the looper idled.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView choices = dialog.getListView();
        // Both choices are shown; the user taps the first, yes.
        TextView yes = Shown.text(choices, activity.getString(android.R.string.yes));
        assertTrue(yes != null && Shown.shows(choices, activity.getString(android.R.string.no)));
        // Position 0 is the yes choice, matching the view found above.
        choices.performItemClick(yes, 0, 0);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
