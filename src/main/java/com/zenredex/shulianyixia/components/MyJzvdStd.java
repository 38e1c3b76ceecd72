/*
 * Player view for the video screen that only adds the two constructors, so it can be built in code
 * or inflated from a layout.
 */
package com.zenredex.shulianyixia.components;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * 视频播放页（VideoActivity2）用的播放器控件，沿用 JzvdStd 的标准界面和控制逻辑。
 */
public class MyJzvdStd extends JzvdStd {

    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
