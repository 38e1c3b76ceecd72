/*
 * Converts dp to pixels by multiplying by the display density and adding 0.5 before truncation,
 * e.g. 3 dp at density 1.5 gives 4.5 + 0.5 = 5.
 */
package com.zenredex.shulianyixia.utils;

import android.content.Context;

/**
 * 尺寸换算
 */
public class DensityUtil {

    private DensityUtil() {
    }

    /**
     * dp 转 px（四舍五入）
     */
    public static int convertDIP2PX(Context context, int dip) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dip * scale + 0.5f);
    }
}
