/*
 * Builds a fixed title bar entirely in code and passes its taps to one listener supplied by the
 * page. The three-argument constructor creates every child view first, then copies only
 * android:text from the layout attributes into the title. After inflation, pages use the setters
 * to change the title, the right text and whether the two right-side items are shown.
 * setOnViewClick can be called at any time, because each click handler reads the listener field
 * when the tap happens. The back icon ends by walking the context chain to the hosting Activity
 * and pressing back.
 */
package com.zenredex.shulianyixia.components;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenredex.shulianyixia.R;

/**
 * 通用标题栏：左侧返回图标、居中标题、右侧文字和右侧图标。
 * <p>
 * 子控件在代码中创建。标题取布局里的 android:text；返回图标默认显示，右侧文字和右侧图标默认隐藏，
 * 由页面按需打开。点击返回图标时先回调 leftClick，页面没有自行关闭时再按系统返回键处理。
 */
public class TitlebarView extends RelativeLayout {

    private ImageView leftIcon;
    private TextView titleText;
    private TextView rightText;
    private ImageView rightIcon;
    /**
     * The field shares its name with the interface type. While it is null, taps on the right items
     * do nothing, and the back icon only falls through to the system back.
     */
    private onViewClick onViewClick;

    public TitlebarView(Context context) {
        this(context, null);
    }

    public TitlebarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initViews must run before the attributes are read, because titleText is only created there;
     * setting the text earlier would throw a NullPointerException.
     */
    public TitlebarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
        if (attrs != null) {
            // The attribute array has a single entry, so index 0 is android:text; getText returns
            // the value itself, so it is still usable after recycle.
            TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            CharSequence title = array.getText(0);
            array.recycle();
            // Without android:text in the layout, the title stays empty until setTitle is called.
            if (title != null) {
                titleText.setText(title);
            }
        }
    }

    private void initViews(Context context) {
        // Each icon gets a 48dp-wide touch area; with 12dp padding on every side the drawable has
        // 24dp to fit into, and CENTER_INSIDE shrinks it if it is larger.
        int iconWidth = dp(48);
        int padding = dp(12);

        //左侧返回
        leftIcon = new ImageView(context);
        leftIcon.setImageResource(R.drawable.backbutton_icon);
        leftIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        leftIcon.setPadding(padding, padding, padding, padding);
        leftIcon.setContentDescription("返回");
        LayoutParams leftParams = new LayoutParams(iconWidth, LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        addView(leftIcon, leftParams);

        //居中标题，左右各留出图标宽度，避免与两侧重叠
        titleText = new TextView(context);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleText.setTextColor(ContextCompat.getColor(context, R.color.defaultTextColor));
        titleText.setSingleLine(true);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        titleText.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        // The margins are equal on both sides, so the title stays centred on the bar even when
        // only the left icon is showing.
        titleParams.leftMargin = dp(72);
        titleParams.rightMargin = dp(72);
        addView(titleText, titleParams);

        //右侧：图标在左，文字在右
        LinearLayout rightLayout = new LinearLayout(context);
        rightLayout.setOrientation(LinearLayout.HORIZONTAL);
        rightLayout.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(rightLayout, rightParams);

        rightIcon = new ImageView(context);
        rightIcon.setImageResource(R.drawable.more_grey);
        rightIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        rightIcon.setPadding(padding, padding, padding, padding);
        rightIcon.setContentDescription("更多");
        // Both right-side items start hidden; a page shows them with setRightDrawableVisable or
        // setTitleRightVisable.
        rightIcon.setVisibility(GONE);
        rightLayout.addView(rightIcon, new LinearLayout.LayoutParams(iconWidth, LinearLayout.LayoutParams.MATCH_PARENT));

        rightText = new TextView(context);
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rightText.setTextColor(ContextCompat.getColor(context, R.color.defaultTextColor));
        rightText.setGravity(Gravity.CENTER);
        rightText.setSingleLine(true);
        rightText.setPadding(dp(16), 0, dp(16), 0);
        rightText.setVisibility(GONE);
        rightLayout.addView(rightText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));

        leftIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // leftClick runs before the back handling, so a page can call finish() there; the
                // isFinishing check below then skips the extra onBackPressed.
                if (onViewClick != null) {
                    onViewClick.leftClick();
                }
                // 页面在 leftClick 里已经关闭时不再重复返回
                Activity activity = findActivity(getContext());
                if (activity != null && !activity.isFinishing()) {
                    activity.onBackPressed();
                }
            }
        });
        rightText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onViewClick != null) {
                    onViewClick.rightTitleClick();
                }
            }
        });
        rightIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onViewClick != null) {
                    onViewClick.rightDrawableClick();
                }
            }
        });
    }

    /**
     * 设置标题
     */
    public void setTitle(String title) {
        titleText.setText(title);
    }

    /**
     * 设置右侧文字
     */
    public void setTitleRight(String text) {
        rightText.setText(text);
    }

    /**
     * 右侧文字的显示状态，取 View.VISIBLE / View.GONE 等
     */
    public void setTitleRightVisable(int visibility) {
        // The value is passed straight to the view; View.INVISIBLE hides the text but keeps its
        // space, while GONE gives the space back to the title.
        rightText.setVisibility(visibility);
    }

    /**
     * 右侧文字颜色（颜色值，不是资源 id）
     */
    public void setTitleRightColor(int color) {
        // Takes an ARGB value such as 0xFFFF0000; passing an R.color id would be drawn as if the
        // id itself were the colour.
        rightText.setTextColor(color);
    }

    /**
     * 右侧图标的显示状态，取 View.VISIBLE / View.GONE 等
     */
    public void setRightDrawableVisable(int visibility) {
        rightIcon.setVisibility(visibility);
    }

    public void setOnViewClick(onViewClick onViewClick) {
        this.onViewClick = onViewClick;
    }

    /**
     * Converts using the screen density and truncates the result, e.g. 48dp at density 3.0 gives
     * 144px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * A view can be given a ContextWrapper, such as a themed wrapper, instead of the Activity
     * itself. The loop unwraps base contexts until it meets an Activity, and returns null at the
     * first context that is not a wrapper.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * 标题栏点击回调
     */
    public interface onViewClick {
        void leftClick();

        void rightTitleClick();

        void rightDrawableClick();
    }
}
