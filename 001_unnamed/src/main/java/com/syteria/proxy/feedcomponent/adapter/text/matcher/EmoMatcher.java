/*
 * Turns each regex match into an emoticon cell. The cells come from the shared EmoObjectPool,
 * keyed by the matched text and the requested width, and are tied to the layout given at
 * construction.
 */
package com.syteria.proxy.feedcomponent.adapter.text.matcher;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.text.EmoObjectPool;
import com.syteria.proxy.feedcomponent.adapter.text.TextCell;
import com.syteria.proxy.feedcomponent.adapter.text.TextLayoutBase;

import java.util.regex.Pattern;

import mqq.app.MobileQQ;

public class EmoMatcher extends TextMatcher
{
    private TextLayoutBase layout;

    public EmoMatcher(TextLayoutBase layout, Pattern pattern)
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
        // The clickable flag is ignored, so every emoticon cell is built the same way.
        return EmoObjectPool.getInstance().getEmoCell(this.matchedText, width, this.layout);
    }
}
