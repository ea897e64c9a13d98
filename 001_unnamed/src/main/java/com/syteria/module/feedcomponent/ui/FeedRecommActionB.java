/*
 * Renders a compact recommendation bar for new ad-style feeds. It has a praise area with like text
 * and an info line, and an action area whose icon and label cover follow, app download or open,
 * and a generic link-out. setFeedData must precede onActivate, which reads the recommendation,
 * like and operation info from the feed and picks texts, icons, margins and which border sides to
 * draw; onDraw then paints those borders from the flag bitmask. Taps on the two areas are
 * forwarded to elementClickListener with parentView and feedPosition, and an unselected praise tap
 * also animates the praise icon.
 */
package com.syteria.module.feedcomponent.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.FeedConst;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;
import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;
import com.syteria.proxy.feedcomponent.adapter.text.TextCellLayout;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.CellLikeInfo;
import com.syteria.proxy.feedcomponent.model.CellOperationInfo;
import com.syteria.proxy.feedcomponent.model.CellRecommAction;
import com.syteria.proxy.feedcomponent.ui.FeedElement;
import com.tencent.component.media.image.ImageLoader;

import mqq.app.MobileQQ;

import unnamed.RecommActionAnimationListener;
import unnamed.RecommActionBNicknameListener;
import unnamed.RecommActionImageListener;

