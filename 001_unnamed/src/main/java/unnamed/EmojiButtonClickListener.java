package unnamed;

import android.view.View;

import com.syteria.publish.ui.activity.QZoneShuoshuoEditActivity;

/**
 * The emoticon button of the status edit screen: the keyboard goes down and the emoticon panel
 * comes up (it stays up when it already is).
 */
public class EmojiButtonClickListener implements View.OnClickListener {

    final QZoneShuoshuoEditActivity activity;

    public EmojiButtonClickListener(QZoneShuoshuoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        showPanel(this.activity);
    }

    static void showPanel(QZoneShuoshuoEditActivity activity) {
        if (QZoneShuoshuoEditActivity.getEmoticonPanel(activity) == null
                || QZoneShuoshuoEditActivity.isEmoticonPanelShown(activity)) {
            return;
        }
        activity.hideSoftInput();
        QZoneShuoshuoEditActivity.setEmoticonPanelShown(activity, true);
        QZoneShuoshuoEditActivity.getEmoticonPanel(activity).setVisibility(View.VISIBLE);
        if (QZoneShuoshuoEditActivity.getEmoticonDivider(activity) != null) {
            QZoneShuoshuoEditActivity.getEmoticonDivider(activity).setVisibility(View.VISIBLE);
        }
    }
}
