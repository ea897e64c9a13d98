package unnamed;

import android.widget.TextView;

import com.tencent.mobileqq.data.PublicAccountSearchInfo;

/**
 * Views of one row of the public-account list in PublicView, kept as the row's tag. The row click
 * (id accountlayout) reads the account back from here to open its detail page.
 */
public class AccountViewHolder {
    /** The account the row shows now (rows are recycled, so this changes with each bind). */
    public PublicAccountSearchInfo account;
    public TextView nameView;
    public TextView accountView;
}
