/*
 * Drives drag-to-select over a list whose rows hold grids of image cells. shouldStartSelect runs
 * first and records the touched cell (cluster, row in cluster, cell in row) and its ImageInfo as
 * the anchor. The first onSelectMoved flips the anchor, and each later move onto a new cell calls
 * selectRange to give every item between anchor and pointer the flipped state. minSelected and
 * maxSelected remember how far the drag reached, so items it leaves are reset, and
 * onSelectFinished clears the anchor.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ListView;

import com.syteria.album.local.ui.activity.QzoneLocalRecentPhotoActivity;
import com.syteria.album.local.ui.base.GestureSelectListView;
import com.syteria.util.image.ImageInfo;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class GestureSelectHandler implements GestureSelectListView.OnSelectListener {
    public GestureSelectHandler(QzoneLocalRecentPhotoActivity activity) {
        this.activity = activity;
        selectMode = false;
        anchorSet = false;
        anchorGroup = 0;
        anchorChild = 0;
        anchorSub = -1;
        lastGroup = -1;
        lastChild = -1;
        lastSub = -1;
        maxSelected = Integer.MIN_VALUE;
        minSelected = Integer.MAX_VALUE;
        anchorState = 0;
        anchorImage = null;
    }

    @Override
    public boolean shouldStartSelect(MotionEvent event) {
        CrowdLogCat.getInstance().log(this,"xuHq0qG73HVBKmdQHiUo2G/Sni6pKv3u8pxCdHkS6705VvU2aY+gtHWha0rDGHpuz0RNwSXe7Pw4yfZ+HxfDcI5BUX+sK7GJKPObFkaP+LUUAoGVUp504iPYl75t5huPoqEG9x15VqZkDSkLBH0In9naHLd4wKFNnivA/P4xVL0=",1);
        boolean result = false;
        int x = (int)event.getX();
        int y = (int)event.getY();
        // The gesture is accepted only when it starts on an image cell. It is refused outside the
        // list, on the header, on child 0 of a row, or where no ImageInfo is found.
        int pos = QzoneLocalRecentPhotoActivity.getListView(activity).pointToPosition(x, y);
        if(pos == ListView.INVALID_POSITION) {
            result = false;
        } else {
            // pointToPosition returns an adapter position, but getChildAt takes an index among the
            // visible children, so the first visible position is subtracted: position 12 with 10
            // first visible reads child 2.
            ViewGroup list_child = (ViewGroup) QzoneLocalRecentPhotoActivity.getListView(activity).getChildAt(pos-QzoneLocalRecentPhotoActivity.getListView(activity).getFirstVisiblePosition());
            if(list_child == QzoneLocalRecentPhotoActivity.getHeaderView(activity)) {
                result = false;
            } else {
                int sub_index = findChildIndex(list_child, x, y);
                if(sub_index == -1) {
                    result = false;
                } else {
                    // Index 0 of a row cannot start a drag. onSelectMoved still tracks hits there,
                    // with row and cell passed as -1.
                    if(sub_index == 0) {
                        result = false;
                    } else {
                        View sub_view = list_child.getChildAt(sub_index);
                        anchorSub = findChildIndex((ViewGroup)sub_view, x, y);
                        anchorGroup = activity.getClusterIndex(pos);
                        // anchorChild is the row counted from its cluster's first position, taken
                        // from getClusterOffsets: a cluster starting at position 4 makes position
                        // 7 row 3.
                        anchorChild = pos - QzoneLocalRecentPhotoActivity.getClusterOffsets(activity)[anchorGroup];
                        anchorImage = QzoneLocalRecentPhotoActivity.getImageInfo(activity, anchorGroup, anchorChild, anchorSub);
                        if(anchorImage != null) {
                            result = true;
                        } else {
                            result = false;
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Returns the index of the first visible child of parent whose bounds contain the point, or
     * -1. The point is in list coordinates, so the left and top of parent and of each ancestor
     * below the list view are summed first. Example: a row at top 300 holding a grid at left 10
     * gives offsets (10, 300), and a cell spanning 0..100 both ways then catches x 10..109, y
     * 300..399.
     */
    private int findChildIndex(ViewGroup parent, int x, int y) {
        CrowdLogCat.getInstance().log(this,"xuHq0qG73HVBKmdQHiUo2G/Sni6pKv3u8pxCdHkS6705VvU2aY+gtHWha0rDGHpuz0RNwSXe7Pw4yfZ+HxfDcI5BUX+sK7GJKPObFkaP+LUUAoGVUp504rAjVeXQuriQ1wTq1sJxatdWrSsBW7f7lP1GUZScl6FKhjklbb9R9hWlQPELiyLr5zek9CUA2W9D",1);
        // NOTE this uses the offset of parent and its ancestors up to the list view
        int offsetX = 0, offsetY = 0;
        ViewParent p = parent;
        while (p instanceof View) {
            View v = (View)p;
            offsetX += v.getLeft();
            offsetY += v.getTop();
            p = v.getParent();
            if (p instanceof ListView) {
                // dont want to know offsets from listview
                break;
            }
        }
        int result = -1;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child.getVisibility() != View.VISIBLE) {
                continue;
            }
            if (    x >= child.getLeft() + offsetX && x < child.getRight() + offsetX
                 && y >= child.getTop() + offsetY && y < child.getBottom() + offsetY) {
                result = i;
                break;
            }
        }
        return result;
    }

    @Override
    public void onSelectMoved(MotionEvent event) {
        CrowdLogCat.getInstance().log(this,"xuHq0qG73HVBKmdQHiUo2G/Sni6pKv3u8pxCdHkS6705VvU2aY+gtHWha0rDGHpuz0RNwSXe7Pw4yfZ+HxfDcI5BUX+sK7GJKPObFkaP+LUUAoGVUp504iPYl75t5huP/4cyi5LZ9sBA3llX7X4dCDU8I8WAY85oN6T0JQDZb0M=",1);
        // The anchor is applied on the first move, not in shouldStartSelect, so a press that never
        // moves selects nothing here.
        if(!anchorSet) {
            anchorSet = true;
            // selectMode records whether the anchor was already selected. The whole drag then
            // applies the opposite state: starting on a selected image deselects, and starting on
            // an unselected one selects.
            selectMode = QzoneLocalRecentPhotoActivity.isImageSelected(activity, anchorImage);
            boolean changed = false;
            if (!selectMode) {
                changed = QzoneLocalRecentPhotoActivity.selectImageStatic(activity, anchorImage);
            } else {
                changed = QzoneLocalRecentPhotoActivity.deselectImageStatic(activity, anchorImage);
            }
            if (changed) {
                QzoneLocalRecentPhotoActivity.getListView(activity).invalidateViews();
                if (QzoneLocalRecentPhotoActivity.getAdapter(activity) != null) {
                    QzoneLocalRecentPhotoActivity.getAdapter(activity).notifyDataSetChanged();
                }
            }
            // anchorState is the anchor's flat index, the index space that selectRange walks and
            // getAllPhotos is read with. The last* fields start at the anchor cell, so moving
            // within that cell does no range work.
            anchorState = QzoneLocalRecentPhotoActivity.getItemIndex(activity, anchorGroup, anchorChild, anchorSub);
            lastGroup = anchorGroup;
            lastChild = anchorChild;
            lastSub = anchorSub;
        }

        int x = (int)event.getX();
        int y = (int)event.getY();
        int pos = QzoneLocalRecentPhotoActivity.getListView(activity).pointToPosition(x, y);
        if(pos != ListView.INVALID_POSITION) {
            ViewGroup list_child = (ViewGroup) QzoneLocalRecentPhotoActivity.getListView(activity)
                    .getChildAt(pos-QzoneLocalRecentPhotoActivity.getListView(activity).getFirstVisiblePosition());
            if(list_child != QzoneLocalRecentPhotoActivity.getHeaderView(activity)) {
                int sub_index = findChildIndex(list_child, x, y);
                if(sub_index != -1) {
                    int group_index, child_index, sub_grid_index;
                    if(sub_index != 0) {
                        View sub_view = list_child.getChildAt(sub_index);
                        sub_grid_index = findChildIndex((ViewGroup)sub_view, x, y);
                        group_index = activity.getClusterIndex(pos);
                        child_index = pos-QzoneLocalRecentPhotoActivity.getClusterOffsets(activity)[group_index];
                    } else {
                        group_index = activity.getClusterIndex(pos);
                        child_index = -1;
                        sub_grid_index = -1;
                    }
                    // selectRange runs only when the pointer enters a different cell, because each
                    // call rewrites a whole range and refreshes the list.
                    if(lastGroup != group_index || lastChild != child_index || lastSub != sub_grid_index) {
                        lastGroup = group_index;
                        lastChild = child_index;
                        lastSub = sub_grid_index;
                        int curState = QzoneLocalRecentPhotoActivity.getItemIndex(activity, lastGroup, lastChild, lastSub);
                        selectRange(anchorState, curState);
                    }
                }
            }
        }
    }

    /**
     * Example with anchor 5 not selected. Dragging to 8 selects 5..8 and raises maxSelected to 8.
     * Moving back to 6 selects 5..6 and unselects 7..8. Moving on to 3 lowers minSelected to 3,
     * selects 3..5 and unselects 6..8.
     */
    public void selectRange(int anchorState, int curState) {
        CrowdLogCat.getInstance().log(this,"xuHq0qG73HVBKmdQHiUo2G/Sni6pKv3u8pxCdHkS6705VvU2aY+gtHWha0rDGHpuz0RNwSXe7Pw4yfZ+HxfDcI5BUX+sK7GJKPObFkaP+LUUAoGVUp504iPYl75t5huP/4cyi5LZ9sCHXwn0MRlsPHg37MEFdF+I",1);
        int start, end;
        if(curState < anchorState) {
            start = curState;
            end = anchorState;
            if(minSelected > start) {
                minSelected = start;
            }
        } else {
            start = anchorState;
            end = curState;
            if(maxSelected < end) {
                maxSelected = end;
            }
        }
        for(int i = start; i <= end; ++i) {
            setItemSelected(i, !selectMode);
        }
        // NOTE adjust selection state to restore original state
        for(int i = end+1; i <= maxSelected; ++i) {
            setItemSelected(i, selectMode);
        }
        // While minSelected is still Integer.MAX_VALUE, this loop runs zero times; the loop above
        // also runs zero times while maxSelected is Integer.MIN_VALUE.
        for(int i = minSelected; i < start; ++i) {
            setItemSelected(i, selectMode);
        }
        QzoneLocalRecentPhotoActivity.getListView(activity).invalidateViews();
        if (QzoneLocalRecentPhotoActivity.getAdapter(activity) != null) {
            QzoneLocalRecentPhotoActivity.getAdapter(activity).notifyDataSetChanged();
        }
    }

    /**
     * index is used directly on getAllPhotos, and a null entry there is skipped. The changed
     * result is not checked, because selectRange refreshes the list once after all items are set.
     */
    private void setItemSelected(int index, boolean selected) {
        CrowdLogCat.getInstance().log(this,"xuHq0qG73HVBKmdQHiUo2G/Sni6pKv3u8pxCdHkS6705VvU2aY+gtHWha0rDGHpuz0RNwSXe7Pw4yfZ+HxfDcI5BUX+sK7GJKPObFkaP+LUUAoGVUp504tVS/9wPhd9dpF5ssk2h0JLoS/arc8gudVoz+/VB4ryDt7iUn6a9Zr0=",1);
        ImageInfo image_info = (ImageInfo) QzoneLocalRecentPhotoActivity.getAllPhotos(activity).get(index);
        if (image_info != null) {
            if(selected) {
                QzoneLocalRecentPhotoActivity.selectImageStatic(activity, image_info);
            } else {
                QzoneLocalRecentPhotoActivity.deselectImageStatic(activity, image_info);
            }
        }
    }

    @Override
    public void onSelectFinished() {
        CrowdLogCat.getInstance().log(this,"xuHq0qG73HVBKmdQHiUo2G/Sni6pKv3u8pxCdHkS6705VvU2aY+gtHWha0rDGHpuz0RNwSXe7Pw4yfZ+HxfDcI5BUX+sK7GJKPObFkaP+LUUAoGVUp504iPYl75t5huPS5sT4cXlt2UGt60lT2Qa2w==",1);
        resetState();
    }

    /**
     * Clears the anchor and the drag bounds. selectMode and anchorState are kept until the next
     * first onSelectMoved overwrites them. anchorImage is set only by shouldStartSelect, so it
     * must run before the next move.
     */
    protected void resetState() {
        CrowdLogCat.getInstance().log(this,"xuHq0qG73HVBKmdQHiUo2G/Sni6pKv3u8pxCdHkS6705VvU2aY+gtHWha0rDGHpuz0RNwSXe7Pw4yfZ+HxfDcI5BUX+sK7GJKPObFkaP+LUUAoGVUp504ksacf9XPTMl5JbM3sHlDyM=",1);
        anchorGroup = 0;
        anchorChild = 0;
        anchorSub = -1;
        
        lastGroup = -1;
        lastChild = -1;
        lastSub = -1;

        anchorSet = false;
        anchorImage = null;

        maxSelected = Integer.MIN_VALUE;
        minSelected = Integer.MAX_VALUE;
    }

    final QzoneLocalRecentPhotoActivity activity;
    boolean selectMode;
    int anchorState;
    int anchorChild, anchorGroup, anchorSub;
    int lastChild, lastGroup, lastSub;
    boolean anchorSet;
    ImageInfo anchorImage;

    /**
     * Farthest flat indices reached below and above the anchor. They stay Integer.MAX_VALUE and
     * Integer.MIN_VALUE until a range sets them.
     */
    int maxSelected, minSelected;
}