public class FeedRecommActionB extends BaseFeedView
        implements View.OnClickListener {
    public static final int STATE_DOWNLOAD = 11;
    public static final int STATE_FOLLOW = 33;
    public static final int STATE_FOLLOWED = 44;
    /**
     * Border bits combined into flag; the static block gives each side its own bit, so
     * LEFT|BOTTOM|RIGHT is 14.
     */
    public static int FLAG_BOTTOM;
    public static int FLAG_LEFT;
    public static int FLAG_RIGHT;
    public static int FLAG_TOP;

    public static final int STATE_OPEN = 22;
    /**
     * Holds one of the STATE values, reported on action-area clicks; reset does not clear it.
     */
    private int action_type;

    public ImageView actionIcon;
    View actionArea;

    TextView actionText;
    BusinessFeedData feedData;
    int flag;
    TextView infoText;

    CellTextView likeTextView;

    ImageView praiseIcon;
    View praiseArea;
    FeedView parentView;
    Paint paint;
    private TextCellLayout.OnCellClickListener cellClickListener;

    static {
        FLAG_TOP = 1;
        FLAG_LEFT = 2;
        FLAG_RIGHT = 4;
        FLAG_BOTTOM = 8;
    }

    public FeedRecommActionB(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        flag = 0;
        cellClickListener = new RecommActionBNicknameListener(this);

        initViews(context);
    }

    private void initViews(Context context) {

        // Clearing the will-not-draw flag lets the framework call onDraw so the borders get
        // painted.
        setWillNotDraw(false);
        LayoutInflater.from(context).inflate(FeedResources.getAttrResId(1658), this);
        praiseIcon = ((ImageView) findViewById(FeedResources.getViewId(2294)));
        likeTextView = ((CellTextView) findViewById(FeedResources.getViewId(2295)));
        infoText = ((TextView) findViewById(FeedResources.getViewId(2296)));
        actionIcon = ((ImageView) findViewById(FeedResources.getViewId(2297)));
        actionText = ((TextView) findViewById(FeedResources.getViewId(2298)));
        praiseArea = findViewById(FeedResources.getViewId(2300));
        actionArea = findViewById(FeedResources.getViewId(2301));
        likeTextView.setOnCellClickListener(cellClickListener);
        likeTextView.setMaxLine(1);

        actionArea.setOnClickListener(this);
        praiseArea.setOnClickListener(this);
        setOnClickListener(this);
        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Default margins; onActivate replaces these params on each bind.
        layoutparams.setMargins(AreaManager.sPadding, 0, AreaManager.sPadding, AreaManager.feedBottomMargin);
        setLayoutParams(layoutparams);
    }

    public void setParentView(FeedView feedview) {
        parentView = feedview;
    }

    // draws the border lines selected by flag
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int i = getWidth();
        int j = getHeight();
        // The paint is created on the first draw and reused afterwards.
        if (paint == null) {
            paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(FeedResources.getColor(10));
        }
        // Each set bit draws a strip borderWidth thick along that edge; flag 14 draws left, right
        // and bottom.
        if ((flag & FLAG_LEFT) != 0) {
            canvas.drawRect(0.0F, 0.0F, FeedConst.UI.borderWidth, j, paint);
        }
        if ((flag & FLAG_TOP) != 0) {
            canvas.drawRect(0.0F, 0.0F, i, FeedConst.UI.borderWidth, paint);
        }

        if ((flag & FLAG_RIGHT) != 0) {
            canvas.drawRect(i - FeedConst.UI.borderWidth, 0.0F, i, j, paint);
        }

        if ((flag & FLAG_BOTTOM) != 0)
            canvas.drawRect(0.0F, j - FeedConst.UI.borderWidth, i, j, paint);
    }

    public void setFlag(int i) {
        flag = i;
    }

    @Override
    protected void onActivate() {
        // feedData and its recommendation are dereferenced without checks, so both must be
        // present.
        CellRecommAction cellrecommaction = feedData.getRecommAction();
        // Sub-feeds of a multi-ad container sit flush; other feeds get side padding and a small
        // bottom margin.
        if (feedData.isSubOfMultiAdvContainerFeed()) {
            LinearLayout.LayoutParams layoutparams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutparams1.setMargins(0, 0, 0, 0);
            setLayoutParams(layoutparams1);
        } else {
            LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutparams.setMargins(AreaManager.sPadding, 0, AreaManager.sPadding, AreaManager.smallMargin);
            setLayoutParams(layoutparams);
        }
        // The praise pair's first string feeds the nickname text and the second the info line. The
        // info text is 12sp when the nickname text is shown and 16sp when it is alone.
        CellLikeInfo celllikeinfo = feedData.getLikeInfoV2();
        if (celllikeinfo != null) {
            praiseIcon.setSelected(celllikeinfo.liked);
            Pair pair = celllikeinfo.getPraisePair(false);
            if (pair != null) {
                String s = (String) pair.first;
                String s1 = (String) pair.second;
                if (!TextUtils.isEmpty(s)) {
                    show(likeTextView);
                    setLikeText(likeTextView, s);
                    infoText.setTextSize(12F);
                    infoText.setTextColor(FeedResources.getColor(1));
                } else {
                    infoText.setTextSize(16F);
                    infoText.setTextColor(FeedResources.getColor(1));
                    hide(likeTextView);
                }
                if (s1 != null) {
                    infoText.setText(s1);
                    show(infoText);
                } else {
                    hide(infoText);
                }
            } else {
                // Without a praise pair the info line falls back to the remark, as in the
                // no-like-info branch below.
                hide(likeTextView);
                if (!TextUtils.isEmpty(cellrecommaction.remark)) {
                    show(infoText);
                    infoText.setTextSize(16F);
                    // A fixed color constant is used here instead of a resource color.
                    infoText.setTextColor(-16777216);
                    infoText.setText(cellrecommaction.remark);
                } else {
                    hide(infoText);
                }
            }
        } else {
            hide(likeTextView);
            if (!TextUtils.isEmpty(cellrecommaction.remark)) {
                show(infoText);
                infoText.setTextSize(16F);
                infoText.setTextColor(-16777216);
                infoText.setText(cellrecommaction.remark);
            } else {
                hide(infoText);
            }
        }
        CellOperationInfo celloperationinfo = feedData.getOperationInfoV2();
        // Action type 20 defers to the operation info's type, using 0 when there is none, which
        // lands in the generic branch of updateActionButton.
        if (cellrecommaction.isHideActionArea == 1) {
            hide(this);
        } else if (cellrecommaction.actionType == 20) {
            int i = celloperationinfo == null ? 0 : celloperationinfo.actionType;
            updateActionButton(i);
        } else {
            updateActionButton(cellrecommaction.actionType);
        }
        // Border flags change only for the new ad style: sub-feeds get none, containerSubType 1
        // gets all four sides, and other types omit the top. Feeds not in the new style keep the
        // current flag.
        if (feedData.isNewAdvStyle()) {
            if (feedData.isSubFeed) {
                setFlag(0);
            } else {
                if (feedData.containerSubType == 1L) {
                    setFlag(FLAG_LEFT | FLAG_BOTTOM | FLAG_RIGHT | FLAG_TOP);
                } else {
                    setFlag(FLAG_LEFT | FLAG_BOTTOM | FLAG_RIGHT);
                }
            }
        }
    }

    private void updateActionButton(int i) {
        CellRecommAction cellrecommaction = feedData.getRecommAction();
        CellOperationInfo celloperationinfo = feedData.getOperationInfoV2();
        if (i == 21) {
            if (cellrecommaction.hasFollowed > 0) {
                actionIcon.setImageResource(FeedResources.getDrawableId(658));
                actionText.setText("\u5DF2\u5173\u6CE8");
                action_type = 44;
            } else {
                action_type = 33;
                actionIcon.setImageResource(FeedResources.getDrawableId(657));
                actionText.setText("\u5173\u6CE8");
            }
            show(actionText);
        } else if (i == 22) {
            // The operation info's appId is the package checked for installation, with an empty
            // string when there is no operation info.
            String s = celloperationinfo == null ? "" : celloperationinfo.appId;
            if (GlobalEnv.isApkInstalled(getContext(), s)) {
                actionIcon.setImageResource(FeedResources.getDrawableId(659));
                action_type = 22;
                actionText.setText("\u6253\u5F00");
                if (celloperationinfo != null)
                    celloperationinfo.appInstalled = true;
            } else {
                actionIcon.setImageResource(FeedResources.getDrawableId(656));
                action_type = 11;
                if (!TextUtils.isEmpty(cellrecommaction.buttonText)) {
                    actionText.setText(cellrecommaction.buttonText);
                    show(actionText);
                } else {
                    actionText.setText("\u4E0B\u8F7D");
                    show(actionText);
                }
            }
            show(actionText);
        } else {
            // For other types the icon loads from buttonUrl: a drawable returned immediately is
            // set now, and otherwise the image listener receives the later result. The label falls
            // back to fixed text when buttonText is empty.
            ImageLoader.Options options = ImageLoader.Options.obtain();
            options.preferQuality = true;
            Drawable drawable = ImageLoader.getInstance().loadImage(cellrecommaction.buttonUrl, new RecommActionImageListener(this), options);
            if (drawable != null) {
                actionIcon.setImageDrawable(drawable);
            }
            if (!TextUtils.isEmpty(cellrecommaction.buttonText)) {
                actionText.setText(cellrecommaction.buttonText);
                show(actionText);
            } else {
                actionText.setText("\u53BB\u770B\u770B");
                show(actionText);
            }
        }
    }

    private void setLikeText(CellTextView celltextview, String s) {
        celltextview.setParseUrl(true);
        celltextview.setRichText((CharSequence) s);
    }

    @Override
    protected boolean isVisible() {
        return feedData == null || feedData.getRecommAction() == null || !feedData.isNewAdvStyle();
    }

    @Override
    public void reset() {
        feedData = null;
        flag = 0;
    }

    public void setFeedData(BusinessFeedData businessfeeddata) {
        feedData = businessfeeddata;
    }

    @Override
    public void onClick(View view) {
        // Nothing happens without an element listener. Taps on the row itself match neither area,
        // so they dispatch nothing.
        if (elementClickListener != null) {
            View view1;
            // The praise animation plays only when the icon is not yet selected; the click is
            // dispatched either way.
            if (view == praiseArea
                    && !praiseIcon.isSelected()
                    && (view1 = praiseIcon) != null) {
                int i = FeedResources.getAnimationResId(0x1002);
                Object obj = null;
                if (getContext() != null)
                    obj = AnimationUtils.loadAnimation(getContext(), i);
                if (obj != null) {
                    ((Animation) obj).setAnimationListener(new RecommActionAnimationListener(this, view1));
                    view1.startAnimation(((Animation) (obj)));
                }
            }
            // A praise tap passes feedPosition as the extra argument, while an action tap passes
            // action_type, for example 22 for an installed app.
            if (view == praiseArea) {
                elementClickListener.onClick(parentView, FeedElement.PRAISE_BUTTON, feedPosition, Integer.valueOf(feedPosition));
            } else if (view == actionArea) {
                elementClickListener.onClick(parentView, FeedElement.ACTION_BUTTON, feedPosition, Integer.valueOf(action_type));
            }
        }
    }
}
