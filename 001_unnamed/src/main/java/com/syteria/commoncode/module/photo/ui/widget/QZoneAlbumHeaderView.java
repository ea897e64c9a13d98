/*
 * Builds and drives the header shown above an album's photo list: cover image, album name and
 * description or type-specific blocks, visitor and praise counters, upload and edit controls, and
 * a horizontal list of circled people. The constructor inflates the layout and caches every child
 * view, then setAlbumCacheData reads the album type (8, 9 or any other value) and shows the
 * matching set of views. For template albums it also rebuilds a column of custom items from the
 * album's item list. Cover loading goes through postTask, which holds runnables until the view is
 * attached and then posts them to a background handler thread; resolveLocalPath and
 * decodeCoverBitmap block their calling thread, and postCoverDrawable hands a drawable back to the
 * UI thread. Private members are reached from outside through static get and invoke methods, and
 * two static values, the screen width and a detected cover size, are shared by all instances.
 */
package com.syteria.commoncode.module.photo.ui.widget;

import NS_MOBILE_MATERIAL.CustomAlbumItem;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syteria.proxy.albumcomponent.ui.QZoneAlbumUtil;
import com.syteria.album.business.model.AlbumCacheData;
import com.syteria.proxy.albumcomponent.ui.AlbumCacheDataUtil;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.album.business.model.PhotoPoiArea;
import com.syteria.proxy.albumcomponent.ui.adapter.PhotoListAdapter;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.model.SafeTextView;
import com.syteria.util.QZLog;
import com.syteria.util.image.ImageUtil;
import com.syteria.widget.AsyncImageView;
import com.syteria.widget.AvatarImageView;
import com.tencent.component.commonadapter.adapter.QZlog.QZlogAdapter;
import com.tencent.component.commonadapter.adapter.ViewUtil.ViewUtilAdapter;
import com.tencent.component.media.image.ImageLoader;
import com.tencent.component.media.image.gif.GifDecoder;
import com.tencent.mobileqq.R;
import com.tencent.mobileqq.utils.ViewUtils;
import com.syteria.proxy.albumcomponent.ui.widget.HorizontalListView;
import com.syteria.proxy.albumcomponent.ui.widget.ImageCenterCropHelper;
import com.syteria.proxy.albumcomponent.env.photopage.AlbumEnv;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Pattern;

import mqq.app.MobileQQ;

import unnamed.AlbumHeaderClickListener;
import unnamed.AlbumHeaderExpandRunnable;
import unnamed.AlbumHeaderImageListener;
import unnamed.AlbumHeaderLoadRunnable;
import unnamed.AlbumHeaderToggleListener;
import unnamed.DrawableUpdateTask;
import unnamed.FaceDataAdapter;
import unnamed.FaceItemClickListener;
import unnamed.FirstStyleImageListener;
import unnamed.HeaderActionClickListener;
import unnamed.HeaderBackgroundListener;
import unnamed.ImagePathListener;
import unnamed.PraiseLayoutClickListener;
import unnamed.SecondStyleImageListener;
import unnamed.SecondaryBackgroundListener;
import unnamed.TextBackgroundListener;
import android.util.TypedValue;
import android.graphics.Color;

/**
 * 相册顶部封面框
 */
public class QZoneAlbumHeaderView extends AbsQZoneAlbumHeaderView {
    private static final String TAG = "QZoneAlbumHeaderView";
    /**
     * Width of the default display in pixels, written by every constructor through
     * initScreenWidth; being static, it holds the value from the most recently built header.
     */
    private static int screenWidth;
    /**
     * Detected pixel size of the last decoded cover. decodeCoverBitmap sets 98 for a GIF whose
     * first frame is square and 95 to 99 pixels high, and 135 for a 135 by 135 still image;
     * otherwise it keeps its previous value, since only setBitmapSize writes anything else. Shared
     * by all instances.
     */
    private static int bitmapSize;
    /**
     * Last count passed to setCircledPeopleCount, stored even when it is zero or negative.
     */
    public int circledPeopleCount;
    /**
     * The constructing context cast to Activity; it creates the custom item views and runs
     * postCoverDrawable's update on the UI thread.
     */
    private Activity hostActivity;
    /**
     * Values of the state argument of setStateDrawable: 1 stores the normal upload-button
     * background, 2 the pressed one.
     */
    private static final int STATE_NORMAL = 1;
    private static final int STATE_PRESSED = 2;
    /**
     * Latest drawables received by setStateDrawable; nothing in this class clears them, so they
     * carry over when the album data changes.
     */
    private Drawable normalDrawable;
    private Drawable pressedDrawable;

    /**
     * Album last given to setAlbumCacheData, null until then; the template checks in several
     * methods read it.
     */
    private AlbumCacheData albumData;
    private AsyncTask loadTask;
    private String headerText;
    private String coverText;
    private AbsQZoneAlbumHeaderView.OnVisitorButtonClickListener visitorClickListener;
    private AbsQZoneAlbumHeaderView.OnShareButtonClickListener shareClickListener;
    private OnPraiseButtonClickListener praiseClickListener;
    private OnPeopleHeadClickListener peopleHeadClickListener;
    /**
     * Runnables handed to postTask before the view is attached; onAttachedToWindow posts them in
     * insertion order and empties the list.
     */
    private List<Runnable> pendingTasks;
    /**
     * True between onAttachedToWindow and onDetachedFromWindow; postTask uses it to choose between
     * posting at once and queueing.
     */
    private boolean attachedToWindow;
    /**
     * Written only through the static setMaskVisible; updateMaskVisibility shows the cover mask
     * while it is true.
     */
    private boolean maskVisible;
    /**
     * Album type from the constructor, replaced by albumtype in setAlbumCacheData. Types 8 and 9
     * use the views whose names end in Eight and Nine; every other value uses the default views.
     */
    private int albumType;
    private ViewGroup rootContainer;
    private ViewGroup editButtonLayout;
    private LinearLayout customItemsLayout;
    private SafeTextView albumNameText;
    private SafeTextView albumDescText;
    private AsyncImageView coverImage;
    private View coverMaskView;
    private ViewGroup visitorsButton;
    private View visitorsLayer;
    private TextView visitorsCountText;
    private View visitorsIcon;
    private TextView praiseCountText;
    private ViewGroup praiseButton;
    private ViewGroup hiddenLayout;
    private Button uploadButton;
    private HorizontalListView peopleList;
    private TextView peopleCountText;
    private View peopleBackground;
    private View emptyPeopleView;
    private View peopleWrapper;
    private ImageView uploadIcon;
    private TextView coverTextView;
    private ViewGroup editLayoutEight;
    private ViewGroup uploadLayoutEight;
    private TextView coverTextViewNine;
    private ViewGroup editLayoutNine;
    private ViewGroup uploadLayoutNine;
    private Button travelUploadButton;
    private LinearLayout coverTextLayout;
    private ViewGroup coverTextContainer;
    private ViewGroup uploadLayoutDefault;
    private Button defaultUploadButton;
    /**
     * Birthday block used when albumType is 8: a nickname plus year, month and day texts, each
     * paired with an icon.
     */
    private LinearLayout birthLayout;
    private SafeTextView birthNicknameText;
    private SafeTextView birthYearText;
    private SafeTextView birthMonthText;
    private SafeTextView birthDayText;
    private SafeTextView birthHintText;
    private ImageView birthYearIcon;
    private ImageView birthMonthIcon;
    private ImageView birthDayIcon;
    /**
     * Travel block used when albumType is 9: album name, day count, start date and photo count,
     * with dividers and icons between them.
     */
    private SafeTextView travelNameText;
    private ViewGroup travelInfoLayout;
    private SafeTextView travelDaysText;
    private SafeTextView travelDateText;
    private SafeTextView travelPhotoCountText;
    private View travelDaysDivider;
    private View photoCountDivider;
    private View travelTimeIcon;
    private TextView coverDescText;
    private View photoCountIcon;
    private Bitmap coverBitmap;

