/*
 * Watches the mood text box. Any change hides a visible keyword tip. After each edit the send
 * button is refreshed and the text is checked for a key of the activity's egg keyword map that
 * ends the text. A new matching key becomes the topic, is added to matchedKeywords and is shown in
 * the egg layout. When no key matches, the layout fades out.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;

import java.util.Iterator;

import mqq.app.MobileQQ;
import android.view.View;

public class MoodTextWatcher implements TextWatcher{
    final QZonePublishMoodActivity parent;
    public MoodTextWatcher(QZonePublishMoodActivity aa){
        parent=aa;
        if(NotDoVerifyClasses.sForceLoadMobileQQ) {MobileQQ.class.getName();}
    }

    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {

    }

    /**
     * Any edit hides a visible tip and clears the shown flag.
     */
    public void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        if(parent.eggLayout != null && parent.eggLayout.getVisibility() == View.VISIBLE)
        {
            parent.fadeOutEggLayout();
            QZonePublishMoodActivity.setPendingEggRefresh(parent, false);
        }
    }

    public void afterTextChanged(Editable editable)
    {
        // "发表" follows the text: enabled once there is some, disabled again when it is emptied.
        parent.refreshSendEnabled();
        // Matching is skipped when tips may not be shown, when the map is missing or empty, or
        // when any image is selected.
        if(!QZonePublishMoodActivity.canShowEggLayoutFor(parent) || QZonePublishMoodActivity.getEggKeyWordMap(parent) == null || QZonePublishMoodActivity.getEggKeyWordMap(parent).size() == 0 || parent.selectedImages != null && !parent.selectedImages.isEmpty())
            return;
        // Starting from an empty string lets the contains and concatenation calls below run
        // without a null check.
        if(parent.matchedKeywords == null)
            parent.matchedKeywords = "";
        String s = editable.toString();
        if(TextUtils.isEmpty(s))
            return;
        String s1 = "";
        // i holds the start of the best match. It begins at Integer.MAX_VALUE, so the first key
        // that ends the text is always taken.
        int i = 0x7fffffff;
        String s2;
        // keep the keyword that ends the text and starts earliest
        for(Iterator iterator = QZonePublishMoodActivity.getEggKeyWordMap(parent).keySet().iterator(); iterator.hasNext(); s1 = s2)
        {
            String s3 = (String)iterator.next();
            s2 = s1;
            // For text "go happy" and key "happy", lastIndexOf gives 3, and 3 + 5 equals the
            // length 8, so the key ends the text. Among such keys the smallest start, which means
            // the longest key, wins, and with <= a later key of equal start replaces an earlier
            // one.
            int j = s.lastIndexOf(s3);
            if(j == -1)
                j = s.indexOf(s3);
            if(j != -1 && j <= i && s3.length() + j == s.length())
            {
                i = j;
                s2 = s3;
            }
        }

        boolean flag = true;
        // A key already in matchedKeywords clears flag without showing the tip again, so the
        // layout neither reappears nor fades.
        if(!TextUtils.isEmpty(s1) && s1.length() + i == s.length())
        {
            flag = false;
            if(!parent.matchedKeywords.contains(s1))
            {
                QZonePublishMoodActivity.setTopicText(parent, s1);
                // Keys are joined with "|", so "" becomes "|happy". Because contains is a
                // substring test, a key that lies inside an earlier stored key counts as already
                // seen.
                parent.matchedKeywords = parent.matchedKeywords + "|" + s1;
                QZonePublishMoodActivity.setPendingEggRefresh(parent, true);
                parent.showEggLayout();
            }
        }
        if(flag)
            parent.fadeOutEggLayout();
    }
}
