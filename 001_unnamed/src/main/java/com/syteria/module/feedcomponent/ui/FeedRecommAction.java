/*
 * Renders a recommendation action row for a feed item. The row shows either a star rating or a
 * list of user nicknames and remark text. It also shows an action button whose label and state
 * depend on follow status or on whether an app package is installed, plus an optional bottom bar
 * with detail text. Callers inject data through setFeedData, setRecommActionData,
 * setCellOperationData and setPackageNameStr, then onActivate binds it to the views, and reset
 * clears the per-item data and restores any faded alpha. contentType records which text block
 * updateRankAndRemark chose, so onPageScrolled knows which views to fade while a container pages
 * between feeds.
 */
package com.syteria.module.feedcomponent.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;
import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;
import com.syteria.proxy.feedcomponent.adapter.text.TextCellLayout;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.CellOperationInfo;
import com.syteria.proxy.feedcomponent.model.CellRecommAction;

import java.util.ArrayList;

import mqq.app.MobileQQ;

import unnamed.RecommActionBottomBarListener;
import unnamed.RecommActionClickListener;
import unnamed.RecommActionNicknameListener;

public class FeedRecommAction extends BaseFeedView {
    /**
     * Bounds the rating and sizes starViews; initViews looks up exactly five star views to fill
     * it.
     */
    private static final int MAX_STARS = 5;
    /**
     * Button states written to buttonState by updateActionButton and read through getButtonState:
     * 11 and 22 for an app download or open, 33 and 44 for follow and followed.
     */
    public static final int STATE_DOWNLOAD = 11;
    public static final int STATE_FOLLOW = 33;
    public static final int STATE_FOLLOWED = 44;
    public static final int STATE_OPEN = 22;
    /**
     * Values for contentType set by updateRankAndRemark; -1 means nothing has been bound yet.
     */
    public static final int TYPE_REMARK = 1;
    public static final int TYPE_USER_LIST = 2;
    private RelativeLayout actionContainer;
    private TextView actionButton;
    private RelativeLayout bottomBar;
    private CellTextView bottomBarText;
    private int buttonState;
    private View.OnClickListener clickListener;
    private int contentType;
    /**
     * Last alpha applied by onPageScrolled; reset only restores view alpha when this is below 1.
     */
    private float alphaFactor;
    public FeedRecommAction(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        if(NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
        // The star array and both listeners must exist before initViews runs, because it fills the
        // array and attaches the listeners to the inflated views.
        starViews = new View[MAX_STARS];
        alphaFactor = 1.0F;
        contentType = -1;
        lastIndex = -1;
        clickListener = new RecommActionClickListener(this);
        cellClickListener = new RecommActionNicknameListener(this);
        initViews(context);
    }

    private void initViews(Context context)
    {

        LayoutInflater.from(context).inflate(FeedResources.getAttrResId(1641), this);
        actionContainer = (RelativeLayout)findViewById(FeedResources.getViewId(2424));
        bottomBar = (RelativeLayout)findViewById(FeedResources.getViewId(2425));
        userListText = (CellTextView)findViewById(FeedResources.getViewId(2214));
        remarkText = (TextView)findViewById(FeedResources.getViewId(2420));
        rankRemarkText = (TextView)findViewById(FeedResources.getViewId(2215));
        actionButton = (TextView)findViewById(FeedResources.getViewId(2216));
        starViews[0] = findViewById(FeedResources.getViewId(2217));
        starViews[1] = findViewById(FeedResources.getViewId(2218));
        starViews[2] = findViewById(FeedResources.getViewId(2219));
        starViews[3] = findViewById(FeedResources.getViewId(2220));
        starViews[4] = findViewById(FeedResources.getViewId(2221));
        bottomBarText = (CellTextView)findViewById(FeedResources.getViewId(2426));
        iconView = (ImageView)findViewById(FeedResources.getViewId(2427));
        // One click listener is shared by the button, both text areas, the bottom bar and the row
        // itself, while nickname cells in the user list and bottom bar get their own cell
        // listeners.
        actionButton.setOnClickListener(clickListener);
        actionButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F);
        userListText.setOnClickListener(clickListener);
        userListText.setOnCellClickListener(cellClickListener);
        remarkText.setOnClickListener(clickListener);
        bottomBarText.setOnClickListener(clickListener);
        bottomBarText.setOnCellClickListener(new RecommActionBottomBarListener(this));
        bottomBar.setOnClickListener(clickListener);
        setOnClickListener(clickListener);
        // Color used for parsed links in the user list text by setUserListText.
        urlColorRes = FeedResources.getColor(3);
    }