    /**
     * The static get, set and invoke methods down to getEmptyPeopleView mostly take a header as
     * their first argument and do nothing besides read or write one private field or call one
     * private method, so code outside the class can reach these members.
     */
    public static View getTravelTimeIcon(QZoneAlbumHeaderView view) {
        return view.travelTimeIcon;
    }

    public static ViewGroup getPraiseButton(QZoneAlbumHeaderView view) {
        return view.praiseButton;
    }

    public static TextView getPeopleCountText(QZoneAlbumHeaderView view) {
        return view.peopleCountText;
    }

    public static AbsQZoneAlbumHeaderView.OnPeopleHeadClickListener getPeopleHeadClickListener(QZoneAlbumHeaderView view) {
        return view.peopleHeadClickListener;
    }

    public static AbsQZoneAlbumHeaderView.OnPraiseButtonClickListener getPraiseClickListener(QZoneAlbumHeaderView view) {
        return view.praiseClickListener;
    }

    public static AbsQZoneAlbumHeaderView.OnShareButtonClickListener getShareClickListener(QZoneAlbumHeaderView view) {
        return view.shareClickListener;
    }

    public static AbsQZoneAlbumHeaderView.OnVisitorButtonClickListener getVisitorClickListener(QZoneAlbumHeaderView view) {
        return view.visitorClickListener;
    }

    public static AsyncImageView getCoverImage(QZoneAlbumHeaderView view) {
        return view.coverImage;
    }

    public static HorizontalListView getPeopleList(QZoneAlbumHeaderView view) {
        return view.peopleList;
    }

    public static void invokeUpdateMaskVisibility(QZoneAlbumHeaderView view) {
        view.updateMaskVisibility();
    }

    public static void invokePostCoverDrawable(QZoneAlbumHeaderView view, Drawable drawable) {
        view.postCoverDrawable(drawable);
    }

    public static void invokeSetStateDrawable(QZoneAlbumHeaderView view, Drawable drawable, int state) {
        view.setStateDrawable(drawable, state);
    }

    public static void invokeAnimatePeopleList(QZoneAlbumHeaderView view, boolean visible) {
        view.animatePeopleList(visible);
    }

    /**
     * Writes maskVisible and returns the same value it was given; the mask view itself changes
     * only on the next updateMaskVisibility.
     */
    public static boolean setMaskVisible(QZoneAlbumHeaderView view, boolean maskVisible) {
        view.maskVisible = maskVisible;
        return maskVisible;
    }

    public static View getPhotoCountIcon(QZoneAlbumHeaderView view) {
        return view.photoCountIcon;
    }

    /** The local file of the cover image (a downloaded or local path), or null; see resolveLocalPath. */
    public static String invokeResolveLocalPath(QZoneAlbumHeaderView view, String imagePath) {
        return view.resolveLocalPath(imagePath);
    }

    /** Decodes the cover bitmap from the local file; see decodeCoverBitmap. */
    public static Bitmap invokeDecodeCoverBitmap(QZoneAlbumHeaderView view, String localImagePath) {
        return view.decodeCoverBitmap(localImagePath);
    }

    public static void invokeResetCoverImage(QZoneAlbumHeaderView view) {
        view.resetCoverImage();
    }

