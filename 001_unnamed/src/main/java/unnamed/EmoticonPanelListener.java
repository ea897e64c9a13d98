package unnamed;

import com.syteria.publish.ui.activity.QZoneShuoshuoEditActivity;
import com.tencent.mobileqq.emoticonview.EmoticonCallback;
import com.tencent.mobileqq.emoticonview.EmoticonInfo;

/**
 * The emoticon panel of the status edit screen: a chosen emoticon goes into the text at the
 * cursor and the delete key removes the character before it, as for any text box; after each
 * change the word count is updated.
 */
public class EmoticonPanelListener implements EmoticonCallback {

    final QZoneShuoshuoEditActivity activity;

    public EmoticonPanelListener(QZoneShuoshuoEditActivity activity) {
        this.activity = activity;
    }

    private EditTextEmoticonCallback editor() {
        return new EditTextEmoticonCallback(QZoneShuoshuoEditActivity.getContentEditText(this.activity));
    }

    @Override
    public void onEmoticonSelected(EmoticonInfo info) {
        editor().onEmoticonSelected(info);
        this.activity.updateWordCount();
    }

    @Override
    public void onDelete() {
        editor().onDelete();
        this.activity.updateWordCount();
    }
}
