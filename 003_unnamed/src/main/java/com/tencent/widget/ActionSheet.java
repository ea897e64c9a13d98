/*
 * Builds a dialog of tappable rows. Most add methods only record (text, style code) pairs, which
 * show turns into views once, together with an optional title and a cancel row; a second group of
 * add methods inflates rows into their own layout at once. Stored entries are either plain buttons
 * or radio entries with one selected index, and addButton and addRadioButton throw when the two
 * kinds are mixed. A static reference to the latest created or shown sheet lets dismissCurrent
 * close it, and static getters hand private state to listener and runnable classes in another
 * package.
 */
package com.tencent.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mobileqq.memoryleak.ActivityLeakSolution;
import com.tencent.mobileqq.pluginsdk.BasePluginActivity;
import com.tencent.mobileqq.util.Utils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import mqq.app.BasePadActivity;

import unnamed.ActionSheetDismissRunnable;
import unnamed.ActionSheetItemClickListener;
import unnamed.ActionSheetKeyListener;
import unnamed.ActionSheetOutsideClickListener;
import unnamed.ActionSheetShowRunnable;
import unnamed.ActionSheetTitleClickListener;

public class ActionSheet extends Dialog
{
  /**
   * Codes for getButtonIcon, which gives any code outside 0 to 3 the same drawable as ICON_ALERT.
   */
  public static final int ICON_ALERT = 1;
  public static final int ICON_CAMERA = 3;
  public static final int ICON_NORMAL = 0;
  public static final int ICON_PHOTO = 2;

  @Deprecated
  public static final int STYLE_BLUE = 2;

  @Deprecated
  public static final int STYLE_GREEN = 4;
  public static final int STYLE_NORMAL = 0;

  @Deprecated
  public static final int STYLE_RED = 1;
  public static final int STYLE_ALERT = 5;
  public static final int STYLE_BLACK = 3;
  public static final String TAG = "ActionSheet";

  /** Hears a tap on a button; which is the button's index in the order the buttons were added. */
  public interface OnButtonClickListener
  {
    void OnClick(View view, int which);
  }

  /** Hears the sheet closing. */
  public interface OnDismissListener
  {
    void onDismiss();
  }
  /**
   * buildButtons tags each row made from the buttons list with this text, and updateButtonMargins
   * finds those rows by comparing against it.
   */
  private static final String BUTTON_TAG = "common_button_tag";
  /**
   * Static, so all sheets share it and the newest created or shown sheet replaces the older
   * reference; dismissSheet sets it to null.
   */
  private static Dialog currentSheet;
  /**
   * Radio rows keyed by their index in buttons. It is filled only in radio mode during
   * buildButtons, so before show it is null and selectButton can only record the index.
   */
  private SparseArray buttonViews;
  /**
   * Default 300; setAnimDuration ignores zero and negative values.
   */
  private int animDuration = 300;
  private Button cancelButton;
  /**
   * When non-null at build time, a cancel row is appended after the button rows.
   */
  private CharSequence cancelText;
  private LinearLayout customViewContainer;
  private ActionSheet.OnButtonClickListener buttonClickListener = null;
  /**
   * Created lazily by ensureButtonLayout. It holds the rows that addButtonArray, addButtonResIds,
   * addButtonWithRes and the one-argument addButtonWithText add at once; the buttons list has no
   * entries for these rows.
   */
  private LinearLayout buttonLayout;
  /**
   * Receives the title, the rows from buttons, the cancel row, addCustomView views, addButtonView
   * views and buttonLayout.
   */
  private LinearLayout buttonsContainer;
  private Context context;
  private boolean dismissOnMenu;
  private ViewGroup rootView;
  public Object tag;
  /**
   * Pairs of (text, style code) in the order they were added. A pair's index becomes its row's
   * view id and the index reported to listeners. An equal pair is not added twice.
   */
  private ArrayList buttons;
  /**
   * Set by the first buildButtons. Showing again does not rebuild, so pairs added after the first
   * show never get rows.
   */
  private boolean built;
  /**
   * -1 means no entry is selected.
   */
  private int selectedIndex = -1;
  /**
   * Turned on by the first radio entry with non-null text; from then on addButton throws.
   */
  private boolean radioMode = false;
  /**
   * Indices of radio entries added with the last flag false. Those entries never become
   * selectedIndex through addRadioButton.
   */
  private HashSet plainButtonIndexes;
  /**
   * Bound to the main looper; show and dismiss post their runnables here with zero delay.
   */
  private Handler handler;
  private Resources resources;
  private CharSequence title;
  private CharSequence subtitle;
  private LayoutInflater inflater;

