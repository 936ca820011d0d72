/*
 * Serves as a base for login option layouts: subclasses name a layout and set it up. The attribute
 * constructor inflates that layout, binds three hint containers and then calls setupViews. Because
 * this happens inside the superclass constructor, subclass fields are not yet initialized when
 * getLayoutRes and setupViews run. The context-only constructor inflates nothing, leaving the hint
 * fields null.
 */
package com.lornelio.malt.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.lornelio.malt.R;

public abstract class LoginOptView extends LinearLayout {

    protected LinearLayout hint1Layout;
    protected LinearLayout hint2Layout;
    protected LinearLayout hint3Layout;

    private Context context;

    private void bindViews(View view) {
        hint1Layout = view.findViewById(R.id.ll_hint_1);
        hint2Layout = view.findViewById(R.id.ll_hint_2);
        hint3Layout = view.findViewById(R.id.ll_hint_3);
    }

    public LoginOptView(Context context) {
        super(context);
    }

    public LoginOptView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(getLayoutRes(), this);
        bindViews(view);
        setupViews();
    }

    abstract public void setupViews();

    abstract public int getLayoutRes();
}
