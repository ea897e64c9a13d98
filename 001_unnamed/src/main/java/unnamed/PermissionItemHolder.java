package unnamed;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.syteria.widget.AvatarImageView;
import com.tencent.mobileqq.widget.ShaderAnimLayout;

/**
 * Views of one row of a permission user list, kept on the row's tag: the check icon and its
 * background (hidden in select-all mode), the avatar and name, and the shader with the delete
 * button shown over the selected row.
 */
public class PermissionItemHolder {
    public ImageView checkIcon;
    public ImageView checkBackground;
    public AvatarImageView avatarView;
    public TextView nameText;
    public ShaderAnimLayout shaderView;
    public Button deleteButton;
}
