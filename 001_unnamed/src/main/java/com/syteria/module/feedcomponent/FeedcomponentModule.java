/*
 * Builds the feed component's UI and service objects at construction, passing itself to each, and
 * exposes them through the module's interface getters. Static accessors store and read an
 * IAreaManager on a given module instance. The nested AreaManagerAdapter implements IAreaManager
 * by forwarding each call except hideAreas, mostly with unchanged arguments, to the AreaManager
 * singleton it fetches when constructed.
 */
package com.syteria.module.feedcomponent;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.Module;
import com.syteria.module.feedcomponent.ui.AreaManager;
import com.syteria.proxy.feedcomponent.IFeedComponentService;
import com.syteria.proxy.feedcomponent.IFeedComponentUI;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.CellLeftThumb;
import com.syteria.proxy.feedcomponent.model.CellPictureInfo;
import com.syteria.proxy.feedcomponent.model.CellSummary;
import com.syteria.proxy.feedcomponent.model.CellTitleInfo;
import com.syteria.proxy.feedcomponent.model.Comment;
import com.syteria.proxy.feedcomponent.model.Reply;
import com.syteria.proxy.feedcomponent.ui.IAreaManager;

import mqq.app.MobileQQ;

import unnamed.FeedComponentService;
import unnamed.FeedComponentUi;

public class FeedcomponentModule extends Module {
	private IFeedComponentUI uiComponent;
	IFeedComponentService serviceComponent;

	public FeedcomponentModule() {
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
		// Both components receive this module while it is still being constructed.
		this.uiComponent = new FeedComponentUi(this);
		this.serviceComponent = new FeedComponentService(this);
	}

	@Override
	public String getName() {
		return "FeedcomponentModule";
	}

	@Override
	public int getVersion() {
		return 0;
	}

	public IFeedComponentUI getUi() {
		return this.uiComponent;
	}

	public IFeedComponentService getService() {
		return this.serviceComponent;
	}

	@Override
	public String getModuleClassName() {
		return null;
	}

	@Override
	public Object getUiInterface() {
		return getUi();
	}

	@Override
	public Object getServiceInterface() {
		return getService();
	}

	/**
	 * Stays null until setAreaManager is called for this instance, since the constructor does not
	 * set it.
	 */
	private IAreaManager areaManager;

	public static IAreaManager getAreaManager(
			FeedcomponentModule feedcomponentModule) {
		return feedcomponentModule.areaManager;
	}

	/**
	 * Returns the manager just stored, letting a caller assign and use it in one expression.
	 */
	public static IAreaManager setAreaManager(
			FeedcomponentModule feedcomponentModule,
			IAreaManager areaManager) {
		feedcomponentModule.areaManager = areaManager;
		return feedcomponentModule.areaManager;
	}

	/**
	 * Each IAreaManager method hands its arguments to one AreaManager method whose name often
	 * differs from the interface method. The mapping below is the only link between the two sets
	 * of names.
	 */
	public static class AreaManagerAdapter implements IAreaManager {
		/**
		 * Filled once in the constructor from AreaManager.getInstance and used by every forwarding
		 * method.
		 */
		AreaManager manager;

		@Override
		public void bindLeftThumb(CellLeftThumb leftThumb,
				boolean flag, String text, boolean flag2,
				boolean flag3) {
			this.manager.getLeftThumbTitleArea(leftThumb, flag,
					text, flag2, flag3);
		}

		@Override
		public void refreshLeftThumb(CellLeftThumb leftThumb,
				boolean flag, String text, boolean flag2,
				boolean flag3) {
			// Takes the same arguments as bindLeftThumb, but sends them to the summary-area method
			// instead of the title-area method.
			this.manager.getLeftThumbSummaryArea(leftThumb,
					flag, text, flag2, flag3);
		}

		@Override
		public void bindPictureInfo(CellPictureInfo pictureInfo,
				boolean flag, String text, boolean flag2) {
			this.manager.getPictureArea(pictureInfo, flag,
					text, flag2);
		}

		@Override
		public void bindSummary(CellSummary summary,
				boolean flag, String text, boolean flag2) {
			this.manager.getExpandableSummaryArea(summary,
					flag, text, flag2);
		}

		@Override
		public void bindTitleInfo(CellTitleInfo titleInfo,
				boolean flag, String text, boolean flag2) {
			this.manager.getTitleArea(titleInfo, flag,
					text, flag2);
		}

		@Override
		public void bindBusinessFeed(BusinessFeedData businessFeedData) {
			// The second argument is fixed at false, so callers cannot choose it through this
			// interface.
			this.manager.getNickNameArea(businessFeedData, false);
		}

		@Override
		public void showMessage(String text) {
			// The message text becomes the argument of removeArea.
			this.manager.removeArea(text);
		}

		@Override
		public void clearAreas() {
			// Clearing is carried out by asking the manager to reload its configuration.
			this.manager.reloadConfig();
		}

		/**
		 * Calls nothing, so this request has no effect through the adapter.
		 */
		@Override
		public void hideAreas() {
		}

		@Override
		public void putAreaValue(String first, String second) {
			this.manager.getTextAreaNoExpand(first, second);
		}

		@Override
		public void putAreaValueFlagged(String first, String second,
				boolean flag) {
			// The flag goes through as the third argument of getTimeLbsArea.
			this.manager.getTimeLbsArea(first, second, flag);
		}

		@Override
		public void putAreaTriple(String first, String second,
				String third) {
			this.manager.getPlayBarUserArea(first, second,
					third);
		}

		@Override
		public void bindReply(Comment comment, Reply reply,
				int i, int j, String text) {
			this.manager.getCommentReplyArea(comment, reply, i,
					j, text);
		}

		@Override
		public void removeAreaValue(String first, String second) {
			this.manager.getPhotoShootArea(first,second);
		}

		@Override
		public void removeAreaValueFlagged(String first,
				String second, boolean flag) {
			this.manager.getReferTextArea(first, second,
					flag);
		}

		@Override
		public void putAreaTripleFlagged(String first,
				String second, String third, boolean flag) {
			this.manager.getColorTextAreaWithSub(first, second,
					third, flag);
		}

		@Override
		public void showAreaToggleEx(String first, boolean flag,
				String second, boolean flag2, boolean flag3) {
			this.manager.getPraiseTextArea(first, flag,
					second, flag2, flag3);
		}

		@Override
		public void onAreaDismiss(String first, String second) {
			this.manager.getTextAreaEx(first, second);
		}

		@Override
		public void onAreaExposure(String first, String second) {
			this.manager.getReferTextAreaSmall(first, second);
		}

		@Override
		public void reportAreaEvent(String first, String second) {
			this.manager.getFeedTextAreaEx(first, second);
		}

		@Override
		public void logAreaEvent(String first, String second) {
			this.manager.getColorTextArea(first, second);
		}

		@Override
		public void showAreaToggle(String first, boolean flag,
				String second, boolean flag2) {
			this.manager.getRedPocketArea(first, flag,
					second, flag2);
		}

		@Override
		public void bindComment(Comment comment, int i,
				String text) {
			this.manager.getCommentArea(comment, i, text);
		}

		/**
		 * The ui argument is not used, and construction runs the private constructor alone.
		 */
		public AreaManagerAdapter(FeedComponentUi ui) {
			this();
		}

		/**
		 * Private, so code outside this class makes an adapter only through the public
		 * constructor.
		 */
		private AreaManagerAdapter() {
			if (NotDoVerifyClasses.sForceLoadMobileQQ) {
				MobileQQ.class.getName();
			}
			this.manager = null;
			this.manager = AreaManager.getInstance();
		}
	}

}
