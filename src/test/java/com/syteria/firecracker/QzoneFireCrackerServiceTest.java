/*
 * Saves a firecracker row with a like count of 7 for the logged-in account, clears the data the
 * service holds, then runs the cache task. The count comes back from the account's cache, and the
 * row stays there under the key "uin=<uin>".
 */
package com.syteria.firecracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.syteria.common.account.LoginData;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import unnamed.CacheFireCrackerTask;

/** The cached firecracker row of an account is read back into the service and stays cached. */
@RunWith(RobolectricTestRunner.class)
public class QzoneFireCrackerServiceTest {

    @Test
    public void cacheTaskLoadsTheStoredRow() {
        QzoneFireCrackerService service = QzoneFireCrackerService.getInstance();
        long uin = LoginData.getInstance().getUin();
        FireCrackerData data = new FireCrackerData();
        data.uin = uin;
        data.uiLikeCount = 7;
        service.updateFireCracker(uin, data);
        // With the held data cleared, the count of 7 read afterwards can only come from the cache
        // task's load.
        QzoneFireCrackerService.setFireCrackerData(service, null);

        new CacheFireCrackerTask(service, uin).run();
        assertEquals(7, service.getFireCrackerData().uiLikeCount);
        assertNotNull(service.getCacheManager(uin).get("uin=" + uin));
    }
}
