package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sign-in broadcast marks the friend feed as signed in; other actions leave it unmarked. */
@RunWith(RobolectricTestRunner.class)
public class SignInSubmitReceiverTest {

    @Test
    public void signInBroadcastMarksTheFeed() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        QZoneFriendFeedActivity activity = Robolectric.buildActivity(QZoneFriendFeedActivity.class).get();
        Field submitted = QZoneFriendFeedActivity.class.getDeclaredField("signInSubmitted");
        submitted.setAccessible(true);
        SignInSubmitReceiver receiver = new SignInSubmitReceiver(activity);

        receiver.onReceive(app, new Intent("SignInCanceled"));
        assertEquals(Boolean.FALSE, submitted.get(activity));

        // The action the screen registers the receiver for (spelt as the sender spells it).
        receiver.onReceive(app, new Intent("SignInSbumited"));
        assertEquals(Boolean.TRUE, submitted.get(activity));
    }
}
