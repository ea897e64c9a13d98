/*
 * Enforces a character cap on the album editor's name or description input, chosen by the
 * constructor's int: 0 selects the name with 30 characters and 1 the description with 80.
 * beforeTextChanged works out the length after each edit. When that length would pass the cap, it
 * records where the edit starts and how many characters it inserts. afterTextChanged then removes
 * that inserted span, puts the cursor back and shows a toast naming the cap.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.syteria.qun.ui.activity.QZoneQunEditAlbumActivity;
import com.syteria.util.ToastUtil;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class TextLengthLimitWatcher implements TextWatcher {

    public TextLengthLimitWatcher(QZoneQunEditAlbumActivity qzonequnedit, int i) {
        super();
        activity = qzonequnedit;
        CrowdLogCat.getInstance().logMessage("xuHq0qG73HXV8yz5+M0W8vKcQnR5Euu9OVb1NmmPoLRfnGyQ94DkUJt2qwZbqZbij0byBXFx31M5VvU2aY+gtLTTnHKiqe8X7XMY1HkyH570WfJz3jNKWCU/oMiCMXLRQUYydq56Ruw=");
        maxLength = i;
        exceeded = false;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8vKcQnR5Euu9OVb1NmmPoLRfnGyQ94DkUJt2qwZbqZbij0byBXFx31M5VvU2aY+gtLTTnHKiqe8X7XMY1HkyH576vdmYoJjVTbORw2ZJ5K0MEnO626N/G8pcvg0FQGceqg==", 1);
        // For the name input, every edit re-evaluates whether submitting is allowed, before any
        // trimming.
        if(maxLength == 0)
            QZoneQunEditAlbumActivity.accessUpdateSubmitEnabled(activity);
        int i = changeStart;
        int j;
        char ac[];
        // Example: 28 characters, with 5 pasted at index 10. Before the change, 28 - 0 + 5 = 33 >
        // 30, so changeStart = 10 and changeCount = 5. Here the head 0..10 goes to ac[0..10] and
        // the tail 15..33 to ac[10..28]. The two unfilled slots hold '\0', which trim() strips,
        // giving back the 28 original characters.
        if(maxLength == 0 && exceeded && editable.length() > 30)
        {
            ac = new char[30];
            editable.getChars(0, changeStart, ac, 0);
            try
            {
                // When the insertion ends at the text's end there is no tail to copy. If head plus
                // tail need more than 30 slots, getChars throws and the catch prints it. The text
                // is then left as is, though the cursor is still moved and the toast still shown.
                if(changeStart + changeCount != editable.length())
                    editable.getChars(changeStart + changeCount, editable.length(), ac, changeStart);
                // replace re-enters this watcher. The nested call sees a length of at most 30 and
                // skips this block, which ends the recursion.
                editable.replace(0, editable.length(), String.valueOf(ac).trim());
                // The cursor returns to where the rejected text began. It is clamped to the
                // trimmed length because trim can leave the text shorter than changeStart.
                if(editable.toString().trim().length() < i)
                    i = editable.toString().trim().length();
            }
            catch(Exception exception1)
            {
                exception1.printStackTrace();
            }
            QZoneQunEditAlbumActivity.accessNameEditText(activity).setSelection(i);
            ToastUtil.show(String.format(activity.getString(2131561037), new Object[] {
                Integer.valueOf(30)
            }));
        }
        j = changeStart;
        // Same steps for the description, with an 80-slot buffer. Only a mode of exactly 1 reaches
        // here, while beforeTextChanged applies the 80 cap to any non-zero mode.
        if(maxLength == 1 && exceeded && editable.length() > 80)
        {
            char[] ac1 = new char[80];
            editable.getChars(0, changeStart, ac1, 0);
            try
            {
                if(changeStart + changeCount != editable.length())
                    editable.getChars(changeStart + changeCount, editable.length(), ac1, changeStart);
                editable.replace(0, editable.length(), String.valueOf(ac1).trim());
                if(editable.toString().trim().length() < j)
                    j = editable.toString().trim().length();
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
            QZoneQunEditAlbumActivity.accessDescEditText(activity).setSelection(j);
            ToastUtil.show(String.format(activity.getString(2131561038), new Object[] {
                Integer.valueOf(80)
            }));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8vKcQnR5Euu9OVb1NmmPoLRfnGyQ94DkUJt2qwZbqZbij0byBXFx31M5VvU2aY+gtLTTnHKiqe8X7XMY1HkyH558zYMrMT88zUMczjIDk0M5w4B0XYfchDdM80P90RHf3NPWuH4CEJxGThwBSBfNUQs=", 1);
        // (length - j) + k is the length after the edit, since the j characters at i are replaced
        // by k new ones. Nothing is recorded while the result stays within the cap.
        if(maxLength == 0)
        {
            if((charsequence.length() - j) + k > 30)
            {
                exceeded = true;
                changeStart = i;
                changeCount = k;
            }
        } else
        if((charsequence.length() - j) + k > 80)
        {
            exceeded = true;
            changeStart = i;
            changeCount = k;
        }
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8vKcQnR5Euu9OVb1NmmPoLRfnGyQ94DkUJt2qwZbqZbij0byBXFx31M5VvU2aY+gtLTTnHKiqe8X7XMY1HkyH55cwrj9abrji4x5xxocsdnNmKlv/hWyRvQm2SHkDIuzPa65dBOTCvAHLsIarWCOlUc=", 1);
    }

    final QZoneQunEditAlbumActivity activity;
    /**
     * changeStart and changeCount describe the last over-cap edit, and exceeded marks that one was
     * seen.
     */
    private int changeCount;
    private int changeStart;
    private boolean exceeded;
    /**
     * Selects the field and cap (0: name and 30, 1: description and 80); it is not itself a
     * length.
     */
    private int maxLength;
}
