/*
 * Maps user rows to BusinessSimpleUserData objects for a DbCacheData-backed cache. Each row holds
 * a unique long uin and a text nickname. getStructures declares these two columns, and
 * createFromCursor reads them back by the same names. The schema version is 0 and no sort order is
 * given.
 */
package unnamed;

import android.database.Cursor;

import com.syteria.permissionsetting.business.BusinessSimpleUserData;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import cooperation.qzone.model.DbCacheData;

public final class UserDbCreator
  implements DbCacheData.DbCreator
{
  @Override
  public DbCacheData.Structure[] getStructures()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXKZZjA2VQ9WTrG34Okl9YqR9EthfTb1tFsg1DkcrmKvt75mpexM/Kv6U2/yru0LAKCkmKZbKC8qWd4WlLkgxgnTJECltj7UkxitUgqvtTB8J4rwPz+MVS9", 0);
    // These column names are the ones createFromCursor looks up, so renaming one here means
    // renaming it there as well.
    return new DbCacheData.Structure[] { new DbCacheData.Structure("uin", "long unique"), new DbCacheData.Structure("nickname", "text") };
  }

  @Override
  public String getSortOrder()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXKZZjA2VQ9WTrG34Okl9YqR9EthfTb1tFsg1DkcrmKvt75mpexM/Kv6U2/yru0LAKCkmKZbKC8qWd4WlLkgxgnaO5bx7kGeQqG/ZSs3QaJNJ4rwPz+MVS9", 0);
    return null;
  }

  @Override
  public BusinessSimpleUserData createFromCursor(Cursor cursor)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXKZZjA2VQ9WTrG34Okl9YqR9EthfTb1tFsg1DkcrmKvt75mpexM/Kv6U2/yru0LAKCkmKZbKC8qWd4WlLkgxgnGbZW8Dzxu+mUgZ7zbPn+G0H2rqdjGk40y9XGcxXlbKc=", 0);
    // Columns are looked up by name on each call, and a name missing from the cursor gives an
    // index of -1 before the read.
    long uin = cursor.getLong(cursor.getColumnIndex("uin"));
    String nickname = cursor.getString(cursor.getColumnIndex("nickname"));
    // Each call builds a fresh object from the current cursor row only; the cursor position is
    // left to the caller.
    return new BusinessSimpleUserData(uin, nickname);
  }

  @Override
  public int getVersion()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXKZZjA2VQ9WTrG34Okl9YqR9EthfTb1tFsg1DkcrmKvt75mpexM/Kv6U2/yru0LAKCkmKZbKC8qWd4WlLkgxgnkmEjX/TbUk134dj27s219A==", 0);

    return 0;
  }
}
