// Stand-in support for the host messenger app's own screens that the plug-in starts.
package com.tencent.biz;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

/**
 * A host screen the plug-in opens with an intent. The host's content behind it (account pages,
 * the code scanner) is not part of the plug-in; the stand-in shows the screen's title and the
 * extras it was opened with, and logs them.
 */
public abstract class HostScreenActivity extends Activity {
    protected abstract String screenTitle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringBuilder text = new StringBuilder(screenTitle());
        Bundle extras = getIntent() == null ? null : getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                text.append('\n').append(key).append(": ").append(extras.get(key));
            }
        }
        Log.i(getClass().getSimpleName(), text.toString());
        TextView view = new TextView(this);
        view.setText(text);
        setContentView(view);
    }
}
