// Stand-in for the host messenger app's dialog with a text input (com.tencent.mobileqq.utils.QQCustomDialogWtihEmoticonInput).
package com.tencent.mobileqq.utils;

import android.content.Context;

/** The host's dialog for text with emoticons; it is laid out as QQCustomDialog. */
public class QQCustomDialogWtihEmoticonInput extends QQCustomDialog {
    public QQCustomDialogWtihEmoticonInput(Context context, int theme) {
        super(context, theme);
    }
}
