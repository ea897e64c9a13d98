package com.syteria.module.feedcomponent.ui;

import com.syteria.proxy.feedcomponent.adapter.text.ColorTextCell;
import com.syteria.proxy.feedcomponent.adapter.text.TextCell;
import com.syteria.proxy.feedcomponent.adapter.text.UrlCell;
import com.syteria.proxy.feedcomponent.adapter.text.UserNameCell;
import com.syteria.proxy.feedcomponent.model.ClickedLink;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

class LeftThumbView$2 implements SubAreaShell$OnAreaClickListener {
    final LeftThumbView thumbView;

    LeftThumbView$2(LeftThumbView view) {
        thumbView = view;
    }

    /**
     * Without a text cell, type 26 (LeftPicArea) reports LEFT_THUMB_PIC and other areas report
     * LEFT_THUMB, both with the cell data. A ColorTextCell of type 5 acts as a thumb click
     * carrying the feed position. Other cells are ignored.
     */
    public void onAreaClicked(SubAreaShell area, TextCell cell) {
        if (LeftThumbView.getClickListener(thumbView) != null) {
            if (cell == null) {
                switch (area.getType()) {
                    case 26:
                        LeftThumbView.getClickListener(thumbView).onClick(
                                thumbView, FeedElement.LEFT_THUMB_PIC,
                                LeftThumbView.getFeedPos(thumbView),
                                LeftThumbView.getCellData(thumbView));
                        break;
                    default:
                        LeftThumbView.getClickListener(thumbView).onClick(
                                thumbView, FeedElement.LEFT_THUMB,
                                LeftThumbView.getFeedPos(thumbView),
                                LeftThumbView.getCellData(thumbView));
                        break;
                }
            } else if ((cell instanceof UserNameCell)) {
                // The payload is the clicked user's uin as a Long.
                LeftThumbView.getClickListener(thumbView).onClick(
                        thumbView, FeedElement.FRIEND_NICKNAME,
                        LeftThumbView.getFeedPos(thumbView),
                        Long.valueOf(((UserNameCell) cell).getUin()));
            } else if ((cell instanceof UrlCell)) {
                UrlCell uc = (UrlCell) cell;
                // URL cells with action 2 act as a thumb click carrying the feed position instead
                // of the cell data. Other URLs report URL with a ClickedLink.
                if (uc.getAction() == 2)
                    LeftThumbView.getClickListener(thumbView).onClick(
                            thumbView, FeedElement.LEFT_THUMB,
                            LeftThumbView.getFeedPos(thumbView),
                            Integer.valueOf(LeftThumbView.getFeedPos(thumbView)));
                else {
                    LeftThumbView.getClickListener(thumbView).onClick(
                            thumbView, FeedElement.URL,
                            LeftThumbView.getFeedPos(thumbView),
                            new ClickedLink(uc.getUrl(), uc.post, LeftThumbView.getFeedPos(thumbView)));
                }
            } else if (((cell instanceof ColorTextCell))
                    && (cell.getType() == 5))
                LeftThumbView.getClickListener(thumbView).onClick(
                        thumbView, FeedElement.LEFT_THUMB,
                        LeftThumbView.getFeedPos(thumbView),
                        Integer.valueOf(LeftThumbView.getFeedPos(thumbView)));
        }
    }
}
