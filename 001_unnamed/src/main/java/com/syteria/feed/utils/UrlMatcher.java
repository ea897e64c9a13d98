/*
 * Finds http or https URLs at a given position. match returns the URL's length and stores the
 * absolute end index, which getEnd returns regardless of its arguments.
 */
package com.syteria.feed.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlMatcher
  implements TextMatcher
{
  private final String httpPrefix = "http://";
  private final String httpsPrefix = "https://";
  private final String ftpPrefix = "ftp://";
  private int matchEnd = 0;
  /**
   * Anchored at the substring start, it takes dotted names ending in a 2 to 5 letter label, or
   * four groups of 1 to 3 digits, then an optional port and path.
   */
  private String urlRegex = "^http(s)?://(([-A-Za-z0-9_]+(\\.[-A-Za-z0-9_]+)*(\\.[-A-Za-z]{2,5}))|([0-9]{1,3}(\\.[0-9]{1,3}){3}))(:[0-9]*)?(/[-A-Za-z0-9_\\$\\.\\+\\!*()<>{},;:&=?/~#%'`]*)*";
  private Pattern urlPattern = Pattern.compile(this.urlRegex);

  @Override
  public boolean isStartAt(String text, int start)
  {
    text = text.substring(start);
    return (text.startsWith("http://")) || (text.startsWith("https://")) || (text.startsWith("ftp://"));
  }

  @Override
  public int match(String text, int start)
  {
    Matcher localMatcher = this.urlPattern.matcher(text.substring(start));
    if (localMatcher.find())
    {
      this.matchEnd = (localMatcher.end() + start);
      return localMatcher.end();
    }
    this.matchEnd = (start + 1);
    return 1;
  }

  @Override
  public int getEnd(String text, int start)
  {
    return this.matchEnd;
  }
}