  /**
   * One listener instance is shared by every row, stored or immediate.
   */
  private View.OnClickListener itemClickListener = new ActionSheetItemClickListener(this);
  private ActionSheet.OnDismissListener dismissListener = null;
  /**
   * The first dismiss call clears it, and nothing in this class sets it back, so later dismiss
   * calls on the same sheet post nothing.
   */
  private boolean dismissEnabled = true;
  /**
   * Used both for the backdrop child and for the cancel button, so the two close the sheet the
   * same way.
   */
  private View.OnClickListener outsideClickListener = new ActionSheetOutsideClickListener(this);
  private Animation inAnimation;
  private Animation outAnimation;

  protected ActionSheet(Context paramContext)
  {
    this(paramContext, false, false);
  }

  /**
   * dismissOnMenu makes onPrepareOptionsMenu close the sheet; the last flag changes window
   * features and flags, which must happen before content is set below.
   */
  protected ActionSheet(Context context, boolean dismissOnMenu, boolean paramBoolean2)
  {
    super(context, 2131558953);
    this.context = context;
    this.dismissOnMenu = dismissOnMenu;
    this.inflater = LayoutInflater.from(context);
    this.resources = context.getResources();
    this.handler = new Handler(Looper.getMainLooper());
    // Android requires requestWindowFeature to be called before setContentView, so this block has
    // to stay ahead of the super.setContentView call.
    if (paramBoolean2)
    {
      requestWindowFeature(1);
      getWindow().setFlags(1024, 1024);
    }
    this.rootView = ((ViewGroup)this.inflater.inflate(2130903054, null));
    // Calls the superclass method directly because this class's own setContentView overloads
    // always throw.
    super.setContentView(this.rootView);
    this.customViewContainer = ((LinearLayout)this.rootView.findViewById(2131296637));
    this.buttonsContainer = ((LinearLayout)this.rootView.findViewById(2131296638));
    // The root's first child acts as the backdrop; setOutsideCancelable later swaps this listener
    // on the same child.
    this.rootView.getChildAt(0).setOnClickListener(this.outsideClickListener);
    setCanceledOnTouchOutside(true);
    setOnKeyListener(new ActionSheetKeyListener(this));
    Utils.a(getWindow(), true);
    // These are the defaults; setInAnimation and setOutAnimation replace them, and the static
    // getters expose whichever animation is current.
    setInAnimation(AnimationUtils.loadAnimation(context, 17432576));
    setOutAnimation(AnimationUtils.loadAnimation(context, 17432577));
  }

  // Sizes the window to the decor width when hosted in a pad modal window, otherwise full screen.
  private void adjustWindowLayout()
  {
    // Does nothing when the context is not an Activity. For a plugin activity the pad modal check
    // uses its outer activity instead.
    Context localContext = this.context;
    if ((localContext instanceof Activity))
    {
      // The decor width is read before the branch but only applied in the pad modal case; a decor
      // not yet laid out reports 0.
      int i = ((Activity)localContext).getWindow().getDecorView().getWidth();
      boolean bool;
      if ((localContext instanceof BasePluginActivity))
      {
        Activity localActivity = ((BasePluginActivity)localContext).getOutActivity();
        if ((localActivity instanceof BasePadActivity))
          bool = ((BasePadActivity)localActivity).isModeleWindow();
        else
          bool = false;
      }
      else if ((localContext instanceof BasePadActivity))
        bool = ((BasePadActivity)localContext).isModeleWindow();
      else
        bool = false;
      Window localWindow = getWindow();
      WindowManager.LayoutParams localLayoutParams = localWindow.getAttributes();
      localLayoutParams.gravity = 17;
      if (bool)
      {
        localLayoutParams.width = i;
        // The height is the same in both branches; only the width depends on the pad modal check.
        localLayoutParams.height = -1;
      }
      else
      {
        localLayoutParams.width = -1;
        localLayoutParams.height = -1;
      }
      localWindow.setAttributes(localLayoutParams);
    }
  }

