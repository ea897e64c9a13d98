package com.syteria.qun.ui.adapter;

import com.syteria.qun.business.model.QunPhotoCacheData;

// 照片ImageView的tag
public class TroopAlbumPhotoListAdapter$ImageViewTag {
        /**
         * Set on each visible photo view. It is cleared to null when the view is hidden.
         */
        public QunPhotoCacheData photoData;
        public int photoIndex;

    }
