/*
 * Links a row of springs so that motion spreads outward from one selected spring to its
 * neighbours. Each addListener call creates a spring in this chain's own SpringSystem, makes the
 * chain that spring's listener, and pairs the spring by index with the caller's listener, so the
 * springs and listeners lists must keep the same length and order. On every update, onSpringUpdate
 * sets the updated spring's current value as the end value of the neighbours farther from the
 * selected index, then forwards the event. selectSpring gives the selected spring the main config
 * and all others the attachment config.
 */
package com.tencent.component.animation.rebound;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import mqq.app.MobileQQ;

public class SpringChain
  implements SpringListener
{
  /**
   * Origami-scale defaults; the no-argument constructor passes these same numbers as literals.
   */
  private static final int attachmentFriction = 10;
  private static final int attachmentTension = 70;
  private static final int mainFriction = 6;
  private static final int mainTension = 40;
  private static final SpringConfigRegistry registry = SpringConfigRegistry.getInstance();
  /**
   * Shared by every chain and bumped twice per chain, so the first chain registers "main spring 0"
   * and "attachment spring 1", and the next one "main spring 2" and "attachment spring 3".
   */
  private static int springCount = 0;
  /**
   * Stays -1 until selectSpring is called; getCurrentSpring needs a selection first, because
   * get(-1) on the list throws.
   */
  private int currentIndex = -1;
  private final CopyOnWriteArrayList<SpringListener> listeners = new CopyOnWriteArrayList();
  private final SpringConfig mainConfig;
  private final SpringConfig attachmentConfig;
  private final SpringSystem springSystem = SpringSystem.create();
  private final CopyOnWriteArrayList<Spring> springs = new CopyOnWriteArrayList();
  
  private SpringChain()
  {
    this(40, 6, 70, 10);
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  private SpringChain(int mainTension, int mainFriction, int attachmentTension, int attachmentFriction)
  {
    this.mainConfig = SpringConfig.createFromOrigami(mainTension, mainFriction);
    this.attachmentConfig = SpringConfig.createFromOrigami(attachmentTension, attachmentFriction);
    registry.addSpringConfig(this.mainConfig, "main spring " + springCount++);
    registry.addSpringConfig(this.attachmentConfig, "attachment spring " + springCount++);
  }
  
  public static SpringChain create()
  {
    return new SpringChain();
  }
  
  public static SpringChain create(int mainTension, int mainFriction, int attachmentTension, int attachmentFriction)
  {
    return new SpringChain(mainTension, mainFriction, attachmentTension, attachmentFriction);
  }
  
  public SpringConfig getAttachmentConfig()
  {
    return this.attachmentConfig;
  }
  
  public Spring getCurrentSpring()
  {
    return this.springs.get(this.currentIndex);
  }
  
  public SpringConfig getMainConfig()
  {
    return this.mainConfig;
  }
  
  public List<Spring> getSprings()
  {
    return this.springs;
  }
  
  public SpringChain addListener(SpringListener listener)
  {
    // New springs start on the attachment config; because they live in springSystem, a later
    // selectSpring reconfigures them too.
    Spring spring = this.springSystem.createSpring().addListener(this).setSpringConfig(this.attachmentConfig);
    this.springs.add(spring);
    this.listeners.add(listener);
    return this;
  }
  
  @Override
  public void onSpringUpdate(Spring spring)
  {
    // The spring's position finds the listener added alongside it in the same addListener call.
    int j = this.springs.indexOf(spring);
    SpringListener listener = this.listeners.get(j);
    // i is the neighbour before the updated spring, j the one after it; -1 means none is driven
    int i;
    // Example with currentIndex 2: when spring 2 updates, springs 1 and 3 follow it; when spring 3
    // updates, only spring 4 follows (i=-1, j=4); when spring 1 updates, only spring 0 follows.
    // Movement therefore only travels away from the selected spring.
    if (j == this.currentIndex)
    {
      i = j - 1;
      j += 1;
    }
    else if (j < this.currentIndex)
    {
      i = j - 1;
      j = -1;
    }
    else if (j > this.currentIndex)
    {
      i = -1;
      j += 1;
    }
    else
    {
      i = -1;
      j = -1;
    }
    // These range checks stop the chain at its two ends, for example j equal to springs.size()
    // after the last spring.
    if ((j > -1) && (j < this.springs.size())) {
      this.springs.get(j).setEndValue(spring.getCurrentValue());
    }
    if ((i > -1) && (i < this.springs.size())) {
      this.springs.get(i).setEndValue(spring.getCurrentValue());
    }
    // The caller's listener sees the update only after the neighbours' targets have been moved.
    listener.onSpringUpdate(spring);
  }
  
  @Override
  public void onSpringAtRest(Spring spring)
  {
    // The other callbacks do no chaining; they only forward to the listener that shares the
    // spring's index.
    int i = this.springs.indexOf(spring);
    this.listeners.get(i).onSpringAtRest(spring);
  }
  
  @Override
  public void onSpringActivate(Spring spring)
  {
    int i = this.springs.indexOf(spring);
    this.listeners.get(i).onSpringActivate(spring);
  }
  
  @Override
  public void onSpringEndStateChange(Spring spring)
  {
    int i = this.springs.indexOf(spring);
    this.listeners.get(i).onSpringEndStateChange(spring);
  }
  
  public SpringChain selectSpring(int index)
  {
    this.currentIndex = index;
    if (this.springs.get(this.currentIndex) == null) {
      return null;
    }
    // Walks every spring of this chain's system, which are exactly the springs created by
    // addListener.
    for (Spring spring : this.springSystem.getAllSprings()) {
      spring.setSpringConfig(this.attachmentConfig);
    }
    getCurrentSpring().setSpringConfig(this.mainConfig);
    return this;
  }
}
