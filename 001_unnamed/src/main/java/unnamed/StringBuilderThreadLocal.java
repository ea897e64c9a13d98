package unnamed;

/**
 * Each thread's own reusable StringBuilder for building image load reports.
 */
public class StringBuilderThreadLocal extends ThreadLocal<StringBuilder> {
    @Override
    protected StringBuilder initialValue() {
        return new StringBuilder();
    }
}
