/*
 * Records each click with the collector under the feed action panel activity's name, then hides
 * the emoticons of the edit panel given to the constructor.
 */
package unnamed;

import android.view.View;

import com.syteria.common.activities.FeedActionPanelActivity;
import com.syteria.widget.EmoEditPanel;

import cooperation.qzone.RDMEtraMsgCollector;

public class EmoPanelClickListener implements View.OnClickListener {
    final EmoEditPanel panel;
    final FeedActionPanelActivity activity;
    public EmoPanelClickListener(FeedActionPanelActivity activity, EmoEditPanel panel) {
        this.activity = activity;
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        RDMEtraMsgCollector.getInstance().recordClick(FeedActionPanelActivity.simpleName, view);
        this.panel.hideEmoticons();
    }
}
