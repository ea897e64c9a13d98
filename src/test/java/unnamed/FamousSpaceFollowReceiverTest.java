/*
 * Sends follow broadcasts straight to a FamousSpaceFollowReceiver bound to the home page activity
 * and reads businessUserInfo.isFollowed after each one.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.syteria.homepage.business.model.BusinessUserInfoData;
import com.syteria.homepage.ui.activity.QZoneFamousSpaceHomePageActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The web page's follow answer sets the space's follow state; a broadcast without it leaves it. */
@RunWith(RobolectricTestRunner.class)
public class FamousSpaceFollowReceiverTest {

    @Test
    public void followAnswerUpdatesFollowState() {
        QZoneFamousSpaceHomePageActivity activity =
                Robolectric.buildActivity(QZoneFamousSpaceHomePageActivity.class).get();
        // The activity is built without running onCreate, so the user info the receiver writes to
        // is supplied here.
        activity.businessUserInfo = new BusinessUserInfoData();
        FamousSpaceFollowReceiver receiver = new FamousSpaceFollowReceiver(activity);

        receiver.onReceive(activity, new Intent("JsCallNativeAction").putExtra("isconcern", 1));
        assertTrue(activity.businessUserInfo.isFollowed);

        // The right action without isconcern, and another action carrying it, must both leave the
        // earlier true value as it is.
        receiver.onReceive(activity, new Intent("JsCallNativeAction"));
        receiver.onReceive(activity, new Intent("OtherAction").putExtra("isconcern", 0));
        assertTrue(activity.businessUserInfo.isFollowed);

        // isconcern of 0 turns following off, just as 1 turned it on.
        receiver.onReceive(activity, new Intent("JsCallNativeAction").putExtra("isconcern", 0));
        assertFalse(activity.businessUserInfo.isFollowed);
    }
}
