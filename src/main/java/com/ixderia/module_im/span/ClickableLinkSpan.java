/*
 * A clickable span that holds a link's text, URL and title, or just an enabled flag, depending on
 * which constructor built it.
 */
package com.ixderia.module_im.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * 超链接span
 */
public class ClickableLinkSpan extends ClickableSpan {
    private String text, url, title;
    private boolean enabled;

    /**
     * Leaves enabled false; the other constructor sets only enabled and leaves the strings null.
     */
    public ClickableLinkSpan(String text, String url, String title) {
        this.text = text;
        this.url = url;
        this.title = title;
    }

    public ClickableLinkSpan(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    /**
     * The empty override keeps the text's surrounding style instead of the link color and
     * underline that ClickableSpan draws by default.
     */
    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
    }

    @Override
    public void onClick(@NonNull View widget) {
    }
}