  private LinearLayout createButtonLayout()
  {
    // Padding is 16 dp, converted to whole pixels. For example, a density of 2.75 gives 16 * 2.75
    // = 44 px.
    int i = (int)(16 * this.context.getResources().getDisplayMetrics().density);
    LinearLayout localLinearLayout = new LinearLayout(this.context);
    ViewGroup.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    ((LinearLayout.LayoutParams)localLayoutParams).gravity = 17;
    localLinearLayout.setPadding(0, i, 0, i);
    localLinearLayout.setOrientation(1);
    localLinearLayout.setBackgroundResource(android.R.color.white);
    return localLinearLayout;
  }

  /**
   * Each factory records the new sheet as currentSheet before it is shown, so dismissCurrent can
   * reach a sheet even if show is never called.
   */
  public static ActionSheet create(Context paramContext)
  {
    ActionSheet localActionSheet = new ActionSheet(paramContext, false, false);
    currentSheet = localActionSheet;
    ((ActionSheet)currentSheet).getWindow().setWindowAnimations(2131558950);
    return localActionSheet;
  }

  /**
   * Same as create, but the constructor applies the window feature and flags for the full-screen
   * form.
   */
  public static ActionSheet createFullscreen(Context paramContext)
  {
    ActionSheet localActionSheet = new ActionSheet(paramContext, false, true);
    currentSheet = localActionSheet;
    ((ActionSheet)currentSheet).getWindow().setWindowAnimations(2131558950);
    return localActionSheet;
  }

  /**
   * Same as create, but preparing the options menu closes the sheet.
   */
  public static ActionSheet createModal(Context paramContext)
  {
    ActionSheet localActionSheet = new ActionSheet(paramContext, true, false);
    currentSheet = localActionSheet;
    ((ActionSheet)currentSheet).getWindow().setWindowAnimations(2131558950);
    return localActionSheet;
  }

  // Entry points for the sheet's click listener and dismiss runnable, which live outside this package.
  public static boolean isRadioMode(ActionSheet sheet)
  {
    return sheet.radioMode;
  }

  public static ActionSheet.OnButtonClickListener getButtonClickListener(ActionSheet sheet)
  {
    return sheet.buttonClickListener;
  }

  public static View getButtonsContainer(ActionSheet sheet)
  {
    return sheet.buttonsContainer;
  }

  public static Animation getInAnimation(ActionSheet sheet)
  {
    return sheet.inAnimation;
  }

  // Sizes the sheet's window to its host; used by the show runnable once the buttons are built.
  public static void adjustWindow(ActionSheet sheet)
  {
    sheet.adjustWindowLayout();
  }

  public static Animation getOutAnimation(ActionSheet sheet)
  {
    return sheet.outAnimation;
  }

  public static int getAnimDuration(ActionSheet sheet)
  {
    return sheet.animDuration;
  }

  public static ActionSheet.OnDismissListener getDismissListener(ActionSheet sheet)
  {
    return sheet.dismissListener;
  }

  /**
   * Goes through dismiss, so closing is posted rather than immediate; with no recorded sheet
   * nothing happens.
   */
  public static void dismissCurrent()
  {
    if (currentSheet != null)
      ((ActionSheet)currentSheet).dismiss();
  }

  /**
   * Creates buttonLayout at most once and appends it to buttonsContainer at that moment. Its
   * position among the container's children therefore depends on what was already added.
   */
  private void ensureButtonLayout()
  {
    if (this.buttonLayout == null)
    {
      this.buttonLayout = createButtonLayout();
      if (this.buttonsContainer != null)
        this.buttonsContainer.addView(this.buttonLayout);
    }
  }

  public void addButton(CharSequence paramCharSequence)
  {
    addButton(paramCharSequence, 0);
  }

