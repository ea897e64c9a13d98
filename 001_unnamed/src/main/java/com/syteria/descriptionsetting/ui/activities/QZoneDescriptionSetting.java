/*
 * Android screen that logs an entry when created and again while setting up, then shows a fixed
 * layout and sets its title from a string resource.
 */
package com.syteria.descriptionsetting.ui.activities;

import android.os.Bundle;
import android.widget.Button;

import com.syteria.common.activities.base.QZoneTitleBarActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class QZoneDescriptionSetting extends QZoneTitleBarActivity
{
    public Button actionButton;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXaP3sgQaRn1pyhSlRZ15gNYHsdiVbwJDx47GMQNvyscQrmYdeJm4dhFSZQE8KwYVGrzuis65c0y3ftnLqxIOsz3M5ob/ugu7xDGa6Y/r/Wg54rwPz+MVS9", 0);
        super.onCreate(savedInstanceState);
        setContentView(2130903717);
        // Runs after setContentView, so the title is applied once the layout is in place.
        initStatusBarHeight();
    }

    /**
     * Logs, then sets the title bar text from a string resource id; it changes no height.
     */
    protected void initStatusBarHeight()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXaP3sgQaRn1pyhSlRZ15gNYHsdiVbwJDx47GMQNvyscQrmYdeJm4dhFSZQE8KwYVGrzuis65c0y3ftnLqxIOszgNEcQAryaIGeK8D8/jFUvQ==", 0);
        setTitle(2131561366);
    }
}
