/*
 * Shares one lazily created HttpProxyCacheServer through a singleton.
 */
package com.zenredex.shulianyixia.utils

import android.content.Context

import com.danikula.videocache.HttpProxyCacheServer

/**
 * 视频缓存-单例
 */
class VideoCacheUtils private constructor() {
    private var proxy: HttpProxyCacheServer? = null

    fun getProxy(context: Context): HttpProxyCacheServer {

        // Only the first call builds the server, so later contexts are ignored.
        if (proxy == null) {
            proxy = HttpProxyCacheServer(context)
        }
        return proxy as HttpProxyCacheServer
    }

    companion object {
        /**
         * 单例初始化
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { VideoCacheUtils() }
    }
}
