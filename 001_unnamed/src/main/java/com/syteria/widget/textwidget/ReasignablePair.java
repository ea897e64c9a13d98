package com.syteria.widget.textwidget;

/**
 * A pair whose two values can be set again, so one instance can be reused for every lookup
 * (e.g. line and cell index of the touched cell).
 */
public class ReasignablePair<F, S> {
    public F first;
    public S second;

    public ReasignablePair(F first, S second) {
        set(first, second);
    }

    /** Sets both values and returns this pair, so a lookup can return it directly. */
    public ReasignablePair<F, S> set(F first, S second) {
        this.first = first;
        this.second = second;
        return this;
    }

    /** Same as set. */
    public ReasignablePair<F, S> reassign(F first, S second) {
        return set(first, second);
    }

    public F getFirst() {
        return first;
    }

    public S getSecond() {
        return second;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ReasignablePair)) {
            return false;
        }
        ReasignablePair<?, ?> p = (ReasignablePair<?, ?>) o;
        return (first == null ? p.first == null : first.equals(p.first))
                && (second == null ? p.second == null : second.equals(p.second));
    }

    @Override
    public int hashCode() {
        return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode());
    }

    @Override
    public String toString() {
        return "Pair{" + first + " " + second + "}";
    }
}
