// Stand-in for SVGAPlayer-Android (com.github.yyued:SVGAPlayer-Android, not served): only the members the project calls.
// (ProGuard) name the callers use: d = SVGADrawable.
package com.opensource.svgaplayer;

public class d extends SVGADrawable {
    public d(h videoItem) {
        super(videoItem);
    }
}
