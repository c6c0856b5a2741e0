/* Stand-in for the com.flyco.tablayout library (not served by any registry): a small working replacement written for this app. */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.widget.MsgView;

import java.util.ArrayList;

/**
 * A horizontal bar of equally wide tabs, each showing its icon above its title. Tapping a tab
 * selects it (selected icon and colour) and tells the OnTabSelectListener; setCurrentTab changes
 * the selection without telling the listener. Each tab can show a number badge (showMsg/hideMsg).
 * A thin underline can be drawn along the top or bottom edge.
 */
public class CommonTabLayout extends LinearLayout {
    private final ArrayList<CustomTabEntity> tabEntities = new ArrayList<CustomTabEntity>();
    private final ArrayList<TabView> tabs = new ArrayList<TabView>();
    private final Paint underlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTabSelectListener listener;
    private int currentTab;
    private float iconMargin = 2.5f;
    private final int textSelectColor = Color.parseColor("#1E88E5");
    private final int textUnselectColor = Color.parseColor("#888888");
    private final float textSizeSp = 12f;
    private int underlineColor = Color.TRANSPARENT;
    private float underlineHeight;
    private int underlineGravity = Gravity.BOTTOM;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        underlinePaint.setStyle(Paint.Style.FILL);
    }

    /** Replaces the tabs with one tab per entity and selects the current tab (kept in range). */
    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        this.tabEntities.clear();
        if (tabEntities != null) {
            this.tabEntities.addAll(tabEntities);
        }
        removeAllViews();
        tabs.clear();
        for (int i = 0; i < this.tabEntities.size(); i++) {
            final int position = i;
            TabView tab = new TabView(getContext());
            tab.title.setText(this.tabEntities.get(i).getTabTitle());
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClicked(position);
                }
            });
            LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
            addView(tab, lp);
            tabs.add(tab);
        }
        if (currentTab >= tabs.size()) {
            currentTab = 0;
        }
        updateTabs();
    }

    private void onTabClicked(int position) {
        if (position == currentTab) {
            if (listener != null) {
                listener.onTabReselect(position);
            }
        } else {
            setCurrentTab(position);
            if (listener != null) {
                listener.onTabSelect(position);
            }
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setCurrentTab(int currentTab) {
        if (currentTab < 0 || (!tabs.isEmpty() && currentTab >= tabs.size())) {
            return;
        }
        this.currentTab = currentTab;
        updateTabs();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public int getTabCount() {
        return tabs.size();
    }

    /** Space between icon and title, in dp. */
    public void setIconMargin(float iconMargin) {
        this.iconMargin = iconMargin;
        updateTabs();
    }

    public float getIconMargin() {
        return iconMargin;
    }

    public void setUnderlineColor(int underlineColor) {
        this.underlineColor = underlineColor;
        invalidate();
    }

    /** Underline thickness in dp. */
    public void setUnderlineHeight(float underlineHeight) {
        this.underlineHeight = underlineHeight;
        invalidate();
    }

    /** Gravity.TOP draws the underline along the top edge, anything else along the bottom. */
    public void setUnderlineGravity(int underlineGravity) {
        this.underlineGravity = underlineGravity;
        invalidate();
    }

    public TextView getTitleView(int position) {
        return position >= 0 && position < tabs.size() ? tabs.get(position).title : null;
    }

    /**
     * Shows the badge of a tab with the given number (numbers above 99 show as "99+"; 0 or less
     * shows a small dot). Positions without a tab are ignored.
     */
    public void showMsg(int position, int num) {
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        MsgView msg = tabs.get(position).msg;
        float d = getResources().getDisplayMetrics().density;
        if (num <= 0) {
            msg.setText("");
            msg.setMinWidth((int) (8 * d));
            msg.setMinHeight((int) (8 * d));
            msg.setMinimumWidth((int) (8 * d));
            msg.setMinimumHeight((int) (8 * d));
        } else {
            msg.setText(num > 99 ? "99+" : String.valueOf(num));
            msg.setMinWidth((int) (16 * d));
            msg.setMinHeight((int) (16 * d));
        }
        msg.setVisibility(VISIBLE);
    }

    /** Hides the badge of a tab; positions without a tab are ignored. */
    public void hideMsg(int position) {
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        tabs.get(position).msg.setVisibility(GONE);
    }

    /**
     * The badge of a tab. A position without a tab gets a detached badge, so calls on it do
     * nothing visible.
     */
    public MsgView getMsgView(int position) {
        if (position < 0 || position >= tabs.size()) {
            return new MsgView(getContext());
        }
        return tabs.get(position).msg;
    }

    /**
     * Moves the badge of a tab: leftPadding (dp) from the icon's right edge (negative moves it
     * left, over the icon), bottomPadding (dp) above the icon's top edge.
     */
    public void setMsgMargin(int position, float leftPadding, float bottomPadding) {
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        TabView tab = tabs.get(position);
        tab.msgLeftDp = leftPadding;
        tab.msgBottomDp = bottomPadding;
        tab.requestLayout();
    }

    private void updateTabs() {
        float d = getResources().getDisplayMetrics().density;
        for (int i = 0; i < tabs.size(); i++) {
            TabView tab = tabs.get(i);
            CustomTabEntity entity = tabEntities.get(i);
            boolean selected = i == currentTab;
            tab.setSelected(selected);
            tab.title.setTextColor(selected ? textSelectColor : textUnselectColor);
            tab.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
            tab.title.setCompoundDrawablePadding((int) (iconMargin * d));
            Drawable icon = null;
            int res = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            if (res != 0) {
                try {
                    icon = getContext().getDrawable(res);
                } catch (RuntimeException e) {
                    icon = null;
                }
            }
            if (icon != null) {
                icon = icon.mutate();
                int max = (int) (32 * d);
                int w = icon.getIntrinsicWidth();
                int h = icon.getIntrinsicHeight();
                if (w <= 0) {
                    w = (int) (24 * d);
                }
                if (h <= 0) {
                    h = (int) (24 * d);
                }
                if (w > max || h > max) {
                    float scale = Math.min((float) max / w, (float) max / h);
                    w = Math.max(1, (int) (w * scale));
                    h = Math.max(1, (int) (h * scale));
                }
                icon.setBounds(0, 0, w, h);
            }
            tab.title.setCompoundDrawables(null, icon, null, null);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (underlineHeight > 0 && Color.alpha(underlineColor) != 0) {
            float h = Math.max(1f, underlineHeight * getResources().getDisplayMetrics().density);
            underlinePaint.setColor(underlineColor);
            if ((underlineGravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP) {
                canvas.drawRect(0, 0, getWidth(), h, underlinePaint);
            } else {
                canvas.drawRect(0, getHeight() - h, getWidth(), getHeight(), underlinePaint);
            }
        }
    }

    /** One tab: a centred title with its icon above, and a badge placed near the icon's top-right corner. */
    private static final class TabView extends FrameLayout {
        final TextView title;
        final MsgView msg;
        float msgLeftDp;
        float msgBottomDp;

        TabView(Context context) {
            super(context);
            title = new TextView(context);
            title.setGravity(Gravity.CENTER);
            title.setSingleLine(true);
            addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            msg = new MsgView(context);
            msg.setVisibility(GONE);
            addView(msg, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            if (msg.getVisibility() == GONE) {
                return;
            }
            float d = getResources().getDisplayMetrics().density;
            Drawable[] drawables = title.getCompoundDrawables();
            int iconW = 0;
            if (drawables[1] != null) {
                iconW = drawables[1].getBounds().width();
            }
            // A top compound drawable is drawn at the title's top padding edge.
            int iconTop = title.getTop() + title.getPaddingTop();
            if (drawables[1] == null) {
                iconW = title.getWidth();
            }
            int mw = msg.getMeasuredWidth();
            int mh = msg.getMeasuredHeight();
            int x = (right - left) / 2 + iconW / 2 + (int) (msgLeftDp * d);
            int y = iconTop - (int) (msgBottomDp * d);
            x = Math.max(0, Math.min(x, (right - left) - mw));
            y = Math.max(0, Math.min(y, (bottom - top) - mh));
            msg.layout(x, y, x + mw, y + mh);
        }
    }
}
