package com.tencent.component.network.module.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.component.network.module.base.inter.IDownloadConfig;
import java.lang.reflect.Proxy;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The downloader's settings: built-in defaults until the library's caller hands in a config. */
@RunWith(RobolectricTestRunner.class)
public class DownloadConfigHolderTest {

    @After
    public void reset() {
        DownloadConfigHolder.setConfig(null);
    }

    @Test
    public void defaultsUntilAConfigIsSetThenReadsTheConfig() {
        assertTrue(DownloadConfigHolder.isEnabled());
        assertEquals(-1, DownloadConfigHolder.getVersionCode());
        assertEquals(5, DownloadConfigHolder.getConnectTimes());

        IDownloadConfig config = (IDownloadConfig) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {IDownloadConfig.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "isEnabled": return false;
                        case "getUserAgent": return "ua/2";
                        case "getMaxCacheSize": return 1024L;
                        default: return method.getReturnType() == String.class ? "" : (Object) 0;
                    }
                });
        DownloadConfigHolder.setConfig(config);
        assertEquals(false, DownloadConfigHolder.isEnabled());
        assertEquals("ua/2", DownloadConfigHolder.getUserAgent());
        assertEquals(1024L, DownloadConfigHolder.getMaxCacheSize());
    }
}
