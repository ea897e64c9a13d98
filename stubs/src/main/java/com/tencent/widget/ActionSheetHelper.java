// Stand-in for the host messenger app's action sheet factory.
package com.tencent.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/** Builds an action sheet, with the given view (if any) as its custom content. */
public class ActionSheetHelper {
    public static Dialog createDialog(Context context, View customView) {
        ActionSheet sheet = ActionSheet.create(context);
        if (customView != null) {
            sheet.setCustomView(customView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return sheet;
    }
}