    private TextView rankRemarkText;
    private View starViews[];
    private CellTextView userListText;
    private TextView remarkText;
    private ImageView iconView;
    /**
     * Must be set before onActivate, since onActivate, adjustActionHeight and updateActionButton
     * dereference it without a null check.
     */
    private BusinessFeedData feedData;
    private CellRecommAction recommAction;
    private CellOperationInfo operationInfo;
    /**
     * Package checked against installed apps when the action type is 22.
     */
    private String packageName;
    private final String TAG = "FeedRecommAction";
    private int urlColorRes;

    public void setFeedData(BusinessFeedData businessfeeddata)
    {
        feedData = businessfeeddata;
    }

    @Override
    protected void onActivate()
    {
        // With no recommendation bound there is nothing to show, and the views keep whatever state
        // they had.
        if(recommAction == null)
            return;
        // Big-picture mode removes side margins, and the other two branches both apply sPadding on
        // left and right.
        if(FeedEnv.isBigPictureMode())
        {
            LinearLayout.LayoutParams layoutparams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutparams2.setMargins(0, 0, 0, 0);
            setLayoutParams(layoutparams2);
        } else
        if(feedData.isSubOfMultiAdvContainerFeed())
        {
            LinearLayout.LayoutParams layoutparams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutparams1.setMargins(AreaManager.sPadding, 0, AreaManager.sPadding, 0);
            setLayoutParams(layoutparams1);
        } else
        {
            LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutparams.setMargins(AreaManager.sPadding, 0, AreaManager.sPadding, 0);
            setLayoutParams(layoutparams);
        }
        // Hiding the whole row does not stop the rank, remark and bottom bar from being bound
        // below.
        if(recommAction.isHideActionArea == 1)
        {
            hide(this);
        } else
        if(recommAction.actionType == 20)
        {
            // type 20 takes the real action type from the operation info
            int i1 = 0;
            // Without operation info the type stays 0, which matches neither 21 nor 22, so the
            // button falls back to recommAction.buttonText.
            if(operationInfo != null)
                i1 = operationInfo.actionType;
            updateActionButton(i1);
        } else
        {
            updateActionButton(recommAction.actionType);
        }
        updateRankAndRemark(recommAction);
        // Bottom bar and icon are shown or hidden together; a null or empty detail text hides
        // both.
        if(!TextUtils.isEmpty(recommAction.detailText))
        {
            show(bottomBar);
            show(iconView);
            bottomBarText.setRichText((CharSequence)recommAction.detailText);
        } else
        {
            hide(bottomBar);
            hide(iconView);
        }
        adjustActionHeight();
    }

    private void adjustActionHeight()
    {
        // Only feeds with a parent get a height override: card-style parents use
        // cardButtonAreaHeight, others actionAreaHeight. The container's params must be
        // LinearLayout params for the cast.
        if(feedData.parentFeedData != null)
        {
            android.widget.LinearLayout.LayoutParams layoutparams = (android.widget.LinearLayout.LayoutParams)actionContainer.getLayoutParams();
            if(feedData.parentFeedData.isCardStyleButtonGlobal())
                layoutparams.height = AreaManager.cardButtonAreaHeight;
            else
                layoutparams.height = AreaManager.actionAreaHeight;
            actionContainer.setLayoutParams(layoutparams);
        }
    }

    private void updateRankAndRemark(CellRecommAction cellrecommaction)
    {
        // updateStars reports whether any star slot is shown. For example, rankMax 0 hides all
        // stars and selects the text block with contentType 2.
        if(updateStars(cellrecommaction.rankMax, cellrecommaction.halfStarNum))
        {
            // An empty remark leaves rankRemarkText at its previous visibility rather than hiding
            // it.
            if(!TextUtils.isEmpty(cellrecommaction.remark))
            {
                rankRemarkText.setText(cellrecommaction.remark);
                show(rankRemarkText);
            }
            contentType = 1;
            hide(userListText);
            hide(remarkText);
        } else
        {
            contentType = 2;
            hide(rankRemarkText);
            if(cellrecommaction.users != null && cellrecommaction.users.size() > 0)
            {
                show(userListText);
                hide(remarkText);
                // Nicknames are joined with the separator, and the remark is appended with no
                // separator. For example, users A and B with remark R give A, separator, B, then
                // R.
                String s = com.syteria.proxy.feedcomponent.model.FeedDataCalculateHelper.joinUserNicks(cellrecommaction.users, "\u3001") + cellrecommaction.remark;
                setUserListText(userListText, s);
                setViewMargins(userListText);
            } else
            {
                // With neither users nor a remark, both text views keep their previous visibility,
                // but margins are still applied.
                if(!TextUtils.isEmpty(cellrecommaction.remark))
                {
                    show(remarkText);
                    hide(userListText);
                    remarkText.setText(cellrecommaction.remark);
                }
                setViewMargins(remarkText);
            }
        }
    }

