/*
 * Builds a QZoneConfigService with a null argument, confirms that its provider config starts null,
 * and fires the observer's onChange. It then checks that a map was loaded and that the last mobile
 * type reads unknow.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.syteria.config.service.QZoneConfigService;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A change of the host's config content reloads the provider settings into the config service. */
@RunWith(RobolectricTestRunner.class)
public class ConfigChangeObserverTest {

    @Test
    public void contentChangeReloadsProviderConfig() {
        QZoneConfigService service = new QZoneConfigService(null);
        assertNull(service.providerConfig);
        // onChange is called directly instead of through a content change; its boolean is
        // ContentObserver's selfChange flag.
        new ConfigChangeObserver(service, null).onChange(false);
        assertTrue(service.providerConfig instanceof Map);
        assertEquals("unknow", QZoneConfigService.getLastMobileType(service));
    }
}
