/*
 * Builds one ExoPlayer in onCreate, attaches it to the layout's player view and starts it on the
 * given URL. ivBack's click finishes the activity, and onDestroy detaches and releases the player.
 */
package io.dorradex.meeting

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import io.dorradex.meeting.databinding.ActivityVideoPlayBinding
import unnamed.click

/**
 * Plays a recorded meeting video given by the "videoUrl" extra.
 */
class VideoPlayActivity : AppCompatActivity() {

    private val binding by lazy {
        ActivityVideoPlayBinding.inflate(layoutInflater)
    }

    private var player: SimpleExoPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.ivBack.click { finish() }

        // A missing extra becomes an empty string, so the player is still built.
        val url = intent.getStringExtra("videoUrl") ?: ""
        player = SimpleExoPlayer.Builder(this).build().also {
            binding.player.player = it
            it.setMediaItem(MediaItem.fromUri(url))
            it.prepare()
            it.playWhenReady = true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view is detached before release, so it no longer points at a released player.
        binding.player.player = null
        player?.release()
        player = null
    }
}
