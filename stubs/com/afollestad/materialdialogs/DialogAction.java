// Stand-in for material-dialogs 0.9.6.0 (com.afollestad.materialdialogs): the served release is built on the old
// com.android.support libraries, which cannot sit beside androidx here (duplicate resources, missing classes), so this
// replaces it:
// the buttons of a dialog.
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE,
    NEUTRAL,
    NEGATIVE
}
