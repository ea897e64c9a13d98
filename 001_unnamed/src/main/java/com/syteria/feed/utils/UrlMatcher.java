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
  private String urlRegex = "^http(s)?://(([-A-Za-z0-9_]+(\\.[-A-Za-z0-9_]+)*(\\.[-A-Za-z]{2,5}))|([0-9]{1,3}(\\.[0-9]{1,3}){3}))(:[0-9]*)?(/[-A-Za-z0-9_\\$\\.\\+\\!*()<>{},;:&=?/~#%'`]*)*";
  private Pattern urlPattern = Pattern.compile(this.urlRegex);

  @Override
  public boolean isStartAt(String paramString, int paramInt)
  {
    paramString = paramString.substring(paramInt);
    return (paramString.startsWith("http://")) || (paramString.startsWith("https://")) || (paramString.startsWith("ftp://"));
  }

  @Override
  public int match(String paramString, int paramInt)
  {
    Matcher localMatcher = this.urlPattern.matcher(paramString.substring(paramInt));
    if (localMatcher.find())
    {
      // Success returns the match length, while failure returns 1 and advances one character.
      this.matchEnd = (localMatcher.end() + paramInt);
      return localMatcher.end();
    }
    this.matchEnd = (paramInt + 1);
    return 1;
  }

  @Override
  public int getEnd(String paramString, int paramInt)
  {
    return this.matchEnd;
  }
}
