package com.syteria.module.feedcomponent.ui;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.support.v4.widget.ExploreByTouchHelper;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.FLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import mqq.app.MobileQQ;

/**
 * Virtual ids: 0 is the text of type 6, and 1 and up are pictures. A single picture or album is
 * always 1, and grid cells are their index plus one.
 */
public class FeedContentView$FeedContentViewTouchHelper extends ExploreByTouchHelper {
    final FeedContentView owner;
    /**
     * Only keys 0 and 1 are stored. Key 1 holds the picture shell for every picture id, so lookups
     * for any id of 1 or more read key 1.
     */
    HashMap<Integer, SubAreaShell> shellsById;

    public FeedContentView$FeedContentViewTouchHelper(FeedContentView feedContentView, View view) {
        super(view);

        this.owner = feedContentView;
        if (NotDoVerifyClasses.DO_VERIFY_CLASSES) {
            MobileQQ.class.getName();
        }
        this.shellsById = new HashMap(2);
    }

    protected int getVirtualViewAt(float x, float y) {
        // Integer.MIN_VALUE is ExploreByTouchHelper.INVALID_ID, returned when no part is hit.
        int id = -2147483648;

        SubAreaShell shell = FeedContentView.shellAt(this.owner, x, y);
        if (shell != null) {
            SubArea subArea = shell.getArea();
            // Local point inside the shell's area, after removing its offset and margins.
            int ox = Math.round(x) - shell.getLeft() - shell.getMarginLeft();
            int oy = Math.round(y) - shell.getTop() - shell.getMarginTop();

            if ((subArea instanceof FeedTextArea)) {
                if (subArea.getType() == 6)
                    id = 0;
            } else if ((subArea instanceof FeedSinglePicArea)) {
                if (((FeedSinglePicArea)subArea).containsPoint(ox, oy))
                    id = 1;
            } else if ((subArea instanceof FeedThemeAlbumArea)) {
                if (((FeedThemeAlbumArea)subArea).contains(ox, oy))
                    id = 1;
            } else if ((subArea instanceof FeedDynamicAlbumArea)) {
                if (((FeedDynamicAlbumArea)subArea).contains(ox, oy))
                    id = 1;
            } else if ((subArea instanceof FeedMultiPicArea)) {
                FeedMultiPicArea multiPicArea = (FeedMultiPicArea)subArea;
                int columnCount = multiPicArea.getColumnCount();
                int cellSize = multiPicArea.getCellSize();
                // The cell index becomes its id by adding one, so cell 0 is id 1.
                int i = multiPicArea.indexAt(ox, oy, columnCount, cellSize);
                if (multiPicArea.isHit(ox, oy, i))
                    id = i + 1;
            }

        }

        return id;
    }

    protected void getVisibleVirtualViews(List<Integer> virtualViews) {
        if (this.shellsById.size() > 2) {
            this.shellsById.clear();
        }
        Iterator localIterator = this.owner.shells.iterator();
        while (true) {
            if (!localIterator.hasNext())
                return;

            SubAreaShell shell = (SubAreaShell)localIterator.next();
            SubArea subArea = shell.getArea();
            if ((subArea instanceof FeedTextArea)) {
                if (subArea.getType() != 6)
                    continue;
                virtualViews.add(Integer.valueOf(0));
                this.shellsById.put(Integer.valueOf(0), shell);
                continue;
            }
            if ((subArea instanceof FeedSinglePicArea)) {
                virtualViews.add(Integer.valueOf(1));
                this.shellsById.put(Integer.valueOf(1), shell);
                continue;
            }
            if ((subArea instanceof FeedThemeAlbumArea)) {
                virtualViews.add(Integer.valueOf(1));
                this.shellsById.put(Integer.valueOf(1), shell);
                continue;
            }
            if ((subArea instanceof FeedDynamicAlbumArea)) {
                virtualViews.add(Integer.valueOf(1));
                this.shellsById.put(Integer.valueOf(1), shell);
                continue;
            }
            if ((subArea instanceof FeedMultiPicArea)) {
                // A grid adds one id per picture, 1 to count, all resolved through the one shell
                // under key 1.
                this.shellsById.put(Integer.valueOf(1), shell);
                FeedMultiPicArea multi = (FeedMultiPicArea)subArea;
                int count = multi.getPicCount();
                int i = 0;
                while (i < count) {
                    virtualViews.add(Integer.valueOf(i + 1));
                    ++i;
                }
            }
        }
    }

    protected void onPopulateEventForVirtualView(int virtualViewId, AccessibilityEvent event) {
        event.setContentDescription(describeVirtualView(virtualViewId));
    }

