/*
 * Tracks the owner's TextureView surface. When the surface becomes available, surfaceReady turns
 * true and AutoVideoManager receives the surface and its size. When it is destroyed, surfaceReady
 * turns false.
 */
package com.syteria.module.feedcomponent.ui;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

import com.syteria.module.feedcomponent.manage.AutoVideoManager;

class FeedAutoVideo$4 implements TextureView.SurfaceTextureListener {
    FeedAutoVideo$4(FeedAutoVideo this$0) {
        owner = this$0;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        owner.surfaceReady = true;
        AutoVideoManager.getInstance().onSurfaceUpdated(owner, surface, width, height);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        owner.surfaceReady = false;
        // Returning false tells the TextureView not to release the SurfaceTexture after this
        // callback, so the release is left to whoever holds the texture.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    final FeedAutoVideo owner;
}