  /**
   * Null text is ignored. An equal (text, style) pair already in the list is skipped, so repeating
   * a button does not create a second row.
   */
  public void addButton(CharSequence paramCharSequence, int paramInt)
  {
    if (paramCharSequence != null)
    {
      // Throws before the pair is stored, so in radio mode the list does not grow.
      if (this.radioMode)
        throw new UnsupportedOperationException("ActionSheet is in radio group mode,shouldn't call addButton!");
      if (this.buttons == null)
        this.buttons = new ArrayList();
      Pair localPair = new Pair(paramCharSequence, Integer.valueOf(paramInt));
      if (!this.buttons.contains(localPair))
        this.buttons.add(localPair);
    }
  }

  /**
   * Rows are inflated at once into buttonLayout instead of being stored. Each row's view id is the
   * matching int, not a list index. Null or unequal-length arrays throw IllegalArgumentException
   * before any row is added.
   */
  public void addButtonArray(String[] paramArrayOfString, int[] paramArrayOfInt)
  {
    if ((paramArrayOfString == null) || (paramArrayOfInt == null))
      throw new IllegalArgumentException("arg is error");
    int i = paramArrayOfString.length;
    if (i != paramArrayOfInt.length)
      throw new IllegalArgumentException("arg is error");
    ensureButtonLayout();
    for (int j = 0; j < i; j++)
    {
      View localView = this.inflater.inflate(2130903060, null);
      localView.setId(paramArrayOfInt[j]);
      localView.setOnClickListener(this.itemClickListener);
      ((TextView)localView.findViewById(2131296641)).setText(paramArrayOfString[j]);
      this.buttonLayout.addView(localView);
    }
  }

  public void addButtonRes(int paramInt)
  {
    addButton(this.resources.getText(paramInt), 0);
  }

  public void addButtonRes(int paramInt1, int paramInt2)
  {
    addButton(this.resources.getText(paramInt1), paramInt2);
  }

  /**
   * Each id serves both as the string resource for the row's text and as the row's view id.
   */
  public void addButtonResIds(int... paramArrayOfInt)
  {
    ensureButtonLayout();
    int[] arrayOfInt = paramArrayOfInt;
    int i = arrayOfInt.length;
    for (int j = 0; j < i; j++)
    {
      int k = arrayOfInt[j];
      View localView = this.inflater.inflate(2130903060, null);
      localView.setId(k);
      localView.setOnClickListener(this.itemClickListener);
      ((TextView)localView.findViewById(2131296641)).setText(this.resources.getString(k));
      this.buttonLayout.addView(localView);
    }
  }

  /**
   * Appended straight to buttonsContainer at call time, so where it ends up depends on when it is
   * called relative to other adds and show.
   */
  public void addButtonView(View paramView)
  {
    this.buttonsContainer.addView(paramView);
  }

  /**
   * Same as addButtonResIds with a single id.
   */
  public void addButtonWithRes(int paramInt)
  {
    ensureButtonLayout();
    View localView = this.inflater.inflate(2130903060, null);
    localView.setId(paramInt);
    localView.setOnClickListener(this.itemClickListener);
    ((TextView)localView.findViewById(2131296641)).setText(this.resources.getString(paramInt));
    this.buttonLayout.addView(localView);
  }

  /** A button with the text in the style given (same as addButton). */
  public void addButtonWithText(String paramString, int paramInt)
  {
    addButton(paramString, paramInt);
  }

  /**
   * Unlike the two-argument overload, which stores a pair for buildButtons, this adds a row at
   * once and leaves its view id unset.
   */
  public void addButtonWithText(String paramString)
  {
    ensureButtonLayout();
    View localView = this.inflater.inflate(2130903060, null);
    localView.setOnClickListener(this.itemClickListener);
    ((TextView)localView.findViewById(2131296641)).setText(paramString);
    this.buttonLayout.addView(localView);
  }