    public static void invokeUpdateAlbumTypeVisibility(QZoneAlbumHeaderView view, boolean isPraised) {
        view.updateAlbumTypeVisibility(isPraised);
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static View getVisitorsIcon(QZoneAlbumHeaderView view) {
        return view.visitorsIcon;
    }

    public static View getPeopleBackground(QZoneAlbumHeaderView view) {
        return view.peopleBackground;
    }

    public static View getEmptyPeopleView(QZoneAlbumHeaderView view) {
        return view.emptyPeopleView;
    }

    /**
     * The context must be an Activity or the cast throws ClassCastException. Because
     * initPeopleList ends in setCircledPeopleList(null), construction already starts the hide
     * animation and creates a Handler, so the constructor must run on a thread with a Looper.
     */
    public QZoneAlbumHeaderView(Context context, int albumType) {
        super(context);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        // Both strings start empty rather than null; coverText is later replaced with the trimmed
        // argument of setCoverText.
        this.headerText = "";
        this.coverText = "";
        this.pendingTasks = new ArrayList<>();
        this.hostActivity = ((Activity)context);
        this.albumType = albumType;
        // initViews must come first: bindClickListeners, initPeopleList and resetCoverImage all
        // dereference the view fields it fills.
        initViews(context);
        initScreenWidth(context);
        bindClickListeners();
        initPeopleList();
        resetCoverImage();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cleared before the parent's handling so that postTask queues again while the view is off
        // the window.
        this.attachedToWindow = false;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attachedToWindow = true;
        // Flushes tasks queued while detached, posting each to the shared background handler
        // thread in the order queued; the list is cleared afterwards so nothing is posted twice.
        for (Runnable task : this.pendingTasks) {
            QzoneHandlerThreadFactory.getHandlerThread("BackGround_HandlerThread").post(task);
        }

        this.pendingTasks.clear();
    }

    /**
     * Runs the task on the background handler thread named BackGround_HandlerThread, or holds it
     * until the view is attached. Always returns true, also for a queued task. A task queued on a
     * view that is never attached is never posted.
     */
    public boolean postTask(Runnable task) {
        if (this.attachedToWindow) {
            QzoneHandlerThreadFactory.getHandlerThread("BackGround_HandlerThread").post(task);
        } else {
            this.pendingTasks.add(task);
        }

        return true;
    }

    /**
     * Inflates the header layout with this view as parent and caches each child. The casts fix the
     * widget class expected for each id, so changing a widget type in the layout makes the
     * matching cast throw ClassCastException here.
     */
    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.qz_layout_photo_album_header, this);
        this.rootContainer = ((ViewGroup)this.findViewById(R.id.qzone_album_root_container));
        this.coverMaskView = this.findViewById(R.id.photo_cover_mask_layer);
        this.coverImage = ((AsyncImageView)this.findViewById(R.id.photo_cover_image));
        this.editButtonLayout = ((LinearLayout)this.findViewById(R.id.qzone_album_info_edit_layout));
        this.customItemsLayout = ((LinearLayout)this.findViewById(R.id.qzone_album_info_custom_layout));
        this.albumNameText = ((SafeTextView)this.findViewById(R.id.qzone_album_info_album_name));
        this.albumDescText = ((SafeTextView)this.findViewById(R.id.qzone_album_info_album_desc));
        this.visitorsButton = ((ViewGroup)this.findViewById(R.id.qzone_album_see_layout));
        this.visitorsLayer = this.findViewById(R.id.qzone_album_see_num_layer);
        this.visitorsCountText = ((TextView)this.findViewById(R.id.qzone_album_see_num_tv));
        this.praiseButton = ((ViewGroup)this.findViewById(R.id.qzone_album_praise_layout));
        this.visitorsIcon = this.findViewById(R.id.qzone_album_praise_btn);
        this.praiseCountText = ((TextView)this.findViewById(R.id.qzone_album_praise_num_tv));
        this.hiddenLayout = ((ViewGroup)this.findViewById(R.id.qzone_album_hidden_layout));
        // The hidden layout starts gone; nothing else in this class makes it visible, it only
        // receives a click listener.
        this.hiddenLayout.setVisibility(View.GONE);
        this.uploadButton = ((Button)this.findViewById(R.id.qzone_album_upload_btn));
        this.peopleWrapper = this.findViewById(R.id.qzone_photo_album_circle_peopele_wrapper);
        this.peopleCountText = ((TextView)this.findViewById(R.id.qzone_photo_album_circle_peopele_tv));
        this.emptyPeopleView = this.findViewById(R.id.qzone_photo_album_zhanweitu);
        this.peopleBackground = this.findViewById(R.id.qzone_photo_album_circle_peopele_bg);
        this.peopleList = ((HorizontalListView)this.findViewById(R.id.qzone_album_new_circle_people_list));
        this.editLayoutEight = ((ViewGroup)this.findViewById(R.id.qzone_album_info_edit_layout_eight));
        this.uploadLayoutEight = ((ViewGroup)this.findViewById(R.id.qzone_album_upload_layout_eight));
        this.uploadIcon = ((ImageView)this.findViewById(R.id.qzone_album_upload_icon_eight));
        this.coverTextView = ((TextView)this.findViewById(R.id.qzone_album_description_text_eight));
        this.birthNicknameText = ((SafeTextView)this.findViewById(R.id.qzone_album_info_birth_nickname));
        this.birthLayout = ((LinearLayout)this.findViewById(R.id.qzone_album_info_birth_layout));
        this.birthYearText = ((SafeTextView)this.findViewById(R.id.qzone_album_info_birth_year));
        this.birthMonthText = ((SafeTextView)this.findViewById(R.id.qzone_album_info_birth_month));
        this.birthDayText = ((SafeTextView)this.findViewById(R.id.qzone_album_info_birth_day));
        this.birthHintText = ((SafeTextView)this.findViewById(R.id.qzone_album_birth_text));
        this.birthYearIcon = ((ImageView)this.findViewById(R.id.qzone_album_info_birth_year_icon));
        this.birthMonthIcon = ((ImageView)this.findViewById(R.id.qzone_album_info_birth_month_icon));
        this.birthDayIcon = ((ImageView)this.findViewById(R.id.qzone_album_info_birth_day_icon));
        this.editLayoutNine = ((ViewGroup)this.findViewById(R.id.qzone_album_info_edit_layout_nine));
        this.travelNameText = ((SafeTextView)this.findViewById(R.id.qzone_album_info_travel_name));
        this.travelInfoLayout = ((ViewGroup)this.findViewById(R.id.qzone_album_travel_info_layout));
        this.travelDaysText = ((SafeTextView)this.findViewById(R.id.qzone_album_travel_days_num));
        this.travelDateText = ((SafeTextView)this.findViewById(R.id.qzone_album_travel_time));
        this.travelPhotoCountText = ((SafeTextView)this.findViewById(R.id.qzone_album_photo_count));
        this.travelDaysDivider = this.findViewById(R.id.qzone_album_devider1);
        this.photoCountDivider = this.findViewById(R.id.qzone_album_devider2);
        this.uploadLayoutNine = ((ViewGroup)this.findViewById(R.id.qzone_album_upload_layout_nine));
        this.travelUploadButton = ((Button)this.findViewById(R.id.qzone_album_upload_btn_nine));
        this.coverTextLayout = ((LinearLayout)this.findViewById(R.id.qzone_album_description_layout_nine));
        this.coverTextViewNine = ((TextView)this.findViewById(R.id.qzone_album_description_text_nine));
        this.uploadLayoutDefault = ((ViewGroup)this.findViewById(R.id.photo_email_upload_layout));
        this.defaultUploadButton = ((Button)this.findViewById(R.id.photo_email_upload_btn));
        this.coverTextContainer = ((ViewGroup)this.findViewById(R.id.qzone_album_photo_description_layout));
        this.travelTimeIcon = this.findViewById(R.id.qzone_album_travel_time_icon);
        this.coverDescText = ((TextView)this.findViewById(R.id.qzone_album_photo_description));
        this.photoCountIcon = this.findViewById(R.id.qzone_album_photo_count_icon);
    }

    @Override
    public void setUploadPhotoButtonVisible(boolean visible) {
        int visibility = 0;
        // All four upload containers are hidden first so that only the one matching albumType can
        // end up visible, even after the type has changed.
        if(this.uploadLayoutEight != null) {
            this.uploadLayoutEight.setVisibility(View.GONE);
        }

        if(this.uploadLayoutNine != null) {
            this.uploadLayoutNine.setVisibility(View.GONE);
        }

        if(this.uploadButton != null) {
            this.uploadButton.setVisibility(View.GONE);
        }

        if(this.uploadLayoutDefault != null) {
            this.uploadLayoutDefault.setVisibility(View.GONE);
        }

        switch(this.albumType) {
            // Type 8 always shows its upload layout; the flag toggles only the icon inside it. The
            // literals 0 and 8 are View.VISIBLE and View.GONE.
            case 8: {
                if(this.uploadLayoutEight != null) {
                    this.uploadLayoutEight.setVisibility(View.VISIBLE);
                }
                if(this.uploadIcon != null) {
                    int iconVisibility = visible ? 0 : 8;
                    this.uploadIcon.setVisibility(iconVisibility);
                }
                break;
            }
            // Type 9 likewise always shows its layout and toggles only the button inside it.
            case 9: {
                if(this.uploadLayoutNine != null) {
                    this.uploadLayoutNine.setVisibility(View.VISIBLE);
                }
                if(this.travelUploadButton != null) {
                    visibility = visible ? 0 : 8;
                    this.travelUploadButton.setVisibility(visibility);
                }
                break;
            }
            // Template albums use the default upload layout and its button; other albums use the
            // plain upload button while the default layout stays hidden. The template test reads
            // albumData, so the result depends on whichever album is current when this runs.
            default: 
                if(AlbumCacheDataUtil.isTemplateAlbum(this.albumData)) {
                    if(this.uploadLayoutDefault != null) {
                        this.uploadLayoutDefault.setVisibility(View.VISIBLE);
                    }
                    if(this.defaultUploadButton != null) {
                        visibility = visible ? 0 : 8;
                        this.defaultUploadButton.setVisibility(visibility);
                    }
                }
                else if(this.uploadButton != null) {
                    visibility = visible ? 0 : 8;
                    this.uploadButton.setVisibility(visibility);
                }

                break;
        }
    }

    /**
     * Binds the listener only to the edit layout of the type current at call time; a later
     * setAlbumCacheData that changes albumType does not move it, so call this after setting the
     * album.
     */
    @Override
    public void setEditButtonClickListener(View.OnClickListener clickListener) {
        switch(this.albumType) {
            case 8: {
                if(this.editLayoutEight != null) {
                    this.editLayoutEight.setOnClickListener(clickListener);
                }

                break;
            }
            case 9: {
                if(this.editLayoutNine != null) {
                    this.editLayoutNine.setOnClickListener(clickListener);
                }

                break;
            }
            default: 
                if(this.editButtonLayout != null) {
                    this.editButtonLayout.setOnClickListener(clickListener);
                }

                break;
        }
    }

    /**
     * A null argument is ignored and keeps the previous album. The album's type replaces the
     * constructor's before anything is shown, and updateAlbumTypeVisibility(true) then reveals
     * that type's edit layout. Each switch branch fills the views for one type, and the final
     * block switches between template and plain presentation.
     */
    @Override
    public void setAlbumCacheData(AlbumCacheData albumData) {
        if(albumData != null) {
            this.albumData = albumData;
            if(QZLog.isLogEnabled() && this.albumData.albumname != null) {
                QZLog.log("QZoneAlbumHeaderView", 2, "setAlbumCacheData albumname:" + this.albumData.albumname);
            }

            this.albumType = this.albumData.albumtype;
            this.updateAlbumTypeVisibility(true);
            if(this.albumData == null) {
                return;
            }

            switch(this.albumType) {
                case 8: {
                    // Nickname fallback: the birth nickname, else the album name, else the fixed
                    // text 宝宝, which is also written back into the album object, so the caller's
                    // data changes.
                    if(this.albumData.birthNickname != null && !TextUtils.isEmpty(this.albumData.birthNickname)) {
                        this.birthNicknameText.setText(this.albumData.birthNickname);
                    }
                    else if(this.albumData.albumname != null && !TextUtils.isEmpty(this.albumData.albumname)) {
                        this.birthNicknameText.setText(this.albumData.albumname);
                    }
                    else {
                        this.albumData.birthNickname = "宝宝";
                        this.birthNicknameText.setText(this.albumData.birthNickname);
                    }

                    // The birth hint text is hidden for every type 8 album.
                    this.birthHintText.setVisibility(View.GONE);
                    // With year, month and day all zero the birthday row is hidden. Otherwise
                    // birthType 0 shows each positive part with its icon; for example year 0,
                    // month 3 and day 9 show month and day and hide the year pair. birthType 1
                    // shows only a month icon with a different image and the day when positive.
                    // Any other birthType makes the row visible but leaves its children as they
                    // were.
                    if(this.albumData.birthYear != 0 || this.albumData.birthMonth != 0 || this.albumData.birthDay != 0) {
                        this.birthLayout.setVisibility(View.VISIBLE);
                        if(this.albumData.birthType == 0) {
                            this.birthMonthIcon.setBackgroundResource(2130841512);
                            this.birthDayIcon.setBackgroundResource(2130841511);
                            if(this.albumData.birthYear > 0) {
                                this.birthYearText.setText(this.albumData.birthYear + "");
                                this.birthYearText.setVisibility(View.VISIBLE);
                                this.birthYearIcon.setVisibility(View.VISIBLE);
                            }
                            else {
                                this.birthYearText.setVisibility(View.GONE);
                                this.birthYearIcon.setVisibility(View.GONE);
                            }

                            if(this.albumData.birthMonth > 0) {
                                this.birthMonthText.setText(this.albumData.birthMonth + "");
                                this.birthMonthText.setVisibility(View.VISIBLE);
                                this.birthMonthIcon.setVisibility(View.VISIBLE);
                            }
                            else {
                                this.birthMonthText.setVisibility(View.GONE);
                                this.birthMonthIcon.setVisibility(View.GONE);
                            }

                            if(this.albumData.birthDay > 0) {
                                this.birthDayText.setText(this.albumData.birthDay + "");
                                this.birthDayText.setVisibility(View.VISIBLE);
                                this.birthDayIcon.setVisibility(View.VISIBLE);
                            }
                            else {
                                this.birthDayText.setVisibility(View.GONE);
                                this.birthDayIcon.setVisibility(View.GONE);
                            }
                        }
                        else if(this.albumData.birthType == 1) {
                            this.birthYearText.setVisibility(View.GONE);
                            this.birthYearIcon.setVisibility(View.GONE);
                            this.birthMonthText.setVisibility(View.GONE);
                            this.birthMonthIcon.setVisibility(View.VISIBLE);
                            this.birthMonthIcon.setBackgroundResource(2130841513);
                            if(this.albumData.birthDay > 0) {
                                this.birthDayText.setText(this.albumData.birthDay + "");
                                this.birthDayText.setVisibility(View.VISIBLE);
                                // In birthType 1 the day icon changes image when a day is present
                                // but keeps whatever visibility it had before.
                                this.birthDayIcon.setBackgroundResource(2130841514);
                            }
                            else {
                                this.birthDayText.setVisibility(View.GONE);
                            }
                        }
                    }
                    else {
                        this.birthLayout.setVisibility(View.GONE);
                    }

                    break;
                }
                case 9: {
                    // The travel block is filled only when the type 9 upload layout exists.
                    if(this.uploadLayoutNine != null) {
                        if(!TextUtils.isEmpty(this.albumData.albumname)) {
                            this.travelNameText.setText(this.albumData.albumname);
                            this.travelNameText.setVisibility(View.VISIBLE);
                        }
                        else {
                            this.travelNameText.setVisibility(View.GONE);
                        }

                        // When travel data or its photo list is missing, control falls to hiding
                        // the travel info layout. When present, the switch exits after this block,
                        // so an empty photo list leaves the layout's visibility as it was.
                        if(this.albumData.travelData != null && this.albumData.travelData.photoList != null
                                && this.albumData.travelData.photoList.size() >= 0) {
                            ArrayList poiList = this.albumData.travelData.photoList;
                            // Shoot times are stored in seconds and multiplied by 1000 to get
                            // milliseconds. A start later than PhotoListAdapter.DEFAULT_TIME_MILLIS is
                            // treated as invalid and reset to 0.
                            long startTime = this.albumData.travelData.startShootTime * 1000L;
                            if(startTime > PhotoListAdapter.DEFAULT_TIME_MILLIS) {
                                startTime = 0L;
                            }

                            // The span runs from the first area's start to the last area's end, in
                            // milliseconds, and days are rounded up. With no valid start time the
                            // first start is moved back to its day start: a first photo
                            // mid-morning on day one and a last one ending mid-afternoon on day
                            // three span two days and some hours from that midnight, so ceil gives
                            // 3. With a valid start time the span is measured from it instead.
                            if(poiList.size() >= 1) {
                                long firstPoiStartTime = ((PhotoPoiArea)poiList.get(0)).startShootTime * 1000L;
                                long lastPoiEndTime = ((PhotoPoiArea)poiList.get(poiList.size() - 1)).endShootTime * 1000L;
                                int travelDays = 0;
                                if(startTime == 0) {
                                    firstPoiStartTime = QZoneAlbumUtil.getDayStartTime(firstPoiStartTime);
                                    travelDays = ((int)Math.ceil(((double)(lastPoiEndTime - firstPoiStartTime)) / 86400000));
                                }
                                else {
                                    travelDays = ((int)Math.ceil(((double)(lastPoiEndTime - startTime)) / 86400000));
                                }

                                int photoCount = this.albumData.albumnum;
                                // The first-area label is formatted one second after its start;
                                // both labels end with 启程.
                                String firstDate = QZoneAlbumUtil.formatDateDotted(firstPoiStartTime + 1000L) + "启程";
                                String currentDate = QZoneAlbumUtil.formatDateDotted(startTime) + "启程";
                                // The day count shows only for a positive span that also ends
                                // after the start time; otherwise the count and its divider are
                                // hidden together.
                                if(lastPoiEndTime > firstPoiStartTime && travelDays > 0 && startTime < lastPoiEndTime) {
                                    this.travelDaysText.setText(travelDays + "天");
                                    this.travelDaysText.setVisibility(View.VISIBLE);
                                    this.travelDaysDivider.setVisibility(View.VISIBLE);
                                }
                                else {
                                    this.travelDaysText.setVisibility(View.GONE);
                                    this.travelDaysDivider.setVisibility(View.GONE);
                                }

                                // When the start time is before the last end, a start of 0 or less
                                // shows the first area's date and a positive start shows the start
                                // date; a start at or after the last end also shows the start
                                // date.
                                if(!TextUtils.isEmpty(firstDate) && startTime < lastPoiEndTime) {
                                    if(startTime <= 0) {
                                        this.travelDateText.setText(firstDate);
                                    }
                                    else {
                                        this.travelDateText.setText(currentDate);
                                    }

                                    this.travelDateText.setVisibility(View.VISIBLE);
                                }
                                else if(!TextUtils.isEmpty(firstDate) && startTime >= lastPoiEndTime) {
                                    this.travelDateText.setText(currentDate);
                                    this.travelDateText.setVisibility(View.VISIBLE);
                                }
                                else {
                                    this.travelDateText.setVisibility(View.GONE);
                                }

                                // The photo count comes from albumnum, not from the area list, and
                                // shows with the suffix 张 only when positive.
                                if(photoCount > 0) {
                                    this.travelPhotoCountText.setText(photoCount + "张");
                                    this.travelPhotoCountText.setVisibility(View.VISIBLE);
                                    this.photoCountDivider.setVisibility(View.VISIBLE);
                                }
                                else {
                                    this.travelPhotoCountText.setVisibility(View.GONE);
                                    this.photoCountDivider.setVisibility(View.GONE);
                                }

                                // The whole info row is drawn at 80 percent opacity.
                                ViewUtils.setAlpha(this.travelInfoLayout, 0.8f);
                                this.travelInfoLayout.setVisibility(View.VISIBLE);
                            }

                            break;
                        }

                        this.travelInfoLayout.setVisibility(View.GONE);
                    }

                    break;
                }
                default: {
                    // Every type other than 8 and 9 shows name and description, each only when
                    // non-empty.
                    if(TextUtils.isEmpty(this.albumData.albumname)) {
                        this.albumNameText.setVisibility(View.GONE);
                    }
                    else {
                        this.albumNameText.setText(this.albumData.albumname);
                        this.albumNameText.setVisibility(View.VISIBLE);
                    }

                    if(TextUtils.isEmpty(this.albumData.albumdesc)) {
                        this.albumDescText.setVisibility(View.GONE);
                    }
                    else {
                        this.albumDescText.setText(this.albumData.albumdesc);
                        this.albumDescText.setVisibility(View.VISIBLE);
                    }
                }
            }

            // Template albums replace name and description with rebuilt custom items and drop the
            // root background; other albums hide the custom items and the cover text area and get
            // a fixed background resource. This runs after the switch for every type, so a type 8
            // or 9 album that also counts as a template gets custom items too.
            if(AlbumCacheDataUtil.isTemplateAlbum(this.albumData)) {
                this.albumNameText.setVisibility(View.GONE);
                this.albumDescText.setVisibility(View.GONE);
                this.customItemsLayout.setVisibility(View.VISIBLE);
                this.addCustomItems(this.albumData);
                this.rootContainer.setBackgroundDrawable(null);
            }
            else {
                this.customItemsLayout.setVisibility(View.GONE);
                this.coverTextContainer.setVisibility(View.GONE);
                this.rootContainer.setBackgroundResource(2130841627);
            }
        }
    }

    /**
     * Rebuilds the custom item column from the album's template items in list order. Views are
     * removed first so repeated calls do not stack items. Types 0, 1 and 2 append a title, avatar
     * and date view; 3 fills the separate cover description area and 4 restyles the default upload
     * button instead of adding a view; 5 is skipped and other types are logged. Null items are
     * skipped.
     */
    private void addCustomItems(AlbumCacheData albumData) {
        if(AlbumCacheDataUtil.isTemplateAlbum(this.albumData)) {
            // The banner becomes the cover through setCoverImageUrl, so its load waits until the
            // view is attached.
            this.setCoverImageUrl(AlbumCacheDataUtil.getBannerUrl(this.albumData));
        }

        this.customItemsLayout.removeAllViews();
        ArrayList customItems = AlbumCacheDataUtil.getTemplateItems(albumData);
        if(customItems != null && !customItems.isEmpty()) {
            for (CustomAlbumItem item : (ArrayList<CustomAlbumItem>) customItems) {
                if(item != null) {
                    switch(item.iItemType) {
                        case 0: {
                            this.addTitleItem(this.customItemsLayout, item);
                            continue;
                        }
                        case 1: {
                            this.addAvatarItem(this.customItemsLayout, item);
                            continue;
                        }
                        case 2: {
                            this.addDateItem(this.customItemsLayout, item);
                            continue;
                        }
                        case 3: {
                            this.showCoverDescription(this.albumData.albumdesc, item);
                            continue;
                        }
                        case 4: {
                            this.addButtonItem(this.customItemsLayout, item);
                            continue;
                        }
                        case 5: {
                            continue;
                        }
                        default: {
                            QZLog.logMessage("QZoneAlbumHeaderView", "CustomAlbumItemType unkown type(" + item.iItemType + ")");
                            continue;
                        }
                    }
                }
            }
        }
    }

    /**
     * Sizes and margins from the item are halved before dp conversion, so an iDiameter of 120
     * gives a 60 dp square; integer division drops the half for odd values. The avatar is loaded
     * from the album's ownerUin.
     */
    private void addAvatarItem(LinearLayout layout, CustomAlbumItem customItem) {
        AvatarImageView avatarView = new AvatarImageView(this.hostActivity);
        avatarView.setSelector(0);
        avatarView.setWillNotDraw(false);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewUtils.dpToPx(customItem.iDiameter / 2), ViewUtils.dpToPx(customItem.iDiameter / 2));
        params.topMargin = ViewUtils.dpToPx(customItem.iMarginTop / 2);
        params.gravity = this.toGravity(customItem.iAlignment);
        layout.addView(avatarView, params);
        avatarView.loadAvatar(this.albumData.ownerUin);
    }

    /**
     * Single-line text of creation date and photo count. createTime is in seconds, hence the
     * factor 1000; a time of 0 or less leaves the date empty, so the text then starts with a space
     * followed by a count such as 36张. Formatting uses the default locale and time zone.
     */
    private void addDateItem(LinearLayout layout, CustomAlbumItem customItem) {
        SafeTextView dateText = new SafeTextView(this.hostActivity);
        dateText.setMaxLines(1);
        dateText.setTextColor(((int)customItem.iTextColor));
        dateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float)ViewUtils.dipToPx(14f)));
        Date date = new Date(this.albumData.createTime * 1000L);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        dateText.setText((this.albumData.createTime > 0 ? sdf.format(date) : "") + " " + this.albumData.albumnum + "张");
        // 16 is Gravity.CENTER_VERTICAL, combined with the horizontal gravity from toGravity.
        dateText.setGravity(this.toGravity(customItem.iAlignment) | 16);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = ViewUtils.dpToPx(customItem.iMarginTop / 2);
        params.gravity = this.toGravity(customItem.iAlignment);
        // An optional background image is loaded for the text; the listener receives this text
        // view.
        if(customItem.stBgImage != null) {
            QZoneAlbumUtil.loadImageOptionally(customItem.stBgImage.strUrl, true, new AlbumHeaderImageListener(this, dateText));
        }

        layout.addView(dateText, params);
    }

    /**
     * Null, empty or whitespace-only text hides the area. The item's text color applies only when
     * the album holds photos; with albumnum 0 or less the text is opaque black, -16777216 being
     * 0xFF000000. Left and right images are loaded with listeners that receive this header.
     */
    private void showCoverDescription(String desc, CustomAlbumItem item) {
        if(this.coverTextContainer == null) {
            return;
        }

        if(TextUtils.isEmpty(desc) || TextUtils.isEmpty(desc.trim())) {
            this.coverTextContainer.setVisibility(View.GONE);
            return;
        }

        this.coverTextContainer.setVisibility(View.VISIBLE);
        this.coverDescText.setVisibility(View.VISIBLE);
        int textColor = this.albumData.albumnum > 0 ? ((int)item.iTextColor) : -16777216;
        this.coverDescText.setTextColor(textColor);
        this.coverDescText.setText(desc);
        if(item.stLeftImage != null) {
            QZoneAlbumUtil.loadImage(item.stLeftImage.strUrl, new HeaderBackgroundListener(this));
        }

        if(item.stRightImage != null) {
            QZoneAlbumUtil.loadImage(item.stRightImage.strUrl, new SecondaryBackgroundListener(this));
        }
    }

    /**
     * Adds the album name as a title of up to two lines, ellipsized at the end; nothing is added
     * without a name. Over 20 characters uses the small size, 11 to 20 the middle size, otherwise
     * the large one. The size is halved, converted from dp and applied in pixels, so a
     * 15-character name with iMiddleFontSize 32 renders at 16 dp.
     */
    private void addTitleItem(LinearLayout layout, CustomAlbumItem customItem) {
        if(this.albumData == null || TextUtils.isEmpty(this.albumData.albumname)) {
            return;
        }

        SafeTextView titleText = new SafeTextView(this.hostActivity);
        titleText.setMaxLines(2);
        titleText.setTextColor(((int)customItem.iTextColor));
        int textSize = customItem.iLargeFontSize;
        if(this.albumData.albumname.length() > 20) {
            textSize = customItem.iSmallFontSize;
        }
        else if(this.albumData.albumname.length() > 10) {
            textSize = customItem.iMiddleFontSize;
        }

        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float)ViewUtils.dpToPx(textSize / 2)));
        titleText.setText(this.albumData.albumname);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        titleText.setGravity(this.toGravity(customItem.iAlignment) | 16);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = ViewUtils.dpToPx(customItem.iMarginTop / 2);
        params.gravity = this.toGravity(customItem.iAlignment);
        if(customItem.stBgImage != null) {
            QZoneAlbumUtil.loadImageOptionally(customItem.stBgImage.strUrl, true, new AlbumHeaderImageListener(this, titleText));
        }

        layout.addView(titleText, params);
    }

    /**
     * Styles the existing default upload button rather than adding a view. Returns early without
     * album data or without that button.
     */
    private void addButtonItem(LinearLayout layout, CustomAlbumItem customItem) {
        if(this.albumData == null) {
            return;
        }

        if(this.defaultUploadButton == null) {
            return;
        }

        // The pressed state must come first: the empty state spec matches everything.
        int[] colors = new int[]{((int)customItem.iTextColorClick), ((int)customItem.iTextColor)};
        int[][] states = new int[][]{new int[]{android.R.attr.state_pressed}, new int[0]};
        ColorStateList csl = new ColorStateList(states, colors);
        this.defaultUploadButton.setTextColor(csl);
        // Normal and pressed backgrounds load separately; setStateDrawable, with states 1 and 2,
        // is where such drawables are combined in whichever order they arrive.
        if(customItem.stBgImage != null) {
            QZoneAlbumUtil.loadImage(customItem.stBgImage.strUrl, new FirstStyleImageListener(this));
        }

        if(customItem.stBgImageClick != null) {
            QZoneAlbumUtil.loadImage(customItem.stBgImageClick.strUrl, new SecondStyleImageListener(this));
        }
    }

    /**
     * A normal drawable alone is applied at once while no pressed one is known; a pressed drawable
     * alone changes nothing. Once both are known, every call builds a new StateListDrawable. It
     * sets the button's background, so it has to run on the UI thread.
     */
    private void setStateDrawable(Drawable drawable, int state) {
        StateListDrawable background;
        if(state == 1) {
            this.normalDrawable = drawable;
            if(this.pressedDrawable == null) {
                this.defaultUploadButton.setBackgroundDrawable(drawable);
            }
        }

        if(state == 2) {
            this.pressedDrawable = drawable;
        }

        if(this.normalDrawable != null && this.pressedDrawable != null) {
            background = new StateListDrawable();
            Drawable normalDrawable = this.normalDrawable;
            Drawable pressedDrawable = this.pressedDrawable;
            // States are matched top down, so pressed must precede enabled and the empty catch-all
            // must come last.
            background.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
            background.addState(new int[]{android.R.attr.state_enabled}, normalDrawable);
            background.addState(new int[0], normalDrawable);
            this.defaultUploadButton.setBackgroundDrawable(background);
        }
    }

    /**
     * Maps an alignment code to Android gravity: 0 gives LEFT (3), 2 gives RIGHT (5), and any
     * other value, including 1, gives CENTER_HORIZONTAL (1).
     */
    private int toGravity(int alignment) {
        int gravity = 1;
        switch(alignment) {
            case 0: {
                gravity = 3;
                break;
            }
            case 2: {
                gravity = 5;
                break;
            }
        }

        return gravity;
    }

    /**
     * Starts with an adapter over no faces and a face click handler, then shows the empty state
     * through setCircledPeopleList(null).
     */
    private void initPeopleList() {
        this.peopleList.setAdapter(new FaceDataAdapter(null));
        this.peopleList.setOnItemClickListener(new FaceItemClickListener(this));
        this.setCircledPeopleList(null);
    }

    /**
     * Reads the default display's width in pixels into the static field shared by every instance.
     */
    private void initScreenWidth(Context context) {
        WindowManager winManager = ((WindowManager)context.getSystemService("window"));
        Display display = winManager.getDefaultDisplay();
        screenWidth = display.getWidth();
    }

    /**
     * Each listener is given this header; setmCircledPeopleWrapperOnClickListener can later
     * replace the wrapper's toggle listener.
     */
    private void bindClickListeners() {
        this.visitorsButton.setOnClickListener(new HeaderActionClickListener(this));
        this.praiseButton.setOnClickListener(new PraiseLayoutClickListener(this));
        this.hiddenLayout.setOnClickListener(new AlbumHeaderClickListener(this));
        this.peopleWrapper.setOnClickListener(new AlbumHeaderToggleListener(this));
    }

    public static int getBitmapSize() {
        return bitmapSize;
    }

    public static void setBitmapSize(int size) {
        bitmapSize = size;
    }

    /**
     * Showing makes the list visible, grows it from 10 percent while sliding it up 650 px over 500
     * ms, and hides every edit layout through updateAlbumTypeVisibility(false). Hiding runs the
     * reverse animation, sets the list gone at once and posts AlbumHeaderExpandRunnable after 500
     * ms, matching the animation length. Each AnimationSet shares one interpolator across both
     * parts.
     */
    private void animatePeopleList(boolean visible) {
        if(visible) {
            this.peopleList.setVisibility(View.VISIBLE);
            ScaleAnimation scale = new ScaleAnimation(0.1f, 1f, 0.1f, 1f);
            TranslateAnimation trans = new TranslateAnimation(0f, 0f, 650f, 0f);
            AnimationSet set = new AnimationSet(true);
            set.addAnimation(scale);
            set.addAnimation(trans);
            set.setDuration(500);
            this.peopleList.startAnimation(set);
            this.updateAlbumTypeVisibility(false);
        }
        else {
            ScaleAnimation scale1 = new ScaleAnimation(1f, 0.1f, 1f, 0.1f);
            TranslateAnimation trans1 = new TranslateAnimation(0f, 0f, 0f, 650f);
            AnimationSet set1 = new AnimationSet(true);
            set1.addAnimation(scale1);
            set1.addAnimation(trans1);
            set1.setDuration(500);
            // Layer type 1 is View.LAYER_TYPE_SOFTWARE; setLayerType exists from API 11.
            if(Build.VERSION.SDK_INT >= 11) {
                this.peopleList.setLayerType(1, null);
            }

            this.peopleList.startAnimation(set1);
            this.peopleList.setVisibility(View.GONE);
            // new Handler() binds to the calling thread's Looper, so this path needs a thread that
            // has one.
            Handler handler = new Handler();
            handler.postDelayed(new AlbumHeaderExpandRunnable(this), 500);
        }
    }

    /**
     * The flag decides whether anything is shown: false hides all edit layouts and the custom
     * items; true shows the edit layout matching albumType and, for template albums of other
     * types, the custom items. setAlbumCacheData passes true and animatePeopleList(true) passes
     * false.
     */
    private void updateAlbumTypeVisibility(boolean isPraised) {
        this.editButtonLayout.setVisibility(View.GONE);
        this.editLayoutNine.setVisibility(View.GONE);
        this.editLayoutEight.setVisibility(View.GONE);
        this.customItemsLayout.setVisibility(View.GONE);
        switch(this.albumType) {
            case 8: {
                if(isPraised) {
                    this.editLayoutEight.setVisibility(View.VISIBLE);
                }

                break;
            }
            case 9: {
                if(isPraised) {
                    this.editLayoutNine.setVisibility(View.VISIBLE);
                }

                break;
            }
            default: 
                if(isPraised) {
                    this.editButtonLayout.setVisibility(View.VISIBLE);
                }

                if(isPraised && AlbumCacheDataUtil.isTemplateAlbum(this.albumData)) {
                    this.customItemsLayout.setVisibility(View.VISIBLE);
                }

                break;
        }
    }

    /**
     * Shows the built-in default cover. An OutOfMemoryError while loading it is logged instead of
     * thrown, so construction continues; the transparent background and hidden mask apply either
     * way.
     */
    private void resetCoverImage() {
        try {
            this.coverImage.setImageResource(2130841507);
        }
        catch(OutOfMemoryError error) {
            QZLog.logError("QZoneAlbumHeaderView", "setCoverImageDefault error", error);
        }

        this.coverImage.setBackgroundColor(Color.TRANSPARENT);
        this.coverMaskView.setVisibility(View.GONE);
    }

    @Override
    public void setCoverImageUrl(String imageUrl) {
        // Null or empty URLs restore the default cover. Other URLs are rewritten, logged and
        // handed to postTask as a loader runnable, so the load runs on the background handler
        // thread and waits until the view is attached.
        if(TextUtils.isEmpty(imageUrl)) {
            this.resetCoverImage();
            return;
        }

        String fixedUrl = this.fixImageUrl(imageUrl);
        QZlogAdapter.INSTANCE.getQZlogAdapter().info("QZoneAlbumHeaderView", 4, "setCoverImageUrl(): imageUrl=" + fixedUrl);
        this.postTask(new AlbumHeaderLoadRunnable(this, fixedUrl));
    }

    /**
     * Hands the drawable to the UI thread through the host activity, so it may be called from the
     * background thread.
     */
    private void postCoverDrawable(Drawable drawable) {
        this.hostActivity.runOnUiThread(new DrawableUpdateTask(this, drawable));
    }

    /**
     * Replaces every /a/ segment with /c/, so host/a/1/a/2 becomes host/c/1/c/2. The result is
     * empty only for an empty input, which is then kept; null is returned unchanged.
     */
    private String fixImageUrl(String imageUrl) {
        if(imageUrl != null) {
            String tempUrl = Pattern.compile("/a/").matcher(imageUrl).replaceAll("/c/");
            if(tempUrl != null && tempUrl.length() > 0) {
                imageUrl = tempUrl;
            }
        }

        return imageUrl;
    }

    /**
     * Returns null and paths beginning with / unchanged, treating them as local files. Any other
     * value is looked up in the image loader's cache: an existing cached file gives its absolute
     * path at once; otherwise a load starts with ImagePathListener, which holds the same latch and
     * builder. The call blocks without timeout until the latch reaches zero, so it must not run on
     * the UI thread. An interrupt is logged and whatever the builder holds, possibly an empty
     * string, is returned.
     */
    private String resolveLocalPath(String imagePath) {
        if(imagePath != null && !imagePath.startsWith("/")) {
            ImageLoader imageLoader = ImageLoader.getInstance(this.getContext());
            StringBuilder sb = new StringBuilder();
            CountDownLatch countDownLatch = new CountDownLatch(1);
            ImagePathListener pathListener = new ImagePathListener(this, countDownLatch, imageLoader, imagePath, sb);
            File file = imageLoader.getCachedFile(imagePath);
            if(file != null && file.exists()) {
                sb.append(file.getAbsolutePath());
                countDownLatch.countDown();
            }
            else {
                imageLoader.loadImage(imagePath, pathListener);
            }

            try {
                countDownLatch.await();
            }
            catch(InterruptedException e) {
                e.printStackTrace();
                QZlogAdapter.INSTANCE.getQZlogAdapter().error("QZoneAlbumHeaderView", "InterruptedException when countDownLatch.await()", e);
            }

            imagePath = sb.toString();
        }

        return imagePath;
    }

    /**
     * Decodes the local cover file by its detected type and returns null when it cannot. GIFs
     * yield their first frame after a read that returns 0; webp, png, jpg and jpeg go through the
     * branches below, and any other type is only logged.
     */
    private Bitmap decodeCoverBitmap(String localImagePath) {
        Bitmap bitmap = null;
        String imageFormat = ImageUtil.getImageType(localImagePath);
        if("gif".equalsIgnoreCase(imageFormat)) {
            GifDecoder decoder = new GifDecoder();
            int resultCode = -1;
            try {
                resultCode = decoder.read(new FileInputStream(localImagePath));
            }
            catch(FileNotFoundException e) {
                e.printStackTrace();
                QZlogAdapter.INSTANCE.getQZlogAdapter().error("QZoneAlbumHeaderView", String.format("FileNotFoundException occured when gifDecoder.read(new FileInputStream(%s))", localImagePath), e);
            }

            if(resultCode == 0) {
                bitmap = decoder.getFrame();
                // A square first frame 95 to 99 pixels high sets the shared bitmapSize to 98.
                if(bitmap != null && bitmap.getHeight() >= 95 && (bitmap.getHeight() <= 99 && bitmap.getHeight() == bitmap.getWidth())) {
                    bitmapSize = 98;
                }
            }
            else {
                QZlogAdapter.INSTANCE.getQZlogAdapter().error("QZoneAlbumHeaderView", String.format("gifDecoder.read(new FileInputStream(%s)) fail, resultCode=%s", localImagePath, resultCode));
            }
        }
        else if(!"webp".equalsIgnoreCase(imageFormat) && !"png".equalsIgnoreCase(imageFormat) && (!"jpg".equalsIgnoreCase(imageFormat) && !"jpeg".equalsIgnoreCase(imageFormat))) {
            QZlogAdapter.INSTANCE.getQZlogAdapter().error("QZoneAlbumHeaderView", String.format("cropBitmapSync(): unsupported image format: %s, path=%s", imageFormat, localImagePath));
        }
        else if(Build.VERSION.SDK_INT >= 10) {
            // The crop targets the cover view's current size; before the first layout both values
            // are 0.
            int width = this.coverImage.getWidth();
            int height = this.coverImage.getHeight();
            try {
                bitmap = ImageCenterCropHelper.centerCropFileScaled(localImagePath, width, height, 3);
                // The region decoder is opened only to read the file's dimensions, then recycled;
                // a 135 by 135 image sets bitmapSize to 135.
                BitmapRegionDecoder decoder1 = BitmapRegionDecoder.newInstance(localImagePath, true);
                if(decoder1.getHeight() == 135 && decoder1.getWidth() == 135 && decoder1.getHeight() == decoder1.getWidth()) {
                    bitmapSize = 135;
                }
                decoder1.recycle();
            }
            catch(IOException e) {
                e.printStackTrace();
                QZlogAdapter.INSTANCE.getQZlogAdapter().error("QZoneAlbumHeaderView", String.format("IOException occured when ImageCenterCropHelper.crop(%s, %s, %s, listener)", localImagePath, width, height), e);
            }
        }
        else {
            // Before API 10 the decode options are bounded at 1.5 times the screen, for example
            // 1620 by 2880 on a 1080 by 1920 screen.
            int tempSize = ((int)(this.getContext().getResources().getDisplayMetrics().widthPixels * 1.5));
            int baseSize = ((int)(this.getContext().getResources().getDisplayMetrics().heightPixels * 1.5));
            try {
                bitmap = BitmapFactory.decodeFile(localImagePath, AlbumEnv.getInstance().getDecodeOptions(new File(localImagePath), tempSize, baseSize));
            }
            catch(IOException e) {
                e.printStackTrace();
                QZlogAdapter.INSTANCE.getQZlogAdapter().error("QZoneAlbumHeaderView", String.format("IOException occured when BitmapFactory.decodeFile(%s, sizeOpt)", localImagePath), e);
            }
            catch(OutOfMemoryError e) {
                e.printStackTrace();
                QZlogAdapter.INSTANCE.getQZlogAdapter().error("QZoneAlbumHeaderView", String.format("OutOfMemoryError occured when BitmapFactory.decodeFile(%s, sizeOpt)", localImagePath), e);
            }
        }

        return bitmap;
    }

    /**
     * Only ever shows the mask; resetCoverImage is what hides it.
     */
    private void updateMaskVisibility() {
        if(this.maskVisible) {
            this.coverMaskView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setCoverText(String coverText) {
        // Null is ignored; other text is trimmed and stored. Type 8 shows it in its own view and
        // type 9 toggles the surrounding layout, both with a fixed color state list resource,
        // hiding when the trimmed text is empty. For other types the text is stored but not shown:
        // an open people list is collapsed by simulating a click on its wrapper, which runs
        // whichever listener the wrapper holds, and the mask is shown if maskVisible is set.
        if(coverText == null) {
            return;
        }

        this.coverText = coverText.trim();
        switch(this.albumType) {
            case 8: {
                if(this.coverTextView != null) {
                    this.coverTextView.setTextColor(this.getResources().getColorStateList(2131428172));
                    if(!TextUtils.isEmpty(this.coverText)) {
                        this.coverTextView.setText(this.coverText);
                        this.coverTextView.setVisibility(View.VISIBLE);
                    }
                    else {
                        this.coverTextView.setVisibility(View.GONE);
                    }
                }

                break;
            }
            case 9: {
                if(this.coverTextViewNine != null) {
                    this.coverTextViewNine.setTextColor(this.getResources().getColorStateList(2131428172));
                    if(!TextUtils.isEmpty(this.coverText)) {
                        this.coverTextViewNine.setText(this.coverText);
                        this.coverTextLayout.setVisibility(View.VISIBLE);
                    }
                    else {
                        this.coverTextLayout.setVisibility(View.GONE);
                    }
                }

                break;
            }
            default: 
                if(this.peopleList.getVisibility() == View.VISIBLE) {
                    this.peopleWrapper.performClick();
                }

                this.updateMaskVisibility();
                break;
        }
    }

    @Override
    public void setVisitorsCount(int visitorCount) {
        // 1 to 999 show as is and 1000 or more as 999+, so 1500 shows 999+. Zero hides the count
        // layer, clears the text and removes the praise button's padding. Negative counts fall
        // through with empty text, leaving the layer visible with the same 18 dp right padding as
        // positive counts.
        String text = "";
        if(visitorCount > 0 && visitorCount < 1000) {
            text = String.valueOf(visitorCount);
        }
        else if(visitorCount >= 1000) {
            text = "999+";
        }
        else if(visitorCount == 0) {
            this.visitorsLayer.setVisibility(View.GONE);
            this.visitorsCountText.setText(text);
            this.praiseButton.setPadding(0, 0, 0, 0);
            return;
        }

        this.visitorsLayer.setVisibility(View.VISIBLE);
        this.visitorsCountText.setText(text);
        this.praiseButton.setPadding(0, 0, ViewUtilAdapter.instance.getViewUtilAdapter().convertDpToPx(18f), 0);
    }

    @Override
    public void setOnVisitorButtonClickListener(AbsQZoneAlbumHeaderView.OnVisitorButtonClickListener listener) {
        this.visitorClickListener = listener;
    }

    @Override
    public void setOnShareButtonClickListener(AbsQZoneAlbumHeaderView.OnShareButtonClickListener listener) {
        this.shareClickListener = listener;
    }

    @Override
    public void setIsPraised(boolean isPraised) {
        // The selected state of the praise layout marks whether the album is praised; its
        // drawables decide the look.
        this.praiseButton.setSelected(isPraised);
    }

    @Override
    public void setPraiseCount(int count) {
        // Zero and negative counts clear the text; 1000 or more shows 999+.
        String text = "";
        if(count > 0 && count < 1000) {
            text = String.valueOf(count);
        }
        else if(count >= 1000) {
            text = "999+";
        }

        this.praiseCountText.setText(text);
    }

    @Override
    public void setCircledPeopleCount(int count) {
        // The label changes only for positive counts, so zero leaves the previous label. Its tag
        // is not updated here, so hidePeopleList restores the text set by setCircledPeopleList,
        // not this one.
        if(count > 0) {
            this.peopleCountText.setText("圈出" + count + "人");
        }

        this.circledPeopleCount = count;
    }

    @Override
    public void setCircledPeopleList(List faceList) {
        // Null or empty input collapses to the empty state: hide animation, background resource,
        // label restored from its tag, placeholder shown and wrapper hidden. Otherwise the wrapper
        // shows, the label becomes 圈出 plus the size plus 人 and is saved as the tag for later
        // restoring, and the adapter set by initPeopleList receives the list.
        if(faceList == null || faceList.size() == 0) {
            this.animatePeopleList(false);
            this.peopleBackground.setBackgroundResource(2130841498);
            this.peopleCountText.setText(this.peopleCountText.getTag() + "");
            this.emptyPeopleView.setVisibility(View.VISIBLE);
            this.peopleWrapper.setVisibility(View.GONE);
        }
        else {
            this.peopleWrapper.setVisibility(View.VISIBLE);
            String peopleCountString = "圈出" + faceList.size() + "人";
            this.peopleCountText.setText(peopleCountString);
            this.peopleCountText.setTag(peopleCountString);
            ((FaceDataAdapter)this.peopleList.getListAdapter()).setFaceList(faceList);
        }
    }

    public void hidePeopleList() {
        // Same collapse as the empty branch of setCircledPeopleList, but only while the list is
        // showing, so a second call does not animate again.
        if(this.peopleList != null && this.peopleList.getVisibility() == View.VISIBLE) {
            this.animatePeopleList(false);
            this.peopleBackground.setBackgroundResource(2130841498);
            this.peopleCountText.setText(this.peopleCountText.getTag() + "");
            this.emptyPeopleView.setVisibility(View.VISIBLE);
            this.peopleWrapper.setVisibility(View.GONE);
        }
    }

    @Override
    public void setOnPraiseButtonClickListener(OnPraiseButtonClickListener listener) {
        this.praiseClickListener = listener;
    }

    @Override
    public void setOnUploadPhotoButtonClickListener(View.OnClickListener listener) {
        // The same listener goes to all four upload controls, so the upload action works whichever
        // control setUploadPhotoButtonVisible reveals.
        this.uploadButton.setOnClickListener(listener);
        this.uploadIcon.setOnClickListener(listener);
        this.travelUploadButton.setOnClickListener(listener);
        this.defaultUploadButton.setOnClickListener(listener);
    }

    @Override
    public void setOnPeopleHeadClickListener(OnPeopleHeadClickListener listener) {
        this.peopleHeadClickListener = listener;
    }

    public void setmCircledPeopleWrapperOnClickListener(View.OnClickListener clickListener) {
        // Replaces the toggle listener installed by bindClickListeners.
        this.peopleWrapper.setOnClickListener(clickListener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setVisibility(int visibility) {
        // Applies the visibility to the inflated root container only; this view's own visibility
        // is left as it was.
        this.rootContainer.setVisibility(visibility);
    }

    @Override
    public void cancelLoadTask() {
        // Cancels with interruption allowed; does nothing while loadTask is null, and any
        // exception from cancel is swallowed.
        if(this.loadTask != null) {
            try {
                this.loadTask.cancel(true);
            }
            catch(Exception e) {
            }
        }
    }

    public void addPeople(List l) {
        // Appends to the list the face adapter returns; a null argument, a missing list view,
        // adapter or list makes it do nothing.
        if(this.peopleList == null || this.peopleList.getListAdapter() == null) {
            return;
        }

        if(l != null && FaceDataAdapter.getFaceList(((FaceDataAdapter)this.peopleList.getListAdapter())) != null) {
            FaceDataAdapter.getFaceList(((FaceDataAdapter)this.peopleList.getListAdapter())).addAll(l);
        }
    }

    public void setFaceDataList(List data) {
        if(this.peopleList == null || this.peopleList.getListAdapter() == null) {
            return;
        }

        // Null data is ignored and the current list stays.
        if(data != null) {
            ((FaceDataAdapter)this.peopleList.getListAdapter()).setFaceList(data);
        }
    }

    public List getPeopleData() {
        // Returns what getFaceList gives for the adapter, or null without a list view or adapter.
        if(this.peopleList != null && this.peopleList.getListAdapter() != null) {
            return FaceDataAdapter.getFaceList(((FaceDataAdapter)this.peopleList.getListAdapter()));
        }

        return null;
    }

    public void clearPeople() {
        // Clears, in place, the list getFaceList returns, when all three exist.
        if(this.peopleList != null && this.peopleList.getListAdapter() != null && FaceDataAdapter.getFaceList(((FaceDataAdapter)this.peopleList.getListAdapter())) != null) {
            FaceDataAdapter.getFaceList(((FaceDataAdapter)this.peopleList.getListAdapter())).clear();
        }
    }

    public int getPeopleCount() {
        // 0 when the list view, adapter or list is missing.
        if(this.peopleList != null && this.peopleList.getListAdapter() != null && FaceDataAdapter.getFaceList(((FaceDataAdapter)this.peopleList.getListAdapter())) != null) {
            return FaceDataAdapter.getFaceList(((FaceDataAdapter)this.peopleList.getListAdapter())).size();
        }

        return 0;
    }
}