    private void setViewMargins(View view)
    {
        // A sub-feed under a card-style parent gets a fixed right margin. Otherwise the right
        // margin reserves room for the button based on its current text: a two-character label
        // gives buttonPaddingWidth + 2 * buttonCharWidth. In onActivate the button text is set
        // before this runs.
        ViewGroup.MarginLayoutParams marginlayoutparams = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
        if(feedData != null && feedData.isSubFeed && feedData.parentFeedData != null && feedData.parentFeedData.isCardStyleButtonGlobal())
            marginlayoutparams.setMargins(AreaManager.smallMargin, 0, AreaManager.cardTextRightMargin, 0);
        else
            // leave room on the right for the action button, sized by its text length
            marginlayoutparams.setMargins(AreaManager.smallMargin, 0, AreaManager.buttonPaddingWidth + actionButton.getText().length() * AreaManager.buttonCharWidth, 0);
        view.setLayoutParams(marginlayoutparams);
    }

    private void updateActionButton(int i)
    {
        // Type 21 selects follow or followed, type 22 selects open or download, and any other type
        // shows buttonText or hides the button. buttonState only changes for 21 and 22, and reset
        // does not clear it.
        if(i == 21)
        {
            if(recommAction.hasFollowed > 0)
            {
                actionButton.setText("\u5DF2\u5173\u6CE8");
                buttonState = 44;
            } else
            {
                buttonState = 33;
                actionButton.setText("\u5173\u6CE8");
            }
            show(actionButton);
        } else
        if(i == 22)
        {
            // An installed package switches to the open state and marks this operation info and
            // its sibling feeds as installed.
            if(GlobalEnv.isApkInstalled(getContext(), packageName))
            {
                buttonState = 22;
                actionButton.setText("\u6253\u5F00");
                if(operationInfo != null)
                    operationInfo.appInstalled = true;
                setAppInstalledInfo(feedData);
            } else
            {
                buttonState = 11;
                actionButton.setText("\u4E0B\u8F7D");
            }
            show(actionButton);
        } else
        if(!TextUtils.isEmpty(recommAction.buttonText))
        {
            actionButton.setText(recommAction.buttonText);
            show(actionButton);
        } else
        {
            hide(actionButton);
        }
        // A sub-feed of a single-ad container with a card-style parent hides the button whatever
        // was chosen above, and needs parentFeedData to be non-null there. Otherwise style 1 and
        // all other styles pick different background and text colors.
        if(feedData.isSubOfSingleAdvContainerFeed() && feedData.parentFeedData.isCardStyleButtonGlobal())
        {
            hide(actionButton);
        } else
        {
            if(recommAction.style == 1)
            {
                actionButton.setBackgroundResource(FeedResources.getDrawableId(724));
                actionButton.setTextColor(FeedResources.getColor(24));
            } else
            {
                actionButton.setBackgroundResource(FeedResources.getDrawableId(725));
                actionButton.setTextColor(FeedResources.getColor(25));
            }
        }
    }

    public void setAppInstalledInfo(BusinessFeedData businessfeeddata)
    {
        // Applies only to sub-feeds of a single-ad container that are not in its new style. It
        // marks each sibling recommended feed's operation info as installed, and skips siblings
        // without operation info.
        if(!businessfeeddata.isSubOfSingleAdvContainerFeed() || businessfeeddata.isSubOfSingleAdvContainerNewStyle())
            return;
        if(businessfeeddata.parentFeedData.getRecBusinessFeedDatas() != null && businessfeeddata.parentFeedData.getRecBusinessFeedDatas().size() > 0)
        {
            for(BusinessFeedData businessfeeddata2 : businessfeeddata.parentFeedData.getRecBusinessFeedDatas())
                if(businessfeeddata2.getOperationInfoV2() != null)
                    businessfeeddata2.getOperationInfoV2().appInstalled = true;

        }
    }

