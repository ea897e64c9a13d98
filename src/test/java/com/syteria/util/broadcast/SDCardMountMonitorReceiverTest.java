/*
 * Calls the receiver singleton's onReceive directly with unmount and then mount broadcasts. Before
 * each call, ShadowEnvironment's storage state is set to match, and then CacheManager's static
 * mount flag and path are read. After unmounting the path is null; after mounting it is the
 * external storage directory's absolute path.
 */
package com.syteria.util.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import com.syteria.component.cache.CacheManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** Storage broadcasts keep the caches' view of external storage (CacheManager) current. */
@RunWith(RobolectricTestRunner.class)
public class SDCardMountMonitorReceiverTest {

    @Test
    public void storageBroadcastsUpdateCacheManager() {
        SDCardMountMonitorReceiver receiver = SDCardMountMonitorReceiver.getInstance();
        // The shadow's storage state and the intent's action agree, so the check holds whether the
        // receiver goes by the broadcast's action or by Environment's reported state.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_MEDIA_UNMOUNTED));
        assertFalse(CacheManager.isSdCardMounted());
        assertNull(CacheManager.getSdCardPath());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_MEDIA_MOUNTED));
        assertTrue(CacheManager.isSdCardMounted());
        // The expected path is read from Environment after the state change, so it is the same
        // directory the receiver would see.
        assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath(), CacheManager.getSdCardPath());
    }
}
