/*
 * Edits one tag, a named set of up to 100 member uins, in one of three modes chosen by the
 * launching intent: create (the default), update or delete. onCreate builds the views, then
 * loadTagInfo copies the incoming tag's uins into two parallel lists, selectedUins as strings for
 * the picker and memberItems for the adapter. The member picker appends to both lists through
 * onActivityResult, and the save button chooses createTag, saveTag or finishWithDelete. Each of
 * these posts a task to the shared business handler thread, writes the new state into tagInfo at
 * once without waiting for the task, returns it with the operation code as the activity result,
 * and finishes.
 */
package com.syteria.permissionsetting.ui.activities;

import NS_MOBILE_TAGLIST.TagInfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.syteria.R;
import com.syteria.common.activities.base.QZoneTitleBarActivity;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.permissionsetting.business.BusinessUGCTagInfo;
import com.syteria.util.ToastUtil;
import com.tencent.mobileqq.activity.selectmember.SelectMemberActivity;
import com.tencent.mobileqq.utils.DialogUtil;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.widget.ListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;

import unnamed.CreateTagTask;
import unnamed.DeleteDialogNegativeClickListener;
import unnamed.DeleteDialogPositiveClickListener;
import unnamed.DeleteTagTask;
import unnamed.ExitDialogNegativeClickListener;
import unnamed.ExitDialogPositiveClickListener;
import unnamed.TagMemberAdapter;
import unnamed.TagMemberItem;
import unnamed.TagNameFocusChangeListener;
import unnamed.TagNameTextWatcher;
import unnamed.UpdateTagTask;
import android.app.Activity;

