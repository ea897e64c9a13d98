/*
 * The account list is replaced whole, never edited in place: reload builds a new list and only
 * then assigns the field. notifyDataSetChanged always reloads before notifying, so after the store
 * changes a caller only needs to call notifyDataSetChanged. Rows are built in code and reused when
 * their tag is an AccountViewHolder.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mobileqq.R;
import com.tencent.mobileqq.activity.contact.addcontact.PublicView;
import com.tencent.mobileqq.app.PublicAccountDataManager;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.data.PublicAccountSearchInfo;
import com.tencent.widget.XListView;

import java.util.ArrayList;

/**
 * Rows of the public-account list in PublicView. It sets itself on the list when made. The accounts
 * come from the host's PublicAccountDataManager (manager 54, where PublicView also reads them) and are
 * read again on every notifyDataSetChanged. Each row shows the account's name and its number (the
 * enterprise name for enterprise accounts), carries its AccountViewHolder as tag and sends its click
 * (id accountlayout) to PublicView.onClick, which opens the account's detail page.
 */
public class AccountAdapter extends BaseAdapter {
    private static final int MANAGER_PUBLIC_ACCOUNT = 54;
    private static final int SOURCE_ENTERPRISE = 1;

    final PublicView view;
    final Activity activity;
    final QQAppInterface app;
    /**
     * Holds only PublicAccountSearchInfo items, because reload drops everything else; getView
     * relies on this when it casts without a check.
     */
    private ArrayList accounts = new ArrayList();

    public AccountAdapter(PublicView view, Activity activity, QQAppInterface app, XListView listView) {
        this.view = view;
        this.activity = activity;
        this.app = app;
        // The data is loaded before the adapter is set, so the list's first getCount already sees
        // the accounts.
        reload();
        listView.setAdapter(this);
    }

    private void reload() {
        // A null app, a missing manager or a null list all leave the adapter empty instead of
        // failing.
        ArrayList list = null;
        if (this.app != null) {
            PublicAccountDataManager manager = (PublicAccountDataManager) this.app.getManager(MANAGER_PUBLIC_ACCOUNT);
            if (manager != null) {
                list = manager.getAccountList();
            }
        }
        ArrayList kept = new ArrayList();
        if (list != null) {
            for (Object item : list) {
                if (item instanceof PublicAccountSearchInfo) {
                    kept.add(item);
                }
            }
        }
        this.accounts = kept;
    }

    @Override
    public void notifyDataSetChanged() {
        // Reloading has to come first: the base notification makes the list call getCount and
        // getView, which would otherwise read the old accounts.
        reload();
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.accounts.size();
    }

    @Override
    public Object getItem(int position) {
        return this.accounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AccountViewHolder holder;
        View row = convertView;
        // A recycled row without an AccountViewHolder tag is not reused and a new row is built, so
        // the cast below cannot fail.
        if (row == null || !(row.getTag() instanceof AccountViewHolder)) {
            row = createRow();
        }
        holder = (AccountViewHolder) row.getTag();
        PublicAccountSearchInfo account = (PublicAccountSearchInfo) getItem(position);
        // Each bind overwrites the holder's account, so a reused row never keeps the account of an
        // earlier position.
        holder.account = account;
        holder.nameView.setText(account.mPublicname == null ? "" : account.mPublicname);
        // An account with mSource 1 and a non-empty mEqqNameAccount shows that name; any other
        // account, or one where that name is empty, shows mPublicuin as text.
        String number = account.mSource == SOURCE_ENTERPRISE && !TextUtils.isEmpty(account.mEqqNameAccount)
                ? account.mEqqNameAccount : String.valueOf(account.mPublicuin);
        holder.accountView.setText(number);
        return row;
    }

    private View createRow() {
        float density = this.activity.getResources().getDisplayMetrics().density;
        // 12 dp in pixels, rounded to nearest: at density 2.0 this is 24.5, which the cast makes
        // 24.
        int padding = (int) (12 * density + 0.5f);
        LinearLayout row = new LinearLayout(this.activity);
        row.setId(R.id.accountlayout);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(padding, padding, padding, padding);
        // AbsListView.LayoutParams are used because the row is a direct child of the list.
        row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        AccountViewHolder holder = new AccountViewHolder();
        holder.nameView = new TextView(this.activity);
        holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        holder.nameView.setSingleLine(true);
        holder.nameView.setEllipsize(TextUtils.TruncateAt.END);
        holder.accountView = new TextView(this.activity);
        holder.accountView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        holder.accountView.setSingleLine(true);
        row.addView(holder.nameView);
        row.addView(holder.accountView);
        row.setTag(holder);
        // The whole row is the click target, and PublicView receives the row itself, with the
        // accountlayout id set above.
        row.setOnClickListener(this.view);
        return row;
    }
}