  /**
   * Inserted at index 0 of buttonsContainer, above everything added so far. A title added later by
   * buildButtons is also inserted at 0 and ends up above this view. Null params become full width,
   * wrapped height.
   */
  @Deprecated
  public void addCustomView(View paramView, LinearLayout.LayoutParams paramLayoutParams)
  {
    if (paramView == null)
      return;
    if (paramLayoutParams == null)
      paramLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    this.buttonsContainer.addView(paramView, 0, paramLayoutParams);
  }

  /**
   * The last flag defaults to true, so the entry may become the selected one.
   */
  public void addRadioButton(CharSequence paramCharSequence, int paramInt, boolean paramBoolean)
  {
    addRadioButton(paramCharSequence, paramInt, paramBoolean, true);
  }

  /**
   * Null text is ignored. Throws if plain buttons already exist. An entry's index is the list size
   * minus one after adding; for example, the third entry gets 2. With the last flag false, the
   * index goes into plainButtonIndexes and the selection flag is ignored. Otherwise a true
   * selection flag makes it selectedIndex, and a later selected entry replaces an earlier one.
   */
  public void addRadioButton(CharSequence paramCharSequence, int paramInt, boolean paramBoolean1, boolean paramBoolean2)
  {
    if (paramCharSequence != null)
    {
      if ((!this.radioMode) && (this.buttons != null) && (this.buttons.size() > 0))
        throw new UnsupportedOperationException("ActionSheet is in normal button mode,shouldn't call addRadioButton!");
      if (this.buttons == null)
        this.buttons = new ArrayList();
      Pair localPair = new Pair(paramCharSequence, Integer.valueOf(paramInt));
      if (!this.buttons.contains(localPair))
        this.buttons.add(localPair);
      if (!paramBoolean2)
      {
        if (this.plainButtonIndexes == null)
          this.plainButtonIndexes = new HashSet();
        this.plainButtonIndexes.add(Integer.valueOf(-1 + this.buttons.size()));
      }
      else if (paramBoolean1)
        this.selectedIndex = (-1 + this.buttons.size());
      this.radioMode = true;
    }
  }

  public void addRadioButtonRes(int paramInt, boolean paramBoolean)
  {
    addRadioButtonRes(paramInt, 0, paramBoolean);
  }

  public void addRadioButtonRes(int paramInt1, int paramInt2, boolean paramBoolean)
  {
    addRadioButton(this.resources.getText(paramInt1), paramInt2, paramBoolean);
  }

  public void addRadioButton(CharSequence paramCharSequence, boolean paramBoolean)
  {
    addRadioButton(paramCharSequence, 0, paramBoolean);
  }