public class QZoneUGCEditTagActivity extends QZoneTitleBarActivity
  implements View.OnClickListener
{
  public static final String KEY_OPERATION = "key_operation";
  public static final String KEY_TAG_INFO = "key_tag_info";
  public static final int OPERATION_CREATE = 1;
  public static final int OPERATION_DELETE = 3;
  public static final int OPERATION_UPDATE = 2;
  private static final int DEFAULT_OPERATION = 1;
  private static final int MAX_TAG_COUNT = 100;
  private static final int MAX_TAG_LENGTH = 30;
  private View footerView;
  private View headerView;
  private ImageView clearButton;
  private TagMemberAdapter memberAdapter;
  private ListView memberListView;
  private BusinessUGCTagInfo tagInfo;
  private TextWatcher tagNameWatcher = new TagNameTextWatcher(this);
  private EditText tagNameEditText;
  /**
   * Set by member selection and by the helper classes through accessMarkChanged; confirmExit reads
   * it to decide whether leaving needs a dialog.
   */
  private boolean tagChanged = false;
  /**
   * Read from the intent in loadTagInfo with 1 as the default; 1 means create, and any other value
   * takes the update-or-delete branches in onClick.
   */
  private int operation;
  /**
   * memberItems and selectedUins are appended to and cleared together, so index i in one matches
   * index i in the other.
   */
  private ArrayList memberItems = new ArrayList();
  private ArrayList selectedUins = new ArrayList();

  // Entry points for the member list, name field and update classes, which live outside this
  // package.
  public static ArrayList accessMemberItems(QZoneUGCEditTagActivity activity)
  {
    return activity.memberItems;
  }

  public static ArrayList accessSelectedUins(QZoneUGCEditTagActivity activity)
  {
    return activity.selectedUins;
  }

  /** Marks the tag edited, which enables the save button and makes leaving ask first. */
  public static void accessMarkChanged(QZoneUGCEditTagActivity activity)
  {
    activity.tagChanged = true;
    if (activity.rightButton != null)
      activity.rightButton.setEnabled(true);
  }

  public static EditText accessTagNameEditText(QZoneUGCEditTagActivity activity)
  {
    return activity.tagNameEditText;
  }

  public static ImageView accessClearButton(QZoneUGCEditTagActivity activity)
  {
    return activity.clearButton;
  }

  public static BusinessUGCTagInfo accessTagInfo(QZoneUGCEditTagActivity activity)
  {
    return activity.tagInfo;
  }

  public static void accessFinishWithDelete(QZoneUGCEditTagActivity activity)
  {
    activity.finishWithDelete();
  }

  private void addSelectedMembers(Intent data)
  {
    // A null result adds nothing and leaves the list and the header untouched.
    if (data == null)
      return;
    ArrayList results = data.getParcelableArrayListExtra("result_set");
    if (results != null)
    {
      Iterator iterator = results.iterator();
      while (iterator.hasNext())
      {
        SelectMemberActivity.ResultRecord record = (SelectMemberActivity.ResultRecord)iterator.next();
        // Records with an empty uin are skipped in both lists, so they never reach the adapter or
        // the member count.
        if (!TextUtils.isEmpty(record.uin))
        {
          this.selectedUins.add(record.uin);
          this.memberItems.add(new TagMemberItem(this, record.uin));
        }
      }
      // The header is removed once the count reaches the 100 limit.
      if (this.selectedUins.size() >= 100)
        this.memberListView.removeHeaderView(this.headerView);
      this.memberAdapter.notifyDataSetChanged();
    }
  }

  private void confirmDelete()
  {
    // With no members left there is nothing to confirm, so the tag is deleted straight away;
    // otherwise the delete waits for the dialog listeners.
    if (this.selectedUins.isEmpty())
      finishWithDelete();
    else
      DialogUtil.createCustomDialog(this, 230).setTitle(getResources().getString(2131365675)).setPositiveButton(2131365177, new DeleteDialogPositiveClickListener(this)).setNegativeButton(2131365115, new DeleteDialogNegativeClickListener(this)).show();
  }

  private void confirmExit()
  {
    // The condition reduces to: nothing changed, or creating with no members selected. For
    // example, an unchanged update leaves at once, while an update with one added member shows the
    // dialog.
    if ((!this.tagChanged) || ((this.operation == 1) && ((this.operation != 1) || (this.selectedUins.isEmpty()))))
      finish();
    else
      DialogUtil.createCustomDialog(this, 230).setTitle(getResources().getString(2131365674)).setPositiveButton(2131365115, new ExitDialogPositiveClickListener(this)).setNegativeButton(2131365677, new ExitDialogNegativeClickListener(this)).show();
  }

  private void createTag()
  {
    ArrayList uins = toLongList(this.selectedUins);
    String tagName = this.tagNameEditText.getText().toString();
    // The same random UUID goes to CreateTagTask and into clientKey, so the returned tag carries
    // the key its create request was sent with.
    String uuid = UUID.randomUUID().toString();
    QzoneHandlerThreadFactory.getHandlerThread("Business_HandlerThread").post(new CreateTagTask(this, tagName, uins, uuid));
    this.tagInfo.clientKey = uuid;
    this.tagInfo.uinList = uins;
    this.tagInfo.name = tagName;
    // An empty name falls back to a display name joined from the member uins, while the stored
    // name stays empty.
    if (TextUtils.isEmpty(tagName))
      this.tagInfo.displayName = BusinessUGCTagInfo.joinNames(uins);
    else
      this.tagInfo.displayName = tagName;
    this.tagInfo.type = 1;
    // Counted from the converted list, so uins that failed to parse are not counted.
    this.tagInfo.uinCount = this.tagInfo.uinList.size();
    Intent result = new Intent();
    result.putExtra("key_tag_info", this.tagInfo);
    result.putExtra("key_operation", 1);
    setResult(Activity.RESULT_OK, result);
    finish();
  }

  private void finishWithDelete()
  {
    // Posted before finishing, so the delete runs on the handler thread after the activity has
    // returned its result.
    QzoneHandlerThreadFactory.getHandlerThread("Business_HandlerThread").post(new DeleteTagTask(this));
    Intent result = new Intent();
    result.putExtra("key_tag_info", this.tagInfo);
    result.putExtra("key_operation", 3);
    setResult(Activity.RESULT_OK, result);
    finish();
  }

  private void hideKeyboard(View view)
  {
    InputMethodManager inputMethodManager = (InputMethodManager)getSystemService("input_method");
    // Hides the caret of the name field whichever view was passed; only the window token comes
    // from that view.
    this.tagNameEditText.setCursorVisible(false);
    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
  }

  private void initViews()
  {
    setContentView(2130904330);
    setLeftButtonText(2131365115);
    this.leftButton.setOnClickListener(this);
    // The save button starts disabled and is enabled only once the tag is marked changed.
    setRightButtonEnabled(2131365153, this, false);
    setTitle(2131365662);
    getWindow().setSoftInputMode(3);
    this.tagNameEditText = ((EditText)findViewById(2131301789));
    this.clearButton = ((ImageView)findViewById(2131301788));
    this.clearButton.setOnClickListener(this);
    this.tagNameEditText.setOnFocusChangeListener(new TagNameFocusChangeListener(this));
    this.memberListView = ((ListView)findViewById(2131301790));
    this.headerView = getLayoutInflater().inflate(2130904333, null);
    // Header and footer are added before setAdapter, and both send their clicks to onClick along
    // with the title buttons.
    this.memberListView.addHeaderView(this.headerView);
    this.footerView = getLayoutInflater().inflate(2130904332, null);
    this.memberListView.addFooterView(this.footerView);
    this.memberAdapter = new TagMemberAdapter(this, this);
    this.memberListView.setAdapter(this.memberAdapter);
    this.headerView.setOnClickListener(this);
    this.footerView.setOnClickListener(this);
  }

  private void loadTagInfo()
  {
    Intent intent = getIntent();
    if (intent != null)
    {
      Bundle extras = intent.getExtras();
      if (extras != null)
      {
        // A missing tag leaves tagInfo null, both lists empty and the name field blank.
        this.tagInfo = ((BusinessUGCTagInfo)extras.getParcelable("key_tag_info"));
        this.memberItems.clear();
        this.selectedUins.clear();
        if (this.tagInfo != null)
        {
          Iterator iterator = this.tagInfo.uinList.iterator();
          while (iterator.hasNext())
          {
            long uin = ((Long)iterator.next()).longValue();
            this.memberItems.add(new TagMemberItem(this, uin));
            this.selectedUins.add(String.valueOf(uin));
          }
          this.tagNameEditText.setText(this.tagInfo.name);
        }
        // Read even when no tag was passed; in create mode the footer is hidden.
        this.operation = extras.getInt("key_operation", 1);
        if (this.operation == 1)
          this.footerView.setVisibility(View.GONE);
        this.memberAdapter.notifyDataSetChanged();
      }
    }
    // Registered after setText, so filling in the stored name does not go through the watcher. It
    // is added even when the intent or its extras are null.
    this.tagNameEditText.addTextChangedListener(this.tagNameWatcher);
  }

  private void saveTag()
  {
    ArrayList uins = toLongList(this.selectedUins);
    String tagName = this.tagNameEditText.getText().toString();
    // Keeps the existing tag id and sends the new name and the parsed uins to UpdateTagTask.
    TagInfo info = new TagInfo(this.tagInfo.id, tagName, uins);
    QzoneHandlerThreadFactory.getHandlerThread("Business_HandlerThread").post(new UpdateTagTask(this, info));
    this.tagInfo.uinList = uins;
    this.tagInfo.name = tagName;
    if (TextUtils.isEmpty(tagName))
      this.tagInfo.displayName = BusinessUGCTagInfo.joinNames(uins);
    else
      this.tagInfo.displayName = tagName;
    this.tagInfo.uinCount = this.tagInfo.uinList.size();
    Intent result = new Intent();
    result.putExtra("key_tag_info", this.tagInfo);
    result.putExtra("key_operation", 2);
    setResult(Activity.RESULT_OK, result);
    finish();
  }

  private void selectMembers()
  {
    Intent intent = new Intent(BaseApplication.getContext(), SelectMemberActivity.class);
    intent.putExtra("param_only_friends", true);
    // The current members are passed as the default selection only when there are some.
    if (this.selectedUins.size() > 0)
      intent.putStringArrayListExtra("param_uins_selected_default", this.selectedUins);
    intent.putExtra("param_min", 1);
    // Caps the picker at what is left of the 100 limit: with 40 members selected, param_max is 60
    // and the toast shows 60.
    int remaining = 100 - this.selectedUins.size();
    intent.putExtra("param_max", remaining);
    String message = String.format(getResources().getString(2131365679), new Object[] { Integer.valueOf(remaining) });
    ToastUtil.show(message);
    // Request code 1 is the one that onActivityResult handles.
    startActivityForResult(intent, 1);
  }

  /**
   * Converts uin strings to Longs in order, dropping empty strings and any that Long.parseLong
   * rejects: ["123", "", "x"] gives [123].
   */
  private static ArrayList toLongList(ArrayList uins)
  {
    ArrayList result = new ArrayList();
    Iterator iterator = uins.iterator();
    while (iterator.hasNext())
    {
      String uin = (String)iterator.next();
      if (!TextUtils.isEmpty(uin))
        try
        {
          long value = Long.parseLong(uin);
          result.add(Long.valueOf(value));
        }
        catch (NumberFormatException e)
        {
        }
    }
    return result;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // A cancelled picker changes nothing; any other result code counts as an edit, even before the
    // data is checked.
    if (resultCode == Activity.RESULT_CANCELED)
      return;
    switch (requestCode)
    {
    case 1:
      this.tagChanged = true;
      this.rightButton.setEnabled(true);
      addSelectedMembers(data);
      break;
    default:
      break;
    }
  }

  @Override
  protected boolean onBackEvent()
  {
    confirmExit();
    // confirmExit either finishes or shows the dialog; the base handler still runs afterwards, and
    // its return value is passed on.
    return super.onBackEvent();
  }

  @Override
  public void onClick(View view)
  {
    switch (view.getId())
    {
    case 2131301788:
      this.tagNameEditText.setText("");
      break;
    case R.id.left_button:
      hideKeyboard(view);
      confirmExit();
      break;
    case 2131301797:
      selectMembers();
      break;
    case R.id.right_button:
      // Outside create mode, removing every member turns save into a delete, with no dialog.
      if (this.operation == 1)
        createTag();
      else if (this.selectedUins.isEmpty())
        finishWithDelete();
      else
        saveTag();
      // Runs after the chosen branch has already called finish.
      hideKeyboard(view);
      break;
    case 2131301796:
      confirmDelete();
      break;
    default:
      break;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // initViews must run first, because loadTagInfo writes into the name field, footer and adapter
    // that it creates.
    initViews();
    loadTagInfo();
  }
}
