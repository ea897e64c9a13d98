/*
 * Maps each ViewControllerType to a new album view controller bound to the given Activity. Three
 * types build entry-page controllers (tab host, album list tab and recent tab). The other three
 * build photo-list controllers for viewing, single selection and multiple selection. Callers pick
 * a type and call createViewController, which builds a fresh instance on every call, so nothing is
 * cached or shared between calls.
 */
package com.syteria.proxy.albumcomponent.controller;

import android.app.Activity;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.entrypage.AlbumListTabSpecViewController;
import com.syteria.proxy.albumcomponent.controller.entrypage.AlbumRecentTabSpecViewController;
import com.syteria.proxy.albumcomponent.controller.entrypage.QzonePersonalAlbumViewController;
import com.syteria.proxy.albumcomponent.controller.photopage.MultipleModelController;
import com.syteria.proxy.albumcomponent.controller.photopage.SingleModelController;
import com.syteria.proxy.albumcomponent.controller.photopage.ViewerModelController;

import mqq.app.MobileQQ;

public class AlbumViewControllerFactory {

    private static final String TAG = "AlbumViewControllerFactory";

    public AlbumViewControllerFactory() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    /**
     * Returns a new controller on each call, typed as AlbumBaseViewController. A null type throws
     * NullPointerException from the enum switch before any case is tried.
     */
    public static AlbumBaseViewController createViewController(AlbumViewControllerFactory.ViewControllerType type, Activity entryActivity) {
        AlbumBaseViewController qzoneBaseViewController;
        switch (type) {
            case TYPE_ALBUM_ENTRY_PAGE_TAB_HOST_VIEW_CONTROLLER:
                qzoneBaseViewController = new QzonePersonalAlbumViewController(entryActivity);
                break;
            case TYPE_ALBUM_ENTRY_PAGE_ALBUM_LIST_TAB_VIEW_CONTROLLER:
                qzoneBaseViewController = new AlbumListTabSpecViewController(entryActivity);
                break;
            case TYPE_ALBUM_ENTRY_PAGE_ALBUM_RECENT_TAB_VIEW_CONTROLLER:
                qzoneBaseViewController = new AlbumRecentTabSpecViewController(entryActivity);
                break;
            case TYPE_ALBUM_PHOTO_LIST_PAGE_VIEW_MODE_VIEW_CONTROLLER:
                qzoneBaseViewController = new ViewerModelController(entryActivity);
                break;
            case TYPE_ALBUM_PHOTO_LIST_PAGE_SINGLE_SELECT_MODE_VIEW_CONTROLLER:
                qzoneBaseViewController = new SingleModelController(entryActivity);
                break;
            case TYPE_ALBUM_PHOTO_LIST_PAGE_MULTIPLE_SELECT_MODE_VIEW_CONTROLLER:
                qzoneBaseViewController = new MultipleModelController(entryActivity);
                break;
            // Every current enum constant has its own case, so this branch is reached only if a
            // constant is added without a matching case.
            default:
                throw new RuntimeException("AlbumViewControllerFactory" + "createViewController" + " switch to default");
        }
        return qzoneBaseViewController;
    }

    public enum ViewControllerType {
        TYPE_ALBUM_ENTRY_PAGE_TAB_HOST_VIEW_CONTROLLER,
        TYPE_ALBUM_ENTRY_PAGE_ALBUM_LIST_TAB_VIEW_CONTROLLER,
        TYPE_ALBUM_ENTRY_PAGE_ALBUM_RECENT_TAB_VIEW_CONTROLLER,
        TYPE_ALBUM_PHOTO_LIST_PAGE_VIEW_MODE_VIEW_CONTROLLER,
        TYPE_ALBUM_PHOTO_LIST_PAGE_SINGLE_SELECT_MODE_VIEW_CONTROLLER,
        TYPE_ALBUM_PHOTO_LIST_PAGE_MULTIPLE_SELECT_MODE_VIEW_CONTROLLER;

        /**
         * The enum constructor runs once per constant when the enum initializes, and it touches
         * MobileQQ only when the static flag is set.
         */
        ViewControllerType() {
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
        }
    }
}
