/*
 * Shows an HTML description passed in the fragment arguments inside a JavaScript-enabled web view.
 * The fragment wraps the description in a page with a viewport meta tag, an image-width style and
 * a link to a bundled stylesheet. The description is read in onAttach, so it is ready before
 * onCreateView builds the page. A static reference to a bottom placeholder view lets other code
 * toggle it through showBottomView without holding the fragment, and onDestroyView clears that
 * reference only while it still points at this instance's view.
 */
package com.lornelio.malt.ui.smalltarget.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.R;
import com.lornelio.malt.web.JSWebView;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.support.library.BaseWeFragment;

public class TargetDetailsFragment extends BaseWeFragment {

    private static final String TAG = "TargetDetailsFragment";

    public static final String KEY_DESC = "key_desc";
    public static final String linkCss = "<link rel=\"stylesheet\" href=\"file:///android_asset/reset.css\" type=\"text/css\">";

    private JSWebView mJSWebView;
    /**
     * Static, so it is shared by all instances and holds the placeholder of whichever instance
     * most recently created its view.
     */
    private static View mViewBottom;
    private String desc;
    private boolean loadError;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (null != bundle) {
            // If no arguments or no value are present, desc stays null and Java string
            // concatenation in getHtmlData puts the text "null" into the body.
            desc = bundle.getString(KEY_DESC);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frg_small_target_details_h5, container, false);
        initView(rootView);
        return rootView;
    }

    private void initView(View rootView) {
        mJSWebView = rootView.findViewById(R.id.web_view_target);
        mViewBottom = rootView.findViewById(R.id.view_target_detail_h5_empty);
        // Settings are applied before loading so that the first render already uses them.
        onWebViewSetting();
        Logger2.debug("mJSWebView", "desc=" + desc);

        try {
            // The page comes only from the string built here; for example, desc "<p>Hi</p>"
            // becomes the head markup followed by "<body><p>Hi</p></body></html>".
            mJSWebView.loadDataWithBaseURL(null, getHtmlData(desc), "text/html", "utf-8", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The img rule caps each image at the viewport width and keeps its aspect ratio by leaving
     * width and height automatic.
     */
    public static String getHtmlData(String bodyHTML) {
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto!important;}</style>"
                + linkCss + "</head><body>";

        return head + bodyHTML + "</body></html>";
    }

    private void onWebViewSetting() {
        WebSettings ws = mJSWebView.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setSupportZoom(false);
        ws.setBuiltInZoomControls(false);
        ws.setDisplayZoomControls(false);
        // Together with overview mode, this makes the page honor the viewport meta tag and fit the
        // screen width.
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
    }

    @Override
    public void onRetryLoad() {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requires the host activity to contain rl_target_anything; the visibility is only logged.
        View rlAnything = getActivity().findViewById(R.id.rl_target_anything);
        boolean show = rlAnything.getVisibility() == View.VISIBLE;
        Logger2.debug("mJSWebView", "show=" + show);
    }

    @Override
    public void onDestroyView() {
        View root = getView();
        // The identity check stops an instance destroyed after a newer one created its view from
        // clearing the newer instance's placeholder.
        if (root != null && mViewBottom != null
                && mViewBottom == root.findViewById(R.id.view_target_detail_h5_empty)) {
            mViewBottom = null;
        }
        super.onDestroyView();
    }

    public static TargetDetailsFragment newInstance(String desc) {
        TargetDetailsFragment fragment = new TargetDetailsFragment();
        Bundle args = new Bundle();
        args.putString(KEY_DESC, desc);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Acts only while some instance holds a created view; otherwise mViewBottom is null and this
     * does nothing.
     */
    public static void showBottomView(boolean show) {
        Logger2.debug("mJSWebView", "show=" + show);
        if (mViewBottom == null) {
            return;
        }
        // The hidden state is GONE rather than INVISIBLE, so the placeholder gives up its layout
        // space.
        if (show) {
            mViewBottom.setVisibility(View.VISIBLE);
        } else {
            mViewBottom.setVisibility(View.GONE);
        }
    }
}
