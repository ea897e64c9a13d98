package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * Key made of index, offset and a nullable string; all three take part in equality and hashing.
 */
public class CacheKey
{
  public int index;
  public String key;
  public int offset;
  /** Image-loader keys: the normalized source and the load options (null for text keys). */
  public String url;
  public Object options;

  public CacheKey(int index, int offset, String key)
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    this.index = index;
    this.offset = offset;
    this.key = key;
  }

  /** An image-loader key: the source url (also the key string) and its load options. */
  public CacheKey(String url, Object options)
  {
    this(0, 0, url);
    this.url = url;
    this.options = options;
  }

  @Override
  public boolean equals(Object o)
  {
    boolean result = true;
    if (this != o)
    {
      if ((o != null) && (getClass() == o.getClass()))
      {
        CacheKey other = (CacheKey)o;
        if ((this.index != other.index) || (this.offset != other.offset)
            || (this.key == null ? other.key != null : !this.key.equals(other.key))
            || (this.options == null ? other.options != null : !this.options.equals(other.options)))
          result = false;
      }
      else
      {
        result = false;
      }
    }
    return result;
  }

  @Override
  public int hashCode()
  {
    // Sum hash: index 1 with offset 2 hashes the same as index 2 with offset 1, which only costs
    // collisions.
    int i = this.offset + this.index;
    return (this.key != null ? this.key.hashCode() : 0) + i;
  }
}
