/*
 * Turns each regex match into a network-image cell from the shared EmoObjectPool. The cell is
 * bound to the layout given at construction, and its size is never smaller than 10dp.
 */
package com.syteria.proxy.feedcomponent.adapter.text.matcher;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.text.EmoObjectPool;
import com.syteria.proxy.feedcomponent.adapter.text.TextCell;
import com.syteria.proxy.feedcomponent.adapter.text.TextLayoutBase;
import com.syteria.util.ViewUtils;

import java.util.regex.Pattern;

import mqq.app.MobileQQ;

public class NetImageMatcher extends TextMatcher
{
    private TextLayoutBase layout;

    public NetImageMatcher(TextLayoutBase layout, Pattern pattern)
    {
        super(pattern);
        // References MobileQQ to keep this class from being pre-verified
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            System.out.print(MobileQQ.class);
        this.layout = layout;
    }

    @Override
    public TextCell createCell(int width, boolean clickable)
    {
        // Sets a floor on the size: if 10dp converts to 20 px, a requested width of 12 becomes 20,
        // while 40 stays 40.
        int size = Math.max(width, ViewUtils.dpToPx(10.0F));
        return EmoObjectPool.getInstance().getNetImageCell(this.matchedText, size, this.layout);
    }
}
