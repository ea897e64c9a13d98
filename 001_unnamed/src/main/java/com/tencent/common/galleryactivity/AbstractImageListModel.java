package com.tencent.common.galleryactivity;

/**
 * The pictures a gallery screen shows: how many there are, the data of each (a photo record, a
 * URLGalleryImage, ...) and which one is selected. The gallery's adapter reads its pages from it
 * and the gallery scene keeps the selection in it.
 */
public abstract class AbstractImageListModel {

    private int selectedIndex;

    /** The number of pictures. */
    public abstract int getCount();

    /** The data of the picture at position (what the adapter's getView binds), or null. */
    public abstract Object getItem(int position);

    /** The position of the picture shown, 0 before any is chosen. */
    public int getSelectedIndex() {
        return selectedIndex;
    }

    /** Moves the selection; positions outside the list are ignored. */
    public void setSelectedIndex(int position) {
        if (position >= 0 && position < getCount()) {
            selectedIndex = position;
        }
    }
}
