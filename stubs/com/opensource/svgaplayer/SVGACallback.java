// Stand-in for SVGAPlayer-Android (com.github.yyued:SVGAPlayer-Android, not served): only the members the project calls.
// a() and b() are the (ProGuard) names the callers use for onFinished() and onRepeat().
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onStep(int frame, double percentage);

    /** the animation finished */
    void a();

    /** the animation starts over */
    void b();
}
