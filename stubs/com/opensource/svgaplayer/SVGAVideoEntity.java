// Stand-in for SVGAPlayer-Android (com.github.yyued:SVGAPlayer-Android, not served): only the members the project calls.
// The animation file is fetched whole, but its frames are not decoded: the entity holds the bytes.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    private final byte[] data;
    private final String source;

    public SVGAVideoEntity(byte[] data, String source) {
        this.data = data == null ? new byte[0] : data;
        this.source = source;
    }

    public byte[] getData() {
        return data;
    }

    public String getSource() {
        return source;
    }

    /** frames of the animation; none are decoded here */
    public int getFrames() {
        return 0;
    }
}
