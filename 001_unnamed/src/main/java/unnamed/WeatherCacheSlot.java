package unnamed;

import com.syteria.component.cache.database.DbCacheManager;

/**
 * The weather table cache of the location service: table name, record class, the loaded cache and
 * the time it was loaded (0 once loaded and current).
 */
public class WeatherCacheSlot {
    public final String tableName;
    public final Class<?> dataClass;
    public long lastLoadTime;
    public DbCacheManager cache;

    public WeatherCacheSlot(String tableName, Class<?> dataClass) {
        this.tableName = tableName;
        this.dataClass = dataClass;
    }
}
