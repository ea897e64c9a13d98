// Stand-in for the host messenger app's jump link action (com.tencent.mobileqq.utils.JumpAction).
package com.tencent.mobileqq.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** What a jump link asks for: open its target with whatever on the device handles it. */
public class JumpAction {
    private final Context context;
    private final Uri target;

    JumpAction(Context context, Uri target) {
        this.context = context;
        this.target = target;
    }

    /** Opens the target; false when nothing handles it. */
    public boolean execute() {
        Intent intent = new Intent(Intent.ACTION_VIEW, target);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
