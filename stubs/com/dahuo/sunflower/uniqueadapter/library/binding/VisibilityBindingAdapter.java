// Stand-in for the binding adapters of the company-internal "sunflower" UniqueAdapter library, as the app's
// BindingImpls call them.
package com.dahuo.sunflower.uniqueadapter.library.binding;

import android.view.View;

public class VisibilityBindingAdapter {

    /** Marks the view selected (a check mark, a picked avatar) when the bound flag is true. */
    public static void setSelected(View view, boolean selected) {
        view.setSelected(selected);
    }
}
