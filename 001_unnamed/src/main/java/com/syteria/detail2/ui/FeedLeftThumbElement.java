/*
 * Builds and binds one row view for a feed's left-thumb cell: an 85dp-high strip with a thumbnail,
 * a bold title and a summary. getView inflates the layout once and reuses it, and hides it when
 * the cell has neither a title nor a subtitle. Binding the thumbnail also records the cell's music
 * id or audio url in fields. For the two music image types it registers one state listener with
 * the music service. Clicks on the root, the thumbnail or the text cells become dispatchEvent
 * calls that carry the left-thumb cell or the tapped cell's data.
 */
package com.syteria.detail2.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.music.QQMusicManager;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;
import com.syteria.proxy.feedcomponent.adapter.text.TextCell;
import com.syteria.proxy.feedcomponent.adapter.text.TextCellLayout;
import com.syteria.proxy.feedcomponent.adapter.text.UrlCell;
import com.syteria.proxy.feedcomponent.adapter.text.UserNameCell;
import com.syteria.proxy.feedcomponent.model.CellLeftThumb;
import com.syteria.proxy.feedcomponent.model.FeedPictureInfo;
import com.syteria.proxy.feedcomponent.model.PictureUrl;
import com.syteria.util.ViewUtils;
import com.syteria.widget.FeedImageView;

import mqq.app.MobileQQ;

import unnamed.MusicStateListener;

public class FeedLeftThumbElement extends AbstractFeedElement implements View.OnClickListener, TextCellLayout.OnCellClickListener
{
    /**
     * Set only by bindThumbImage: the picture action id for thumb type 24, and -1 for type 33 and
     * on construction. Other thumb types keep the value from the previous bind.
     */
    private long qqMusicId;
    private FeedImageView thumbView;
    private CellTextView titleView;
    private CellTextView summaryView;
    private View rootView;
    /**
     * Paired with qqMusicId: the picture action url for thumb type 33 and empty for type 24. Other
     * thumb types leave it unchanged from the previous bind.
     */
    private String audioUrl;
    /**
     * Created lazily and added to the music service at most once per element; null means not yet
     * registered.
     */
    private MusicStateListener musicListener;

    public FeedLeftThumbElement(Context paramContext)
    {
        this(paramContext, -1);
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
        {
            System.out.print(MobileQQ.class);
        }
    }

    public FeedLeftThumbElement(Context context, int sortOrder)
    {
        super(context, sortOrder);
        this.qqMusicId = -1L;
        this.audioUrl = "";
        this.musicListener = null;
    }

    /**
     * The null check stops repeated binds of music thumbnails from adding a second listener for
     * the same element.
     */
    private void registerMusicListener()
    {
        if (this.musicListener == null)
        {
            this.musicListener = new MusicStateListener(this, null);
            QQMusicManager.getInstance().getMusicService().addListener(this.musicListener);
        }
    }

    /**
     * Looks up the three children of the inflated layout by id. The thumbnail's default image is
     * what stays on screen when no url is loaded.
     */
    private void bindViews(View paramView)
    {
        this.thumbView = ((FeedImageView)paramView.findViewById(2131302496));
        this.thumbView.setDefaultImage(2130841984);
        this.titleView = ((CellTextView)paramView.findViewById(2131302497));
        this.summaryView = ((CellTextView)paramView.findViewById(2131302498));
    }

    /**
     * Only text decides content. A left thumb with picture info but an empty title and subtitle
     * counts as empty, so getView hides the whole row.
     */
    @Override
    public boolean hasContent()
    {
        boolean hasText = false;
        if (this.feedData != null)
        {
            CellLeftThumb localCellLeftThumb = this.feedData.getLeftThumb();
            if ((localCellLeftThumb != null) && ((!TextUtils.isEmpty(localCellLeftThumb.getDisplayTitle())) || (!TextUtils.isEmpty(localCellLeftThumb.getDisplaySubtitle()))))
                hasText = true;
        }
        return hasText;
    }

    /**
     * Precondition: feedData and its left thumb are non-null, which getView ensures by calling
     * hasContent first. The layout is inflated on the first call only, and later calls rebind the
     * same child views.
     */
    private void updateView()
    {
        if (this.rootView == null)
        {
            this.rootView = LayoutInflater.from(this.context).inflate(2130904483, null);
            bindViews(this.rootView);
            this.rootView.setOnClickListener(this);
        }
        CellLeftThumb localCellLeftThumb = this.feedData.getLeftThumb();
        // With no picture info, the cell's text is refreshed with false before the text views read
        // it.
        if (localCellLeftThumb.getPictureInfo() == null)
            localCellLeftThumb.refreshText(false);
        bindThumbImage(this.thumbView, localCellLeftThumb);
        bindTitle(this.titleView, localCellLeftThumb);
        bindSummary(this.summaryView, localCellLeftThumb);
        this.rootView.setVisibility(View.VISIBLE);
    }

