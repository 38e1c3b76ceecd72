/*
 * Plays one video: onCreate sets up the status bar and layout, then initData reads the video and
 * thumbnail addresses from the launching intent, routes the video address through the shared
 * caching proxy and starts the MyJzvdStd player. Playback is released on pause, and the player
 * gets back presses first.
 */
package com.zenredex.shulianyixia.activitys

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.ImageView

import cn.jzvd.Jzvd

import com.bumptech.glide.Glide
import com.zenredex.shulianyixia.R
import com.zenredex.shulianyixia.components.JZMediaExo
import com.zenredex.shulianyixia.components.MyJzvdStd
import com.zenredex.shulianyixia.utils.StatusBarUtil
import com.zenredex.shulianyixia.utils.VideoCacheUtils

class VideoActivity2 : AppCompatActivity() {
    private lateinit var mVideoUrl: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setTranslucentStatus(this)
        StatusBarUtil.setStatusBarDarkTheme(this, true)
        setContentView(R.layout.activity_video)
        // The layout's other player (VideoActivity's) lies over this one
        findViewById<View>(R.id.video_player).visibility = View.GONE
        findViewById<ImageView>(R.id.title_button).setOnClickListener {
            finish()
        }
        initData(intent)
    }

    fun initData(intent: Intent) {
        // Values inside a "bundle" extra win; only when that extra is absent are VIDEO_PATH and
        // IMG_PATH read directly from the intent.
        val bundle: Bundle? = intent.getBundleExtra("bundle")
        val videoUrl: String?
        val imgUrl: String?
        if (bundle == null) {
            videoUrl = intent.getStringExtra(VIDEO_PATH)
            imgUrl = intent.getStringExtra(IMG_PATH)
        } else {
            videoUrl = bundle.getString(VIDEO_PATH)
            imgUrl = bundle.getString(IMG_PATH)
        }
        // Kept as the proxy server's local address, so the player fetches the video through the
        // cache.
        mVideoUrl = VideoCacheUtils.instance.getProxy(applicationContext).getProxyUrl(videoUrl)
        findViewById<MyJzvdStd>(R.id.video_play).setUp(mVideoUrl, "", 0, JZMediaExo::class.java)
        Glide.with(this).load(imgUrl).into(findViewById<MyJzvdStd>(R.id.video_play).thumbImageView)
        findViewById<MyJzvdStd>(R.id.video_play).startVideo()
    }

    override fun onPause() {
        super.onPause()
        // Releases every Jzvd player so none keeps playing while paused.
        Jzvd.releaseAllVideos()
    }

    override fun onBackPressed() {
        // When the player consumes the press, the activity stays open.
        if (Jzvd.backPress()) {
            return
        }
        super.onBackPressed()
    }

    companion object {
        val VIDEO_PATH = "VIDEO_PATH"
        val IMG_PATH = "IMG_PATH"
    }
}
