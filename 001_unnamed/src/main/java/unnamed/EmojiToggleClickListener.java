package unnamed;

import android.view.View;

import com.syteria.publish.ui.activity.QZoneShuoshuoEditActivity;

/**
 * The button that switches the status edit screen between the keyboard and the emoticon panel:
 * with the panel up it goes back to the keyboard, otherwise the keyboard goes down and the panel
 * comes up.
 */
public class EmojiToggleClickListener implements View.OnClickListener {

    final QZoneShuoshuoEditActivity activity;

    public EmojiToggleClickListener(QZoneShuoshuoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (QZoneShuoshuoEditActivity.isEmoticonPanelShown(this.activity)) {
            this.activity.hideEmoticonPanel();
            this.activity.showKeyboardDelayed();
        } else {
            EmojiButtonClickListener.showPanel(this.activity);
        }
    }
}
