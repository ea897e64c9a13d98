/*
 * Runs an emoji edit panel where the user writes text about a feed, and hands the result back to
 * the screen that started it. onCreate reads the request mode, the comment and reply ids, the
 * group flags and a feed payload from the launching intent. prefillText then picks the key under
 * which the panel caches the draft, and any saved draft is restored; otherwise the hint and
 * auto-fill text are set up. After that the panel's callbacks drive the screen: the @ callback
 * opens a member picker whose result adds friends to the panel, cancel finishes with
 * RESULT_CANCELED, and done finishes with the text, the original payloads and the draft key. The
 * ids, flags and payloads are saved across recreation, while lastOrientation is static and shared
 * by every instance.
 */
package com.syteria.common.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import com.syteria.common.account.LoginData;
import com.syteria.common.business.model.PictureItem;
import com.syteria.common.business.model.User;
import com.syteria.config.preference.QZoneConfigHelper;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.friend.business.model.Friend;
import com.syteria.widget.EditPositionBag;
import com.syteria.widget.EmoEditPanel;
import com.syteria.widget.RichTextParser;
import com.tencent.mobileqq.activity.selectmember.SelectMemberActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.mobileqq.pluginsdk.PluginActivity;
import com.tencent.qphone.base.util.BaseApplication;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.EmoLayoutTouchListener;
import unnamed.PanelClickListener;
import com.syteria.R;
import android.app.Activity;

/**
 * Every callback interface here is bound to this activity in onCreate, through the panel's
 * setters.
 */
