package com.syteria.publish.ui.activity;

import android.content.Intent;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.widget.ActionSheet;

import mqq.app.MobileQQ;

import unnamed.ExitSheetListener;

/**
 * Base behaviour for the publish screen's modes; every draft hook is a no-op here, so subclasses
 * decide what is saved or restored.
 */
public abstract class QZonePublishMoodActivity$State {
   public static final String DRAFT_TAG = "_shuoshuo";
   public QZonePublishMoodActivity activity;
   protected ActionSheet exitSheet;
   protected boolean fromDraft;

   public boolean isFromDraft() {
      return this.fromDraft;
   }

   public void setFromDraft(boolean fromDraft) {
      this.fromDraft = fromDraft;
   }

   public QZonePublishMoodActivity$State(QZonePublishMoodActivity activity) {
      if(NotDoVerifyClasses.DO_VERIFY_CLASSES) {
         MobileQQ.class.getName();
      }

      this.activity = activity;
   }

   protected boolean supportsDraft() {
      return true;
   }

   protected void onReset() {
   }

   public void clearSavedDraft() {
   }

   public void restoreDraft() {
   }

   public void saveDraft() {
   }

   public void saveFriends() {
   }

   public void saveText() {
   }

   @Deprecated
   protected void savePictures() {
   }

   protected void onDraftHook() {
   }

   protected void saveSyncBits() {
   }

   protected void saveTimer() {
   }

   protected void saveVisibility() {
   }

   protected void saveLocation() {
   }

   public void applyIntent(Intent intent) {
   }

   protected void onExit() {
   }

   /**
    * By default finishing is refused; subclasses that allow it must override.
    */
   protected boolean canFinish() {
      return false;
   }

   protected void restoreLocation() {
   }

   protected void showExitSheet() {
      // A sheet already showing blocks another; without unsaved changes the activity just
      // finishes.
      if(this.activity != null && (this.exitSheet == null || !this.exitSheet.isShowing())) {
         boolean hasChanges = this.activity.hasUnsavedChanges();
         if(!hasChanges) {
            this.activity.finish();
         } else {
            ActionSheet sheet = ActionSheet.create(this.activity);
            // The base sheet offers only button id 3 and cancel, with no option to save a draft.
            sheet.addButton(2131366575, 3);
            sheet.addCancelButton(2131367129);
            ExitSheetListener listener = new ExitSheetListener(this, sheet);
            sheet.setOnButtonClickListener(listener);
            sheet.show();
            this.exitSheet = sheet;
         }
      }

   }
}
