// Stand-in for NewbieGuide (com.app.hubert.guide, huburt-Hu, JitPack only; this app uses a fork with a shown-label check),
// which the registry does not serve:
// shows a guide page by page over its anchor (a dimmed layer with the highlights cut out and the tips beside
// them), remembers its label as shown, and takes it away.
package com.app.hubert.guide.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.RelativeGuide;

public class Controller {
    private static final String PREFS = "NewbieGuide";

    private final Builder builder;
    private ViewGroup parent;
    private GuideLayout current;
    private int pageIndex = -1;
    private boolean showing;
    private OnGuideClickListener onGuideClickListener;

    Controller(Builder builder) {
        this.builder = builder;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * This stub keeps one flag per label. The library instead counts how often a guide was shown
     * and compares that count with a show count set on the builder, which is one by default.
     */
    public static boolean hasShown(Context context, String label) {
        return prefs(context).getBoolean(label, false);
    }

    public static void resetLabel(Context context, String label) {
        prefs(context).edit().remove(label).apply();
    }

    public void show() {
        if (showing || builder.guidePages.isEmpty()) return;
        if (!builder.alwaysShow && hasShown(builder.activity, builder.label)) return;
        View anchor = builder.anchor != null ? builder.anchor : builder.activity.getWindow().getDecorView();
        if (!(anchor instanceof ViewGroup)) return;
        parent = (ViewGroup) anchor;
        showing = true;
        prefs(builder.activity).edit().putBoolean(builder.label, true).apply();
        parent.post(() -> {
            showPage(0);
            if (builder.onGuideChangedListener != null) builder.onGuideChangedListener.onShowed(this);
        });
    }

    /** shows the page at index (0-based) */
    public void showPage(int index) {
        if (!showing || index < 0 || index >= builder.guidePages.size()) return;
        if (current != null) parent.removeView(current);
        pageIndex = index;
        current = new GuideLayout(parent.getContext(), builder.guidePages.get(index));
        parent.addView(current, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** moves to the next page; after the last one the guide goes away */
    public void showNextPage() {
        if (pageIndex + 1 < builder.guidePages.size()) {
            showPage(pageIndex + 1);
        } else {
            remove();
        }
    }

    public void showPreviewPage() {
        if (pageIndex > 0) showPage(pageIndex - 1);
    }

    public void remove() {
        if (!showing) return;
        showing = false;
        if (current != null && parent != null) parent.removeView(current);
        current = null;
        pageIndex = -1;
        if (builder.onGuideChangedListener != null) builder.onGuideChangedListener.onRemoved(this);
    }

    public boolean isShowing() {
        return showing;
    }

    /** hears taps on the guide's background (instead of moving to the next page) */
    public void setOnGuideClickListener(OnGuideClickListener listener) {
        onGuideClickListener = listener;
    }

    public interface OnGuideClickListener {
        void onClick();
    }

    @SuppressLint("ViewConstructor")
    private class GuideLayout extends FrameLayout {
        private final GuidePage page;
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);

        GuideLayout(Context context, GuidePage page) {
            super(context);
            this.page = page;
            setWillNotDraw(false);
            setClickable(true);
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            setOnClickListener(v -> {
                if (onGuideClickListener != null) {
                    onGuideClickListener.onClick();
                } else if (this.page.isEverywhereCancelable()) {
                    showNextPage();
                }
            });
            post(this::addTips);
        }

        private void addTips() {
            if (this.page.getLayoutRes() != 0) {
                View v = inflate(getContext(), this.page.getLayoutRes(), null);
                addView(v, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            for (HighLight h : this.page.getHighLights()) {
                RelativeGuide guide = h.getRelativeGuide();
                if (guide != null) addView(guide.getGuideLayout(this, h.getRectF(this), Controller.this));
                if (h.getOptions() != null) {
                    // a tap inside the highlight goes to its listener
                    final RectF r = h.getRectF(this);
                    View hit = new View(getContext());
                    LayoutParams lp = new LayoutParams((int) r.width(), (int) r.height());
                    lp.leftMargin = (int) r.left;
                    lp.topMargin = (int) r.top;
                    hit.setOnClickListener(v -> {
                        View.OnClickListener l = h.getOptions().getOnClickListener();
                        if (l != null) l.onClick(v);
                    });
                    addView(hit, lp);
                }
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(this.page.getBackgroundColor());
            for (HighLight h : this.page.getHighLights()) {
                RectF r = h.getRectF(this);
                switch (h.getShape()) {
                    case CIRCLE:
                        canvas.drawCircle(r.centerX(), r.centerY(), Math.max(r.width(), r.height()) / 2f, clear);
                        break;
                    case OVAL:
                        canvas.drawOval(r, clear);
                        break;
                    case ROUND_RECTANGLE:
                        canvas.drawRoundRect(r, h.getRound(), h.getRound(), clear);
                        break;
                    case RECTANGLE:
                    default:
                        canvas.drawRect(r, clear);
                        break;
                }
            }
        }
    }
}
