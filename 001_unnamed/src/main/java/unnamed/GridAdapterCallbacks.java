/*
 * Gives a DynamicGridView an adapter interface that allows no rearranging: every item reports
 * itself as not movable, the fixed count is zero and move requests are ignored. The stored grid
 * view is never read.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.dynamicgridview.DynamicGridAdapterInterface;
import com.syteria.widget.dynamicgridview.DynamicGridView;

import mqq.app.MobileQQ;

public class GridAdapterCallbacks
implements DynamicGridAdapterInterface {
    final DynamicGridView gridView;

    public GridAdapterCallbacks(DynamicGridView dynamicGridView) {
        this.gridView = dynamicGridView;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void moveItem(int n, int n2) {
    }

    @Override
    public int getFixedCount() {
        return 0;
    }

    @Override
    public boolean isItemMovable(int n) {
        return false;
    }
}
