// Stand-in for Broccoli (me.samlss.broccoli, jcenter only, not served by the registry): covers views with a plain
// placeholder colour while their content loads and gives them back their own background afterwards.
package me.samlss.broccoli;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

public class Broccoli {
    private final Map<View, PlaceholderParameter> placeholders = new LinkedHashMap<>();
    private final Map<View, Drawable> originals = new LinkedHashMap<>();

    public Broccoli addPlaceholders(View... views) {
        for (View v : views) addPlaceholder(new PlaceholderParameter(v, 0xffdddddd));
        return this;
    }

    public Broccoli addPlaceholder(PlaceholderParameter parameter) {
        if (parameter != null && parameter.view != null) placeholders.put(parameter.view, parameter);
        return this;
    }

    public void show() {
        for (PlaceholderParameter p : placeholders.values()) {
            if (!originals.containsKey(p.view)) originals.put(p.view, p.view.getBackground());
            p.view.setBackground(new ColorDrawable(p.color));
        }
    }

    public void removePlaceholder(View view) {
        Drawable original = originals.remove(view);
        if (placeholders.remove(view) != null) view.setBackground(original);
    }

    public void removeAllPlaceholders() {
        for (View v : placeholders.keySet().toArray(new View[0])) removePlaceholder(v);
    }

    public void clearAllPlaceholders() {
        removeAllPlaceholders();
    }
}
