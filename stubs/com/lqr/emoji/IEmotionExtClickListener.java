// Stand-in for LQREmojiLibrary (com.github.GitLqr:LQREmojiLibrary, not served): only the members the project calls.
package com.lqr.emoji;

import android.view.View;

public interface IEmotionExtClickListener {
    /** the "add" button beside the tabs was clicked */
    void onEmotionAddClick(View view);

    /** the "settings" tab was clicked */
    void onEmotionSettingClick(View view);
}
