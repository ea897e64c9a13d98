/*
 * Checks that a cache table from the shared cache service calls its added listener when its
 * category is set, and the listener records each table it is given.
 */
package com.syteria.component.cache.database;

import static org.junit.Assert.assertEquals;

import com.syteria.outbox.business.protocol.QzoneRequestSession;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A cache table's change listener is told when the table's category changes. */
@RunWith(RobolectricTestRunner.class)
public class DbCacheManagerTest {
    /**
     * JUnit makes a new instance for each test, so this list starts empty on every run.
     */
    private final List<DbCacheManager> told = new ArrayList<DbCacheManager>();
    private final DbCacheManager.OnChangeListener listener = told::add;

    @Test
    public void anAddedListenerIsToldOfANewCategory() {
        DbCacheManager table = DbCacheService.getInstance().getCacheManager(QzoneRequestSession.class, 4250L, "listener_test");
        table.addListener(listener);
        table.setCategory("drafts");
        assertEquals(1, told.size());
        assertEquals(table, told.get(0));
    }
}
