/*
 * CursorLoader subclass that adds nothing beyond passing the context to the base constructor.
 */
package com.lornelio.malt.tasks.taskimpl;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.loader.content.CursorLoader;

public class WeAlbumLoader extends CursorLoader {
    public WeAlbumLoader(@NonNull Context context) {
        super(context);
    }
}
