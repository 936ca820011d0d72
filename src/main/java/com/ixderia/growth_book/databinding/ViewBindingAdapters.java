/*
 * Small binding adapters for visibility, text, images and growth-book node styling. setVisible and
 * setGone are mirror images and both use GONE, so hidden views take no layout space. The two node
 * adapters read isCurrentNode, and the marker adapter also reads isRevoke, to choose drawables.
 * Image loading is delegated to GlideUtils.loadImageSafely.
 */
package com.ixderia.growth_book.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import com.lornelio.malt.api.model.GrowthBookNodeMO;
import com.solnorio.android.utils.GlideUtils;
import com.ixderia.growth_book.R;

public class ViewBindingAdapters {


    @BindingAdapter("isVisible")
    public static void setVisible(View view, boolean visible) {
        int state = visible ? View.VISIBLE : View.GONE;
        view.setVisibility(state);
    }

    /**
     * Inverse of setVisible: true gives GONE and false gives VISIBLE.
     */
    @BindingAdapter("isGone")
    public static void setGone(View view, boolean typeGone) {
        int state = typeGone ? View.GONE : View.VISIBLE;
        view.setVisibility(state);
    }

    /**
     * Null or empty content clears the text and hides the view. Any other text is set and the view
     * is made visible again, which matters for recycled views.
     */
    @BindingAdapter("text")
    public static void setTextOrHide(TextView textView, String content) {
        if (TextUtils.isEmpty(content)) {
            textView.setText("");
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(content);
            textView.setVisibility(View.VISIBLE);
        }
    }

    @BindingAdapter("loadImage")
    public static void loadImageOrNone(ImageView imageView
            , String imgUrl) {
        GlideUtils.loadImageSafely(imageView, imgUrl);
    }

    /**
     * The current node gets the pressed-style background and every other node gets the white
     * rounded one. node must be non-null.
     */
    @BindingAdapter("nodeBackground")
    public static void setNodeBackground(FrameLayout fl
            , GrowthBookNodeMO node) {
        if (node.isCurrentNode) {
            fl.setBackgroundResource(R.drawable.bg_book_bode_press);
        } else {
            fl.setBackgroundResource(R.drawable.bg_book_conner_white);
        }
    }

    /**
     * A non-current node hides the marker. A current node shows it with the revoke background if
     * isRevoke is true, or the normal one if it is false.
     */
    @BindingAdapter("nodeCurrentBackground")
    public static void setNodeCurrentBackground(TextView tvNodeCurrent
            , GrowthBookNodeMO node) {
        if (node.isCurrentNode) {
            tvNodeCurrent.setVisibility(View.VISIBLE);
            if (node.isRevoke) {
                tvNodeCurrent.setBackgroundResource(R.drawable.bg_album_current_page_revoke);

            } else {
                tvNodeCurrent.setBackgroundResource(R.drawable.bg_album_current_page);
            }

        } else {
            tvNodeCurrent.setVisibility(View.GONE);
        }
    }
}
