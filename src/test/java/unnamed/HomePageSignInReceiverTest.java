/*
 * Builds the famous-space home page without running its lifecycle, registers its sign-in receiver
 * through QzoneHomePageBaseActivity, and reads the private stateFlag by reflection. A direct
 * onReceive with SignInSubmitted must leave the flag false. The SignInSbumited broadcast sent
 * through the application must set it.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import com.syteria.homepage.ui.activity.QZoneFamousSpaceHomePageActivity;
import com.syteria.homepage.ui.activity.QzoneHomePageBaseActivity;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The sign-in submitted broadcast sets the home page's state flag; other broadcasts do not. */
@RunWith(RobolectricTestRunner.class)
public class HomePageSignInReceiverTest {

    @Test
    public void signInSubmittedSetsFlag() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        QZoneFamousSpaceHomePageActivity activity =
                Robolectric.buildActivity(QZoneFamousSpaceHomePageActivity.class).get();
        QzoneHomePageBaseActivity.registerSignInReceiverFor(activity);
        // Granted before the broadcast, since the receiver's registration involves this
        // permission.
        shadowOf(app).grantPermissions("com.qidian.permission");
        Field flag = QzoneHomePageBaseActivity.class.getDeclaredField("stateFlag");
        flag.setAccessible(true);

        new HomePageSignInReceiver(activity).onReceive(app, new Intent("SignInSubmitted"));
        assertFalse(flag.getBoolean(activity));

        app.sendBroadcast(new Intent("SignInSbumited"));
        // The sent broadcast waits on the main looper until it is idled.
        ShadowLooper.idleMainLooper();
        assertTrue(flag.getBoolean(activity));
    }
}
