/*
 * Turns a click on one sub-area of a FeedTitleView into a single call on the owner's
 * elementClickListener, tagged with a FeedElement. When no text cell was hit, the area's numeric
 * type picks the element; when a cell was hit, the cell's class decides. Each call passes
 * owner.feedIndex as the position, and the last argument is a user uin, a ClickedLink, or the feed
 * index again. No call is made when the owner has no elementClickListener.
 */
package com.syteria.module.feedcomponent.ui;

import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.adapter.text.ColorTextCell;
import com.syteria.proxy.feedcomponent.adapter.text.TextCell;
import com.syteria.proxy.feedcomponent.adapter.text.UrlCell;
import com.syteria.proxy.feedcomponent.adapter.text.UserNameCell;
import com.syteria.proxy.feedcomponent.model.ClickedLink;
import com.syteria.proxy.feedcomponent.model.User;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

/**
 * Keeps only the host view and reads elementClickListener and feedIndex from it at click time, so
 * later changes to the owner are picked up.
 */
class FeedTitleViewClickListener implements SubAreaShell.OnAreaClickListener {

    final FeedTitleView owner;

    FeedTitleViewClickListener(FeedTitleView host) {
        owner = host;
    }

    @Override
    public void onAreaClicked(SubAreaShell areaShell, TextCell cell) {
        // A null cell means the click hit the area itself, not a span of text inside it.
        if (cell == null) {
            if (owner.elementClickListener != null) {
                switch (areaShell.getType()) {
                    case 17:
                        // 无障碍点击切换成回复或评论或赠礼
                        if (FeedEnv.isAccessibilityEnabled()) {
                            // With accessibility on, the click is forwarded as whatever element
                            // getFeedElement returns, and a null result drops the click.
                            FeedElement element = owner.getFeedElement();
                            if (element != null) {
                                owner.elementClickListener.onClick(owner, element, owner.feedIndex, owner.feedIndex);
                            }
                        } else {
                            // The last argument is the avatar user's uin, or 0 when the avatar
                            // area holds no user.
                            owner.elementClickListener.onClick(owner, FeedElement.USER_AVATAR, owner.feedIndex, null == FeedTitleView.getAvatarArea(owner).getUser() ? 0 : FeedTitleView.getAvatarArea(owner).getUser().uin);
                        }
                        break;
                    case 16:
                        // 无障碍点击切换成回复或评论或赠礼
                        if (FeedEnv.isAccessibilityEnabled()) {
                            FeedElement element = owner.getFeedElement();
                            if (element != null) {
                                owner.elementClickListener.onClick(owner, element, owner.feedIndex, owner.feedIndex);
                            }
                        } else {
                            // Without data no event is sent, and non-null data must be a User or
                            // the cast throws ClassCastException.
                            if (areaShell.getData() != null) {
                                long uin = ((User) areaShell.getData()).uin;
                                // The tag is set on the owner before the listener runs, so the
                                // handler can read it.
                                owner.setTag("title");
                                owner.elementClickListener.onClick(owner, FeedElement.USER_NICKNAME, owner.feedIndex, uin);
                            }
                        }
                        break;
                    case 18:
                        owner.elementClickListener.onClick(owner, FeedElement.DELETE_BUTTON, owner.feedIndex, owner.feedIndex);
                        break;
                    case 23:
                        FeedElement feedElement = null;
                        // The data must be a non-null Integer or this line throws. Any value other
                        // than the three button types leaves feedElement null, and then nothing is
                        // sent.
                        switch (((Integer) areaShell.getData()).intValue()) {
                            case FeedTitleView.COMMENT_TYPE:
                                feedElement = FeedElement.COMMENT_BUTTON;
                                break;
                            case FeedTitleView.REPLY_TYPE:
                                feedElement = FeedElement.REPLY_BUTTON;
                                break;
                            case FeedTitleView.GIFT_TYPE:
                                feedElement = FeedElement.GIFT_BUTTON;
                                break;
                        }
                        if (feedElement != null) {
                            owner.elementClickListener.onClick(owner, feedElement, owner.feedIndex, owner.feedIndex);
                        }

                        break;
                    case 35://点击灰色区域
                        owner.elementClickListener.onClick(owner, FeedElement.HABITED_AREA, owner.feedIndex, owner.feedIndex);
                        break;
                    case 29:
                        owner.elementClickListener.onClick(owner, FeedElement.CONTENT, owner.feedIndex, owner.feedIndex);
                        break;
                    case 39:
                        owner.elementClickListener.onClick(owner, FeedElement.STANDALONE_ICON, owner.feedIndex, owner.feedIndex);
                        break;
                    case 24:
                        //推荐理由整体点击
                        owner.elementClickListener.onClick(owner, FeedElement.CONTENT, owner.feedIndex, owner.feedIndex);
                        break;

                    // Unlisted area types still report NOTHING, so the listener hears about every
                    // click on a bare area.
                    default:
                        owner.elementClickListener.onClick(owner, FeedElement.NOTHING, owner.feedIndex, owner.feedIndex);
                        break;
                }
            }
        } else if (owner.elementClickListener != null) {

            if (cell instanceof UserNameCell) {//任意的昵称点击
                // A nickname inside area type 24 is reported as RECOMM_NICK_NAME and any other as
                // FRIEND_NICKNAME. Both pass the cell's uin as the last argument.
                if (areaShell.getType() == 24) {//推荐
                    owner.elementClickListener.onClick(owner, FeedElement.RECOMM_NICK_NAME, owner.feedIndex, ((UserNameCell) cell).getUin());
                } else {
                    owner.elementClickListener.onClick(owner, FeedElement.FRIEND_NICKNAME, owner.feedIndex, ((UserNameCell) cell).getUin());
                }

            } else if (cell instanceof UrlCell) {//链接
                UrlCell url = (UrlCell) cell;
                // Action 2 reports the link as a content click; any other action sends a
                // ClickedLink built from the URL, post and feed index.
                if (url.getAction() == 2) {
                    owner.elementClickListener.onClick(owner, FeedElement.CONTENT, owner.feedIndex, owner.feedIndex);
                } else {
                    owner.elementClickListener.onClick(owner, FeedElement.URL, owner.feedIndex, new ClickedLink(url.getUrl(), url.post, owner.feedIndex));
                }

            } else if (cell instanceof ColorTextCell) {
                // Only colored text of type 5 reports a click, and other colored text is dropped.
                // Cells of unknown classes report NOTHING instead.
                if (cell.getType() == 5) {
                    owner.elementClickListener.onClick(owner, FeedElement.CONTENT, owner.feedIndex, owner.feedIndex);
                }

            } else {
                owner.elementClickListener.onClick(owner, FeedElement.NOTHING, owner.feedIndex, owner.feedIndex);
            }

        }
    }
}
