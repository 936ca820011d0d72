/*
 * Displays a shared location as a title and opens it in YAAddressActivity when tapped. onBind
 * writes only the title. The click handler, attached to locationLinearLayout by the binding class,
 * copies latitude, longitude and title from the holder's current message into a LocationMO and
 * passes it under the feed_location_key extra.
 */
package com.lornelio.malt.ui.im.conversation.message.viewholder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.LocationMO;
import com.lornelio.malt.ui.location.YAAddressActivity;
import com.ixderia.module_im.annotation.ContentType;
import com.ixderia.module_im.annotation.NotificationLayout;
import com.ixderia.module_im.annotation.ViewHolderRegistration;
import com.ixderia.module_im.client.message.LocationMessageContent;
import com.ixderia.module_im.model.UiMessage;

@ViewHolderRegistration
@NotificationLayout(value = R.layout.module_im_conversation_item_location_send)
@ContentType(value = LocationMessageContent.class)
public class LocationMessageContentViewHolder extends NormalMessageContentViewHolder {
    @BindView(R.id.locationTitleTextView)
    TextView locationTitleTextView;
    @BindView(R.id.locationImageView)
    ImageView locationImageView;

    public LocationMessageContentViewHolder(FragmentActivity fragmentActivity, RecyclerView.Adapter adapter, View itemView) {
        super(fragmentActivity, adapter, itemView);
    }

    /**
     * Reads the title through getTitle, the same accessor the click handler uses for the
     * LocationMO name, so the shown text and the passed name match.
     */
    @Override
    public void onBind(UiMessage message) {
        LocationMessageContent locationMessageContent = (LocationMessageContent) message.message.content;
        locationTitleTextView.setText(locationMessageContent.getTitle());
    }

    /**
     * Reads this.message rather than a parameter, so it acts on whichever message was last bound
     * to the holder.
     */
    @OnClick
    public void onClick(View view) {
        Intent intent = new Intent(context, YAAddressActivity.class);
        LocationMessageContent locationMessageContent = (LocationMessageContent) this.message.message.content;
        LocationMO locationMO = new LocationMO();
        locationMO.latitude = locationMessageContent.latitude;
        locationMO.longitude = locationMessageContent.longitude;
        locationMO.name = locationMessageContent.getTitle();
        intent.putExtra("feed_location_key", locationMO);
        context.startActivity(intent);
    }
}
