// Stand-in for LQREmojiLibrary (com.github.GitLqr:LQREmojiLibrary, not served): only the members the project calls,
// under the (ProGuard) name the callers use: c = IEmotionExtClickListener.
package com.lqr.emoji;

import android.view.View;

public interface c {
    /** the "add" button beside the tabs was clicked */
    void a(View view);

    /** the "settings" tab was clicked */
    void b(View view);
}
