// Stand-in for AndRatingBar (per.wsj.library, wdsqjq, JitPack only, not served by the registry):
// a rating bar of stars; rating and number of stars as in RatingBar.
package per.wsj.library;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

public class AndRatingBar extends AppCompatRatingBar {
    private OnRatingChangeListener onRatingChangeListener;

    public AndRatingBar(Context context) {
        super(context);
        init();
    }

    public AndRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AndRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOnRatingBarChangeListener((bar, rating, fromUser) -> {
            if (onRatingChangeListener != null) onRatingChangeListener.onRatingChanged(this, rating, fromUser);
        });
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        onRatingChangeListener = listener;
    }

    public interface OnRatingChangeListener {
        void onRatingChanged(AndRatingBar ratingBar, float rating, boolean fromUser);
    }
}
