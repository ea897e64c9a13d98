package unnamed;

import com.tencent.mobileqq.R;
import com.tencent.mobileqq.activity.contact.addcontact.PublicView;
import com.tencent.mobileqq.app.PublicAccountObserver;

/**
 * PublicView's observer of the public-account handler. When the location has been sent (which
 * makes the server send the accounts around it), the view reloads its list from the host's store
 * and ends a pull-to-refresh in progress; when sending failed it shows the network error toast.
 */
public class AccountObserver extends PublicAccountObserver {
    final PublicView view;

    public AccountObserver(PublicView view) {
        this.view = view;
    }

    @Override
    public void onSendLocation(boolean isSuccess) {
        if (isSuccess) {
            this.view.loadAccounts(true);
        } else {
            this.view.showErrorToast(1, R.string.publicaccount_error_net);
        }
        if (this.view.listView != null) {
            this.view.listView.springBackOverScrollHeaderView();
        }
    }
}