    @Override
    public boolean isVisible()
    {
        return feedData == null || recommAction == null;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void reset()
    {
        // Clearing lastIndex makes the next page scroll rebind. The alpha restore is guarded by
        // API level because setAlpha needs Honeycomb.
        recommAction = null;
        operationInfo = null;
        contentType = -1;
        lastIndex = -1;
        if(alphaFactor < 1.0F && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        {
            rankRemarkText.setAlpha(1.0F);
            for(int i = 0; i < MAX_STARS; i++)
                starViews[i].setAlpha(1.0F);

            userListText.setAlpha(1.0F);
            remarkText.setAlpha(1.0F);
            alphaFactor = 1.0F;
        }
    }

    public void setRecommActionData(CellRecommAction cellrecommaction)
    {
        recommAction = cellrecommaction;
    }

    public void setCellOperationData(CellOperationInfo cellopertioninfo)
    {
        operationInfo = cellopertioninfo;
    }

    public void setPackageNameStr(String s)
    {
        packageName = s;
    }

    // j counts half stars; returns whether any star is shown
    public boolean updateStars(int i, int j)
    {
        getResources();
        // The rating is clamped to 0..5, and a half-star count outside 0..2i becomes 2i, meaning
        // all stars are full. For example, i=4 and j=7 gives stars 0-2 full, star 3 half and star
        // 4 gone. i=3 and j=-1 becomes j=6, giving three full stars and two gone.
        if(i > MAX_STARS)
            i = MAX_STARS;
        if(i < 0)
            i = 0;
        if(j > i * 2 || j < 0)
            j = i * 2;
        int k = 0;
        for(; k < j / 2; k++)
        {
            starViews[k].setVisibility(View.VISIBLE);
            starViews[k].setBackgroundResource(FeedResources.getDrawableId(573));

        }

        // An odd count adds one half star; k is still below i here because j is at most 2i.
        if(j % 2 != 0)
        {
            starViews[k].setVisibility(View.VISIBLE);
            starViews[k].setBackgroundResource(FeedResources.getDrawableId(574));
            k++;
        }
        // Remaining slots up to the clamped rating show the empty-star drawable.
        for(; k < i; k++)
        {
            starViews[k].setVisibility(View.VISIBLE);
            starViews[k].setBackgroundResource(FeedResources.getDrawableId(575));

        }

        // Slots past the rating are removed from layout.
        for(; k < 5; k++)
            starViews[k].setVisibility(View.GONE);

        // A rating above zero counts as shown even when j is 0 and every star is empty.
        return i > 0;
    }

    private TextCellLayout.OnCellClickListener cellClickListener;

    private int lastIndex;

    public static int getButtonState(FeedRecommAction feedrecommaction)
    {
        return feedrecommaction.buttonState;
    }

    private void setUserListText(CellTextView celltextview, String s)
    {
        celltextview.setParseUrl(true);
        celltextview.setUrlColorRes(urlColorRes);
        celltextview.setRichText((CharSequence)s);
    }

    public void setIndexInContainer(int i)
    {
        // Stores the container index as a view tag under a resource-id key.
        setTag(FeedResources.getViewId(2302), Integer.valueOf(i));
    }

    // fades the texts out and in while the container pages between feeds
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void onPageScrolled(int i, float f, int j, ArrayList<BusinessFeedData> arraylist)
    {
        // Nothing is faded when the feed's action area is hidden; feedData must be set.
        if(feedData.getRecommAction() == null || feedData.getRecommAction().isHideActionArea != 1)
        {
            float f2;
            // f is the page offset: f2 falls toward 0 as f nears 0.5 and rises after it, and past
            // the midpoint the target becomes the next page. For example, f=0.75 targets i+1 with
            // f2=0.5, f=0.9 gives 0.8 and snaps to 1, f=0.2 gives 0.6, f=0.05 gives 0.9 and snaps
            // to 1, and f=0.5 gives 0.
            if((double)f > 0.5D)
            {
                i++;
                f2 = (f - 0.5F) * 2.0F;
                if((double)f2 > 0.69999999999999996D)
                    f2 = 1.0F;
            } else
            {
                f2 = (0.5F - f) * 2.0F;
                if((double)f2 > 0.80000000000000004D)
                    f2 = 1.0F;
            }
            alphaFactor = f2;
            CellRecommAction cellrecommaction = null;
            // Rebinds only when the target index differs from lastIndex and exists in the list;
            // lastIndex advances only when a recommendation was actually rebound.
            if(i != lastIndex && arraylist != null && arraylist.size() > i)
            {
                BusinessFeedData businessfeeddata = arraylist.get(i);
                if(businessfeeddata != null)
                    cellrecommaction = businessfeeddata.getRecommAction();
            }
            if(cellrecommaction != null)
            {
                updateRankAndRemark(cellrecommaction);
                lastIndex = i;
            }
            // Only views of the current contentType are faded, so contentType -1 fades nothing.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                switch(contentType)
                {
                case 1:
                    if(rankRemarkText.getVisibility() == View.VISIBLE)
                        rankRemarkText.setAlpha(f2);
                    for(int j1 = 0; j1 < MAX_STARS; j1++)
                        starViews[j1].setAlpha(f2);

                    break;

                case 2:
                    if(userListText.getVisibility() == View.VISIBLE)
                        userListText.setAlpha(f2);
                    else
                    if(remarkText.getVisibility() == View.VISIBLE)
                        remarkText.setAlpha(f2);
                    break;
                }
        }
    }

}
