/*
 * Feeds the drawable through each held processor in the order added, every result becoming the
 * next input; the merged type and id are derived from the held processors. All three methods read
 * a locked snapshot copy, so processors added meanwhile only affect later calls.
 */
package com.tencent.component.media.image.processor;

import android.graphics.drawable.Drawable;

import com.tencent.component.media.image.ImageProcessor;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs several processors one after the other; a processor's null result stops the chain with
 * null when that processor is strict, and is skipped otherwise.
 */
public class MergeProcessor extends ImageProcessor {
    private final List<ImageProcessor> processors = new ArrayList<ImageProcessor>();

    public MergeProcessor() {
    }

    public synchronized void addProcessor(ImageProcessor processor) {
        if (processor != null) {
            processors.add(processor);
        }
    }

    public synchronized List<ImageProcessor> getProcessors() {
        return new ArrayList<ImageProcessor>(processors);
    }

    @Override
    public Drawable process(Drawable src) {
        Drawable current = src;
        for (ImageProcessor processor : getProcessors()) {
            // Only true when src was null, as a null result never replaces current; null is then
            // returned.
            if (current == null) {
                break;
            }
            Drawable next = processor.process(current);
            if (next != null) {
                current = next;
            } else if (processor.getType() == TYPE_STRICT) {
                return null;
            }
        }
        return current;
    }

    @Override
    public int getType() {
        for (ImageProcessor processor : getProcessors()) {
            if (processor.getType() == TYPE_STRICT) {
                return TYPE_STRICT;
            }
        }
        return TYPE_DEFAULT;
    }

    @Override
    public int getId() {
        int id = getClass().getName().hashCode();
        for (ImageProcessor processor : getProcessors()) {
            // Order matters: children with ids a then b give (h * 31 + a) * 31 + b, unlike b then
            // a.
            id = id * 31 + processor.getId();
        }
        return id;
    }
}
