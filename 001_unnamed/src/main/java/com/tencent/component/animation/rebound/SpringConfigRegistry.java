/*
 * Maps spring configurations to display names in insertion order. Every method that touches the
 * map holds the instance lock, and listing returns a copy, so a caller's view does not change
 * after later adds or removes.
 */
package com.tencent.component.animation.rebound;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Names spring configurations so tools can list and tune them; the shared instance starts with
 * the default configuration.
 */
public class SpringConfigRegistry {
    private static final SpringConfigRegistry INSTANCE = new SpringConfigRegistry(true);
    /**
     * Keyed by configuration, so whether two configs count as duplicates follows SpringConfig's
     * equals and hashCode. LinkedHashMap keeps the order in which they were added, so the default
     * comes first in a registry built with it.
     */
    private final Map<SpringConfig, String> configs = new LinkedHashMap<SpringConfig, String>();

    public SpringConfigRegistry(boolean includeDefault) {
        if (includeDefault) {
            addSpringConfig(SpringConfig.DEFAULT_CONFIG, "default config");
        }
    }

    public static SpringConfigRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * Returns false (and keeps the old name) when the config is already registered.
     */
    public synchronized boolean addSpringConfig(SpringConfig config, String name) {
        if (config == null) {
            throw new IllegalArgumentException("springConfig is required");
        }
        if (name == null) {
            throw new IllegalArgumentException("configName is required");
        }
        if (configs.containsKey(config)) {
            return false;
        }
        configs.put(config, name);
        return true;
    }

    public synchronized boolean removeSpringConfig(SpringConfig config) {
        if (config == null) {
            throw new IllegalArgumentException("springConfig is required");
        }
        // remove returns the old name, which is never null because null names are rejected on add;
        // a non-null result therefore means the config was present.
        return configs.remove(config) != null;
    }

    public synchronized Map<SpringConfig, String> getAllSpringConfig() {
        return Collections.unmodifiableMap(new LinkedHashMap<SpringConfig, String>(configs));
    }

    public synchronized void removeAllSpringConfig() {
        configs.clear();
    }
}
