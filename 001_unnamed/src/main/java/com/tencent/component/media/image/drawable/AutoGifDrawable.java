/*
 * Pools wrappers that load an animated image through ImageLoader and show, hide, draw or recycle
 * the NewGifDrawable it yields. Callers take an instance from obtain, call loadGif, call drawGif
 * while rendering, then call recycle, which puts the instance back in a static pool shared by
 * every instance. Per-load fields are set by loadGif and cleared by recycle, which also swaps in a
 * new GifLoadListener, while the GifLoaderHelper drawable callback is built once and kept.
 */
package com.tencent.component.media.image.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.gif.NewGifDrawable;
import com.tencent.component.media.image.ImageLoader;
import com.tencent.component.media.image.ImageLoader.Options;

import java.util.LinkedList;

import mqq.app.MobileQQ;

import unnamed.GifLoaderHelper;
import unnamed.GifLoadListener;

public class AutoGifDrawable {
    private static String TAG = "AutoGifDrawable";
    /**
     * Created lazily by obtain; recycle appends and obtain polls the head, so the oldest recycled
     * instance is reused first.
     */
    private static LinkedList pool;
    Context context;
    public NewGifDrawable gifDrawable;
    public AutoGifCallback callback;
    GifLoadListener loaderCallback;
    public GifDownloadCallBackListener downloadListener;
    private Drawable.Callback drawableCallback;

    // Gives other classes access to the private drawable callback.
    public static Drawable.Callback getDrawableCallback(AutoGifDrawable drawable) {
        return drawable.drawableCallback;
    }

    /** The listener of the current load; a recycled instance gets a new one. */
    public static GifLoadListener getLoaderCallback(AutoGifDrawable drawable) {
        return drawable.loaderCallback;
    }
    
    private AutoGifDrawable(){
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        loaderCallback = new GifLoadListener(this);
        drawableCallback = new GifLoaderHelper(this);
        
    }
    
    public static AutoGifDrawable obtain(){
        if(null == pool){
            pool = new LinkedList();
        }
        
        AutoGifDrawable agf = (AutoGifDrawable) pool.poll();
        
        if(null == agf){
            agf = new AutoGifDrawable();
        }
        
        return agf;
        
    }

    public void loadGif(String url, ImageLoader.Options options, Context context, AutoGifCallback callback){
        loadGif(url, options, context, callback, null);
    }
    
    
    public void loadGif(String url, ImageLoader.Options options, Context context, AutoGifCallback callback, GifDownloadCallBackListener downloadListener){
        // A null url or context returns without touching any field.
        if(null == url || null == context){
            return ;
        }
        
        ImageLoader.Options loadOptions = ImageLoader.Options.copyOf(options);
        // Set on what copyOf returns; the download listener later gets the options argument as it
        // was passed in.
        loadOptions.dither = true;
        
        //bind the caller property to this.
        this.context = context;
        this.callback = callback;
        this.downloadListener = downloadListener;
        
        // Only a NewGifDrawable returned here is bound at once; any other result, null included,
        // leaves gifDrawable as it was.
        Drawable drawable = ImageLoader.getInstance(context).loadDrawableWithListenerAndOptions(url, loaderCallback, loadOptions);
        
        if(drawable != null && drawable instanceof NewGifDrawable){
            
            gifDrawable = (NewGifDrawable) drawable;
           
            // Sends the drawable's invalidate and scheduling calls to the GifLoaderHelper made in
            // the constructor.
            gifDrawable.setCallback(drawableCallback);
            
            if(null != downloadListener){
                downloadListener.onDownloadSuccess(url, gifDrawable, options);
                
            }
            
        }
        
    }
    
    public NewGifDrawable getGifDrawable(){
        return gifDrawable;
    }
    
    public void show(){
        if(null != gifDrawable){
            gifDrawable.setVisible(true, false);
        }
    }
    
    public void hide(){
        if(null != gifDrawable){
            // hide keeps gifDrawable so show can make it visible again; show does not call start.
            gifDrawable.setVisible(false, false);
            gifDrawable.stop();
        }
    }
    
    public void recycle(){
        if(null != gifDrawable){
            gifDrawable.setVisible(false, false);
            gifDrawable.stop();
            gifDrawable = null;
        }
        
        if(null != pool){
            pool.offer(this);
        }
        
        downloadListener = null;
        callback = null;
        context = null;
        // Replaces the listener handed to the loader by the last loadGif, so getLoaderCallback no
        // longer returns that one.
        loaderCallback = new GifLoadListener(this);

    }
    
    
    public boolean drawGif(Canvas canvas, int w, int h){
        
        boolean hint = false;
        
        if(null != gifDrawable){
            // drawGif(canvas, 200, 100) sets bounds from (0,0) to (200,100), draws and returns
            // true; with no drawable it draws nothing and returns false.
            gifDrawable.setBounds(0, 0, w, h);
            gifDrawable.draw(canvas);
            hint = true;
            
        }
        
        return hint;
    }

    public interface AutoGifCallback {
        public abstract void onGifDisplayed();

        public abstract boolean shouldAutoPlay();
    }

    /**
     * In this class only onDownloadSuccess is called, from loadGif when the loader returns a
     * NewGifDrawable directly.
     */
    public interface GifDownloadCallBackListener {
        public abstract void onDownloadFailed(String url, ImageLoader.Options options);

        public abstract void onDownloadProgress(String url, float progress, ImageLoader.Options options);

        public abstract void onDownloadStart(String url, ImageLoader.Options options);

        public abstract void onDownloadSuccess(String url, Drawable drawable, ImageLoader.Options options);
    }
}