    public String describeVirtualView(int id) {
        String desc = null;
        if (id == 0) {
            desc = this.owner.description;
        } else {
            SubAreaShell shell = (SubAreaShell)this.shellsById.get(Integer.valueOf(1));
            if (shell != null) {
                if ((shell.getArea() instanceof FeedThemeAlbumArea)) {
                    desc = "主题相册封面";
                } else if ((shell.getArea() instanceof FeedDynamicAlbumArea)) {
                    desc = "动感影集封面";
                }
            }
        }
        if (desc == null)
            desc = "第" + id + "张图片";
        return desc;
    }

    protected void onPopulateNodeForVirtualView(int virtualViewId, AccessibilityNodeInfoCompat node) {
        node.setContentDescription(describeVirtualView(virtualViewId));
        // 16 is ACTION_CLICK.
        node.addAction(16);

        Rect rect = getVirtualViewBounds(virtualViewId);
        // An empty rect is replaced by 1 by 1 at the origin, so a node always gets non-empty
        // bounds.
        if (rect.isEmpty()) {
            rect = new Rect(0, 0, 1, 1);
        }
        if ((rect.left == 0) && (rect.top == 0) && (rect.right == 1) && (rect.bottom == 1)) {
            FLog.logRaw("FeedContentView", FLog.LEVEL_VERBOSE, "virtual id = " + virtualViewId + " is Rect(0, 0, 1, 1)");
        }
        if (rect.isEmpty()) {
            FLog.logRaw("FeedContentView", FLog.LEVEL_VERBOSE, "virtual id = " + virtualViewId + " is Empty");
        }

        node.setBoundsInParent(rect);
    }

    public Rect getVirtualViewBounds(int id) {
        Rect rect = new Rect();
        SubAreaShell shell;
        SubArea subArea;
        switch (id) {
            case -2147483648:
                break;
            case 0:
                shell = (SubAreaShell)this.shellsById.get(Integer.valueOf(0));
                if (shell != null) {
                    subArea = shell.getArea();
                    if ((subArea instanceof FeedTextArea)) {
                        FeedTextArea textArea = (FeedTextArea)subArea;
                        rect.left = 0;
                        rect.top = 0;
                        rect.right = this.owner.getWidth();
                        // Text bounds span the full view width from 0 down to the shell top plus
                        // the text height.
                        rect.bottom = (shell.getTop() + textArea.getHeight());
                    }
                }
                break;
            default:
                shell = (SubAreaShell)this.shellsById.get(Integer.valueOf(1));
                if (shell != null) {
                    subArea = shell.getArea();

                    if ((subArea instanceof FeedSinglePicArea)) {
                        FeedSinglePicArea picArea = (FeedSinglePicArea)subArea;
                        rect.left = picArea.getLeftOffset();
                        rect.top = picArea.getTop();
                        rect.right = (rect.left + picArea.getWidth());
                        rect.bottom = (rect.top + picArea.getHeight());
                    } else if ((subArea instanceof FeedThemeAlbumArea)) {
                        FeedThemeAlbumArea themeArea = (FeedThemeAlbumArea)subArea;
                        rect.left = shell.getLeft();
                        rect.top = themeArea.getTop();
                        rect.right = (rect.left + themeArea.getWidth());
                        rect.bottom = (rect.top + themeArea.getHeight());
                    } else if ((subArea instanceof FeedDynamicAlbumArea)) {
                        FeedDynamicAlbumArea dynamicArea = (FeedDynamicAlbumArea)subArea;
                        rect.left = shell.getLeft();
                        rect.top = dynamicArea.getTop();
                        rect.right = (rect.left + dynamicArea.getWidth());
                        rect.bottom = (rect.top + dynamicArea.getHeight());
                    } else if ((subArea instanceof FeedMultiPicArea)) {
                        FeedMultiPicArea multiArea = (FeedMultiPicArea)subArea;
                        // Cell position comes from calcX and calcY with the zero-based index id -
                        // 1.
                        rect.left = ((int)FeedMultiPicArea.calcX(id - 1, multiArea.getColumnCount(), multiArea.getPicCount(), multiArea.getCellSize()) + multiArea.getLeftOffset());
                        rect.top = ((int)FeedMultiPicArea.calcY(id - 1, multiArea.getColumnCount(), multiArea.getPicCount(), multiArea.getCellSize()) + multiArea.getTop());

                        rect.right = (rect.left + multiArea.getCellSize());
                        rect.bottom = (rect.top + multiArea.getCellSize());
                    }


                    // Only the vertical position is moved into view coordinates, by the shell top
                    // and its top margin.
                    rect.top += shell.getTop() + shell.getMarginTop();
                    rect.bottom += shell.getTop() + shell.getMarginTop();
                }

        }

        return rect;
    }

    protected boolean onPerformActionForVirtualView(int virtualViewId, int action, Bundle arguments) {
        boolean consumed = false;
        switch (action) {
            // Only a click is handled; it goes to refreshVirtualView.
            case AccessibilityNodeInfoCompat.ACTION_CLICK:
                owner.refreshVirtualView(virtualViewId);
                consumed = true;
                break;
        }

        return consumed;
    }
}
