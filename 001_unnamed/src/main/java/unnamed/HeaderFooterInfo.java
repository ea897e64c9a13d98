package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * One header or footer row of HeaderGridView: the view the caller added, the full-width frame
 * that holds it in the grid, the item data the row reports and whether it can be selected.
 */
public class HeaderFooterInfo {

    public View view;

    public ViewGroup layout;

    public Object data;

    public boolean selectable;

    /**
     * The argument is the unused marker the grid passes (always null).
     */
    public HeaderFooterInfo(Object marker) {
    }
}
