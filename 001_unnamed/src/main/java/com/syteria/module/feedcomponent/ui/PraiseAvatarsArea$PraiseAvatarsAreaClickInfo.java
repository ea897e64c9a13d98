package com.syteria.module.feedcomponent.ui;

import java.util.List;

public class PraiseAvatarsArea$PraiseAvatarsAreaClickInfo {
   /**
    * -1 with overflow true means the count or the text, not one avatar, was clicked.
    */
   public int index = -1;
   public boolean overflow = false;
   public List users;
   public int count;

   public PraiseAvatarsArea$PraiseAvatarsAreaClickInfo(List users, int count, int index, boolean overflow) {
      this.users = users;
      this.count = count;
      this.index = index;
      this.overflow = overflow;
   }
}
