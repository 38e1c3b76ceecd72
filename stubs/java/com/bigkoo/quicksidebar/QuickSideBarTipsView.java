// Stand-in for QuickSideBarTipsView of com.bigkoo:quicksidebar (not served by any registry). Shows
// the letter touched on a QuickSideBarView in a round bubble at the letter's height.
package com.bigkoo.quicksidebar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class QuickSideBarTipsView extends FrameLayout {

    private final TextView tips;
    private final int size;

    public QuickSideBarTipsView(Context context) {
        this(context, null);
    }

    public QuickSideBarTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, getResources().getDisplayMetrics());
        GradientDrawable bubble = new GradientDrawable();
        bubble.setShape(GradientDrawable.OVAL);
        bubble.setColor(0xCC2F7BF5);
        tips = new TextView(context);
        tips.setBackground(bubble);
        tips.setGravity(Gravity.CENTER);
        tips.setTextColor(Color.WHITE);
        tips.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        addView(tips, new LayoutParams(size, size, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    /**
     * Shows the letter centred at height y (the bar's coordinate of the letter), kept inside this
     * view.
     */
    public void setText(String text, int position, float y) {
        tips.setText(text);
        float top = y - size / 2f;
        if (getHeight() > 0) {
            top = Math.min(top, getHeight() - size);
        }
        tips.setTranslationY(Math.max(0, top));
    }
}
