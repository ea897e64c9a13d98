package com.syteria.proxy.feedcomponent.adapter.text;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * An emoticon whose picture comes from the network ("[em]id[/em]" codes outside the built-in
 * set). Until the picture arrives it shows a placeholder of the same size.
 */
public class NetEmoCell extends EmoCell {
    private static final long serialVersionUID = 3052147715512620919L;

    public NetEmoCell(String code) {
        super();
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        this.text = code;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        NetEmoCell cell = new NetEmoCell(this.text);
        copyEmoStateTo(cell);
        return cell;
    }
}
