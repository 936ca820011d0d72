// Stand-in for Broccoli (me.samlss.broccoli, jcenter only, not served by the registry): one view to cover while its
// content loads, and the colour to cover it with.
package me.samlss.broccoli;

import android.view.View;

public class PlaceholderParameter {
    View view;
    int color = 0xffdddddd;

    public PlaceholderParameter() {
    }

    public PlaceholderParameter(View view, int color) {
        this.view = view;
        this.color = color;
    }

    public PlaceholderParameter setView(View view) {
        this.view = view;
        return this;
    }

    public PlaceholderParameter setColor(int color) {
        this.color = color;
        return this;
    }
}
