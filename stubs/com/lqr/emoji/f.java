// Stand-in for LQREmojiLibrary (com.github.GitLqr:LQREmojiLibrary, not served): only the members the project calls,
// under the (ProGuard) name the callers use: f.a(dp) converts dp to pixels.
package com.lqr.emoji;

import android.content.res.Resources;

public final class f {
    private f() {
    }

    public static int a(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
