/*
 * Background IntentService that runs one-time app setup off the main thread. start sends an intent
 * tagged with ACTION_INIT_WHEN_APP_CREATE, and onHandleIntent runs performInit only for that
 * action. performInit registers Glide-based loading and uCrop cropping with the Boxing picker,
 * sets the image loader strategy, and configures the crash screen. Null intents, or intents with
 * any other action, are ignored.
 */
package com.zenredex.shulianyixia.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import cat.ereza.customactivityoncrash.config.CaocConfig;

import com.bilibili.boxing.BoxingCrop;
import com.bilibili.boxing.BoxingMediaLoader;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.activitys.CustomErrorActivity;
import com.zenredex.shulianyixia.components.BoxingGlideLoader;
import com.zenredex.shulianyixia.components.BoxingUcrop;
import com.zenredex.shulianyixia.utils.GlideLoaderStrategy;
import com.zenredex.shulianyixia.utils.ImageLoaderUtils;

/**
 * 统一负责应用的初始化工作的IntentService。
 *
 */
public class InitializeService extends IntentService {
    public static final String ACTION_INIT_WHEN_APP_CREATE = "com.guesslive.caixiangji.service.action.app.create";

    public static final String EXTRA_PARAM = "com.guesslive.caixiangji.service.extra.PARAM";

    public InitializeService() {
        super("InitializeService");
    }


    /**
     * 启动服务来对应用进行初始化
     */
    public static void start(Context context) {
        // A null context silently skips starting the service.
        if (context != null) {
            Intent intent = new Intent(context, InitializeService.class);
            intent.setAction(ACTION_INIT_WHEN_APP_CREATE);
            context.startService(intent);
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_INIT_WHEN_APP_CREATE.equals(action)) {
                // The EXTRA_PARAM constant itself is passed, not an extra read from the intent,
                // and performInit does not use the value.
                final String param = EXTRA_PARAM;
                performInit(param);
            }
        }
    }


    private void performInit(String param) {
        initBoxingMediaLoader();
        ImageLoaderUtils.setImageLoaderStrategy(new GlideLoaderStrategy());
        initCustomActivityOnCrash();
    }

    private void initBoxingMediaLoader() {
        BoxingGlideLoader glideLoader = new BoxingGlideLoader();
        BoxingMediaLoader.getInstance().init(glideLoader);

        BoxingUcrop boxingUcrop = new BoxingUcrop();
        BoxingCrop.getInstance().init(boxingUcrop);
    }

    /**
     * After a crash CustomActivityOnCrash shows CustomErrorActivity with this drawable.
     */
    private void initCustomActivityOnCrash() {
        // The builder calls only take effect once apply is called, enabling the crash handler with
        // the launcher icon as its error drawable.
        CaocConfig.Builder.create()
                .enabled(true)
                .errorDrawable(R.mipmap.ic_launcher)
                .errorActivity(CustomErrorActivity.class)
                .apply();
    }
}
