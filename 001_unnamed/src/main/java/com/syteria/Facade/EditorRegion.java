/*
 * Holds the layout and text settings of an editable text area of a facade, and turns them into an
 * EditableView when the facade is built. createView copies each setting onto a new view, picks a
 * plain or a press-sensitive text color, and takes the editable flag and the edit request from the
 * parent FacadeView. The view is kept so getText can read the typed input later.
 */
package com.syteria.Facade;

import android.content.res.ColorStateList;
import android.view.View;

import com.syteria.Facade.ui.EditableView;
import com.syteria.Facade.ui.FacadeView;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class EditorRegion extends Region
{

  public String defaultText;

  public int gravity;

  public int heightOfText;

  public int normalTextColor;

  public int pressedTextColor;

  public String text;

  public int textSize;

  public int topOfText;
  /**
   * Set only by createView, so it is null before that, and getText then returns null.
   */
  private EditableView editableView;

  public EditorRegion()
  {
    // reference to MobileQQ for the dalvik class verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public EditableView getEditableView()
  {
    return this.editableView;
  }

  public String getText()
  {
    return this.editableView == null ? null : this.editableView.getInputText();
  }

  @Override
  public View createView(FacadeView parentView)
  {
    this.editableView = new EditableView(parentView.getContext());
    this.editableView.setDefaultText(this.defaultText);
    this.editableView.setText(this.text);
    this.editableView.setTextSize(this.textSize);
    this.editableView.setTopOfText(this.topOfText);
    this.editableView.setHeighOfText(this.heightOfText);
    this.editableView.setGravity(this.gravity);
    // Parent mode 1 turns splash mode on; any other mode turns it off.
    this.editableView.setSplashMode(parentView.getMode() == 1);
    this.editableView.setIndex(this.index);
    // A nonzero pressed color builds a two-entry ColorStateList. ColorStateList uses the first
    // entry whose state set matches, so the first set selects pressedTextColor. The empty second
    // set matches every other state and gives normalTextColor. Zero means there is no pressed
    // color, so one plain color is used.
    if (this.pressedTextColor != 0)
    {
      int[][] states = new int[2][];
      states[0] = new int[] { 16842919 };
      states[1] = new int[0];
      int[] colors = new int[2];
      colors[0] = this.pressedTextColor;
      colors[1] = this.normalTextColor;
      ColorStateList bgColors = new ColorStateList(states, colors);
      this.editableView.setTextColor(bgColors);
    }
    else
    {
      this.editableView.setTextColor(this.normalTextColor);
    }
    if (parentView.isEditable())
      this.editableView.setEditable(true);
    else
      this.editableView.setEditable(false);
    // The request is forwarded only when the request object is present and its code is nonzero.
    if ((parentView.getEditRequest() != null) && (parentView.getEditRequestCode() != 0))
      this.editableView.setFacadeEditRequest(parentView.getEditRequest(), parentView.getEditRequestCode());
    return this.editableView;
  }
}