  /**
   * Runs its body once per sheet, from show. It inserts the title at index 0, appends one row per
   * stored pair, then appends the cancel row. Each stored row's view id is its index in buttons.
   */
  private void buildButtons()
  {
    boolean bool = this.built;
    int i = 0;
    if (!bool)
    {
      if (this.title != null)
      {
        View localView2 = this.inflater.inflate(2130903062, null);
        localView2.setOnClickListener(new ActionSheetTitleClickListener(this));
        TextView localTextView1 = (TextView)localView2.findViewById(2131296646);
        localTextView1.setVisibility(View.VISIBLE);
        localTextView1.setText(this.title);
        localTextView1.setContentDescription(this.title);
        if (this.subtitle != null)
        {
          TextView localTextView2 = (TextView)localView2.findViewById(2131296647);
          localTextView2.setVisibility(View.VISIBLE);
          localTextView2.setText(this.subtitle);
          localTextView2.setContentDescription(this.subtitle);
        }
        // Index 0 puts the title above rows already placed in the container by the immediate add
        // methods or addButtonView.
        this.buttonsContainer.addView(localView2, 0);
        i = 0 + 1;
      }
      if (this.buttons != null)
      {
        int i1 = i + this.buttons.size();
        int k = this.buttons.size();
        for (int m = 0; m < k; m++)
        {
          View localView4 = this.inflater.inflate(2130903056, null);
          // This tag lets updateButtonMargins tell these rows apart from other children of the
          // container.
          localView4.setTag("common_button_tag");
          TextView localTextView4 = (TextView)localView4.findViewById(2131296641);
          Pair localPair = (Pair)this.buttons.get(m);
          localTextView4.setText((CharSequence)localPair.first);
          localTextView4.setTextColor(getButtonColor(((Integer)localPair.second).intValue()));
          // The accessibility description is the button text followed by a fixed suffix.
          localTextView4.setContentDescription(new StringBuilder().append(localPair.first).append("按钮").toString());
          // setButton relies on this id matching the index in buttons when it looks rows up with
          // findViewById.
          localView4.setId(m);
          localView4.setOnClickListener(this.itemClickListener);
          this.buttonsContainer.addView(localView4);
          if (this.radioMode)
          {
            if (this.buttonViews == null)
              this.buttonViews = new SparseArray();
            this.buttonViews.append(m, localView4);
            if (m == this.selectedIndex)
            {
              // The selected row shows the indicator view, as selectButton later does for that
              // same view. Keep both in sync if the indicator's meaning changes.
              localView4.findViewById(2131296642).setVisibility(View.VISIBLE);
              localTextView4.setContentDescription(new StringBuilder().append("已选定").append(localPair.first).toString());
            }
            else
            {
              localTextView4.setContentDescription(new StringBuilder().append("未选定").append(localPair.first).toString());
            }
          }
        }
        // buttons is only created just before its first pair is stored, so at least one tagged row
        // exists here and updateButtonMargins always finds a first and a last row.
        updateButtonMargins();
      }
      if (this.cancelText != null)
      {
        View localView3 = this.inflater.inflate(2130903173, null);
        Button localButton = (Button)localView3.findViewById(2131296643);
        // The cancel button shares the outside listener, so it closes the sheet the same way a
        // backdrop tap does.
        localButton.setOnClickListener(this.outsideClickListener);
        localButton.setText(this.cancelText);
        localButton.setContentDescription(this.cancelText);
        LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        localLayoutParams.gravity = 5;
        localLayoutParams.rightMargin = this.resources.getDimensionPixelSize(2131493503);
        localLayoutParams.bottomMargin = this.resources.getDimensionPixelSize(2131493504);
        localView3.setLayoutParams(localLayoutParams);
        this.buttonsContainer.addView(localView3);
        // The cancel row is added hidden.
        localView3.setVisibility(View.GONE);
      }
      this.built = true;
    }
  }

  /**
   * Overrides Dialog.dismiss so that it only posts a runnable to the main looper; the flag means
   * repeated calls post just one. The actual Dialog dismissal happens in dismissSheet.
   */
  public void dismiss()
  {
    if (this.dismissEnabled)
    {
      this.dismissEnabled = false;
      this.handler.postDelayed(new ActionSheetDismissRunnable(this), 0L);
    }
  }

  /**
   * Clears currentSheet unconditionally, even if it points at a newer sheet. Exceptions from the
   * Dialog dismissal are ignored, and the finally block runs the leak helper in every case.
   */
  public void dismissSheet()
  {
    try
    {
      currentSheet = null;
      super.dismiss();
      return;
    }
    catch (Exception localException)
    {
      return;
    }
    finally
    {
      ActivityLeakSolution.a(this);
    }
  }

  /**
   * STYLE_BLACK (3) is the only code with its own color resource. For example, 5 has no return
   * inside the switch and falls through to the last line, getting the same color as 0 or an
   * unknown code.
   */
  private int getButtonColor(int paramInt)
  {
    switch (paramInt)
    {
    default:
      return this.resources.getColor(2131427482);
    case 0:
      return this.resources.getColor(2131427482);
    case 1:
      return this.resources.getColor(2131427482);
    case 2:
      return this.resources.getColor(2131427482);
    case 3:
      return this.resources.getColor(2131427481);
    case 4:
      return this.resources.getColor(2131427482);
    case 5:
    }
    return this.resources.getColor(2131427482);
  }

  /**
   * Code 3 falls out of the switch to the final return; codes outside 0 to 3 take the default
   * branch.
   */
  public Drawable getButtonIcon(int paramInt)
  {
    switch (paramInt)
    {
    default:
      return this.resources.getDrawable(2130837533);
    case 0:
      return this.resources.getDrawable(2130837530);
    case 1:
      return this.resources.getDrawable(2130837533);
    case 2:
      return this.resources.getDrawable(2130837527);
    case 3:
    }
    return this.resources.getDrawable(2130837524);
  }

