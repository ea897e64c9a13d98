package com.syteria.widget.util;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.tencent.mobileqq.app.utils.CrowdLogCat;

/**
 * Loading dialog that uses a fixed theme and layout. The message is shown in one TextView of that
 * layout.
 */
public class DialogUtils$LoadingDialog extends Dialog
{
    DialogUtils$LoadingDialog(Context paramContext)
    {
        super(paramContext, 2131624264);
        setContentView(2130903755);
        getWindow().setFlags(1024, 2048);
    }

    public void setMessage(String paramString)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/Oo4GxMuQj4iH0KSwb93prjs75UgKK0gGwKgeKoGItHTrOOTiSVCiMH0DylMv6v5DDG6MjPbv58tRrxQxTYHc+s=", 0);
        ((TextView)findViewById(2131230938)).setText(paramString);
    }

    @Override
    public void setTitle(int paramInt)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/Oo4GxMuQj4iH0KSwb93prjs75UgKK0gGwKgeKoGItHTrOOTiSVCiMH0DylMv6v5DFmFW8VL5IUMnivA/P4xVL0=", 0);
        // A resource id of 0 gives a null message instead of a resource lookup.
        setMessage(paramInt == 0 ? null : getContext().getResources().getString(paramInt));
    }
}
