/*
 * Routes taps on a feed's attachment sub-areas to the attach view's feed click listener, choosing
 * a FeedElement and payload from the tapped text cell or, when there is none, from the sub-area
 * type. All state is read from FeedAttachView: its listener, feed position and context, plus
 * remark and refer info fetched through static accessors. A remark area with a jump URL opens it
 * through FeedEnv instead of calling the listener.
 */
package com.syteria.module.feedcomponent.ui;

import android.text.TextUtils;

import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.adapter.text.ColorTextCell;
import com.syteria.proxy.feedcomponent.adapter.text.TextCell;
import com.syteria.proxy.feedcomponent.adapter.text.UrlCell;
import com.syteria.proxy.feedcomponent.adapter.text.UserNameCell;
import com.syteria.proxy.feedcomponent.model.CellReferInfo;
import com.syteria.proxy.feedcomponent.model.CellRemarkInfo;
import com.syteria.proxy.feedcomponent.model.ClickedLink;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

class FeedAttachAreaClickHandler implements SubAreaShell.OnAreaClickListener {
    final FeedAttachView attachView;

    FeedAttachAreaClickHandler(FeedAttachView attachView) {
        this.attachView = attachView;
    }

    /**
     * There are two paths: a non-null cell from any sub-area except type 12 is handled by its cell
     * class, while a null cell, or any click in a type 12 sub-area, is handled by sub-area type in
     * the switch below.
     */
    public void onAreaClicked(SubAreaShell sender, TextCell cell) {
        // For example, a tap on a user name inside a type 11 area takes this branch and reports
        // FRIEND_NICKNAME, so the remark jump URL is not opened. In a type 12 area the same tap
        // goes to the switch instead.
        if ((cell != null) && (sender.getType() != 12)) {
            if (attachView.feedClickListener != null) {
                if (cell instanceof UserNameCell) {
                    attachView.feedClickListener
                            .onClick(
                                    attachView,
                                    FeedElement.FRIEND_NICKNAME,
                                    attachView.feedPos, ((UserNameCell) cell)
                                            .getUin());
                }

                // A UrlCell with action 2 counts as a content click with the feed position as
                // payload. Any other action sends a ClickedLink built from the cell's URL, its
                // post field and the feed position.
                if (cell instanceof UrlCell) {
                    if (((UrlCell) cell).getAction() == 2) {
                        attachView.feedClickListener.onClick(attachView,
                                FeedElement.CONTENT, attachView.feedPos,
                                attachView.feedPos);
                    } else {
                        attachView.feedClickListener
                                .onClick(
                                        attachView,
                                        FeedElement.URL,
                                        attachView.feedPos,
                                        new ClickedLink(((UrlCell) cell).getUrl(),
                                                ((UrlCell) cell).post, attachView.feedPos));
                    }
                }

                // These are separate ifs, not else-ifs, so each test that matches fires its own
                // callback. A ColorTextCell only counts when its type is 5.
                if ((cell instanceof ColorTextCell)
                        && (((ColorTextCell) cell).getType() == 5)) {
                    attachView.feedClickListener.onClick(attachView,
                            FeedElement.CONTENT, attachView.feedPos, attachView.feedPos);
                }
            }
        } else if (attachView.feedClickListener != null) {
            // This runs only when the listener is set. Types other than 11, 12 and 15 fall to
            // default and do nothing.
            switch (sender.getType()) {
                case 11: {
                    CellRemarkInfo info = FeedAttachView.getRemarkInfo(attachView);
                    String url = info.getJumpUrl();
                    // A non-empty jump URL is opened with the view's context and the listener is
                    // not told. An empty or null URL falls back to a content click.
                    if (!TextUtils.isEmpty(url)) {
                        FeedEnv.openUrl(url, null, attachView
                                .getContext());
                    } else {
                        attachView.feedClickListener.onClick(
                                attachView, FeedElement.CONTENT,
                                attachView.feedPos,
                                attachView.feedPos);
                    }
                    break;
                }
                case 12: {
                    CellReferInfo info = FeedAttachView.getReferInfo(attachView);
                    // With no refer info the click is dropped.
                    if (info != null) {
                        // Action types 17 and 2 are handled the same way: a URL click whose
                        // ClickedLink carries the action URL and an empty post string.
                        if (info.actionType == 17) {
                            if (attachView.feedClickListener != null) {
                                attachView.feedClickListener
                                        .onClick(attachView,
                                                FeedElement.URL,
                                                attachView.feedPos,
                                                new ClickedLink(info.actionUrl,
                                                        "", attachView.feedPos));
                            }

                        } else if (info.actionType == 2) {
                            if (attachView.feedClickListener != null) {
                                attachView.feedClickListener
                                        .onClick(attachView,
                                                FeedElement.URL,
                                                attachView.feedPos,
                                                new ClickedLink(info.actionUrl,
                                                        "", attachView.feedPos));
                            }

                        } else if (attachView.feedClickListener != null) {
                            // Any other action type passes the whole refer info to the listener as
                            // a REFER click.
                            attachView.feedClickListener.onClick(
                                    attachView, FeedElement.REFER,
                                    attachView.feedPos, info);
                        }
                    }
                    break;
                }
                case 15:
                    attachView.feedClickListener.onClick(
                            attachView, FeedElement.PERMISSION,
                            attachView.feedPos, null);
                    break;
                default:
                    break;
            }
        }
    }
}
