/*
 * Limits an Editable in QZoneQuestionActivity to 20 characters. beforeTextChanged spots an edit
 * that would push the text past 20 and records where the inserted text lands. afterTextChanged
 * then refreshes the confirm state and shows a toast chosen by mode. It rebuilds the text from the
 * prefix, as many inserted characters as fit, and the original suffix.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.syteria.common.activities.QZoneQuestionActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class QuestionTextWatcher implements TextWatcher
{
    final QZoneQuestionActivity activity;
    private int changeStart;
    private int changeCount;
    private int changeBefore;
    private boolean overLimit;//是否超过限制
    /**
     * 0 picks the first toast string resource, and any other value picks the second.
     */
    private int mode;

    public QuestionTextWatcher(QZoneQuestionActivity activity, int mode)
    {
        super();
        this.activity = activity;
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
        {
            MobileQQ.class.getName();
        }
        PreciseLogCat_raven.getInstance().logMessage("xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnusPbzNRix7Ow1+wzMPbAHe1jpDCKKM/Q+2zHwbcSvDtYBJsTjxnLMUdJT+gyIIxctFh2o00aQyRAU5iqik2RWfQ8Z4FuZcLN6l6GgNdoDbX3g==");
        this.mode = mode;
        overLimit = false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnusPbzNRix7Ow1+wzMPbAHe1jpDCKKM/Q+2zHwbcSvDtYBJsTjxnLMUdJT+gyIIxctHjtP9+ZgIzBi6RXS7NGV8pu6lqDLS8UsZ0AJCRM0wpA3q536SWCiNwH4hwDiE3OpE=");
        // The resulting length is the current length minus the removed count plus the added count;
        // for example, 18 - 0 + 5 = 23 > 20 sets overLimit, with start 10 and changeCount 5.
        if (s.length() - count + after > 20)
        {
            overLimit = true;
            changeStart = start;
            changeCount = after;
            changeBefore = count;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnusPbzNRix7Ow1+wzMPbAHe1jpDCKKM/Q+2zHwbcSvDtYBJsTjxnLMUdJT+gyIIxctE2jOtcvHHsobI/qvLv/7GCG7UYWngkr+Nh4IYIZYhv4nq536SWCiNwnivA/P4xVL0=");

    }

    @Override
    public void afterTextChanged(Editable s)
    {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnusPbzNRix7Ow1+wzMPbAHe1jpDCKKM/Q+2zHwbcSvDtYBJsTjxnLMUdJT+gyIIxctGe2MGamorjD0MczjIDk0M5352D1gHHOFfcr+OGG2YP9Q==");
        // The confirm state is refreshed on every edit, before any truncation.
        QZoneQuestionActivity.refreshConfirmState(activity);
        // This length test also stops the nested callbacks that s.replace fires, because after the
        // rewrite the text is exactly 20 long.
        if (overLimit && s.length() > 20)
        {
            if (mode == 0)
                activity.showToast(String.format(activity.getString(2131366727), Integer.valueOf(20)));
            else
                activity.showToast(String.format(activity.getString(2131366728), Integer.valueOf(20)));
            // This buffer receives exactly the 20 characters that are kept.
            char[] oldChars = new char[20];

            // The text before the edit point is copied unchanged.
            s.getChars(0, changeStart, oldChars, 0);
            try
            {
                // Insertion inside the text: with length 23, start 10 and count 5, newCount is 5 -
                // 3 = 2, so s[10,12) and then s[15,23) fill positions 10 to 19.
                if (changeStart + changeCount != s.length())
                {
                    int newCount = changeCount - (s.length() - 20);
                    s.getChars(changeStart, changeStart + newCount, oldChars, changeStart);

                    s.getChars(changeStart + changeCount, s.length(), oldChars, changeStart + newCount);
                }
                else
                {
                    // Insertion at the end, such as 5 characters added at 18: only s[18,20) is
                    // kept, giving the first 20 characters.
                    s.getChars(changeStart, 20, oldChars, changeStart);
                }
                s.replace(0, s.length(), String.valueOf(oldChars));
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
}
