package unnamed;

import android.util.SparseArray;

import com.syteria.feed.ui.comment.AreaLayoutParamsBase;
import com.syteria.util.ViewUtils;

/**
 * The picture grid geometry of a feed shown inside another one (a forwarded or quoted feed): a 3x3
 * grid like the default one, but narrower by the indent of the inner feed. Extra layout values can
 * be kept by key through configure.
 */
public class AltAreaLayoutParams implements AreaLayoutParamsBase {
    /** The inner feed's indent, in dp, taken off the grid's width. */
    private static final float INNER_INDENT_DP = 10.0f;
    private static final int COLUMNS = 3;
    private static final int ROWS = 3;

    private final FeedMultiPicAreaConstants constants = new FeedMultiPicAreaConstants();
    private final SparseArray<Object> values = new SparseArray<Object>();

    public AltAreaLayoutParams() {
        constants.calculateLayout((int) (INNER_INDENT_DP * ViewUtils.getDensity()));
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

    /** Width of the whole grid. */
    public int getWidth() {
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
