/*
 * A ColorTextCell for user names whose constructors all set the same text color, read from one
 * application resource. The no-argument form uses type 3.
 */
package com.syteria.proxy.feedcomponent.adapter.text;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.common.app.BaseApplicationImpl;

import mqq.app.MobileQQ;

public class UserNameCell extends ColorTextCell {
    private static final long serialVersionUID = 90745655000732280L;

    public UserNameCell() {
        this(3);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    /**
     * Neither the type nor the text affects the color. It comes from the application context's
     * resources.
     */
    private void applyTextColor(int type, String text) {
        setTextColor(BaseApplicationImpl.getContext().getResources().getColor(2131427974));
    }

    public UserNameCell(int type) {
        this(type, null);
    }

    public UserNameCell(int type, String text) {
        super(type, text);
        applyTextColor(type, text);
    }
}
