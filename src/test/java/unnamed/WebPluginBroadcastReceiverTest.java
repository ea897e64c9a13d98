package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import com.syteria.util.broadcast.BroadcastManager;
import java.lang.reflect.Field;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A web page's broadcast is passed on, with its extras, under the plug-in's own action prefix. */
@RunWith(RobolectricTestRunner.class)
public class WebPluginBroadcastReceiverTest {

    @Test
    public void webBroadcastIsPassedOnWithItsExtras() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The manager is a process-wide singleton bound to the application it was built in; an
        // earlier test's one is bound to that test's application.
        Field instance = BroadcastManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        WebPluginBroadcastReceiver receiver = new WebPluginBroadcastReceiver(null);

        receiver.onReceive(app, new Intent());
        assertEquals(0, shadowOf(app).getBroadcastIntents().size());

        receiver.onReceive(app, new Intent("updateAlbum").putExtra("albumId", "a1"));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(1, sent.size());
        assertEquals("com.syteria.webplugin.updateAlbum", sent.get(0).getAction());
        assertEquals("a1", sent.get(0).getStringExtra("albumId"));
    }
}
