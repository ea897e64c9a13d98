package com.tencent.common.galleryactivity;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Builds and runs a gallery screen inside an activity: attach gets the list model, creates the
 * gallery scene (and the optional grid scene) and makes them the activity's content; the
 * activity's focus, back key and destruction are passed on to them.
 */
public abstract class GalleryManager {

    private AbstractImageListModel listModel;
    private AbstractGalleryScene scene;
    private AbstractImageListScene listScene;

    public abstract AbstractImageListModel getImageListModel(Activity activity);

    public abstract AbstractGalleryScene createGalleryScene(Activity activity, AbstractImageListModel model);

    /** The grid of all pictures; null for a screen with the gallery only. */
    public abstract AbstractImageListScene createImageListScene(Activity activity, AbstractImageListModel model);

    public void attach(Activity activity) {
        listModel = getImageListModel(activity);
        FrameLayout content = new FrameLayout(activity);
        activity.setContentView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        scene = createGalleryScene(activity, listModel);
        if (scene != null) {
            scene.setRootView(content);
            scene.onStart();
            scene.onShow();
        }
        listScene = createImageListScene(activity, listModel);
        if (listScene != null) {
            FrameLayout gridRoot = new FrameLayout(activity);
            content.addView(gridRoot, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            listScene.setRootView(gridRoot);
            listScene.onHide();
        }
    }

    public void detach(Activity activity) {
        if (listScene != null) {
            listScene.onHide();
            listScene = null;
        }
        if (scene != null) {
            scene.onHide();
            scene.onDestroy();
        }
    }

    public AbstractGalleryScene getScene() {
        return scene;
    }

    public AbstractImageListScene getImageListScene() {
        return listScene;
    }

    public AbstractImageListModel getListModel() {
        return listModel;
    }

    public void onWindowFocused(Activity activity) {
        if (scene != null) {
            scene.onWindowFocused();
        }
    }

    /** Back closes the grid when it is shown, else goes to the gallery scene; always handled. */
    public boolean onBackPressed() {
        if (listScene != null && listScene.onBackPressed()) {
            if (scene != null) {
                scene.onShow();
            }
            return true;
        }
        if (scene != null) {
            scene.onBackPressed();
        }
        return true;
    }
}
