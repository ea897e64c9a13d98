/*
 * Shows a preview of one cover item passed in the launching intent and lets the user apply it.
 * onCreate reads the item, optional item id, origin code and set source from the intent, then
 * builds the pager, badges and status text. When an item id is given, it also asks the cover
 * service to fetch that cover, with businessHandler as the callback. requestCover picks the set
 * and sync flags, shows a progress dialog and calls the cover service's setCover. finishWithResult
 * builds a CoverCacheData from coverItem at initIndex, stores it as current only when
 * shouldSetCover is set, and returns it in the result intent.
 */
package com.syteria.cover.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.QZoneTitleBarActivity;
import com.syteria.common.business.QZoneBusinessService;
import com.syteria.config.BaseConfig;
import com.syteria.cover.business.model.CoverCaregoryCacheData;
import com.syteria.cover.ui.QZoneCoverPreviewItemView;
import com.syteria.preview.view.DotNumberView;
import com.syteria.util.ToastUtil;
import com.syteria.utils.NetworkUtil;
import com.syteria.widget.AvatarImageView;
import com.syteria.widget.InProgressDialog;
import com.tencent.widget.ActionSheet;

import cooperation.qzone.model.CoverCacheData;

import java.util.Iterator;
import java.util.Map;

import unnamed.ActionViewClickListener;
import unnamed.BusinessHandler;
import unnamed.CoverPagerAdapter;
import unnamed.TitleRightClickListener3;
import com.syteria.R;

