/*
 * Shows a single still cover image and turns taps on a game region into a jump. loadPhoto marks
 * the view unloaded, starts a load through the base class with this view as listener, and sizes a
 * square drawing rectangle. onPhotoLoaded stores the drawable and asks for a redraw, and drawCover
 * paints it into that rectangle. When game cover info is set, openCover treats taps inside a
 * fractional rectangle as a launch of a game app or its web page and reports the click; other taps
 * go to the base class.
 */
package com.syteria.cover.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.syteria.common.account.LoginData;
import com.syteria.config.BaseConfig;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.syteria.network.report.ClickReport;
import com.syteria.util.QZLog;
import com.syteria.util.SystemTools;
import com.syteria.util.jump.QZoneUrlCommUtils;
import com.tencent.mobileqq.util.SizeMeasure;

import cooperation.qzone.model.CoverCacheData;

public class CoverStillImageView extends CoverBaseView implements CoverBaseView.PhotoLoadedListener
{
    public static final String TAG = "CoverStillImageView";
    /**
     * Written by onPhotoLoaded and read by drawCover; volatile so that a write made on one thread
     * is seen by the thread that draws.
     */
    private volatile Drawable image;
    /**
     * Square drawing rectangle computed by loadPhoto and applied to the image on every draw.
     */
    private Rect bounds;
    /**
     * Tap region and jump target for game covers; while null, every tap goes to the base class's
     * openCover.
     */
    private CoverCacheData.GameCoverInfo gameCoverInfo;

    public CoverStillImageView()
    {
        super(0);
    }

    public void setGameCoverInfo(CoverCacheData.GameCoverInfo info)
    {
        this.gameCoverInfo = info;
    }

    /**
     * The view stays marked unloaded until onPhotoLoaded gets a non-null image. The rectangle side
     * is the screen width, minus the status bar height when the host container's activity is a
     * friend feed screen that is not full screen. For example, width 1080 and a status bar of 72
     * give a 1008 by 1008 rectangle. Always returns true.
     */
    public boolean loadPhoto(String url)
    {
        setLoaded(false);
        loadPhoto(new LoadPhotoState(this, url, 0, this));
        int height = BaseConfig.getScreenWidth();
        if (parent instanceof QZoneCoverContainer)
        {
            QZoneCoverContainer container = (QZoneCoverContainer)parent;
            Activity activity = container.activity;
            if (activity instanceof QZoneFriendFeedActivity)
            {
                if (!SizeMeasure.isFullScreen(activity))
                {
                    height -= SizeMeasure.getStatusBarHeight(activity);
                }
            }
        }

        bounds = new Rect(0, 0, height, height);

        return true;
    }

    @Override
    protected void release()
    {
        super.release();
        image = null;
        bounds = null;
    }

    @Override
    protected void drawCover(Canvas canvas)
    {
        if (image != null)
        {
            image.setBounds(bounds);
            image.draw(canvas);
        }
    }

    @Override
    public void showNextPhoto()
    {
        // A still cover holds one image, so a request for the next one is refused with an
        // exception.
        throw new IllegalStateException("静态Cover没有图片切换");
    }

    @Override
    public void onPhotoLoaded(LoadPhotoState state, Drawable image)
    {
        QZLog.debug(TAG, "onLoadSuccess");
        this.image = image;
        // A null drawable leaves the view marked unloaded; requestRedraw runs either way.
        setLoaded(image != null);
        requestRedraw();
    }


    @Override
    public boolean openCover(Activity activity, View view, MotionEvent event, CoverCacheData data)
    {
        // result stays true for any hit on the game region and takes the base class's answer
        // otherwise.
        boolean result = true;
        // The tap becomes fractions of the screen width on both axes, the y fraction after
        // subtracting an eighth of the width (integer division). Example: width 1080 and a tap at
        // (540, 675) give 0.5 and (675 - 135) / 1080 = 0.5. Edges of the region do not count as
        // hits.
        float clickXPercent = event.getX() / BaseConfig.getScreenWidth();
        float clickYPercent = (event.getY() - BaseConfig.getScreenWidth() / 8) / BaseConfig.getScreenWidth();
        if (gameCoverInfo != null && clickXPercent > gameCoverInfo.left
                && clickXPercent < gameCoverInfo.right
                && clickYPercent > gameCoverInfo.top
                && clickYPercent < gameCoverInfo.bottom)
        {
            Intent intent;
            // Jump type 0 opens the jump url. Any other type tries to launch an installed app from
            // launchInfo and falls back to the jump url.
            if (0 == gameCoverInfo.jumpType)
            {
                QZoneUrlCommUtils.openUrl(gameCoverInfo.jumpUrl, activity,null);
            }
            else
            {
                // launchInfo is split on '|'. With three parts the second is the package and the
                // third the activity; with two parts only the package is used. The first part is
                // never read, and any other count goes straight to the jump url.
                String[] gameInfo = gameCoverInfo.launchInfo.split("\\|");
                if (gameInfo.length == 3)
                {
                    String pkg = gameInfo[1];
                    String activityName = gameInfo[2];
                    if (SystemTools.isAppInstalled(activity, pkg))
                    {
                        // An empty activity name means the package's launch intent; if the package
                        // has none, the jump url is opened instead.
                        if (TextUtils.isEmpty(activityName))
                        {
                            intent = activity.getPackageManager().getLaunchIntentForPackage(pkg);
                            if (intent != null)
                                activity.startActivity(intent);
                            else
                            {
                                QZoneUrlCommUtils.openUrl(gameCoverInfo.jumpUrl, activity, null);
                            }
                        }
                        else
                        {
                            // A named activity is started through an explicit component built from
                            // the package and activity name.
                            ComponentName component = new ComponentName(pkg,
                                    activityName);
                            intent = new Intent();
                            intent.setComponent(component);
                            activity.startActivity(intent);
                        }
                    }
                    else
                    {
                        QZoneUrlCommUtils.openUrl(gameCoverInfo.jumpUrl, activity, null);
                    }
                }
                else if (gameInfo.length == 2)
                {
                    String pkgName = gameInfo[1];
                    if (SystemTools.isAppInstalled(activity, pkgName))
                    {
                        Intent mLaunchIntent = activity.getPackageManager().getLaunchIntentForPackage(pkgName);
                        if (mLaunchIntent != null) activity.startActivity(mLaunchIntent);
                        else
                        {
                            QZoneUrlCommUtils.openUrl(gameCoverInfo.jumpUrl, activity, null);
                        }
                    }
                    else
                    {
                        QZoneUrlCommUtils.openUrl(gameCoverInfo.jumpUrl, activity, null);
                    }
                }
                else
                {
                    QZoneUrlCommUtils.openUrl(gameCoverInfo.jumpUrl, activity, null);

                }
            }
            // The click is reported after the jump, whichever path was taken. The third value
            // differs between the logged-in account's own cover and someone else's.
            if (data.uin == LoginData.getInstance().getUin())
                ClickReport.report("", "", "",false, new String[]{"362","1","1","",data.coverId});
            else
                ClickReport.report("", "", "",false, new String[]{"362","1","2","",data.coverId});

        }
        else
            result = super.openCover(activity, view, event, data);

        return result;
    }
}
