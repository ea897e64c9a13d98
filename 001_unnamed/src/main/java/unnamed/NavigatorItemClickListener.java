package unnamed;

import android.view.View;

import com.syteria.navigationbar.NavigatorItem;

/**
 * A tap on an entry of the navigation bar goes to the bar's listener with the entry's text and
 * schema.
 */
public class NavigatorItemClickListener implements View.OnClickListener {
    final NavigatorItem item;

    public NavigatorItemClickListener(NavigatorItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (this.item.elementClickListener != null) {
            this.item.elementClickListener.onNavigatorItemClick(this.item, NavigatorItem.getTextOf(this.item), NavigatorItem.getSchema(this.item));
        }
    }
}