  /**
   * Reads only the stored pair list, so rows added by the immediate methods have no text here.
   * Returns null when there are no buttons or the index is past the end.
   */
  public String getButtonText(int paramInt)
  {
    if ((this.buttons != null) && (paramInt < this.buttons.size()))
    {
      Pair localPair = (Pair)this.buttons.get(paramInt);
      if (localPair != null)
        return ((CharSequence)localPair.first).toString();
    }
    return null;
  }

  /**
   * Window sizing is reapplied each time the sheet gains focus, picking up the host's current
   * decor width.
   */
  public void onWindowFocusChanged(boolean hasFocus)
  {
    if (hasFocus)
      adjustWindowLayout();
  }

  /**
   * For sheets built with dismissOnMenu, preparing the options menu starts a close; any exception
   * from dismiss is dropped and the superclass still prepares the menu.
   */
  public boolean onPrepareOptionsMenu(Menu paramMenu)
  {
    if (this.dismissOnMenu)
    {
      try
      {
        dismiss();
      }
      catch (Exception localException)
      {
      }
    }
    return super.onPrepareOptionsMenu(paramMenu);
  }

  /**
   * Indices outside the buttons list are ignored. Before show, only the index is recorded, and
   * buildButtons later applies it. After show, the indicator of the row at this index is made
   * visible.
   */
  public void selectButton(int selectedIndex)
  {
    if ((selectedIndex >= 0) && (this.buttons != null) && (selectedIndex < this.buttons.size()))
    {
      this.selectedIndex = selectedIndex;
      if (this.buttonViews != null)
      {
        View localView = (View)this.buttonViews.get(this.selectedIndex);
        if (localView != null)
          localView.findViewById(2131296642).setVisibility(View.VISIBLE);
      }
    }
  }

  public void setAnimDuration(int animDuration)
  {
    if (animDuration > 0)
      this.animDuration = animDuration;
  }

  public void setButton(int paramInt, CharSequence paramCharSequence)
  {
    setButton(paramInt, paramCharSequence, 0);
  }

  /**
   * Rows are found by view id, which buildButtons sets to the list index, so before show there is
   * no row and neither the view nor the stored pair changes. The pair is replaced only when the
   * row and its text view are both found.
   */
  public void setButton(int paramInt1, CharSequence paramCharSequence, int paramInt2)
  {
    if ((paramInt1 >= 0) && (this.buttons != null) && (paramInt1 < this.buttons.size()))
    {
      View localView = this.buttonsContainer.findViewById(paramInt1);
      if (localView != null)
      {
        View localTextView = localView.findViewById(2131296640);
        if ((localTextView != null) && (TextView.class.isInstance(localTextView)))
        {
          ((TextView)localTextView).setText(paramCharSequence);
          ((TextView)localTextView).setTextColor(getButtonColor(paramInt2));
          Pair localPair = new Pair(paramCharSequence, Integer.valueOf(paramInt2));
          this.buttons.set(paramInt1, localPair);
        }
      }
    }
  }

  public void setCancelRes(int paramInt)
  {
    setCancelText(this.resources.getText(paramInt));
  }

  /**
   * Null is ignored, so text once set cannot be cleared. It must be set before the first show,
   * because buildButtons reads it only once.
   */
  public void setCancelText(CharSequence cancelText)
  {
    if (cancelText != null)
      this.cancelText = cancelText;
  }

  /**
   * Always throws; the constructor installs the content through super.setContentView, and callers
   * add their own views with setCustomView.
   */
  public void setContentView(int paramInt)
  {
    throw new UnsupportedOperationException("this method is not support");
  }

  public void setContentView(View paramView)
  {
    throw new UnsupportedOperationException("this method is not support");
  }

  /**
   * Replaces whatever the custom view container holds. A null view leaves it unchanged. This
   * container is separate from buttonsContainer, unlike addCustomView.
   */
  public void setCustomView(View paramView, LinearLayout.LayoutParams paramLayoutParams)
  {
    if (paramView == null)
      return;
    this.customViewContainer.removeAllViews();
    if (paramLayoutParams == null)
      paramLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    this.customViewContainer.addView(paramView, paramLayoutParams);
  }

