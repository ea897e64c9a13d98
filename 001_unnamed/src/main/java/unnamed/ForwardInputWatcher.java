/*
 * Text watcher for the forward input that only writes a log entry in each of the three TextWatcher
 * callbacks. It changes no text and no state on the activity.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.syteria.common.activities.QZoneForwardActionActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class ForwardInputWatcher implements TextWatcher {
    /**
     * Kept from the constructor, but none of the three callbacks reads it.
     */
    final QZoneForwardActionActivity activity;

    public ForwardInputWatcher(QZoneForwardActionActivity activity) {
        this.activity = activity;
        // Class reference used by the NotDoVerifyClasses hack
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    /**
     * Fires before an edit is applied; it only logs and neither reads nor changes s.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        PreciseLogCat_raven.getInstance().log(this,
                "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnutygRm15vclJNlhophmf/JvVaCb89zgqAGUiqRUSxB/6iKqQI7THLp6fM2DKzE/PM1DHM4yA5NDOcOAdF2H3IQ3TPND/dER39zT1rh+AhCcRk4cAUgXzVEL");
    }

    /**
     * Fires while the edit is being applied; it only logs, so the start, before and count values
     * go unused.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        PreciseLogCat_raven.getInstance().log(this,
                "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnutygRm15vclJNlhophmf/JvVaCb89zgqAGUiqRUSxB/6iKqQI7THLp6XMK4/Wm644uMeccaHLHZzZipb/4Vskb0Jtkh5AyLsz2uuXQTkwrwBy7CGq1gjpVH");
    }

    /**
     * Fires once the edit is complete; it only logs and does not touch the Editable.
     */
    @Override
    public void afterTextChanged(Editable s) {
        PreciseLogCat_raven.getInstance().log(this,
                "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnutygRm15vclJNlhophmf/JvVaCb89zgqAGUiqRUSxB/6iKqQI7THLp6+r3ZmKCY1U2zkcNmSeStDBJzutujfxvKXL4NBUBnHqo=");
    }
}
