/*
 * Checks that the observer's onChange makes a new bar leave its default state and take the value
 * stored for the logged-in user's uin, once the main looper has run what onChange posted.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.syteria.common.account.LoginData;
import com.syteria.config.LocalConfig;
import com.syteria.navigationbar.NavigatorBar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A change of the stored bar settings makes the bar take the user's stored state again. */
@RunWith(RobolectricTestRunner.class)
public class NavigatorBarSettingsObserverTest {

    @Test
    public void changeReloadsTheUsersBarState() {
        NavigatorBar bar = new NavigatorBar(RuntimeEnvironment.getApplication());
        assertEquals(NavigatorBar.DEFAULT_STATE, NavigatorBar.getNavigatorState(bar));
        LocalConfig.putIntForUin(NavigatorBar.KEY_STATE, 5, LoginData.getInstance().getUin());

        new NavigatorBarSettingsObserver(bar, null).onChange(false);
        // The effect of onChange is only visible after the main looper is idled, so the state is
        // checked after this call.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, NavigatorBar.getNavigatorState(bar));
        // The reload leaves the stored value itself unchanged.
        assertEquals(5, LocalConfig.getIntForUin(NavigatorBar.KEY_STATE, 0, LoginData.getInstance().getUin()));
    }
}