public class FeedActionPanelActivity extends PluginActivity implements EmoEditPanel.OnAtClickCallback,
		EmoEditPanel.OnCacelCallback, EmoEditPanel.OnDoneCallback, EmoEditPanel.OnTextChangeCallback {
	// intent关键字
	public static final String FEED_TEXT_AUTO_FILL_KEY = "feedTextAutoFillKey";
	/** Name of this screen in click records. */
	public static final String simpleName = FeedActionPanelActivity.class.getSimpleName();
	public static final String FEED_TEXT_HINT_KEY = "feedTextHintKey";
	public static final String AUTO_SAVE_STORAGE_KEY = "autoSaveStorageKey";
	public static final String EXTRA_INTENT_KEY_PARCELABLE = "extraIntentKeyParcelable";
	public static final String EXTRA_INTENT_KEY = "extraIntentKey";
	// 传入请求模式
	public static final String EXTRA_REQUEST_CODE = "extraRequestCode";

	/**
	 * Works both ways: onCreate reads it as an explicit draft key, and onDone writes the key
	 * actually used back under the same name. onCreate and onSaveInstanceState repeat these values
	 * as string literals, so changing a constant's value means changing those literals as well.
	 */
	public static final String EXTRA_CACHE_KEY = "extraCacheKey";
	public static final String EXTRA_COMMENT_ID = "extraCommentID";
	public static final String EXTRA_REPLY_ID = "extraReplyID";
	// 是否群动态
	public static final String EXTRA_IS_QUN = "extraIsQun";
	// 群名称
	public static final String EXTRA_QUN_NAME = "extraQunName";
	public static final String EXTRA_IS_QUN_ID = "extraIsQunID";
	public static final String CONTENT_INTENT_KEY = "contentIntentKey";
	/**
	 * Who may see what the panel sends (the feed screens choose it from the feed and the comment
	 * replied to): everyone who sees the feed, everyone (a public feed), or only the feed's owner.
	 * The screens hand it to the panel in the app id extra.
	 */
	public static final int MODE_NORMAL = 1;
	public static final int MODE_PUBLIC = 2;
	public static final int MODE_PRIVATE = 3;
	/** The "showPicComment" extra: whether the panel offers a picture with the comment. */
	public static final int SHOW_PIC_COMMENT = 1;
	public static final int HIDE_PIC_COMMENT = 0;

	/**
	 * The serializable and the parcelable are not read here except for the BusinessFeedData check.
	 * Both are handed back unchanged in the onDone result.
	 */
	private Serializable intentSerializable;
	private Parcelable intentParcelable;
	private EmoEditPanel emoEditPanel;
	/**
	 * Being static, it is shared by all instances and outlives recreation; it stays -1 until the
	 * first onCreate runs.
	 */
	private static int lastOrientation = -1;
	String autoSaveKey, textHint, textAutoFill, commentId, replyId, qunId, qunName;
	boolean isQun;
	/**
	 * Stays -1 when the intent carries no request code, and then prefillText chooses no draft key
	 * at all.
	 */
	int requestCode = -1;
	/**
	 * May be null when no bag matches the intent's id; every use checks for that.
	 */
	EditPositionBag editPositionBag;

	/**
	 * 返回输入面板，供监听器使用
	 */
	public static EmoEditPanel getEmoEditPanel(FeedActionPanelActivity act) {
		return act.emoEditPanel;
	}

	/** A feed loaded after start: its draft key is chosen (an explicit saveCache wins) as for the intent's feed. */
	public static void bindFeedData(FeedActionPanelActivity act, BusinessFeedData feed, String saveCache) {
		act.prefillText(feed, saveCache);
	}

	private void prefillText(BusinessFeedData feed, String saveCache) {
		CrowdLogCat.getInstance()
				.log(this,
				"xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnutXaKoutNrdKAyxfvsJ+200GfIsObX5Dpqm6nUVU4GyC8INwKKp6dS1BO6PeAYnuSmFBeYYO9xvtTlY0VRTtvO4s0ZcQO5+cBs=",
				1);
		// This check runs before the saveCache check, so without a request code even an explicit
		// key passed to bindFeedData is ignored.
		if (requestCode == -1)
			return;
		if (!TextUtils.isEmpty(saveCache)) {
			emoEditPanel.getCacheHelper().setUnikeyAndLoad(saveCache);
			return;
		}
		// The panel null check comes only after the saveCache branch, which has already used the
		// panel.
		if ((feed == null) || (feed.getFeedCommInfo() == null) || (emoEditPanel == null)
				|| TextUtils.isEmpty(feed.getFeedCommInfo().feedKey))
			return;

		String cacheKey = null;

		// 单张图片的评论使用用户、相册和图片组成的缓存键
		if ((requestCode == 2) && (feed.getFeedCommInfo().appId == 4) && (commentId == null) && (replyId == null)
				&& (feed.getPictureInfo() != null) && (feed.getPictureInfo().pictures != null)
				&& (feed.getPictureInfo().pictures.size() == 1)) {
			PictureItem picInfo = (PictureItem) feed.getPictureInfo().pictures.get(0);
			String lloc = picInfo.pictureId;
			// If the uin is below 10001, or the album or picture id is empty, this falls through
			// to the feed-key rules. For example, uin 123456, album "A" and picture "P" give the
			// key "123456_A_P".
			if ((feed.getUser().uin >= 10001L) && (!TextUtils.isEmpty(feed.getPictureInfo().albumId))
					&& (!TextUtils.isEmpty(lloc))) {
				cacheKey = new StringBuilder().append(feed.getUser().uin).append("_")
						.append(feed.getPictureInfo().albumId).append("_").append(lloc).toString();
				emoEditPanel.getCacheHelper().setUnikeyAndLoad(cacheKey);
				return;
			}
		}
		// Every later key starts from the feed key. For example, with request code 1, feed key
		// "K", comment "c1" and reply "r1", the key becomes "K_c1_r1"; with only a reply id it
		// becomes "K_r1".
		cacheKey = new String(feed.getFeedCommInfo().feedKey);
		switch (requestCode) {
		case 1:
			// Under app id 334, request code 1 keeps the bare feed key, so every comment or reply
			// on such a feed shares one draft.
			if (feed.getFeedCommInfo().appId != 334) {
				if (!TextUtils.isEmpty(commentId)) {
					cacheKey = new StringBuilder().append(cacheKey).append("_").append(commentId).toString();
				}
				if (!TextUtils.isEmpty(replyId)) {
					cacheKey = new StringBuilder().append(cacheKey).append("_").append(replyId).toString();
				}
			}
			// Request codes 1 and 2, and any unlisted code, forbid sending empty text.
			emoEditPanel.setAllowEmpty(false);
			break;
		case 2:
			if (feed.getFeedCommInfo().appId == 4) {
				if (!TextUtils.isEmpty(commentId)) {
					cacheKey = new StringBuilder().append(cacheKey).append("_").append(commentId).toString();
				}
				if (!TextUtils.isEmpty(replyId)) {
					cacheKey = new StringBuilder().append(cacheKey).append("_").append(replyId).toString();
				}
			}
			emoEditPanel.setAllowEmpty(false);
			break;
		// Request codes 3 and 4 ignore the comment and reply ids, so each feed has a single draft
		// for each of these modes.
		case 3:
			cacheKey = new StringBuilder().append(cacheKey).append("_SHARE").toString();
			emoEditPanel.setAllowEmpty(true);
			break;
		case 4:
			cacheKey = new StringBuilder().append(cacheKey).append("_FORWARD").toString();
			// Empty text may be sent only when the feed's user differs from the logged-in user; on
			// one's own feed, text is required.
			boolean isOneSelf = feed.getUser().uin == LoginData.getInstance().getUin();
			emoEditPanel.setAllowEmpty(!isOneSelf);
			break;
		default:
			emoEditPanel.setAllowEmpty(false);
		}
		emoEditPanel.getCacheHelper().setUnikeyAndLoad(cacheKey);
	}

	public void IOnSetTheme() {
		CrowdLogCat.getInstance()
				.log(this,
				"xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnutXaKoutNrdKAyxfvsJ+200GfIsObX5DpqGY1hFKHJr8P1O9zS5Q5Sf", 1);
		setTheme(2131624284);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		CrowdLogCat.getInstance()
				.log(this,
				"xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnutXaKoutNrdKAyxfvsJ+200GfIsObX5DpqePUscf3mKaO7AEk2mhPWil6HorICYViA=",
				1);
		super.onCreate(savedInstanceState);
		// Records the starting orientation so that onConfigurationChanged refreshes only when it
		// really changes.
		lastOrientation = getResources().getConfiguration().orientation;

		if (savedInstanceState == null) {
			this.intentSerializable = getIntent().getSerializableExtra("extraIntentKey");
			this.intentParcelable = getIntent().getParcelableExtra("extraIntentKeyParcelable");
			this.autoSaveKey = getIntent().getStringExtra("autoSaveStorageKey");
			this.commentId = getIntent().getStringExtra("extraCommentID");
			this.replyId = getIntent().getStringExtra("extraReplyID");
			this.isQun = getIntent().getBooleanExtra("extraIsQun", false);
			this.qunId = getIntent().getStringExtra("extraIsQunID");
			this.qunName = getIntent().getStringExtra("extraQunName");
		} else {
			this.intentSerializable = getIntent().getSerializableExtra("extraIntentKey");
			this.intentParcelable = savedInstanceState.getParcelable("extraIntentKeyParcelable");
			this.autoSaveKey = getIntent().getStringExtra("autoSaveStorageKey");
			this.commentId = getIntent().getStringExtra("extraCommentID");
			this.replyId = getIntent().getStringExtra("extraReplyID");
			this.isQun = getIntent().getBooleanExtra("extraIsQun", false);
			this.qunId = getIntent().getStringExtra("extraIsQunID");
			this.qunName = getIntent().getStringExtra("extraQunName");
		}
		this.textHint = getIntent().getStringExtra("feedTextHintKey");
		this.textAutoFill = getIntent().getStringExtra("feedTextAutoFillKey");
		// The hint, the auto-fill text and the request code are always read from the intent, never
		// from saved state.
		this.requestCode = getIntent().getIntExtra("extraRequestCode", -1);

		setContentView(R.layout.QZone_plugin_feed_action_panel);

		View emoLayout = findViewById(R.id.emolayout);

		emoLayout.setOnTouchListener(new EmoLayoutTouchListener(this));

		EmoEditPanel emoEditPanel = (EmoEditPanel) findViewById(R.id.emotion_panel_action);
		emoEditPanel.initUI2(this);
		emoEditPanel.setOnDoneCallback(this);
		emoEditPanel.setOnCacelCallback(this);
		emoEditPanel.setOnContentChangeCallback(this);
		emoEditPanel.setAtClickProcessor(this);
		// The panel needs these callbacks before the cache is loaded and restored, and the field
		// is set only after this wiring is done.
		emoEditPanel.setOnClickListener(new PanelClickListener(this, emoEditPanel));
		if (this.isQun)
			emoEditPanel.setAtqunUser(true);
		this.emoEditPanel = emoEditPanel;
		// With no "key_detail_epbag" extra, the id passed is 0.
		this.editPositionBag = EditPositionBag.getInstance(getIntent().getIntExtra("key_detail_epbag", 0));
		if (editPositionBag != null) {
			emoEditPanel.setStateChangeCallback(editPositionBag);
		}
		// A BusinessFeedData payload lets prefillText derive the key; otherwise an explicit key is
		// used as given. If neither is present, no key is set before restoreCache.
		String cache = getIntent().getStringExtra("extraCacheKey");
		if ((this.intentParcelable instanceof BusinessFeedData)) {
			BusinessFeedData feed = (BusinessFeedData) this.intentParcelable;
			prefillText(feed, cache);
		} else if (!TextUtils.isEmpty(cache)) {
			this.emoEditPanel.getCacheHelper().setUnikeyAndLoad(cache);
		}
		// True when a cached draft was put back into the editor. This decides below whether the
		// auto-fill text may replace the editor contents.
		boolean setCacheResult = this.emoEditPanel.restoreCache();

		// An empty or missing hint falls back to a string resource.
		if (TextUtils.isEmpty(this.textHint)) {
			setHintText(getResources().getString(R.string.qz_banner_2552));
		} else {
			setHintText(this.textHint);
		}

		// Auto-fill applies only when no hint was passed. A restored draft takes priority and just
		// gets the cursor moved to its start.
		if (((this.textHint == null) || (this.textHint.length() == 0)) && (this.textAutoFill != null)
				&& (!TextUtils.isEmpty(this.textAutoFill))) {
			if (setCacheResult) {
				this.emoEditPanel.getEditText().setSelection(0);
			} else {
				SpannableStringBuilder ssb = new SpannableStringBuilder(this.textAutoFill);

				// Parses users out of the auto-fill text into the builder in place, so the spans
				// survive when the builder is set as the editor text below.
				ArrayList users = RichTextParser.parseUsers(
						this,
						ssb,
						-11184811,
						null);

				if ((users != null) && (users.size() > 0)) {
					int N = users.size();
					for (int i = 0; i < N; i++) {
						User user = (User) users.get(i);
						// A user that fails to register as a friend is skipped, and the rest are
						// still added.
						try {
							Friend f = new Friend();
							f.name = user.nickname;
							f.remark = user.nickname;
							f.id = user.uin;
							this.emoEditPanel.setFriendOnly(f);
						} catch (Exception e) {
							continue;

						}

					}
				}
				// The text is set after the friends are registered, so the panel already knows
				// them when the spans arrive.
				this.emoEditPanel.getEditText().setText(ssb);
			}
		}
	}

	private void setHintText(String hintText) {
		CrowdLogCat.getInstance()
				.log(this,
				"xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnutXaKoutNrdKAyxfvsJ+200GfIsObX5DpqzeQiKYs3+E41lkwtEwuSAT44NukW59YyzRlxA7n5wGw==",
				1);
		// showInput both shows the input and sets the hint, with an empty second argument.
		this.emoEditPanel.showInput(hintText, "");
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		CrowdLogCat.getInstance()
				.log(this,
				"xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnutXaKoutNrdKAyxfvsJ+200GfIsObX5DpqEsRfIHVYNMVKLj8oGl8CCojsTWfRj76p3HMLH2WCN6g==",
				1);
		// Null strings are left out, and isQun is stored only when true; in both cases the getters
		// in onRestoreInstanceState return null or false, so nothing is lost.
		outState.putSerializable("extraIntentKey", this.intentSerializable);
		outState.putParcelable("extraIntentKeyParcelable", this.intentParcelable);
		if (this.autoSaveKey != null) {
			outState.putString("autoSaveStorageKey", this.autoSaveKey);
		}
		if (this.commentId != null) {
			outState.putString("extraCommentID", this.commentId);
		}
		if (this.replyId != null) {
			outState.putString("extraReplyID", this.replyId);
		}
		if (this.isQun) {
			outState.putBoolean("extraIsQun", this.isQun);
		}
		if (this.qunId != null) {
			outState.putString("extraIsQunID", this.qunId);
		}
		if (this.qunName != null) {
			outState.putString("extraQunName", this.qunName);
		}
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onResume() {
		CrowdLogCat.getInstance()
				.log(this,
				"xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnutXaKoutNrdKAyxfvsJ+200GfIsObX5Dpql/SmG8PLdECW31h3Abf1k", 1);
		super.onResume();
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		CrowdLogCat.getInstance()
				.log(this,
				"xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnutXaKoutNrdKAyxfvsJ+200GfIsObX5Dpp3UB/0TEupLToDEwhCmodJJxymL91l98Jjg63OVMNiUC7CGq1gjpVH",
				1);
		// Runs after onCreate, so these values reach only later uses such as onAtClick and onDone,
		// not the draft key already chosen.
		this.intentSerializable = savedInstanceState.getSerializable("extraIntentKey");
		this.intentParcelable = savedInstanceState.getParcelable("extraIntentKeyParcelable");
		this.autoSaveKey = savedInstanceState.getString("autoSaveStorageKey");
		this.commentId = savedInstanceState.getString("extraCommentID");
		this.replyId = savedInstanceState.getString("extraReplyID");
		this.isQun = savedInstanceState.getBoolean("extraIsQun");
		this.qunId = savedInstanceState.getString("extraIsQunID");
		this.qunName = savedInstanceState.getString("extraQunName");

		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onAtClick() {
		CrowdLogCat.getInstance()
				.log(this,
				"xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnutXaKoutNrdKAyxfvsJ+200GfIsObX5DprciIVAzYpZdKB0xOaA0yt0", 1);
		// In group mode the picker lists only that group's members, using the group id and name
		// from the intent; otherwise it lists friends. Either way the user must pick at least one
		// and at most the configured @ limit, and 2011 ties the answer to onActivityResult.
		if (this.isQun) {
			Intent intent = new Intent(BaseApplication.getContext(), SelectMemberActivity.class);
			intent.putExtra("param_only_troop_member", true);
			intent.putExtra("param_min", 1);
			intent.putExtra("param_max", QZoneConfigHelper.getMaxAtCount());
			intent.putExtra("group_uin", this.qunId);
			intent.putExtra("group_name", this.qunName);
			startActivityForResult(intent, 2011);
		} else {
			Intent intent = new Intent(BaseApplication.getContext(), SelectMemberActivity.class);
			intent.putExtra("param_only_friends", true);
			intent.putExtra("param_min", 1);
			intent.putExtra("param_max", QZoneConfigHelper.getMaxAtCount());
			startActivityForResult(intent, 2011);
		}
	}

	@Override
	public void onContentChanged(String currentText, int selectionStart, int lengthBefore, int lengthAfter) {
		CrowdLogCat.getInstance()
				.log(this,
				"xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnutXaKoutNrdKAyxfvsJ+200GfIsObX5Dpo47osmyJfD799dPnEpE54rbJuce8YQMIhAlHH0Lh6xMcrNv4cEq14uN6T0JQDZb0M=",
				1);
	}

	@Override
	public void onContentDeleted(String currentText, int selectionStart, int lengthBefore, int lengthAfter) {
		CrowdLogCat.getInstance()
				.log(this,
				"xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnutXaKoutNrdKAyxfvsJ+200GfIsObX5Dpo47osmyJfD799dPnEpE54rkE07I/kS9W56ud+klgojcB+IcA4hNzqR",
				1);
	}

	@Override
	public void onContentTyped(String currentText) {
		CrowdLogCat.getInstance()
				.log(this,
				"xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnutXaKoutNrdKAyxfvsJ+200GfIsObX5Dpo47osmyJfD71JTwBAiexdaokM+T7ihMJWxfAOtVQFTwQ==",
				1);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		CrowdLogCat.getInstance()
				.log(this,
				"xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnutXaKoutNrdKAyxfvsJ+200GfIsObX5DpoEZ0VGVsZd+8Dsle8+nL17RK80ulMC3+y9bKplF3znW1q7QAD9aizB",
				1);
		super.onConfigurationChanged(newConfig);
		// Only portrait (1) and landscape (2) count, and the panel is refreshed only on a real
		// change. Because lastOrientation is static, a change already recorded by another instance
		// does not refresh this one.
		if (((newConfig.orientation == 1) || (newConfig.orientation == 2))
				&& (lastOrientation != newConfig.orientation)) {
			lastOrientation = newConfig.orientation;
			if (this.emoEditPanel != null)
				this.emoEditPanel.refresh();
		}
	}

	@Override
	public void onCancel(String currentText) {
		CrowdLogCat.getInstance()
				.log(this,
				"xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnutXaKoutNrdKAyxfvsJ+200GfIsObX5DpqtCm8LHcpu7HQ8xbSRvtQyCouuFw+17ng=",
				1);
		// The empty intent gives the caller a non-null result with no extras.
		setResult(Activity.RESULT_CANCELED, new Intent());
		finish();
	}

	@Override
	public void onDone(View v, String currentText, String emotionJson) {
		CrowdLogCat.getInstance()
				.log(this,
				"xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnutXaKoutNrdKAyxfvsJ+200GfIsObX5DpqIxOSjpf1mEd9EF/1Za52Bo0mF2H6o6aJGvFDFNgdz6w==",
				1);
		// The cache key comes from the panel, so it is the key prefillText or onCreate chose, or
		// null if none was set.
		Intent intent = new Intent();
		intent.putExtra("contentIntentKey", currentText);
		intent.putExtra("extraIntentKey", this.intentSerializable);
		intent.putExtra("extraIntentKeyParcelable", this.intentParcelable);
		intent.putExtra("extraCacheKey", this.emoEditPanel.getCacheHelper().getUnikey());
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		CrowdLogCat.getInstance()
				.log(this,
				"xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnutXaKoutNrdKAyxfvsJ+200GfIsObX5DpowrdNhHEpnnYTXsqFqovRGvW+4Ga7g8RAwTASKbDRLk3oaA12gNtfe",
				1);
		// Request code 0 is dropped without calling super.
		if (requestCode == 0)
			return;
		// Only a successful pick from the member picker adds friends, followed by the pending
		// scroll. A canceled pick and any other request go to super.
		if ((resultCode == Activity.RESULT_OK) && (2011 == requestCode)) {
			if (this.emoEditPanel != null) {
				this.emoEditPanel.addFriendsFromIntent(data);
				if (editPositionBag != null)
					editPositionBag.preparePendingScroll();
			}
		} else
			super.onActivityResult(requestCode, resultCode, data);
	}
}
