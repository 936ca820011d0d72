/*
 * Binds the location holder's title and image views by id and makes locationLinearLayout call
 * onClick through a debouncing listener. This happens after the superclass binding has run. A
 * missing id or a wrong view type makes the required-view lookups throw.
 */
package com.lornelio.malt.ui.im.conversation.message.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornelio.malt.R;

public class LocationMessageContentViewHolder_ViewBinding extends NormalMessageContentViewHolder_ViewBinding {
    private LocationMessageContentViewHolder target;

    private View locationLinearLayout;

    @UiThread
    public LocationMessageContentViewHolder_ViewBinding(final LocationMessageContentViewHolder target, View source) {
        // Superclass binding comes first so inherited fields are set before the location fields.
        super(target, source);

        this.target = target;

        target.locationTitleTextView = Utils.findRequiredViewAsType(source, R.id.locationTitleTextView, "field 'locationTitleTextView'", TextView.class);
        target.locationImageView = Utils.findRequiredViewAsType(source, R.id.locationImageView, "field 'locationImageView'", ImageView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.locationLinearLayout, "method 'onClick'");
        locationLinearLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }
}
