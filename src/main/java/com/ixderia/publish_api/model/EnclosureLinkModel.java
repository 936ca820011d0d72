/*
 * Holds a link attached to a publication. The CopyUrlModel constructor copies the title,
 * description, icon and address, getDisplayText chooses the second line, and equality uses only
 * the address and the title.
 */
package com.ixderia.publish_api.model;

import android.text.TextUtils;

import com.lornelio.malt.web.CopyUrlModel;

/**
 * A link enclosure, made from the link the web page handed over (CopyUrlModel).
 */
public class EnclosureLinkModel extends BaseEnclosureModel {

    private String title;
    private String subTitle;
    private String icon;

    public EnclosureLinkModel() {
    }

    /**
     * A null link leaves every field null, the same as the empty constructor.
     */
    public EnclosureLinkModel(CopyUrlModel link) {
        if (link != null) {
            this.title = link.getTitle();
            this.subTitle = link.getDescription();
            this.icon = link.getIcon();
            // The address goes into the inherited url, so resolveUrl returns it unchanged unless a
            // bucket and a key are also set.
            this.url = link.getLink();
        }
    }

    @Override
    public boolean isLink() {
        return true;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getIcon() {
        return icon;
    }

    /** The line under the title: the description, else the address itself. */
    public String getDisplayText() {
        // TextUtils.isEmpty covers both null and "", so either falls back to url, which may itself
        // be null.
        return TextUtils.isEmpty(subTitle) ? url : subTitle;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof EnclosureLinkModel)) return false;
        EnclosureLinkModel other = (EnclosureLinkModel) o;
        // Subtitle and icon are ignored, so two links that differ only there count as equal.
        return same(url, other.url) && same(title, other.title);
    }

    @Override
    public int hashCode() {
        // Built from the same two fields as equals, which keeps the two consistent. A null field
        // becomes the text "null", for example "null|News".
        return (url + "|" + title).hashCode();
    }
}
