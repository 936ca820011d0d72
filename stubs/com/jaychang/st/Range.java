// Stand-in for SimpleText (com.jaychang.st, jaychang, jcenter only, not served by the registry): a run of the text.
package com.jaychang.st;

public class Range {
    public final int from;
    public final int to;

    public Range(int from, int to) {
        this.from = from;
        this.to = to;
    }

    public static Range create(int from, int to) {
        return new Range(from, to);
    }
}
