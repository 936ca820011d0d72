// Stand-in for BadgeView (q.rorbin.badgeview, jcenter only, not served by the registry): a badge drawn over a
// target view. Binding wraps the target in a frame that also holds the badge; the badge shows a number
// (99+ above 99), a text, or a dot for a negative number, and hides for 0.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * Draws a rounded badge over its target's bounds, inside a frame that bindTarget puts in the
 * target's place with the target's index and layout params, unless the target is already in one.
 * The badge's size comes from its text, padding and font, and gravity and offset place it at the
 * start or end and top or bottom corner. Each setter stores its value and redraws.
 */
public class QBadgeView extends View implements Badge {
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float density;
    private int badgeNumber;
    private String badgeText;
    private float padding;
    private float offsetX;
    private float offsetY;
    private int gravity = Gravity.END | Gravity.TOP;
    private boolean showShadow = true;
    private View targetView;

    public QBadgeView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        backgroundPaint.setColor(0xffe84e40);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(11 * context.getResources().getDisplayMetrics().scaledDensity);
        padding = 5 * density;
        offsetX = 1 * density;
        offsetY = 1 * density;
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    private String shownText() {
        if (badgeText != null) return badgeText;
        if (badgeNumber > 99) return "99+";
        if (badgeNumber > 0) return String.valueOf(badgeNumber);
        return "";
    }

    private boolean isShown2() {
        return badgeText != null ? !badgeText.isEmpty() || badgeNumber != 0 : badgeNumber != 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!isShown2() || targetView == null) return;
        String text = shownText();
        float textWidth = text.isEmpty() ? 0 : textPaint.measureText(text);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        float h = text.isEmpty() ? padding * 2 : textHeight + padding;
        float w = text.isEmpty() ? h : Math.max(h, textWidth + padding * 2);
        float right;
        float left;
        // Gravity.CENTER and the other centred values land on the top end corner here; BadgeView
        // centres the badge for them.
        if ((gravity & Gravity.START) == Gravity.START && (gravity & Gravity.END) != Gravity.END) {
            left = targetView.getLeft() + offsetX;
            right = left + w;
        } else {
            right = targetView.getRight() - offsetX;
            left = right - w;
        }
        float top = (gravity & Gravity.BOTTOM) == Gravity.BOTTOM ? targetView.getBottom() - offsetY - h : targetView.getTop() + offsetY;
        rect.set(left, top, left + w, top + h);
        if (showShadow) backgroundPaint.setShadowLayer(density, 0, density / 2, 0x55000000);
        else backgroundPaint.clearShadowLayer();
        canvas.drawRoundRect(rect, h / 2, h / 2, backgroundPaint);
        if (!text.isEmpty()) canvas.drawText(text, rect.centerX(), rect.centerY() - (fm.ascent + fm.descent) / 2, textPaint);
    }

    @Override
    public Badge setBadgeNumber(int badgeNum) {
        badgeNumber = badgeNum;
        badgeText = null;
        invalidate();
        return this;
    }

    @Override
    public int getBadgeNumber() {
        return badgeNumber;
    }

    @Override
    public Badge setBadgeText(String text) {
        badgeText = text;
        invalidate();
        return this;
    }

    @Override
    public String getBadgeText() {
        return badgeText;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        backgroundPaint.setColor(color);
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        textPaint.setTextSize(isSpValue ? size * getResources().getDisplayMetrics().scaledDensity : size);
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgePadding(float p, boolean isDpValue) {
        padding = isDpValue ? p * density : p;
        invalidate();
        return this;
    }

    @Override
    public Badge setGravityOffset(float x, float y, boolean isDpValue) {
        offsetX = isDpValue ? x * density : x;
        offsetY = isDpValue ? y * density : y;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
        return this;
    }

    @Override
    public Badge setShowShadow(boolean show) {
        showShadow = show;
        invalidate();
        return this;
    }

    @Override
    public Badge bindTarget(View target) {
        if (target == null) throw new IllegalStateException("targetView can not be null");
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        ViewParent parent = target.getParent();
        if (!(parent instanceof ViewGroup)) throw new IllegalStateException("targetView must have a parent");
        targetView = target;
        ViewGroup group = (ViewGroup) parent;
        if (group instanceof BadgeContainer) {
            group.addView(this);
        } else {
            int index = group.indexOfChild(target);
            ViewGroup.LayoutParams lp = target.getLayoutParams();
            group.removeView(target);
            BadgeContainer container = new BadgeContainer(getContext());
            container.setId(target.getId());
            group.addView(container, index, lp);
            container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return this;
    }

    @Override
    public View getTargetView() {
        return targetView;
    }

    @Override
    public void hide(boolean animate) {
        // The animate flag is ignored and the badge simply hides, whereas BadgeView with animate
        // true plays a hide animation first.
        setBadgeNumber(0);
    }

    private static class BadgeContainer extends FrameLayout {
        BadgeContainer(Context context) {
            super(context);
            setClipChildren(false);
        }
    }
}
