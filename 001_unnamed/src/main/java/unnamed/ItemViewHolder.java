package unnamed;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syteria.widget.AvatarImageView;
import com.tencent.mobileqq.widget.ShaderAnimLayout;

/**
 * Views of one user row of PermissionUserAdapter, kept in the row's tag, and the background
 * resource the row's position in the list gave it (restored after the pressed state).
 */
public class ItemViewHolder {

    final PermissionUserAdapter adapter;

    public RelativeLayout container;

    public ImageView imageView;

    public ImageView sortEntryView;

    public TextView nameView;

    public AvatarImageView avatarView;

    public ShaderAnimLayout shaderLayout;

    public Button button;

    public int backgroundRes;

    public ItemViewHolder(PermissionUserAdapter adapter) {
        this.adapter = adapter;
    }
}
