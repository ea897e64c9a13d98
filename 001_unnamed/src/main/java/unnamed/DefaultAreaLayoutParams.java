package unnamed;

import android.util.SparseArray;

import com.syteria.feed.ui.comment.AreaLayoutParamsBase;

/**
 * The picture grid geometry of an ordinary feed: a 3x3 grid across the full content width. Extra
 * layout values can be kept by key through configure.
 */
public class DefaultAreaLayoutParams implements AreaLayoutParamsBase {
    private static final int COLUMNS = 3;
    private static final int ROWS = 3;

    private final FeedMultiPicAreaConstants constants = new FeedMultiPicAreaConstants();
    private final SparseArray<Object> values = new SparseArray<Object>();

    public DefaultAreaLayoutParams() {
        // Nothing is taken off the width, unlike the inner-feed grid.
        constants.calculateLayout(0);
    }

    @Override
    public FeedMultiPicAreaConstants getConstants() {
        return constants;
    }

    @Override
    public int getColumnCount() {
        return COLUMNS;
    }

    @Override
    public int getMaxWidth() {
        return constants.threeCellSpan;
    }

    @Override
    public int getRowCount() {
        return ROWS;
    }

    @Override
    public int getSpacing() {
        return FeedMultiPicAreaConstants.GAP;
    }

    /** Keeps value under key and returns the value it replaces (null when there was none). */
    @Override
    public Object configure(int key, Object value) {
        synchronized (values) {
            Object previous = values.get(key);
            values.put(key, value);
            return previous;
        }
    }

    /** The value kept under key through configure, or defaultValue when none is kept. */
    @Override
    public Object getParam(int key, Object defaultValue) {
        synchronized (values) {
            Object value = values.get(key);
            return value != null ? value : defaultValue;
        }
    }
}
