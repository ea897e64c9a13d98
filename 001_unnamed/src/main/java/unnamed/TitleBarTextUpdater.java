/*
 * Captures its values at construction and applies them to the TextView only when run, so the view
 * changes happen on whichever thread runs the task.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.react.module.QzoneReactTitleBarModule;

import mqq.app.MobileQQ;

/**
 * Sets the title bar text, its visibility, tag and click listener.
 */
public class TitleBarTextUpdater implements Runnable {
    final QzoneReactTitleBarModule titleBarModule;
    final TextView textView;
    final String text;
    final boolean visible;
    final String tag;

    public TitleBarTextUpdater(QzoneReactTitleBarModule module, TextView tv, String text, boolean visible, String tag) {
        this.titleBarModule = module;
        this.textView = tv;
        this.text = text;
        this.visible = visible;
        this.tag = tag;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        textView.setText(text);
        // false maps to GONE, which removes the view from the layout instead of only hiding it.
        textView.setVisibility(visible ? View.VISIBLE : View.GONE);
        textView.setTag(tag);
        // The listener is read from the module when the task runs, not when it is built.
        textView.setOnClickListener(titleBarModule.rightClickListener);
    }
}
