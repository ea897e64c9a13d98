/*
 * Value key made of two ints and an optional name, with equals and hashCode both built from all
 * three fields so it can serve as a key in hash-based maps and sets. Two keys are equal when their
 * classes match exactly and first, second and name all agree. Two null names count as equal.
 */
package unnamed;

import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class LinkKey {

    public int first;
    public int second;
    public String name;

    public LinkKey(int first, int second, String name) {
        this.first = first;
        this.second = second;
        this.name = name;
    }

    @Override
    public int hashCode() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/EyFoMiY4KHqdDAfY3l1Du5xCAYpmencJUKJVQ5RXulBcKDsF6ns7RED5RSNVHDNer9Wun4AQ+r5jilLYrLY3knLM6QLbqexIQ==", 0);
        // The hash sums the parts, so (1, 2, "a") and (2, 1, "a") get the same hash, yet equals
        // still tells them apart.
        return first + second + (name != null ? name.hashCode() : 0);
    }

    @Override
    public boolean equals(Object obj) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/EyFoMiY4KHqdDAfY3l1Du5xCAYpmencJUKJVQ5RXulBcKDsF6ns7RED5RSNVHDNer9Wun4AQ+r5WRdeTUHKUPDhm7VhcsICL0Tm5KOrHbG5", 0);
        if (this == obj) {
            return true;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        LinkKey other = (LinkKey) obj;
        return this.first == other.first && this.second == other.second
                && (this.name == null ? other.name == null : this.name.equals(other.name));
    }
}
