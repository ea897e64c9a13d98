package com.syteria.signin.ui.component;

/**
 * Plain holder for an icon's state flags, size and image URL.
 */
public class SealIcon$IconInfo
{
  private boolean available;
  private boolean enabled;
  private int height;
  private String imageUrl;
  private boolean selected;
  private boolean signed;
  private int width;

  public int getHeight()
  {
    return this.height;
  }

  public String getImageUrl()
  {
    return this.imageUrl;
  }

  public int getWidth()
  {
    return this.width;
  }

  public boolean isAvailable()
  {
    return this.available;
  }

  public boolean isEnabled()
  {
    return this.enabled;
  }

  public boolean isSelected()
  {
    return this.selected;
  }

  public boolean isSigned()
  {
    return this.signed;
  }

  public void setAvailable(boolean available)
  {
    this.available = available;
  }

  public void setEnabled(boolean enabled)
  {
    this.enabled = enabled;
  }

  public void setHeight(int height)
  {
    this.height = height;
  }

  public void setImageUrl(String imageUrl)
  {
    this.imageUrl = imageUrl;
  }

  public void setSelected(boolean selected)
  {
    this.selected = selected;
  }

  public void setSigned(boolean signed)
  {
    this.signed = signed;
  }

  public void setWidth(int width)
  {
    this.width = width;
  }
}
