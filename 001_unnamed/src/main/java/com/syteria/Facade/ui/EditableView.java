/*
 * Stacks a border view and a borderless single-line EditText to fill the frame, with input kept
 * off until a click enters edit mode. Three flags decide behaviour: editable lets a click start
 * editing and starts the blink, splashMode blocks the blink, and editMode lasts from startEdit to
 * finishEdit. Blinking is driven by one Runnable posted on the main-thread handler, which reads
 * and changes the blink fields through the static accessors. Any start of editing, entry into
 * splash mode or removal from the window stops the blink.
 */
package com.syteria.Facade.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * A text area of a facade that its owner may write in. While it may be edited and is not being
 * edited, a dashed border blinks round it a few times (EditableViewBlinkTask) to show that it can
 * be written in; a click starts editing.
 */
public class EditableView extends FrameLayout {

    /**
     * Reaches the blink task only through getMaxBlinkCount; this class never compares blinkCount
     * with it.
     */
    private static final int MAX_BLINK_COUNT = 3;

    /** Runs the border's blinking. */
    public final Handler handler = new Handler(Looper.getMainLooper());

    private final View borderView;
    private final EditText input;
    private boolean editable;
    private boolean editMode;
    /**
     * While true, setEditable(true) does not start blinking.
     */
    private boolean splashMode;
    /**
     * Guards startBlink so that a second call neither resets the counters nor posts the task
     * twice.
     */
    private boolean blinking;
    /**
     * Set to 0 by each startBlink and otherwise changed only through increaseBlinkCount.
     */
    private int blinkCount;
    private int blinkState;
    /**
     * Follows the text color set through setTextColor, so the blinking border matches the text.
     */
    private int strokeColor = Color.WHITE;
    private int index;
    private Activity editRequest;
    private int editRequestCode;
    /**
     * One Runnable for the view's lifetime, so removeCallbacks in stopBlink can find whatever copy
     * is pending.
     */
    private final Runnable blinkTask = new unnamed.EditableViewBlinkTask(this);

    public EditableView(Context context) {
        this(context, null);
    }