public class QZoneCoverPreviewActivity extends QZoneTitleBarActivity implements
		QZoneCoverPreviewItemView.ImageLoadLenstener {

	public static final String KEY_COVER_ITEM = "cover_item";
	public static final String KEY_COVER_ITEM_ID = "cover_item_id";
	public static final int OPEN_VIP_REQUEST_CODE = 1;
	public static final int REQUEST_CODE_COVER_STORE = 24;
	public static final String[] WEEK_NAMES;
	/**
	 * Origin code from the "key_from" extra, defaulting to 1. It picks both the stat tag in
	 * getStatTag and the request name passed to setCover.
	 */
	public int from;
	public ViewPager coverPager;
	private View actionView;
	private Button confirmButton;
	private CheckBox syncCheckBox;
	private ImageView vipBadge;
	private TextView titleText;
	public CoverCaregoryCacheData.CoverItemCache coverItem;
	public DotNumberView dotIndicator;
	private AvatarImageView avatarView;
	public InProgressDialog progressDialog;
	public ActionSheet actionSheet;
	private String coverItemId;
	public CoverPagerAdapter pagerAdapter;
	private ImageView vipIcon;
	public TextView headerText;
	/**
	 * Set to true by onLoadComplete once a preview picture has loaded. It chooses the status text
	 * colour after a successful return from the VIP request.
	 */
	public boolean hasClickedVip;
	/**
	 * Value of the "set_source" extra, defaulting to 0. With 0, confirm sets the cover without
	 * syncing; any other value syncs without setting. The value 1 also hides the sync controls and
	 * suppresses the "already current" status.
	 */
	public int setSource;
	private TextView typeText;
	private TextView commentText;
	private TextView statusText;
	private TextView hintText;
	/**
	 * Copied from the result extra only when the VIP request comes back cancelled with data.
	 */
	public boolean needCheckVipInfo;
	/**
	 * Recomputed on every requestCover call and read again by finishWithResult to decide whether
	 * the cover service stores the new cover as current.
	 */
	private boolean shouldSetCover;
	private boolean shouldSync;
	public boolean needRefresh;
	private Handler businessHandler;

	static {
		WEEK_NAMES = new String[] { "(星期一)", "(星期二)", "(星期三)", "(星期四)",
				"(星期五)", "(星期六)", "(星期日)" };
	}

	public QZoneCoverPreviewActivity() {
		needCheckVipInfo = false;
		hasClickedVip = false;
		setSource = 0;
		shouldSetCover = false;
		shouldSync = false;
		needRefresh = true;
		// Created with this activity and passed as the callback handler to both getCoverById and
		// setCover.
		businessHandler = new BusinessHandler(this);
	}

	public void IOnSetTheme() {
		setTheme(2131558735);
	}

	/**
	 * Keeps imageUrls.get(initIndex) in bounds for later callers: an out-of-range index is reset
	 * to 0 (index 5 with 3 urls becomes 0). A missing item or an empty url list shows a toast and
	 * finishes the screen.
	 */
	public final void checkCoverItem() {
		if ((coverItem != null) && (coverItem.imageUrls != null)
				&& (coverItem.imageUrls.size() != 0)) {
			if ((coverItem.initIndex < 0)
					|| (coverItem.initIndex >= coverItem.imageUrls.size())) {
				coverItem.initIndex = 0;
			}
		} else {
			ToastUtil.showToast(2131495118);
			finish();
		}
	}

	/**
	 * Height is 70% of the screen width above 480 px and 50% otherwise. For example, 720 px gives
	 * 504, while exactly 480 px gives 240.
	 */
	private int getCoverHeight() {
		if (BaseConfig.getScreenWidth() > 480) {
			return ((int) (BaseConfig.getScreenWidth() * 0.7D));
		}
		return ((int) (BaseConfig.getScreenWidth() * 0.5D));
	}

	/**
	 * Matches the type codes case-insensitively. Both animated types share one label, and unknown
	 * or null types come back unchanged because equalsIgnoreCase(null) is false.
	 */
	public static final String getCoverTypeDisplayString(String paramString) {
		if ("CoverSet".equalsIgnoreCase(paramString)) {
			paramString = "七天";
		} else if ("StaticCover".equalsIgnoreCase(paramString)) {
			paramString = "静态";
		} else if ("WeatherCover".equalsIgnoreCase(paramString)) {
			paramString = "天气";
		} else if (("CartoonCover".equalsIgnoreCase(paramString))
				|| ("Cocos2DCover_v1".equalsIgnoreCase(paramString))) {
			paramString = "动画";
		}
		return paramString;
	}

	private void initViews() {
		setContentView(2130903854);
		setTitle(2131495117);
		// The title-bar right button is added only when the screen was opened with an item id.
		if (!TextUtils.isEmpty(coverItemId)) {
			setRightButtonEnabled(
					2131495119, new TitleRightClickListener3(this), true);
		}
		headerText = ((TextView) findViewById(R.id.preview_title));
		dotIndicator = ((DotNumberView) findViewById(R.id.dot_indicator));
		this.dotIndicator.setSelectedImageDrawable(2130840501);
		// The dot spacing is 3 dp converted to pixels, so density 2.0 gives a 6 px margin.
		this.dotIndicator.setMargin((int) (3.0F * getResources()
				.getDisplayMetrics().density));
		this.titleText = ((TextView) findViewById(R.id.cover_title));
		((RelativeLayout) findViewById(2131299448))
				.setLayoutParams(new RelativeLayout.LayoutParams(BaseConfig.getScreenWidth(), getCoverHeight()));
		this.coverPager = ((ViewPager) findViewById(R.id.cover_pager));
		ViewGroup.LayoutParams localLayoutParams1 = this.coverPager
				.getLayoutParams();
		// Setting the pager height to the screen width makes each page square.
		localLayoutParams1.height = BaseConfig.getScreenWidth();
		this.coverPager.setLayoutParams(localLayoutParams1);
		// Without an image list no adapter is attached, so the pager stays empty.
		if ((this.coverItem != null) && (this.coverItem.imageUrls != null)) {
			this.pagerAdapter = new CoverPagerAdapter(this, this,
					this.coverItem.imageUrls);
			this.coverPager.setAdapter(this.pagerAdapter);
			this.coverPager.setOnPageChangeListener(this.pagerAdapter);
		}
		this.avatarView = ((AvatarImageView) findViewById(R.id.poster_avatar));
		this.vipBadge = ((ImageView) findViewById(R.id.vip_badge));
		this.typeText = ((TextView) findViewById(R.id.cover_type));
		this.commentText = ((TextView) findViewById(R.id.cover_comment));
		this.syncCheckBox = ((CheckBox) findViewById(R.id.sync_to_profile));
		this.hintText = ((TextView) findViewById(R.id.sync_hint));
		if (setSource == 1) {
			this.syncCheckBox.setVisibility(View.GONE);
			hintText.setVisibility(View.GONE);
		}
		this.vipIcon = ((ImageView) findViewById(R.id.vip_icon));
		this.actionView = findViewById(R.id.view_action);
		this.statusText = ((TextView) findViewById(R.id.status_text));
		this.confirmButton = ((Button) findViewById(R.id.confirm_btn));
		View.OnClickListener localOnClickListener = new ActionViewClickListener(this);
		this.actionView.setOnClickListener(localOnClickListener);
		this.confirmButton.setOnClickListener(new ConfirmClickListener(this));
		// refreshUi uses every view looked up above, so it has to run after all of them are found.
		refreshUi();
		this.avatarView.loadAvatar(LoginData.getInstance().getUin());
	}

	/**
	 * Returns true when any of the item's image urls equals either the high- or low-resolution url
	 * of the cached cover for the logged-in uin. A missing cache, url map, item or list gives
	 * false.
	 */
	public final boolean isCurrentCoverSet() {
		CoverCacheData localCoverCacheData = QZoneBusinessService.getInstance()
				.getCoverService()
				.getCachedCover(LoginData.getInstance().getUin());
		if ((localCoverCacheData == null) || (localCoverCacheData.urls == null)
				|| (this.coverItem == null) || (this.coverItem.imageUrls == null)) {
			return ((false));
		}
		String str1 = (String) localCoverCacheData.urls
				.get("HigeResolutionCover");
		String str2 = (String) localCoverCacheData.urls
				.get("LowResolutionCover");
		Iterator<String> localIterator = this.coverItem.imageUrls.iterator();
		String str3;
		// Each pass returns true on a high-resolution match. The loop condition ends the loop only
		// on a low-resolution match, which then falls through to return true; null urls never
		// match.
		do {
			if (!localIterator.hasNext()) {
				return ((false));
			}
			str3 = localIterator.next();
			if ((str3 != null) && (str1 != null) && (str3.equals(str1))) {
				return ((true));
			}
		} while ((str3 == null) || (str2 == null) || (!str3.equals(str2)));
		return ((true));
	}

	/**
	 * A VIP is needed only when the item has a positive isVip, isFree is exactly 0, and the
	 * logged-in user is not a VIP.
	 */
	public final boolean isVipRequired() {
		return ((this.coverItem != null)
				&& (this.coverItem.isVip > 0)
				&& (this.coverItem.isFree == 0) && (!LoginData
					.getInstance().isVip()));
	}

	private void updateCheckBoxVisibility() {
		if ((setSource == 1) || (isVipRequired())) {
			this.syncCheckBox.setVisibility(View.GONE);
			hintText.setVisibility(View.GONE);
		} else {
			this.syncCheckBox.setVisibility(View.VISIBLE);
			hintText.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Origins 1, 2, 3, 5, 6 and 7 each get their own tag. Any other value, including 4, keeps the
	 * initial tag, which is the same as the one for 1.
	 */
	public final String getStatTag() {
		String str = "jhan-cover1";
		switch (from) {
		case 1:
			str = "jhan-cover1";
			break;
		case 2:
			str = "jhan-cover2";
			break;
		case 3:
			str = "jhan-ziliaocover";
			break;
		case 5:
			str = "jhan-cover1b";
			break;
		case 6:
			str = "jhan-cover2b";
			break;
		case 7:
			str = "jhan-ziliaocoverb";
			break;
		}
		return str;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent paramIntent) {
		super.onActivityResult(requestCode, resultCode, paramIntent);
		// The return from the VIP request always sets needRefresh, whatever the result code.
		if (requestCode == OPEN_VIP_REQUEST_CODE) {
			this.needRefresh = true;
			if (resultCode == Activity.RESULT_OK) {
				// After a successful VIP return, one status string is shown unless the item is
				// already the current cover and the set source is not 1.
				if (!isCurrentCoverSet() || (setSource == 1)) {
					this.statusText.setText(getResources().getString(
							2131495099));
				} else {
					this.statusText.setText(2131495100);
				}
				if (this.hasClickedVip)
					this.statusText.setTextColor(getResources().getColor(
							2131362127));
				else {
					this.statusText.setTextColor(getResources().getColor(
							2131362126));
				}
				this.vipIcon.setVisibility(View.GONE);
				updateCheckBoxVisibility();
			} else {
				if ((resultCode == Activity.RESULT_CANCELED)
						&& (paramIntent != null)) {
					this.needCheckVipInfo = paramIntent.getBooleanExtra(
							"key_qzone_vip_open_back_need_check_vipinfo", false);
				}
				// When the user is still not a VIP, the VIP prompt, its colour and its icon are
				// restored.
				if (isVipRequired()) {
					this.statusText.setText(2131495088);
					this.statusText.setTextColor(getResources().getColor(
							2131362134));
					this.vipIcon.setVisibility(View.VISIBLE);
				}
			}
		} else if ((requestCode == REQUEST_CODE_COVER_STORE)
				&& (resultCode == Activity.RESULT_OK)) {
			// When the cover store returns OK, this preview closes as well.
			finish();
		}
	}

	/**
	 * Both resolution urls get the same url, the one at initIndex. The package name is copied only
	 * when the packages list has an entry at that index. This relies on coverItem and a valid
	 * initIndex, which requestCover's checkCoverItem call provides.
	 */
	public void finishWithResult(Map paramMap) {
		CoverCacheData cache = new CoverCacheData();
		cache.uin = LoginData.getInstance().getUin();
		cache.type = coverItem.type;
		cache.urls
				.put("HigeResolutionCover", coverItem.imageUrls
						.get(coverItem.initIndex));
		cache.urls
				.put("LowResolutionCover", coverItem.imageUrls
						.get(coverItem.initIndex));
		if ((coverItem.packages != null)
				&& (coverItem.initIndex < coverItem.packages.size())) {
			CoverCacheData.PackageInfo packageInfo = (CoverCacheData.PackageInfo) coverItem.packages
					.get(coverItem.initIndex);
			cache.packageInfo = new CoverCacheData.PackageInfo();
			cache.packageInfo.packageName = packageInfo.packageName;
		}
		if (shouldSetCover) {
			QZoneBusinessService.getInstance().getCoverService()
					.setCurrentCover(cache);
		}
		Intent intent = new Intent();
		intent.putExtra("current_cover", cache);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	@Override
	public boolean IIsWrapContent() {
		return false;
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// readIntent must run first, because initViews reads coverItemId, coverItem and setSource.
		readIntent();
		initViews();
		if (!TextUtils.isEmpty(this.coverItemId))
			QZoneBusinessService.getInstance().getCoverService()
					.getCoverById(this.businessHandler, this.coverItemId);
	}

	@Override
	public void onDestroy() {
		// Dismisses the dialog and drops its reference, so a late callback finds null instead of a
		// dialog for a destroyed window.
		if (this.progressDialog != null)
			this.progressDialog.dismiss();
		this.progressDialog = null;
		super.onDestroy();
	}

	@Override
	public void onLoadComplete() {
		// Called when a preview image finishes loading. It switches the status colour unless a VIP
		// is still required, which keeps the VIP prompt colour.
		this.hasClickedVip = true;
		if (!isVipRequired())
			this.statusText.setTextColor(getResources().getColor(
					2131362127));
	}

	private void readIntent() {
		Intent intent = getIntent();
		if (intent == null) {
			ToastUtil.showToast(2131495118);
			finish();
		} else {
			this.coverItem = ((CoverCaregoryCacheData.CoverItemCache) intent
					.getParcelableExtra(KEY_COVER_ITEM));
			this.coverItemId = intent.getStringExtra(KEY_COVER_ITEM_ID);
			this.from = intent.getIntExtra("key_from", 1);
			this.setSource = intent.getIntExtra("set_source", 0);
		}
	}

	public final void refreshUi() {
		if (this.coverItem != null) {
			if (!TextUtils.isEmpty(this.coverItem.name))
				this.titleText.setText(this.coverItem.name);
			else {
				this.titleText.setText("");
			}
			// Dots and the initial page are set only for more than one image with an in-range
			// index. For example, 3 urls at index 1 selects page 1 and marks dot 1 of 3; a single
			// image hides the dots.
			if ((this.coverItem.imageUrls != null)
					&& (coverItem.imageUrls.size() > 1)
					&& (coverItem.initIndex < coverItem.imageUrls.size())) {
				this.coverPager.setCurrentItem(this.coverItem.initIndex);
				this.dotIndicator.setDotImage(this.coverItem.initIndex,
						this.coverItem.imageUrls.size());
			} else {
				this.dotIndicator.setVisibility(View.INVISIBLE);
			}
			// The badge is hidden when both isVip and isFree are 0. Otherwise a free item shown to
			// a non-VIP user gets one icon, and every other case gets the other icon.
			if ((this.coverItem.isVip == 0) && (this.coverItem.isFree == 0)) {
				this.vipBadge.setVisibility(View.INVISIBLE);
			} else {
				if ((this.coverItem.isFree != 1)
						|| (LoginData.getInstance().isVip())) {
					this.vipBadge.setImageResource(2130840174);
				} else {
					this.vipBadge.setImageResource(2130840168);
				}
				this.vipBadge.setVisibility(View.VISIBLE);
			}
			this.typeText.setText(getCoverTypeDisplayString(this.coverItem.type));
			if (!TextUtils.isEmpty(this.coverItem.description))
				this.commentText.setText("寄语：" + this.coverItem.description);
			else {
				// An empty description hides the comment view instead of showing the bare label.
				this.commentText.setVisibility(View.GONE);
			}
			updateCheckBoxVisibility();

			// When no VIP is needed, the "current" text is set only for the current cover outside
			// set source 1. Otherwise the status keeps whatever text it already had.
			if (!isVipRequired()) {
				if (isCurrentCoverSet() && (setSource != 1)){
					this.statusText.setText(2131495100);
				}
			} else {
				this.statusText.setText(2131495088);
				this.statusText.setTextColor(getResources().getColor(
						2131362134));
				this.vipIcon.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * The confirm button: the cover is set the way the screen was opened for (set, sync, or
	 * both), as requestCover decides from the set source.
	 */
	static class ConfirmClickListener implements View.OnClickListener {
		final QZoneCoverPreviewActivity activity;

		ConfirmClickListener(QZoneCoverPreviewActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View view) {
			// Passing false lets requestCover derive the set and sync flags from setSource.
			activity.requestCover(false);
		}
	}

	/** Static accessors for the listeners of this screen. */
	public static boolean checkRestricted(QZoneCoverPreviewActivity activity) {
		return activity.isVipRequired();
	}

	/** hasClickedVip is set by onLoadComplete, once a preview picture has loaded. */
	public static boolean isImageLoaded(QZoneCoverPreviewActivity activity) {
		return activity.hasClickedVip;
	}

	public static boolean checkCurrentCover(QZoneCoverPreviewActivity activity) {
		return activity.isCurrentCoverSet();
	}

	public static int getSetSource(QZoneCoverPreviewActivity activity) {
		return activity.setSource;
	}

	/** Static accessor for the listeners that set the cover from outside the class. */
	public static void requestCover(QZoneCoverPreviewActivity activity, boolean setAndSync) {
		activity.requestCover(setAndSync);
	}

	/**
	 * Without a network, only a toast is shown. Otherwise setAndSync true both sets and syncs; if
	 * it is false, set source 0 sets only and any other source syncs only.
	 */
	private void requestCover(boolean setAndSync) {
		String str1 = null;
		if (!NetworkUtil.isNetworkAvailable(this)) {
			ToastUtil.showToast(2131495090);
		} else {
			// Clamps initIndex before it is used to pick the url sent to setCover below.
			checkCoverItem();
			if (setAndSync) {
				this.shouldSetCover = true;
				this.shouldSync = true;
			} else if (setSource == 0) {
				this.shouldSetCover = true;
				this.shouldSync = false;
			} else {
				this.shouldSetCover = false;
				this.shouldSync = true;
			}
			// The dialog is created once and reused across requests; onDestroy dismisses it.
			if (this.progressDialog == null)
				this.progressDialog = new InProgressDialog();
			// Origins 1 to 4 map to a request name. Other origins, such as 5, 6 or 7, send null.
			switch (this.from) {
			case 1:
				str1 = "getActiveFeeds";
				break;
			case 2:
				str1 = "getMainPage";
				break;
			case 3:
				str1 = "mqqProfile";
				break;
			case 4:
				str1 = "getActiveFeeds.coverfeed";
				break;
			}
			String str2 = str1;
			this.progressDialog.show(this,
					getResources().getString(2131495096));
			// The unchecked state of the sync box goes to setCover as 1, and the checked state as
			// 0.
			boolean syncUnchecked = !this.syncCheckBox.isChecked();
			QZoneBusinessService.getInstance().getCoverService()
					.setCover(this.businessHandler,
							(String) this.coverItem.imageUrls.get(this.coverItem.initIndex),
							this.coverItem.type, this.coverItem.id, this.shouldSetCover,
							this.shouldSync, this.setSource, null, (syncUnchecked ? 1 : 0), str2);
		}
	}
}
