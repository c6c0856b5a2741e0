/* Stand-in for the q.rorbin.badgeview library (not served by any registry): a small working replacement written for this app. */
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * A red number badge. bindTarget(view) draws it over the target's top-right corner through the
 * target's ViewOverlay, so the target's parent and layout are not changed. Used on its own (added
 * to a layout) this view draws the badge in its own bounds.
 */
public class QBadgeView extends View implements Badge {
    /** How many badges are bound to each target; a second badge on the same target sits left of the first. */
    private static final Map<View, Integer> BADGES_PER_TARGET = new WeakHashMap<View, Integer>();
    private final BadgeDrawable badge = new BadgeDrawable();
    private View target;
    private OnLayoutChangeListener layoutListener;

    public QBadgeView(Context context) {
        this(context, null);
    }

    public QBadgeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QBadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float d = context.getResources().getDisplayMetrics().density;
        float textPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                context.getResources().getDisplayMetrics());
        badge.init(d, textPx);
    }

    @Override
    public void setBadgeNumber(int badgeNum) {
        badge.number = badgeNum;
        refresh();
    }

    @Override
    public int getBadgeNumber() {
        return badge.number;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        badge.background.setColor(color);
        refresh();
        return this;
    }

    @Override
    public Badge bindTarget(View targetView) {
        if (targetView != null && targetView == target) {
            targetView.postInvalidate();
            return this;
        }
        if (target != null) {
            try {
                target.getOverlay().remove(badge);
            } catch (RuntimeException ignored) {
                // the old target no longer has the overlay
            }
            if (layoutListener != null) {
                target.removeOnLayoutChangeListener(layoutListener);
            }
        }
        target = targetView;
        if (targetView != null) {
            Integer count = BADGES_PER_TARGET.get(targetView);
            badge.slot = count == null ? 0 : count;
            BADGES_PER_TARGET.put(targetView, badge.slot + 1);
            badge.setBounds(0, 0, targetView.getWidth(), targetView.getHeight());
            // The badge is drawn through the target's ViewOverlay, unlike QBadgeView, which
            // removes the target from its parent and adds a container holding both the target and
            // the badge in its place.
            targetView.getOverlay().add(badge);
            layoutListener = new OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                           int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    badge.setBounds(0, 0, right - left, bottom - top);
                    v.invalidate();
                }
            };
            targetView.addOnLayoutChangeListener(layoutListener);
            targetView.postInvalidate();
        }
        return this;
    }

    @Override
    public View getTargetView() {
        return target;
    }

    private void refresh() {
        postInvalidate();
        if (target != null) {
            target.postInvalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (target == null) {
            badge.drawIn(canvas, getWidth(), getHeight());
        }
    }

    /** Paints the badge at the top-right corner of its bounds. */
    private static final class BadgeDrawable extends Drawable {
        final Paint background = new Paint(Paint.ANTI_ALIAS_FLAG);
        final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final RectF shape = new RectF();
        final Rect textBounds = new Rect();
        int number;
        int slot;
        float density = 1f;

        void init(float density, float textSizePx) {
            this.density = density;
            background.setColor(Color.parseColor("#E84E40"));
            background.setStyle(Paint.Style.FILL);
            textPaint.setColor(Color.WHITE);
            textPaint.setTextSize(textSizePx);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setFakeBoldText(true);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            canvas.save();
            canvas.translate(b.left, b.top);
            drawIn(canvas, b.width(), b.height());
            canvas.restore();
        }

        void drawIn(Canvas canvas, int width, int height) {
            String label;
            if (number == 0) {
                return;
            } else if (number < 0) {
                label = "";
            } else {
                label = number > 99 ? "99+" : String.valueOf(number);
            }
            if (width <= 0 || height <= 0) {
                return;
            }
            float inset = 2 * density + slot * 22 * density;
            if (label.length() == 0) {
                float r = 4 * density;
                canvas.drawCircle(width - inset - r, 2 * density + r, r, background);
                return;
            }
            textPaint.getTextBounds(label, 0, label.length(), textBounds);
            float h = Math.max(textPaint.getTextSize() + 4 * density, 16 * density);
            float w = Math.max(h, textPaint.measureText(label) + 8 * density);
            float top = 2 * density;
            shape.set(width - inset - w, top, width - inset, top + h);
            canvas.drawRoundRect(shape, h / 2, h / 2, background);
            float baseline = shape.centerY() - textBounds.exactCenterY();
            canvas.drawText(label, shape.centerX(), baseline, textPaint);
        }

        @Override
        public void setAlpha(int alpha) {
            background.setAlpha(alpha);
            textPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            background.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
