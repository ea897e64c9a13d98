/*
 * Places a popup menu next to a tapped point in a feed list. The tapped point is converted to
 * screen coordinates through the anchor view's on-screen position. The menu then goes below that
 * point if it fits, above if it fits there, and otherwise the list is scrolled and the menu is
 * placed beside the shifted point. adjustListViewOffset does that scroll by re-selecting the first
 * visible row with its top moved. A null argument or a popup that is already showing makes
 * showAnchoredPopup return without doing anything.
 */
package com.syteria.widget;

import android.app.Activity;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.ClickedPoint;
import com.syteria.proxy.feedcomponent.ui.FeedUIHelper;
import com.tencent.widget.ListView;

import mqq.app.MobileQQ;

public class QZonePopupWndHelper {

    public QZonePopupWndHelper() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    /**
     * Shifts the list content by dist pixels by moving the first visible child: positive values
     * move it down, negative values move it up. For example, a child top of -20 and a dist of 50
     * gives setSelectionFromTop(pos, 30). A zero dist or an empty list leaves the list unchanged.
     */
    public static void adjustListViewOffset(ListView listView, int dist) {
        if(listView == null || dist == 0) {
            return;
        }

        // Padding equals dist, so the first child moves by the same amount as the menu.
        int padding = dist;
        final View selectedView = listView.getChildAt(0);
        if (selectedView == null) {
            return;
        }
        final int selectPos = listView.getPositionForView(selectedView);

        int offset = selectedView.getTop() + padding;
        listView.setSelectionFromTop(selectPos, offset);
    }

    public static void showAnchoredPopup(Activity context, final ListView listView, final View anchor, final int pos,
                                         BusinessFeedData feedData,
                                         ClickedPoint clickedPoint, QZonePopupWindow popupWindow) {
        if (context == null
                || listView == null) {
            return;
        }
        if (anchor == null || feedData == null ||
                clickedPoint == null || popupWindow == null) {
            return;
        }
        if (popupWindow.isShowing()) {
            return;
        }

        int menuHeight;
        int menuX, menuY;
        int[] positions = new int[2];
        anchor.getLocationOnScreen(positions);//左上角坐标

        // The menu point is the centre of the clicked rectangle. Its coordinates are relative to
        // the anchor, so the anchor's screen top-left is added to them.
        menuX = clickedPoint.getX() + positions[0] + (clickedPoint.getWidth() / 2);
        menuY = clickedPoint.getY() + positions[1] + clickedPoint.getHeight() / 2;

        menuHeight = popupWindow.getMenuHeight();

        // Each space keeps a gap of a quarter of the clicked width, and the top space also
        // excludes the popup's visible top offset. For example, a screen height of 1920, menuY of
        // 1500 and width of 80 give spaceBottom = 1920 - 1500 - 20 = 400.
        int spaceBottom = GlobalEnv.getScreenHeight() - menuY - clickedPoint.getWidth() / 4;
        int spaceTop = menuY - clickedPoint.getWidth() / 4 - popupWindow.getVisibleTopOffset();

        if (spaceBottom >= menuHeight) { //在下方
            if (popupWindow.layoutMenu(menuX, menuY + clickedPoint.getWidth() / 4)) {
                popupWindow.showFadeIn();
            }
        } else if (spaceTop >= menuHeight) { //在上方
            if (popupWindow.layoutMenu(menuX, menuY - clickedPoint.getWidth() / 4 - menuHeight)) {
                popupWindow.showSlideIn();
            }
        } else { //上下空间都不够，先滚动列表
            // Neither side fits here, so dist is how far the list and the menu point must move.
            // When more room lies above and pos > 1, dist is positive and the list scrolls down.
            // Otherwise dist is negative: with menuHeight 500, spaceBottom 400 and 6dp at 18px,
            // dist = 400 - 518 = -118, so the list moves up by 118.
            int dist;
            if(spaceBottom < spaceTop && pos > 1) {
                dist = menuHeight + FeedUIHelper.dpToPx(6.0F) - spaceTop;
                menuY += dist;
            }
            else {
                dist = spaceBottom - (menuHeight + FeedUIHelper.dpToPx(6.0F));
                menuY += dist;
            }

            adjustListViewOffset(listView, dist);
            // The sign of dist picks the side: a negative value freed room below, and a positive
            // value freed room above.
            if(dist <= 0) { //弹到下方
                if (popupWindow.layoutMenu(menuX, menuY + clickedPoint.getWidth() / 4)) {
                    popupWindow.showFadeIn();
                }
            } else { //弹到上方
                if (popupWindow.layoutMenu(menuX, menuY - clickedPoint.getWidth() / 4 - menuHeight)) {
                    popupWindow.showSlideIn();
                }
            }
        }
    }
}