  public void setInAnimation(Animation inAnimation)
  {
    this.inAnimation = inAnimation;
  }

  public void setOnButtonClickListener(ActionSheet.OnButtonClickListener buttonClickListener)
  {
    this.buttonClickListener = buttonClickListener;
  }

  public void setOnDismissListener(ActionSheet.OnDismissListener dismissListener)
  {
    this.dismissListener = dismissListener;
  }

  public void setOutAnimation(Animation outAnimation)
  {
    this.outAnimation = outAnimation;
  }

  /**
   * Only the backdrop child is affected; the cancel row and the setCanceledOnTouchOutside(true)
   * call from the constructor stay as they are.
   */
  public void setOutsideCancelable(boolean paramBoolean)
  {
    if (paramBoolean)
      this.rootView.getChildAt(0).setOnClickListener(this.outsideClickListener);
    else
      this.rootView.getChildAt(0).setOnClickListener(null);
  }

  public void setSubtitleRes(int paramInt)
  {
    setSubtitleText(this.resources.getText(paramInt));
  }

  public void setSubtitleText(CharSequence subtitle)
  {
    if (subtitle != null)
      this.subtitle = subtitle;
  }

  /**
   * Always throws; the sheet's title goes through setTitleText or setTitleRes and is drawn by
   * buildButtons.
   */
  public void setTitle(int paramInt)
  {
    throw new UnsupportedOperationException("this method is not support");
  }

  public void setTitle(CharSequence paramCharSequence)
  {
    throw new UnsupportedOperationException("this method is not support");
  }

  public void setTitleRes(int paramInt)
  {
    setTitleText(this.resources.getText(paramInt));
  }

  /**
   * Null is ignored, and the title must be set before the first show to appear.
   */
  public void setTitleText(CharSequence title)
  {
    if (title != null)
      this.title = title;
  }

  /** The title, by resource or text (same as setTitleRes and setTitleText). */
  public void setMainTitle(int paramInt)
  {
    setTitleRes(paramInt);
  }

  public void setMainTitle(CharSequence paramCharSequence)
  {
    setTitleText(paramCharSequence);
  }

  /** The cancel button's text, by resource or text (same as setCancelRes and setCancelText). */
  public void addCancelButton(int paramInt)
  {
    setCancelRes(paramInt);
  }

  public void addCancelButton(CharSequence paramCharSequence)
  {
    setCancelText(paramCharSequence);
  }

  /** Closes the sheet with its animation (same as dismiss). */
  public void close()
  {
    dismiss();
  }

  /**
   * The dialog is shown first, then the reference is recorded and rows are built. The posted
   * runnable runs only after this call returns, so it sees the built rows.
   */
  public void show()
  {
    super.show();
    currentSheet = this;
    buildButtons();
    this.handler.postDelayed(new ActionSheetShowRunnable(this), 0L);
  }

  // Adds extra spacing above the first and below the last common button.
  private void updateButtonMargins()
  {
    // The extra margin is one dimension resource, added to the existing margins rather than
    // replacing them.
    int i = this.resources.getDimensionPixelSize(2131493499);
    List localList = new ArrayList();
    for (int j = 0; j < this.buttonsContainer.getChildCount(); j++)
    {
      View localView = this.buttonsContainer.getChildAt(j);
      if ((localView != null) && (localView.getTag() != null) && ("common_button_tag".equals(localView.getTag().toString())))
        localList.add(localView);
    }
    // Rows are gathered in container order, so the first is the topmost. With a single row, the
    // same view gets both the top and the bottom extra.
    View localView1 = (View)localList.get(0);
    View localView2 = (View)localList.get(-1 + localList.size());
    if (localView1 != null)
      ((ViewGroup.MarginLayoutParams)localView1.getLayoutParams()).topMargin += i;
    if (localView2 != null)
      ((ViewGroup.MarginLayoutParams)localView2.getLayoutParams()).bottomMargin += i;
  }
}
