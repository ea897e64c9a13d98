package unnamed;

import android.view.View;

/**
 * One header or footer row of HeaderFooterAdapter: the view added, the view shown in the row's
 * first cell, the item data it reports and whether it can be selected.
 */
public class FixedViewInfo {

    public View view;

    public View layoutView;

    public Object data;

    public boolean isSelectable;
}
