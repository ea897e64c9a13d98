package com.syteria.proxy.albumcomponent.controller;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;


/**
 * Each constant must have a matching case in AlbumViewControllerFactory.createViewController, or
 * creating that type throws.
 */
public enum AlbumViewControllerFactory$ViewControllerType {
    TYPE_ALBUM_ENTRY_PAGE_TAB_HOST_VIEW_CONTROLLER,
    TYPE_ALBUM_ENTRY_PAGE_ALBUM_LIST_TAB_VIEW_CONTROLLER,
    TYPE_ALBUM_ENTRY_PAGE_ALBUM_RECENT_TAB_VIEW_CONTROLLER,
    TYPE_ALBUM_PHOTO_LIST_PAGE_VIEW_MODE_VIEW_CONTROLLER,
    TYPE_ALBUM_PHOTO_LIST_PAGE_SINGLE_SELECT_MODE_VIEW_CONTROLLER,
    TYPE_ALBUM_PHOTO_LIST_PAGE_MULTIPLE_SELECT_MODE_VIEW_CONTROLLER;

    AlbumViewControllerFactory$ViewControllerType() {
        if (NotDoVerifyClasses.DO_VERIFY_CLASSES) {
            MobileQQ.class.getName();
        }
    }
}
