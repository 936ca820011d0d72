/*
 * Shows one page of the conversation extension grid: it inflates a fixed layout and fills tagged
 * icon and title slots from a slice of extensions. Icons report clicks by parsing the numeric
 * suffix of their tag and turning it into an index in the full extension list, pageIndex * 8 +
 * slot, which the listener receives. The factor 8 matches the page size used by
 * ConversationExtPagerAdapter.
 */
package com.lornelio.malt.ui.im.conversation.ext.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lornelio.malt.R;

import java.util.List;

public class ConversationExtPageView extends LinearLayout implements View.OnClickListener {

    private OnExtViewClickListener listener;
    private int pageIndex;

    public ConversationExtPageView(Context context) {
        super(context);
        initView(context);
    }

    public ConversationExtPageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ConversationExtPageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    /**
     * Passing this as the parent with attachToRoot false lets the inflated root take layout params
     * from this LinearLayout before addView attaches it.
     */
    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.conversation_ext_layout, this, false);
        addView(v);
    }


    /**
     * Slot i is found by the tags icon_i and title_i, so the layout needs a tagged pair for each
     * extension passed in; only the icons get the click listener.
     */
    public void populate(List<ConversationExt> exts) {
        for (int i = 0; i < exts.size(); i++) {
            ImageView imageView = findViewWithTag("icon_" + i);
            imageView.setImageResource(exts.get(i).getIconRes());
            imageView.setOnClickListener(this);

            TextView textView = findViewWithTag("title_" + i);
            textView.setText(exts.get(i).getTitle(getContext()));
        }
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    @Override
    public void onClick(View v) {
        // layout/conversation_ext_layout.xml 文件 icon_%s
        String s = (String) v.getTag();
        // Takes the digits after the last underscore: icon_3 gives 3, and on pageIndex 1 the
        // listener receives 1 * 8 + 3 = 11.
        String tagIndex = s.substring(s.lastIndexOf("_") + 1);
        int indexInPager = Integer.parseInt(tagIndex);
        if (listener != null) {
            listener.onClick(pageIndex * 8 + indexInPager);
        }
    }


    public void setOnExtViewClickListener(OnExtViewClickListener listener) {
        this.listener = listener;
    }

    /**
     * index is the position in the full extension list, not within the page.
     */
    public interface OnExtViewClickListener {
        void onClick(int index);
    }

}