    /**
     * With no content, this returns null if nothing was ever inflated; otherwise it returns the
     * same root view, either set to GONE or rebound and shown.
     */
    @Override
    public View getView()
    {
        if (!hasContent())
        {
            if (this.rootView != null)
                this.rootView.setVisibility(View.GONE);
            return this.rootView;
        }
        updateView();
        this.rootView.setVisibility(View.VISIBLE);
        return this.rootView;
    }

    /**
     * The thumb type (i) picks which playback field is recorded, and the picture's image type
     * picks the FeedImageView mode. The photo mode (k) and display type (j) then decide whether
     * the image is hidden, left on its default or loaded.
     */
    private void bindThumbImage(FeedImageView paramFeedImageView, CellLeftThumb paramCellLeftThumb)
    {
        FeedPictureInfo localFeedPictureInfo = paramCellLeftThumb.getPictureInfo();
        int i = paramCellLeftThumb.getThumbType();
        int j = paramCellLeftThumb.getDisplayType();
        int k = FeedEnv.getPhotoMode();
        int m;
        // Recorded before the null-picture return, so the static accessors report the cell's
        // action even when no thumbnail is shown.
        if (i == 24)
        {
            this.qqMusicId = paramCellLeftThumb.getPicActionId();
            this.audioUrl = "";
        }
        if (i == 33)
        {
            this.qqMusicId = -1L;
            this.audioUrl = paramCellLeftThumb.getPicActionUrl();
        }
        if (localFeedPictureInfo == null)
        {
            paramFeedImageView.setVisibility(View.GONE);
            return;
        }
        paramFeedImageView.setVisibility(View.VISIBLE);
        paramFeedImageView.setOnClickListener(this);
        m = mapImageType(localFeedPictureInfo.getImageType());
        paramFeedImageView.setImageType(m);
        // Mapped type 10 comes only from LEFT_THUMB_QQMUSIC and 11 only from LEFT_THUMB_OUTAUDIO;
        // these two are the only cases that register the listener.
        if (m == 10)
        {
            paramFeedImageView.setQQMusicId(this.qqMusicId);
            registerMusicListener();
        }
        if (m == 11)
        {
            // Reads the action url from the cell rather than from audioUrl, so it is set even when
            // the thumb type is not 33.
            paramFeedImageView.setAudioUrl(paramCellLeftThumb.getPicActionUrl());
            registerMusicListener();
        }
        // 85dp matches the row height set in getLayoutParams.
        paramFeedImageView.setAsyncClipSize(ViewUtils.dpToPx(85.0F), ViewUtils.dpToPx(85.0F));
        // Action type 24 loads the image whenever an url object exists. Otherwise, display mode 3 or a missing url hides
        // the view, except when media type 5 has a missing url under another mode, which stays
        // visible with its default image.
        if ((i != 24) && ((k == 3) || (isEmptyUrl(localFeedPictureInfo.getUrl()))))
        {
            // Example: photo mode 1, display type 5 and an empty url keep the view visible with
            // the default image from bindViews. The same case with display type 2 hides it.
            if ((k == 3) || (j != 5))
                paramFeedImageView.setVisibility(View.GONE);
        }
        else if (localFeedPictureInfo.getUrl() != null)
        {
            // On the type-24 path the url object is used without checking its string for
            // emptiness.
            paramFeedImageView.setAsyncImage(localFeedPictureInfo.getUrl().url);
        }
    }

    /**
     * The title is bold and gets up to three lines when there is no subtitle. It gets one line
     * when a subtitle follows, leaving room for the summary.
     */
    private void bindTitle(CellTextView paramCellTextView, CellLeftThumb paramCellLeftThumb)
    {
        if ((paramCellLeftThumb == null) || (TextUtils.isEmpty(paramCellLeftThumb.getDisplayTitle())))
        {
            paramCellTextView.setVisibility(View.GONE);
            return;
        }
        paramCellTextView.setVisibility(View.VISIBLE);
        paramCellTextView.setOnClickListener(this);
        paramCellTextView.setOnCellClickListener(this);
        paramCellTextView.setTextBold(true);
        paramCellTextView.setRichText((CharSequence) paramCellLeftThumb.getDisplayTitle());
        if (TextUtils.isEmpty(paramCellLeftThumb.getDisplaySubtitle()))
        {
            paramCellTextView.setMaxLine(3);
            return;
        }
        paramCellTextView.setMaxLine(1);
    }

