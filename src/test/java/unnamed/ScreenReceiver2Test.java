/*
 * Builds the receiver through its private constructor around an observer whose listener records
 * events. It then feeds the receiver screen-off, screen-on and user-present intents, and only the
 * first and last must reach the listener, in that order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import com.syteria.common.event.ScreenObserver;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Unlock and screen-off broadcasts reach the observer's listener; screen-on is not reported. */
@RunWith(RobolectricTestRunner.class)
public class ScreenReceiver2Test {

    @Test
    public void unlockAndScreenOffReachTheListener() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        final List<String> events = new ArrayList<String>();
        ScreenObserver observer = new ScreenObserver(app);
        observer.setScreenStateListener(new ScreenObserver.ScreenStateListener() {
            public void onUserPresent() { events.add("present"); }
            public void onScreenOff() { events.add("off"); }
        });
        // The observer is unregistered and the event list cleared, so only the direct onReceive
        // calls below are counted.
        observer.unregister();
        events.clear();
        // The receiver's only constructor is private (the observer's twin builds it).
        Constructor<ScreenReceiver2> make = ScreenReceiver2.class.getDeclaredConstructor(ScreenObserver.class);
        // setAccessible is needed because reflection cannot otherwise call a private constructor.
        make.setAccessible(true);
        ScreenReceiver2 receiver = make.newInstance(observer);

        receiver.onReceive(app, new Intent(Intent.ACTION_SCREEN_OFF));
        receiver.onReceive(app, new Intent(Intent.ACTION_SCREEN_ON));
        receiver.onReceive(app, new Intent(Intent.ACTION_USER_PRESENT));
        assertEquals(Arrays.asList("off", "present"), events);
    }
}
