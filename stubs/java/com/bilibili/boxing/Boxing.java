// Stand-in for Boxing of the bilibili boxing media picker (com.bilibili:boxing, not served by any
// registry): starts a picker activity with a BoxingConfig and reads the chosen media back from its
// result Intent.
package com.bilibili.boxing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;

import java.util.ArrayList;
import java.util.List;

public final class Boxing {

    /**
     * Extra of the picker's start Intent that holds the BoxingConfig.
     */
    public static final String EXTRA_CONFIG = "com.bilibili.boxing.Boxing.config";

    /**
     * Extra of the picker's result Intent that holds the chosen media as an ArrayList of BaseMedia.
     */
    public static final String EXTRA_RESULT = "com.bilibili.boxing.Boxing.result";

    private final BoxingConfig config;
    private Intent intent;

    private Boxing(BoxingConfig config) {
        this.config = config;
    }

    public static Boxing of(BoxingConfig config) {
        return new Boxing(config);
    }

    /**
     * Names the picker activity to start, cls, which reads the config from EXTRA_CONFIG.
     */
    public Boxing withIntent(Context context, Class<?> cls) {
        intent = new Intent(context, cls);
        intent.putExtra(EXTRA_CONFIG, config);
        return this;
    }

    /**
     * Starts the picker; the chosen media come back in activity's onActivityResult under
     * requestCode, to be read with getResult.
     */
    public void start(Activity activity, int requestCode) {
        if (intent == null) {
            throw new IllegalStateException("withIntent must be called before start");
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The media chosen in the picker, in the order they were chosen; null when data holds none.
     */
    @SuppressWarnings("unchecked")
    public static List<BaseMedia> getResult(Intent data) {
        if (data == null) {
            return null;
        }
        return (ArrayList<BaseMedia>) data.getSerializableExtra(EXTRA_RESULT);
    }
}
