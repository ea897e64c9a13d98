/*
 * Checks how the proxy service marks a page Intent. A url whose query has _proxy=1 gets the proxy
 * flag, plus its url with that parameter taken out. A url without it passes unmarked. A marked url
 * with no file name is refused.
 */
package com.syteria.wnsproxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Only pages marked _proxy=1 are fetched through the proxy; a page with no file name cannot be. */
@RunWith(RobolectricTestRunner.class)
public class QzoneWnsProxyServiceTest {

    @Test
    public void onlyMarkedPagesWithFileNameGoThroughProxy() {
        QzoneWnsProxyService proxy = QzoneWnsProxyService.getInstance();
        Intent page = new Intent();
        // Returns true and sets both extras, and the null handler is accepted; the stored url
        // keeps a=b and loses _proxy=1.
        assertTrue(proxy.attachWnsProxyWithHandler(page, "https://m.example.com/act/index.html?_proxy=1&a=b", null));
        assertTrue(page.getBooleanExtra("is_wns_proxy", false));
        assertEquals("https://m.example.com/act/index.html?a=b", page.getStringExtra("wns_proxy_http_data"));

        Intent plain = new Intent();
        // An unmarked url still returns true but gets no proxy extra at all.
        assertTrue(proxy.attachWnsProxy(plain, "https://m.example.com/act/index.html"));
        assertFalse(plain.hasExtra("is_wns_proxy"));

        // The path ends in a slash, so there is no file name and the call returns false.
        assertFalse(proxy.attachWnsProxy(new Intent(), "https://m.example.com/act/?_proxy=1"));
    }
}
