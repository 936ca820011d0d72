/*
 * Declares a class whose only member is a private static AlertDialog reference.
 */
package com.lornelio.malt.dialogs;

import androidx.appcompat.app.AlertDialog;

public class DialogHolder {
    private static AlertDialog dialog;
}
