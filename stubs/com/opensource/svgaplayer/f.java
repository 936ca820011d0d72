// Stand-in for SVGAPlayer-Android (com.github.yyued:SVGAPlayer-Android, not served): only the members the project calls.
// (ProGuard) names the callers use: f = SVGAParser, f.a.b() = shareParser(), f.d = ParseCompletion
// (a(h) = onComplete, a() = onError), a(URL, d) = decodeFromURL, a(String, d) = decodeFromAssets.
package com.opensource.svgaplayer;

import java.net.URL;

public class f {

    public interface d {
        void a(h videoItem);

        void a();
    }

    public static final class Companion {
        private static final f SHARED = new f();

        public f b() {
            return SHARED;
        }
    }

    public static final Companion a = new Companion();

    public void a(URL url, d completion) {
        SVGAParser.shareParser().loadUrl(url.toString(), data -> deliver(data, url.toString(), completion));
    }

    public void a(String assetName, d completion) {
        SVGAParser.shareParser().loadAsset(assetName, data -> deliver(data, assetName, completion));
    }

    private static void deliver(byte[] data, String source, d completion) {
        if (data == null) {
            completion.a();
        } else {
            completion.a(new h(data, source));
        }
    }
}
