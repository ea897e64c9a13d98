// Stand-in for the host messenger app's member picker.
package com.tencent.mobileqq.activity.selectmember;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.data.Friends;
import com.tencent.mobileqq.model.FriendManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick people and returns them as "result_set" (an ArrayList of {@link ResultRecord})
 * with RESULT_OK. Extras: "param_min"/"param_max" (how many may be picked), "param_show_myself"
 * (offer the user), "param_uins_selected_default" (picked from the start; with
 * "param_uins_selected_default_unselectable" they stay picked), "param_uins_hide" (never offered).
 * The stand-in host holds no friend list to browse, so people are added by uin in the entry field.
 */
public class SelectMemberActivity extends BaseActivity {
    public static final String RESULT_SET = "result_set";

    private final List<ResultRecord> candidates = new ArrayList<ResultRecord>();
    private final ArrayList<String> hidden = new ArrayList<String>();
    private final ArrayList<String> fixed = new ArrayList<String>();
    private ArrayAdapter<String> adapter;
    private ListView list;
    private Button done;
    private TextView hint;
    private int min;
    private int max;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        min = Math.max(0, in.getIntExtra("param_min", 1));
        max = in.getIntExtra("param_max", Integer.MAX_VALUE);
        if (max <= 0) {
            max = Integer.MAX_VALUE;
        }
        ArrayList<String> hide = in.getStringArrayListExtra("param_uins_hide");
        if (hide != null) {
            hidden.addAll(hide);
        }
        buildViews();
        if (in.getBooleanExtra("param_show_myself", false) && app != null) {
            addCandidate(app.getAccount(), false);
        }
        ArrayList<String> preset = in.getStringArrayListExtra("param_uins_selected_default");
        boolean presetFixed = in.getBooleanExtra("param_uins_selected_default_unselectable", false);
        if (preset != null) {
            for (String uin : preset) {
                int pos = addCandidate(uin, true);
                if (presetFixed && pos >= 0) {
                    fixed.add(uin);
                }
            }
        }
        updateState();
    }

    private void buildViews() {
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        LinearLayout entry = new LinearLayout(this);
        final EditText uinInput = new EditText(this);
        uinInput.setHint("uin");
        uinInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        Button add = new Button(this);
        add.setText("Add");
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String uin = uinInput.getText().toString().trim();
                if (addCandidate(uin, true) >= 0) {
                    uinInput.setText("");
                }
                updateState();
            }
        });
        entry.addView(uinInput, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        entry.addView(add);

        hint = new TextView(this);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice);
        list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                boolean checked = list.isItemChecked(position);
                if (!checked && fixed.contains(candidates.get(position).uin)) {
                    list.setItemChecked(position, true);
                } else if (checked && checkedCount() > max) {
                    list.setItemChecked(position, false);
                }
                updateState();
            }
        });
        done = new Button(this);
        done.setText("Done");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult();
            }
        });
        root.addView(entry);
        root.addView(hint);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(done);
        setContentView(root);
    }

    /** Adds a person to the list (checked when asked and room is left); returns its position or -1. */
    private int addCandidate(String uin, boolean check) {
        if (TextUtils.isEmpty(uin) || hidden.contains(uin)) {
            return -1;
        }
        for (int i = 0; i < candidates.size(); i++) {
            if (uin.equals(candidates.get(i).uin)) {
                return i;
            }
        }
        ResultRecord record = new ResultRecord();
        record.uin = uin;
        record.name = displayName(uin);
        record.title = record.name;
        candidates.add(record);
        adapter.add(record.name.equals(uin) ? uin : record.name + " (" + uin + ")");
        int pos = candidates.size() - 1;
        if (check && checkedCount() < max) {
            list.setItemChecked(pos, true);
        }
        return pos;
    }

    private String displayName(String uin) {
        FriendManager friends = app == null ? null : (FriendManager) app.getManager(QQAppInterface.FRIEND_MANAGER);
        Friends friend = friends == null ? null : friends.findFriend(uin);
        if (friend != null) {
            if (!TextUtils.isEmpty(friend.remark)) {
                return friend.remark;
            }
            if (!TextUtils.isEmpty(friend.name)) {
                return friend.name;
            }
        }
        return uin;
    }

    private int checkedCount() {
        int n = 0;
        for (int i = 0; i < candidates.size(); i++) {
            if (list.isItemChecked(i)) {
                n++;
            }
        }
        return n;
    }

    private void updateState() {
        int n = checkedCount();
        done.setEnabled(n >= min);
        hint.setText(max == Integer.MAX_VALUE ? n + " picked" : n + " of at most " + max + " picked");
    }

    private void finishWithResult() {
        ArrayList<ResultRecord> picked = new ArrayList<ResultRecord>();
        for (int i = 0; i < candidates.size(); i++) {
            if (list.isItemChecked(i)) {
                picked.add(candidates.get(i));
            }
        }
        if (picked.size() < min) {
            return;
        }
        Intent result = new Intent();
        result.putParcelableArrayListExtra(RESULT_SET, picked);
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * A picked person as this picker returns it: a selectmember.ResultRecord whose
     * {@link #title} is the name shown in the picker (the same as {@code name}).
     */
    public static class ResultRecord extends com.tencent.mobileqq.activity.selectmember.ResultRecord {
        public String title;

        public ResultRecord() {
        }

        protected ResultRecord(Parcel in) {
            super(in);
            title = in.readString();
            if (TextUtils.isEmpty(title)) {
                title = name;
            }
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(title);
        }

        public static final Creator<ResultRecord> CREATOR = new Creator<ResultRecord>() {
            @Override
            public ResultRecord createFromParcel(Parcel in) {
                return new ResultRecord(in);
            }

            @Override
            public ResultRecord[] newArray(int size) {
                return new ResultRecord[size];
            }
        };
    }
}