    /**
     * The summary always gets up to three lines, and its visibility depends only on the subtitle
     * being non-empty.
     */
    private void bindSummary(CellTextView paramCellTextView, CellLeftThumb paramCellLeftThumb)
    {
        if ((paramCellLeftThumb == null) || (TextUtils.isEmpty(paramCellLeftThumb.getDisplaySubtitle())))
        {
            paramCellTextView.setVisibility(View.GONE);
            return;
        }
        paramCellTextView.setVisibility(View.VISIBLE);
        paramCellTextView.setOnClickListener(this);
        paramCellTextView.setOnCellClickListener(this);
        paramCellTextView.setRichText((CharSequence) paramCellLeftThumb.getDisplaySubtitle());
        paramCellTextView.setMaxLine(3);
    }

    /**
     * True for a null url object or for a null or empty url string.
     */
    public static boolean isEmptyUrl(PictureUrl paramPictureUrl)
    {
        return (paramPictureUrl == null) || (TextUtils.isEmpty(paramPictureUrl.url));
    }

    /**
     * Several media kinds collapse onto one code: VIDEO and LEFT_THUMB_VIDEO give 3, and MUSIC,
     * AUDIO and LEFT_THUMB_AUDIO give 4. Any unlisted constant gives 0, and a null argument throws
     * NullPointerException from the enum switch.
     */
    public static int mapImageType(FeedPictureInfo.ImageType paramImageType)
    {
        switch (paramImageType)
        {
        case IMAGE_GIF:
            return 1;
        case IMAGE_GOLDEN_CUDGEL:
            return 2;
        case VIDEO:
            return 3;
        case MUSIC:
            return 4;
        case AUDIO:
            return 4;
        case LEFT_THUMB_VIDEO:
            return 3;
        case LEFT_THUMB_AUDIO:
            return 4;
        case LEFT_THUMB_QQMUSIC:
            return 10;
        case LEFT_THUMB_OUTAUDIO:
            return 11;
        }
        return 0;
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams()
    {
        // Width -1 is MATCH_PARENT; the height is fixed at 85dp, the same size used to clip the
        // thumbnail.
        LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(-1, ViewUtils.dpToPx(85.0F));
        localLayoutParams.leftMargin = Integer.MAX_VALUE;
        localLayoutParams.rightMargin = Integer.MAX_VALUE;
        return localLayoutParams;
    }

    @Override
    public void onClick(View paramView)
    {
        // The thumbnail, whose id is the one bindViews uses for thumbView, sends event 117. The
        // root view and both text views fall to the default and send 116; both events carry the
        // left-thumb cell.
        switch (paramView.getId())
        {
        default:
            dispatchEvent(this, 116, this.feedData.getLeftThumb());
            return;
        case 2131302496:
        }
        dispatchEvent(this, 117, this.feedData.getLeftThumb());
    }

    @Override
    public void onCellClick(TextCell paramTextCell, View paramView)
    {
        // A click that hits no text cell is routed through onClick by view id.
        if (paramTextCell == null)
        {
            onClick(paramView);
        }
        else if (paramTextCell instanceof UserNameCell)
        {
            dispatchEvent(this, 100, paramTextCell.getUin());
        }
        else if (paramTextCell instanceof UrlCell)
        {
            UrlCell localUrlCell = (UrlCell)paramTextCell;
            // A url cell with action 2 acts like a plain click on the row; other url cells send
            // 101 with the url and its post value.
            if (localUrlCell.getAction() == 2)
            {
                dispatchEvent(this, 116, this.feedData.getLeftThumb());
                return;
            }
            dispatchEvent(this, 101, localUrlCell.getUrl(), localUrlCell.getPost());
        }
        else
        {
            dispatchEvent(this, 116, this.feedData.getLeftThumb());
        }
    }

    @Override
    public boolean onCellOperate(View paramView, CellTextView.OnTextOperater paramOnTextOperater)
    {
        return false;
    }

    /**
     * Static accessors give code holding an element reference read access to the thumbnail view
     * and the recorded playback fields.
     */
    public static FeedImageView getThumbView(FeedLeftThumbElement paramFeedLeftThumbElement)
    {
        return paramFeedLeftThumbElement.thumbView;
    }

    public static long getQQMusicId(FeedLeftThumbElement paramFeedLeftThumbElement)
    {
        return paramFeedLeftThumbElement.qqMusicId;
    }

    public static String getAudioUrl(FeedLeftThumbElement paramFeedLeftThumbElement)
    {
        return paramFeedLeftThumbElement.audioUrl;
    }
}
