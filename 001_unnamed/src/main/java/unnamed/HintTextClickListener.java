/*
 * On click, opens the edit panel's input with a string resource read from the activity's resources
 * as its first argument and an empty string as its second.
 */
package unnamed;

import android.view.View;

import com.syteria.common.activities.FeedActionPanelActivity;
import com.syteria.widget.EmoEditPanel;

public class HintTextClickListener implements View.OnClickListener {
    final FeedActionPanelActivity activity;
    final EmoEditPanel panel;
    public HintTextClickListener(FeedActionPanelActivity activity, EmoEditPanel panel) {
        this.activity = activity;
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        panel.showInput(activity.getResources().getString(2131365132), "");
    }
}
