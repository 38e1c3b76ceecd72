// Stand-in for AutoSizeCompat of me.jessyan:autosize (AndroidAutoSize, not served by any registry).
// The library rescales the global display density to a design width; this stand-in leaves the
// density and all sizes as the platform sets them.
package me.jessyan.autosize;

import android.content.res.Resources;

public final class AutoSizeCompat {

    private AutoSizeCompat() {
    }

    /**
     * Keeps the given resources' display metrics unchanged.
     */
    public static void autoConvertDensityOfGlobal(Resources resources) {
    }
}
