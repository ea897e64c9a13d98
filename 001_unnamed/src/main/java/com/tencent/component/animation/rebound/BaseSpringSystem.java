package com.tencent.component.animation.rebound;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Keeps a set of springs and advances the moving ones each time its looper calls loop; the looper
 * is started when a spring wakes and stopped once every spring rests.
 */
public class BaseSpringSystem {
    private final Map<String, Spring> springRegistry = new HashMap<String, Spring>();
    private final CopyOnWriteArraySet<Spring> activeSprings = new CopyOnWriteArraySet<Spring>();
    private final SpringLooper springLooper;
    private boolean idle = true;

    public BaseSpringSystem(SpringLooper springLooper) {
        if (springLooper == null) {
            throw new IllegalArgumentException("springLooper is required");
        }
        this.springLooper = springLooper;
        this.springLooper.setSpringSystem(this);
    }

    public boolean isIdle() {
        return idle;
    }

    /**
     * A new spring of this system, with the default configuration, resting at 0.
     */
    public Spring createSpring() {
        Spring spring = new Spring(this);
        registerSpring(spring);
        return spring;
    }

    public Spring getSpringById(String id) {
        if (id == null) {
            throw new IllegalArgumentException("id is required");
        }
        synchronized (springRegistry) {
            return springRegistry.get(id);
        }
    }

    public List<Spring> getAllSprings() {
        Collection<Spring> collection;
        synchronized (springRegistry) {
            collection = new ArrayList<Spring>(springRegistry.values());
        }
        return Collections.unmodifiableList(new ArrayList<Spring>(collection));
    }

    void registerSpring(Spring spring) {
        if (spring == null) {
            throw new IllegalArgumentException("spring is required");
        }
        synchronized (springRegistry) {
            if (springRegistry.containsKey(spring.getId())) {
                throw new IllegalArgumentException("spring is already registered");
            }
            springRegistry.put(spring.getId(), spring);
        }
    }

    void deregisterSpring(Spring spring) {
        if (spring == null) {
            throw new IllegalArgumentException("spring is required");
        }
        activeSprings.remove(spring);
        synchronized (springRegistry) {
            springRegistry.remove(spring.getId());
        }
    }

    void advance(double deltaTime) {
        for (Spring spring : activeSprings) {
            if (spring.systemShouldAdvance()) {
                spring.advance(deltaTime / 1000.0D);
            } else {
                activeSprings.remove(spring);
            }
        }
    }

    /**
     * One frame: advances the moving springs by elapsedMillis; when none moves any more the
     * system turns idle and stops its looper.
     */
    public void loop(double elapsedMillis) {
        advance(elapsedMillis);
        if (activeSprings.isEmpty()) {
            idle = true;
        }
        if (idle) {
            springLooper.stop();
        }
    }

    /**
     * Puts the spring among the moving ones and starts the looper if the system was idle.
     */
    void activateSpring(String springId) {
        Spring spring = getSpringById(springId);
        if (spring == null) {
            throw new IllegalArgumentException("springId " + springId + " does not reference a registered spring");
        }
        activeSprings.add(spring);
        if (isIdle()) {
            idle = false;
            springLooper.start();
        }
    }
}
