/*
 * Maps data-binding attributes to view visibility and selection state, and moves an EditText
 * cursor to the end of bound text. The attributes "isVisible" and "isInvisible2" each have a
 * boolean adapter and a List adapter. Data binding picks between them by the type of the bound
 * expression, and a list counts as shown only when it is non-null and non-empty.
 */
package com.lornelio.malt.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.BindingAdapter;

import java.util.List;

public class VisibilityBindingAdapter {

    @BindingAdapter("isGone")
    public static void setGone(View view, boolean gone) {
        view.setVisibility(gone ? View.GONE : View.VISIBLE);
    }

    @BindingAdapter("isInvisible")
    public static void setInvisible(View view, boolean invisible) {
        view.setVisibility(invisible ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Inverts isInvisible. True shows the view, and false hides it while keeping its layout space.
     */
    @BindingAdapter("isInvisible2")
    public static void setInvisibleWhenFalse(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @BindingAdapter("isVisible")
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @BindingAdapter("isVisible")
    public static void setVisibleIfNotEmpty(View view, List list) {
        view.setVisibility(list != null && list.size() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the view when either list has at least one item. Both lists null or empty gives GONE.
     */
    @BindingAdapter({"list1","list2"})
    public static void setVisibleIfAnyNotEmpty(View view, List list1, List list2) {
        view.setVisibility((list1 != null && list1.size() > 0) || (list2 != null && list2.size() > 0) ? View.VISIBLE : View.GONE);
    }

    @BindingAdapter("isInvisible2")
    public static void setInvisibleIfEmpty(View view, List list) {
        view.setVisibility(list != null && list.size() > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    @BindingAdapter("isSelected")
    public static void setIsSelected(View view, boolean isSelected) {
        view.setSelected(isSelected);
    }

    /**
     * Same effect as isSelected, under a second attribute name.
     */
    @BindingAdapter("setSelected")
    public static void setSelected(View view, boolean isSelected) {
        view.setSelected(isSelected);
    }

    @BindingAdapter("editTextSelection")
    public static void setEditTextSelection(EditText editText, String text) {
        if (!TextUtils.isEmpty(text)) {
            try {
                // Places the caret after the last character of the bound text. Exceptions from
                // setSelection, for example when the text is longer than the field's current
                // content, are swallowed and the caret stays where it was. Null or empty text
                // leaves the selection untouched.
                editText.setSelection(Math.max(0, text.length()));
            } catch (Exception ignored) {

            }
        }
    }
}
