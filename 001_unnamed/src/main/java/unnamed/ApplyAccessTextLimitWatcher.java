/*
 * Caps the text of the access request input at 30 UTF-16 chars by trimming from the end after
 * every change. Only afterTextChanged alters text: it rebuilds a shorter string and writes it back
 * into the activity's content editor. The other two callbacks only log.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.homepage.ui.activity.ApplyAccessActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class ApplyAccessTextLimitWatcher
        implements TextWatcher
{
    final ApplyAccessActivity activity;
    boolean flag = false;

    public ApplyAccessTextLimitWatcher(ApplyAccessActivity activity)
    {
        this.activity = activity;
        // class verification hack
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void afterTextChanged(Editable s)
    {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ48516D8nUigd5wuXnbWpywLuTL+bQck2gHyjSH085sADJ7YwZqaiuMPQxzOMgOTQznfnYPWAcc4V9yv44YbZg/1");
        int n = s.length();
        // Text of 30 chars or fewer is left untouched, which also ends the re-entry caused by the
        // setText below, since the new text is at most 30 long.
        if (n > 30)
        {
            String str = s.toString();
            int j = n;
            // Trim to 30 chars without splitting a surrogate pair
            while (j > 30)
            {
                n = str.length();
                // Example: 32 chars ending in a surrogate pair have a high surrogate at index 30,
                // so both chars go and 30 remain. With 31 chars and a high surrogate at 29, two go
                // and only 29 remain.
                if ((n >= 2) && (Character.isHighSurrogate(str.charAt(n - 2)))) {
                    str = str.substring(0, n - 2);
                } else {
                    str = str.substring(0, n - 1);
                }
                j = str.length();
            }
            ApplyAccessActivity.getContentEdit(this.activity).setText(str);
            // The cursor moves to the end of the trimmed text, because setText would otherwise
            // leave it elsewhere.
            ApplyAccessActivity.getContentEdit(this.activity).setSelection(str.length());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ48516D8nUigd5wuXnbWpywLuTL+bQck2gHyjSH085sADOO0/35mAjMGLpFdLs0ZXym7qWoMtLxSxnQAkJEzTCkDernfpJYKI3AfiHAOITc6kQ==");
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ48516D8nUigd5wuXnbWpywLuTL+bQck2gHyjSH085sADDaM61y8ceyhsj+q8u//sYIbtRhaeCSv42HghghliG/iernfpJYKI3CeK8D8/jFUvQ==");
    }
}
