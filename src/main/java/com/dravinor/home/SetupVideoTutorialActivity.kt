/*
 * Shows a setup video in a YouTube player on a screen with a back banner. onCreate hides the four
 * image tiles and shows the player right away, adds a fullscreen listener that switches
 * orientation and system UI, then adds a listener that cues the video once the player is ready.
 * The back banner finishes the activity, and the player is released in onDestroy.
 */
package com.dravinor.home

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.device.FullscreenHelper
import com.google.android.material.imageview.ShapeableImageView
import com.dravinor.R
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener

class SetupVideoTutorialActivity : AppCompatActivity() {
    /**
     * Built with the activity at construction and used only from the fullscreen callbacks, which
     * are registered in onCreate.
     */
    private val fullscreenHelper = FullscreenHelper(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setup_video_tutorial)
        // Method references with a single View parameter fit View.OnClickListener directly.
        findViewById<TextView>(R.id.banner_back_button).setOnClickListener(::onBackClicked)
        findViewById<ImageView>(R.id.iv_drive_mode).setOnClickListener(::onDriveModeClicked)

        findViewById<ShapeableImageView>(R.id.iv_read_message).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.iv_navigate).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.iv_drive_mode).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.iv_how_it_works).visibility = View.INVISIBLE
        findViewById<YouTubePlayerView>(R.id.youtube_player_view).visibility = View.VISIBLE

        setupPlayerListener()
        findViewById<YouTubePlayerView>(R.id.youtube_player_view).addYouTubePlayerListener(VideoCueingListener())
    }

    private fun setupPlayerListener() {
        findViewById<YouTubePlayerView>(R.id.youtube_player_view)
            .addFullScreenListener(object : YouTubePlayerFullScreenListener {
                // Landscape plus fullscreenHelper.hide(); onYouTubePlayerExitFullScreen() reverses both, so keep the two in
                // step.
                override fun onYouTubePlayerEnterFullScreen() {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    fullscreenHelper.hide()
                }

                override fun onYouTubePlayerExitFullScreen() {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    fullscreenHelper.show()
                }

            })
    }


    private fun onBackClicked(view: View) {
        finish()
    }

    /**
     * Repeats the visibility setup already done in onCreate; keep showVideoPlayer and onCreate in
     * step when changing which views the screen shows.
     */
    private fun onDriveModeClicked(view: View) {
        showVideoPlayer()
    }

    private fun showVideoPlayer() {
        findViewById<ShapeableImageView>(R.id.iv_read_message).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.iv_navigate).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.iv_drive_mode).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.iv_how_it_works).visibility = View.INVISIBLE
        findViewById<YouTubePlayerView>(R.id.youtube_player_view).visibility = View.VISIBLE
    }

    /**
     * Nested rather than inner, so it holds no reference to the activity; it only reacts to
     * onReady.
     */
    private class VideoCueingListener : AbstractYouTubePlayerListener() {

        override fun onReady(youTubePlayer: YouTubePlayer) {
            val videoId = "EvGp-yag6eo"
            // Cueing loads the given video id at 0 seconds without starting playback, so the user
            // starts it.
            youTubePlayer.cueVideo(videoId, 0f)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player's resources when the activity is destroyed; the view is still
        // reachable because the content view stays set.
        findViewById<YouTubePlayerView>(R.id.youtube_player_view).release()
    }

}
