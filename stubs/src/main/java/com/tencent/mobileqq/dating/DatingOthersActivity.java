// Stand-in for the host messenger app's screen for choosing a dating's "other" subject.
package com.tencent.mobileqq.dating;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mobileqq.app.BaseActivity;

/**
 * The user picks one of the subjects offered ("options" extra, a String[]) or types their own, and
 * submits it: RESULT_OK with "result" (the subject) and "index" (the picked option, -1 for a typed
 * one). Each option row carries its index as its tag and a check mark (id {@link #CHECK_MARK_ID})
 * shown on the picked row.
 */
public class DatingOthersActivity extends BaseActivity {
    /** Id of the check mark view in each option row (the rows' click handler finds it by this id). */
    public static final int CHECK_MARK_ID = 2131300029;

    private String[] options;
    private int selectedIndex = -1;
    private boolean editing;
    private LinearLayout container;
    private EditText input;
    private Button submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        options = getIntent().getStringArrayExtra("options");
        if (options == null) {
            options = new String[0];
        }
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < options.length; i++) {
            container.addView(makeRow(i, options[i], pad));
        }
        input = new EditText(this);
        input.setHint("Other");
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().length() > 0) {
                    selectRow(-1);
                    setEditing(DatingOthersActivity.this, true);
                    setSubmitEnabled(true);
                } else {
                    setEditing(DatingOthersActivity.this, false);
                    setSubmitEnabled(selectedIndex >= 0);
                }
            }
        });
        submit = new Button(this);
        submit.setText("OK");
        submit.setEnabled(false);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitChoice();
            }
        });
        root.addView(container);
        root.addView(input);
        root.addView(submit);
        setContentView(root);
    }

    private View makeRow(final int index, String text, int pad) {
        LinearLayout row = new LinearLayout(this);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(0, pad, 0, pad);
        row.setTag(Integer.valueOf(index));
        TextView label = new TextView(this);
        label.setText(text);
        ImageView check = new ImageView(this);
        check.setId(CHECK_MARK_ID);
        check.setImageResource(android.R.drawable.checkbox_on_background);
        check.setVisibility(View.GONE);
        row.addView(label, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        row.addView(check);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectRow(index);
                input.setText("");
                setEditing(DatingOthersActivity.this, false);
                setSubmitEnabled(true);
            }
        });
        return row;
    }

    private void selectRow(int index) {
        if (selectedIndex >= 0 && selectedIndex < container.getChildCount()) {
            container.getChildAt(selectedIndex).findViewById(CHECK_MARK_ID).setVisibility(View.GONE);
        }
        selectedIndex = index;
        if (index >= 0 && index < container.getChildCount()) {
            container.getChildAt(index).findViewById(CHECK_MARK_ID).setVisibility(View.VISIBLE);
        }
    }

    private void submitChoice() {
        String typed = input.getText().toString().trim();
        String result = editing && !TextUtils.isEmpty(typed) ? typed
                : selectedIndex >= 0 && selectedIndex < options.length ? options[selectedIndex] : null;
        if (result == null) {
            return;
        }
        Intent data = new Intent();
        data.putExtra("result", result);
        data.putExtra("index", editing ? -1 : selectedIndex);
        setResult(RESULT_OK, data);
        finish();
    }

    /** Whether the submit button may be used. */
    public void setSubmitEnabled(boolean enabled) {
        submit.setEnabled(enabled);
    }

    /** Index of the picked option, -1 for none. */
    public static int getSelectedIndex(DatingOthersActivity activity) {
        return activity.selectedIndex;
    }

    public static void setSelectedIndex(DatingOthersActivity activity, int index) {
        activity.selectedIndex = index;
    }

    /** The layout holding the option rows. */
    public static LinearLayout getContainer(DatingOthersActivity activity) {
        return activity.container;
    }

    /** Whether the user is typing their own subject (it wins over a picked option). */
    public static void setEditing(DatingOthersActivity activity, boolean editing) {
        activity.editing = editing;
    }
}