    public EditableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.borderView = new View(context);
        addView(this.borderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.input = new EditText(context);
        // Removes the EditText's default background, so only borderView draws around the text.
        this.input.setBackgroundDrawable(null);
        this.input.setSingleLine();
        this.input.setPadding(0, 0, 0, 0);
        addView(this.input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Input starts disabled and unfocusable; only startEdit turns it on.
        setInputEnabled(false);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored while not editable or already editing, so a second click does not
                // restart editing.
                if (EditableView.this.editable && !EditableView.this.editMode) {
                    startEdit();
                }
            }
        });
    }

    // ---- accessors for EditableViewBlinkTask and the click listener

    public static boolean isEditMode(EditableView view) {
        return view.editMode;
    }

    public static View getBorderView(EditableView view) {
        return view.borderView;
    }

    public static boolean isBlinking(EditableView view) {
        return view.blinking;
    }

    public static int getBlinkCount(EditableView view) {
        return view.blinkCount;
    }

    /**
     * Ignores its argument; every view shares the same limit.
     */
    public static int getMaxBlinkCount(EditableView view) {
        return MAX_BLINK_COUNT;
    }

    public static int getBlinkState(EditableView view) {
        return view.blinkState;
    }

    public static void setBlinkState(EditableView view, int state) {
        view.blinkState = state;
    }

    public static int getStrokeColor(EditableView view) {
        return view.strokeColor;
    }

    public static void increaseBlinkCount(EditableView view) {
        view.blinkCount++;
    }

    // ---- configuration

    public boolean isEditable() {
        return this.editable;
    }

    /** An editable view blinks its border (not in the splash) until it is clicked. */
    public void setEditable(boolean editable) {
        this.editable = editable;
        // Clickability follows the flag, so a view that is not editable does not take clicks.
        setClickable(editable);
        // In the splash, setEditable(true) stops any blink instead of starting one.
        if (editable && !this.splashMode) {
            startBlink();
        } else {
            stopBlink();
        }
    }

    public void setSplashMode(boolean splash) {
        this.splashMode = splash;
        if (splash) {
            // Leaving the splash does not restart blinking; setEditable must be called again for
            // that.
            stopBlink();
        }
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return this.index;
    }

    /** The activity that edits the facade, and its request code. */
    public void setFacadeEditRequest(Activity activity, int requestCode) {
        this.editRequest = activity;
        this.editRequestCode = requestCode;
    }

    public Activity getFacadeEditRequest() {
        return this.editRequest;
    }

    public int getFacadeEditRequestCode() {
        return this.editRequestCode;
    }

    public void setDefaultText(String text) {
        this.input.setHint(text);
    }

    public void setText(String text) {
        this.input.setText(text);
    }

    /** What the owner wrote (the default text shows as a hint and is not returned). */
    public String getInputText() {
        return this.input.getText().toString();
    }

    public void setTextSize(int size) {
        // A size of 0 or less keeps the current size; any other size is taken in pixels.
        if (size > 0) {
            this.input.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    public void setTextColor(int color) {
        this.input.setTextColor(color);
        this.input.setHintTextColor(color);
        this.strokeColor = color;
    }

    public void setTextColor(ColorStateList colors) {
        this.input.setTextColor(colors);
        this.input.setHintTextColor(colors);
        // A color list gives the border only its default color.
        this.strokeColor = colors.getDefaultColor();
    }

    public void setGravity(int gravity) {
        this.input.setGravity(gravity);
    }

    /** Where the text line starts inside the area, in pixels from its top. */
    public void setTopOfText(int top) {
        // Assumes the input still has the FrameLayout params it was added with in the constructor.
        LayoutParams lp = (LayoutParams) this.input.getLayoutParams();
        // A negative top is clamped to 0, so the text never starts above the area.
        lp.topMargin = Math.max(0, top);
        this.input.setLayoutParams(lp);
    }

    /** The height of the text line; 0 or less fills the area. */
    public void setHeighOfText(int height) {
        LayoutParams lp = (LayoutParams) this.input.getLayoutParams();
        lp.height = height > 0 ? height : LayoutParams.MATCH_PARENT;
        this.input.setLayoutParams(lp);
    }

    // ---- editing and blinking

    private void startEdit() {
        // editMode is set first so the click listener ignores further clicks while the keyboard
        // opens.
        this.editMode = true;
        stopBlink();
        // Clears any border the blink left drawn when it was stopped partway.
        this.borderView.setBackgroundColor(Color.TRANSPARENT);
        setInputEnabled(true);
        this.input.requestFocus();
        // Puts the caret after any text already there, such as the user's earlier words.
        this.input.setSelection(this.input.getText().length());
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(this.input, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Ends editing; the text stays readable through getInputText (EditorRegion.getText). */
    public void finishEdit() {
        // Repeated calls, or calls made before editing began, do nothing.
        if (!this.editMode) {
            return;
        }
        this.editMode = false;
        setInputEnabled(false);
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the input's window token; the text it holds stays as it is.
            imm.hideSoftInputFromWindow(this.input.getWindowToken(), 0);
        }
    }

    private void setInputEnabled(boolean enabled) {
        this.input.setEnabled(enabled);
        this.input.setFocusable(enabled);
        this.input.setFocusableInTouchMode(enabled);
        this.input.setClickable(enabled);
    }

    private void startBlink() {
        if (this.blinking) {
            return;
        }
        this.blinking = true;
        this.blinkCount = 0;
        this.blinkState = 0;
        // Posted rather than run at once, so the first blink step runs on a later turn of the main
        // loop.
        this.handler.post(this.blinkTask);
    }

    private void stopBlink() {
        this.blinking = false;
        // Removes only pending posts of blinkTask, leaving other work on the shared handler alone.
        this.handler.removeCallbacks(this.blinkTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops posting before detaching, so the blink task no longer runs for a view that is off
        // screen.
        stopBlink();
        super.onDetachedFromWindow();
    }
}
