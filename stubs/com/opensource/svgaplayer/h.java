// Stand-in for SVGAPlayer-Android (com.github.yyued:SVGAPlayer-Android, not served): only the members the project calls.
// (ProGuard) name the callers use: h = SVGAVideoEntity.
package com.opensource.svgaplayer;

public class h extends SVGAVideoEntity {
    public h(byte[] data, String source) {
        super(data, source);
    }
}
