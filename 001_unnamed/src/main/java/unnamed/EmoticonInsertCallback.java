/*
 * Emoticon-panel callback bound to one EditText. Picking a system emoticon replaces the current
 * selection with that emoticon's text, or inserts it at the cursor. The delete key removes the
 * text just before the cursor. All other callbacks do nothing, and acceptEmoticon accepts any
 * emoticon.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.widget.EditText;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.emoticonview.EmoticonCallback;
import com.tencent.mobileqq.emoticonview.EmoticonInfo;
import com.tencent.mobileqq.emoticonview.SystemEmoticonInfo;
import com.tencent.mobileqq.text.TextUtils;

import mqq.app.MobileQQ;

public final class EmoticonInsertCallback implements EmoticonCallback {
    /**
     * 编辑框
     **/
    final EditText editText;

    public EmoticonInsertCallback(EditText editText) {
        this.editText = editText;
        if(NotDoVerifyClasses.sForceLoadMobileQQ){
            MobileQQ.class.getName();
        }
    }

    @Override
    public void send(EmoticonInfo info) {
        if (info == null || editText == null) {
            return;
        }
        // Only system emoticons are inserted; other EmoticonInfo types are ignored.
        if (info instanceof SystemEmoticonInfo) {
            int startIndex = editText.getSelectionStart();
            int endIndex = editText.getSelectionEnd();
            // A negative index means there is no selection. With start 2 and end 5, the three
            // chars between them are replaced; with start equal to end, the text is inserted at
            // the cursor.
            if (startIndex >= 0 && endIndex >= 0 && endIndex >= startIndex) {
                editText.getEditableText().replace(startIndex, endIndex, TextUtils.getSystemEmoticonText(((SystemEmoticonInfo) info).index));
            }
        }

    }

    @Override
    public void delete() {
        if (editText == null || editText.getSelectionStart() == 0) {
            return;
        }
        try {
            Editable editable = editText.getText();
            int start = editText.getSelectionStart();
            // getOffsetBefore steps back one unit of text, which can be more than one char, so a
            // surrogate pair is deleted whole.
            int end = android.text.TextUtils.getOffsetBefore(editText.getText(), start);
            if (start != end) {
                // The min/max ordering keeps delete's range ascending whichever way the two
                // offsets compare.
                editable.delete(start > end ? end : start, start > end ? start : end);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public boolean acceptEmoticon(EmoticonInfo info) {
        return true;
    }
    public void onEmoticonChanged(EmoticonInfo info, EmoticonInfo otherInfo, Drawable drawable){

    }
    public void onEmoticonPicked(EmoticonInfo info){

    }
    public void onPanelShown(){

    }
    public void setting(){

    }
    public void onPanelHidden(){

    }
}
