/*
 * Recolours the seal picker's tab labels whenever the selected tab changes, then calls back into
 * the activity. onTabChanged pairs each tab indicator with the activity's tabTags by position and
 * compares that tag with the new tab id, and findLabel pulls the TextView out of an indicator.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.syteria.signin.ui.activity.QzoneSealSelectActivity;

/**
 * Switching tabs in the seal picker: the chosen tab's label turns white and the others take the
 * normal colour, and the newly shown tab screen is linked back to the picker.
 */
public class QzoneSealSelectTabChangeListener implements TabHost.OnTabChangeListener {
    final QzoneSealSelectActivity activity;

    public QzoneSealSelectTabChangeListener(QzoneSealSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabChanged(String tabId) {
        View host = this.activity.findViewById(android.R.id.tabhost);
        if (host instanceof TabHost) {
            TabWidget widget = ((TabHost) host).getTabWidget();
            int normalColor = this.activity.getResources().getColor(2131362168);
            // The loop stops at the shorter of the tab count and tabTags, so if their lengths
            // differ, the extra tabs are left uncoloured instead of throwing.
            for (int i = 0; i < widget.getTabCount() && i < this.activity.tabTags.length; i++) {
                TextView label = findLabel(widget.getChildTabViewAt(i));
                if (label != null) {
                    label.setTextColor(this.activity.tabTags[i].equals(tabId) ? 0xFFFFFFFF : normalColor);
                }
            }
        }
        // Runs even when no TabHost is found, so the attach step never depends on the recolouring
        // succeeding.
        this.activity.attachToCurrentActivity();
    }

    private static TextView findLabel(View indicator) {
        if (indicator instanceof TextView) {
            return (TextView) indicator;
        }
        // Only the first child is checked: if the first child is not a TextView (an icon, say),
        // null comes back and that tab keeps its current colour.
        if (indicator instanceof ViewGroup && ((ViewGroup) indicator).getChildCount() > 0) {
            View child = ((ViewGroup) indicator).getChildAt(0);
            return child instanceof TextView ? (TextView) child : null;
        }
        return null;
    }
}
