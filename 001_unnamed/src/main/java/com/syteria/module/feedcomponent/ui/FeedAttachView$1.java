package com.syteria.module.feedcomponent.ui;

import android.app.Activity;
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

/**
 * Separate listener that does the same dispatch as FeedAttachView.areaClickListener, reaching the
 * view's private data through referInfoOf and remarkInfoOf.
 */
class FeedAttachView$1 implements SubAreaShell.OnAreaClickListener {
    FeedAttachView$1(FeedAttachView this$0) {
        {
            owner = this$0;
        }
    }

    public void onAreaClicked(SubAreaShell areaShell, TextCell cell) {
        // Type-12 shells skip per-cell handling and go to the refer handling in the switch below.
        if (cell != null && areaShell.getType() != 12) {
            if (owner.onFeedElementClickListener != null) {
                if (cell instanceof UserNameCell) {
                    owner.onFeedElementClickListener.onClick(owner, FeedElement.FRIEND_NICKNAME, owner.feedPosition, ((UserNameCell) cell).getUin());
                }
                if (cell instanceof UrlCell) {
                    UrlCell urlCell = (UrlCell) cell;
                    if (urlCell.getAction() == 2) {
                        owner.onFeedElementClickListener.onClick(owner, FeedElement.CONTENT, owner.feedPosition, owner.feedPosition);
                    } else {
                        owner.onFeedElementClickListener.onClick(owner, FeedElement.URL, owner.feedPosition, new ClickedLink(urlCell.getUrl(), urlCell.post, owner.feedPosition));
                    }
                }
                if (cell instanceof ColorTextCell) {
                    if (cell.getType() == 5) {
                        owner.onFeedElementClickListener.onClick(owner, FeedElement.CONTENT, owner.feedPosition, owner.feedPosition);
                    }

                }
            }
        } else {
            if (owner.onFeedElementClickListener != null) {
                switch (areaShell.getType()) {
                    // remarkInfoOf may return null, and there is no check for it before
                    // getJumpUrl.
                    case 11:

                        CellRemarkInfo remarkInfo = FeedAttachView.remarkInfoOf(owner);
                        String link = remarkInfo.getJumpUrl();
                        if (!TextUtils.isEmpty(link)) {
                            FeedEnv.toBrowser(link, null, owner.getContext());
                        } else {
                            owner.onFeedElementClickListener.onClick(owner, FeedElement.CONTENT, owner.feedPosition, owner.feedPosition);
                        }
                        break;
                    case 12:

                        CellReferInfo referInfo = FeedAttachView.referInfoOf(owner);
                        if (referInfo != null) {
                            // 17 is sent as a URL click. 2 opens the browser only when the context
                            // is an Activity, or else is reported as TAIL. Any other value is
                            // reported as REFER.
                            if (referInfo.actionType == 17) {
                                if (owner.onFeedElementClickListener != null) {
                                    owner.onFeedElementClickListener.onClick(owner, FeedElement.URL, owner.feedPosition, new ClickedLink(referInfo.actionUrl, "", owner.feedPosition));
                                }
                            } else if (referInfo.actionType == 2) {
                                if (owner.getContext() instanceof Activity) {
                                    FeedEnv.toBrowser(referInfo.actionUrl, null, owner.getContext());
                                } else {
                                    owner.onFeedElementClickListener.onClick(owner, FeedElement.TAIL, owner.feedPosition, referInfo);
                                }
                            } else {
                                owner.onFeedElementClickListener.onClick(owner, FeedElement.REFER, owner.feedPosition, referInfo);
                            }
                        }
                        break;
                    case 15:
                        owner.onFeedElementClickListener.onClick(owner, FeedElement.PERMISSION, owner.feedPosition, null);
                        break;

                }
            }
        }
    }

    final FeedAttachView owner;
}
