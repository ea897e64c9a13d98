package com.syteria.album.share.ui.adapter;

/**
 * Enum names mirroring the int button-type constants used by the member adapter.
 */
public enum QZoneShareAlbumMemberAdapter$ExtraButtonType
    {
    /**
     * whether show the add button on the bottom
     */
    SHOW_ADD_EXTRA,
    /**
     * whether show the add and remove button on the bottom
     */
    SHOW_ADD_DEL_EXTRA
    }
