/*
 * Shows a media control card that switches among three inflated layouts: a player with title,
 * play/pause, previous, next and close controls while an active media session has both title and
 * artist; a row of up to four app icons built from audioAppsPackages; or an empty layout with an
 * edit-shortcuts button when that list is empty. Sessions are read through MediaSessionManager
 * using MLNotificationService's component, and only while the app's notification listener is
 * enabled. initMediaSession picks a controller and registers the shared callback on it, and every
 * session, metadata or package-list change ends in setView, which chooses the layout. Detaching
 * removes the session listener and callback, and the next attach sets them up again.
 */
package com.dravinor.refactoring.utils.custom_views

import android.content.ComponentName
import android.content.Context
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSessionManager
import android.media.session.PlaybackState
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import java.util.WeakHashMap

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat

import com.dravinor.R
import com.dravinor.refactoring.DraviNorApp
import com.dravinor.refactoring.utils.helpers.analytics_and_remote_logs.AnalyticsLogger
import com.dravinor.refactoring.utils.helpers.analytics_and_remote_logs.LoggerHub
import com.dravinor.refactoring.utils.util.getAppIcon
import com.dravinor.refactoring.utils.util.launchApp
import com.dravinor.refactoring.utils.util.launchApp
import com.dravinor.services.notification.MLNotificationService

import app.ui.binding.AudioEmptyBinding
import app.ui.binding.AudioStartWidgetBinding
import app.ui.binding.AudioWidgetBinding

import extensions.hideView
import extensions.logPing
import extensions.performHaptic
import extensions.showView

/**
 * Only the two-argument constructor exists, so the view is built from XML inflation or with an
 * explicit AttributeSet.
 */
class AudioWidget(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    private var binding: AudioWidgetBinding? = null
    private var onClickListener: (() -> Unit)? = null
    private var multiAppBinding: AudioStartWidgetBinding? = null
    private var singleAppBinding: AudioEmptyBinding? = null
    private var mediaController: MediaController? = null
    /**
     * True only when the last playback state read was STATE_PLAYING; the play button also flips it
     * locally before the session reports back.
     */
    var playing: Boolean = false
    private var metadata: MediaMetadata? = null
    private var sessionsListener: MediaSessionManager.OnActiveSessionsChangedListener? = null
    /**
     * Holds each icon's end margin from before clearEndMargin zeroed it; weak keys let an entry go
     * once its icon view is no longer referenced, such as after the icon layout is inflated again.
     */
    private val originalEndMargins = WeakHashMap<ImageView, Int>()

    /**
     * Only assigning a new list rebuilds the view; adding to or removing from the current list in
     * place does not call this setter.
     */
    var audioAppsPackages: ArrayList<String> = ArrayList()
        set(audioApps) {
            field = audioApps
            "setView(1)".logPing()
            setView(false)
        }

    // Kept as a single instance so it can be unregistered from the previous controller
    private val callback = object : MediaController.Callback() {
        // setView runs first so that the player layout is inflated, or swapped out, before the
        // title is written.
        override fun onMetadataChanged(metadata: MediaMetadata?) {
            setView(false)
            setTitleAndArtist(metadata)
        }

        override fun onPlaybackStateChanged(state: PlaybackState?) {
            super.onPlaybackStateChanged(state)

            // Any other state, including buffering, paused or a null state, counts as not playing
            // and shows the play icon.
            playing = state?.state == PlaybackState.STATE_PLAYING
            updatePlayIcons(playing)
        }
    }

    init {
        // In the layout editor no session is read, and the empty layout is inflated so the preview
        // shows something; setView returns early there.
        if (!isInEditMode()) {
            initMediaSession()
        } else {
            this.singleAppBinding = AudioEmptyBinding.inflate(LayoutInflater.from(context), this, true)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // sessionsListener is null after a detach, or when initMediaSession returned early without
        // notification access, so each attach tries the setup again.
        if (!isInEditMode && sessionsListener == null) initMediaSession()
    }

    override fun onDetachedFromWindow() {
        sessionsListener?.let {
            (context.getSystemService(Context.MEDIA_SESSION_SERVICE) as MediaSessionManager)
                .removeOnActiveSessionsChangedListener(it)
        }
        // Clearing the reference is what lets onAttachedToWindow register a fresh listener later.
        sessionsListener = null
        // The controller reference is kept; only its callback is dropped, so no session events
        // reach a detached view.
        mediaController?.unregisterCallback(callback)
        super.onDetachedFromWindow()
    }

    private fun bindPlayerButtons() {
        binding?.closeButton?.setOnClickListener {
            performHaptic()
            performTransportAction(KeyEvent.KEYCODE_MEDIA_PAUSE)
            // setView(true) skips the player branch, so after pausing, the card falls back to the
            // app icons or the empty layout even though a session still exists.
            setView(true)
        }

        binding?.previousButton?.setOnClickListener {
            performHaptic()
            performTransportAction(KeyEvent.KEYCODE_MEDIA_PREVIOUS)
        }

        binding?.nextButton?.setOnClickListener {
            performHaptic()
            performTransportAction(KeyEvent.KEYCODE_MEDIA_NEXT)
        }

        binding?.buttonBackground?.setOnClickListener {
            performHaptic()
            // The local flag flips at once so a second tap sends the opposite command;
            // onPlaybackStateChanged later overwrites it with the session's reported state.
            if (playing) {
                performTransportAction(KeyEvent.KEYCODE_MEDIA_PAUSE)
                playing = false
            } else {
                performTransportAction(KeyEvent.KEYCODE_MEDIA_PLAY)
                playing = true
            }
        }

        // Tapping the card body opens the app that owns the followed media session.
        binding?.rootLayout?.setOnClickListener {
            performHaptic()
            mediaController?.let {
                launchApp(it.packageName, context)
            }
        }
    }

    /**
     * Both views are made visible on every call before the pause or play artwork and gradient are
     * chosen.
     */
    private fun updatePlayIcons(isPlaying: Boolean) {
        binding?.buttonIcon?.showView()
        binding?.buttonBackground?.showView()
        if (isPlaying) {
            binding?.buttonIcon?.setImageResource(R.drawable.ic_pause_white)
            binding?.buttonBackground?.setBackgroundResource(R.drawable.pause_gradient)
        } else {
            binding?.buttonIcon?.setImageResource(R.drawable.ic_play_white)
            binding?.buttonBackground?.setBackgroundResource(R.drawable.play_gradient)
        }
    }

    private fun initMediaSession() {
        val enabledListenerPackages =
            NotificationManagerCompat.getEnabledListenerPackages(DraviNorApp.appContext)

        // Active media sessions are only readable while the notification listener is enabled
        val isEnabled = enabledListenerPackages.contains(DraviNorApp.appContext.packageName)
        if (!isEnabled) return
        else {
            val componentName = ComponentName(context, MLNotificationService::class.java)
            val manager = context.getSystemService(Context.MEDIA_SESSION_SERVICE) as MediaSessionManager

            // A null session list from the system is ignored rather than treated as empty, so the
            // current controller stays.
            val listener = MediaSessionManager.OnActiveSessionsChangedListener {
                it?.let {
                    setupMediaController(it)
                }
            }
            sessionsListener = listener
            manager.addOnActiveSessionsChangedListener(
                listener,
                componentName,
            )
            // The listener reports only later changes, so the sessions active right now are read
            // once here to fill the widget straight away.
            setupMediaController(manager.getActiveSessions(componentName))

        }
    }


    /**
     * Returns true unless both the title and the artist strings are present; null metadata gives
     * true, and an exception while reading is logged and also counts as missing, so the player
     * layout is not shown in any of these cases.
     */
    private fun isMetadataMissing(metadata: MediaMetadata?): Boolean =
        try {
            val artist = metadata?.getString(MediaMetadata.METADATA_KEY_ARTIST)
            val title = metadata?.getString(MediaMetadata.METADATA_KEY_TITLE)
            !(title != null && artist != null)
        } catch (e: Exception) {
            with(LoggerHub.instance) {
                logger.logD(
                    "ML_HOME",
                    "audio control meta data reading error: $metadata",
                )
            }
            true
        }

    private fun setTitleAndArtist(metadata: MediaMetadata?) {
        this.metadata = metadata
        // With artist "A" and title "B" the text becomes "A - B"; with only a title it is just the
        // title; with neither the text is cleared.
        if (metadata?.getString(MediaMetadata.METADATA_KEY_ARTIST) != null ||
            metadata?.getString(MediaMetadata.METADATA_KEY_TITLE) != null
        ) {
            binding?.titleText?.text =
                if (metadata!!.getString(MediaMetadata.METADATA_KEY_ARTIST) == null) {
                    "${metadata.getString(MediaMetadata.METADATA_KEY_TITLE)}"
                } else {
                    "${metadata.getString(MediaMetadata.METADATA_KEY_ARTIST)} - " +
                            metadata.getString(
                                MediaMetadata.METADATA_KEY_TITLE
                            )
                }

        } else {
            binding?.titleText?.text = ""
        }
    }

    private fun setView(hide: Boolean) {
        if (isInEditMode) return

        when {
            // The player layout is chosen only when hide is false, a controller exists and its
            // metadata carries both title and artist.
            !hide && mediaController != null && !isMetadataMissing(mediaController?.metadata) -> {
                // A layout whose root is still attached is reused; removeAllViews detaches the
                // others, so their bindings are inflated anew the next time their branch is taken.
                binding?.root?.parent ?: run {
                    removeAllViews()
                    binding = AudioWidgetBinding.inflate(LayoutInflater.from(context), this, true)
                }
                setTitleAndArtist(mediaController!!.metadata)
                bindPlayerButtons()
                playing = mediaController?.playbackState?.state == PlaybackState.STATE_PLAYING
                updatePlayIcons(playing)
            }

            // With no session to show and no saved audio apps, the empty layout with its
            // edit-shortcuts button appears.
            audioAppsPackages.isEmpty() -> {
                singleAppBinding?.root?.parent ?: run {
                    removeAllViews()
                    singleAppBinding = AudioEmptyBinding.inflate(LayoutInflater.from(context), this, true)
                }
                bindSingleAppView()
            }

            else -> {
                // Reached when at least one audio app package is saved; the icons are rebound on
                // every call so they match the current list.
                this.multiAppBinding?.root?.parent ?: run {
                    removeAllViews()
                    multiAppBinding = AudioStartWidgetBinding.inflate(LayoutInflater.from(context), this, true)
                }
                bindMultiAppViews()
            }
        }
    }

    private fun setupMediaController(list: MutableList<MediaController>) {
        // With no sessions the controller is cleared, and setView falls through to the app icons
        // or the empty layout.
        if (list.isEmpty()) {
            mediaController = null
            setView(false)
        } else {
            // The list is sorted in place with PositionComparator, and the controller it places
            // last becomes the one the widget follows.
            list.sortWith(PositionComparator())
            list.logPing()

            // The shared callback is moved off the previous controller before it is registered on
            // the new one.
            this.mediaController?.unregisterCallback(callback)

            this.mediaController = list.last()
            this.mediaController?.registerCallback(callback)
            setView(false)
            setTitleAndArtist(mediaController?.metadata)
        }
        // Recomputed from the chosen controller in both branches; with no controller the result is
        // false.
        playing = mediaController?.playbackState?.state == PlaybackState.STATE_PLAYING
    }


    /**
     * Does nothing without a controller and ignores key codes other than these four; play and
     * pause switch the icon before sending the command, while next and previous leave it
     * unchanged.
     */
    private fun performTransportAction(action: Int) {
        mediaController?.let {
            when (action) {
                KeyEvent.KEYCODE_MEDIA_PLAY -> {
                    updatePlayIcons(true)
                    it.transportControls.play()
                }

                KeyEvent.KEYCODE_MEDIA_PAUSE -> {
                    updatePlayIcons(false)
                    it.transportControls.pause()
                }

                KeyEvent.KEYCODE_MEDIA_NEXT -> {
                    it.transportControls.skipToNext()
                }

                KeyEvent.KEYCODE_MEDIA_PREVIOUS -> {
                    it.transportControls.skipToPrevious()
                }
            }
        }
    }

    /**
     * Records the margin only on the first clear, so repeat calls keep the real value: an end
     * margin of 8 is stored as 8 and set to 0, and a second call still leaves 8 stored.
     */
    private fun clearEndMargin(view: ImageView?) {
        view?.let {
            val params = it.layoutParams as ViewGroup.MarginLayoutParams
            originalEndMargins.getOrPut(it) { params.marginEnd }
            params.marginEnd = 0
            it.layoutParams = params
        }
    }

    private fun restoreEndMargin(view: ImageView?) {
        view?.let {
            // Icons that were never cleared have no entry and keep their current margin.
            val margin = originalEndMargins[it] ?: return
            val params = it.layoutParams as ViewGroup.MarginLayoutParams
            params.marginEnd = margin
            it.layoutParams = params
        }
    }

    private fun bindMultiAppViews() {
        // All four margins are restored first so the icon that was last in the row before keeps
        // its spacing if more icons now follow it.
        listOf(
            multiAppBinding?.civApp1, multiAppBinding?.civApp2,
            multiAppBinding?.civApp3, multiAppBinding?.civApp4,
        ).forEach { restoreEndMargin(it) }
        // The last visible icon loses its end margin; for two packages civApp1 and civApp2 are
        // shown, civApp2's margin is cleared, and civApp3 and civApp4 are hidden. If getAppIcon
        // returns null, the icon keeps its previous drawable.
        when (audioAppsPackages.size) {
            1 -> {
                multiAppBinding?.civApp1?.run {
                    showView()
                    getAppIcon(audioAppsPackages[0], this@AudioWidget.context)?.let {
                        setImageDrawable(it)
                    }
                }
                clearEndMargin(multiAppBinding?.civApp1)
                multiAppBinding?.civApp2?.hideView()
                multiAppBinding?.civApp3?.hideView()
                multiAppBinding?.civApp4?.hideView()
            }

            2 -> {
                multiAppBinding?.civApp1?.run {
                    showView()
                    getAppIcon(audioAppsPackages[0], this@AudioWidget.context)?.let {
                        setImageDrawable(it)
                    }
                }

                multiAppBinding?.civApp2?.run {
                    showView()
                    getAppIcon(audioAppsPackages[1], this@AudioWidget.context)?.let {
                        setImageDrawable(it)
                    }
                }
                clearEndMargin(multiAppBinding?.civApp2)
                multiAppBinding?.civApp3?.hideView()
                multiAppBinding?.civApp4?.hideView()
            }

            3 -> {
                multiAppBinding?.civApp1?.run {
                    showView()
                    getAppIcon(audioAppsPackages[0], this@AudioWidget.context)?.let {
                        setImageDrawable(it)
                    }
                }
                multiAppBinding?.civApp2?.run {
                    showView()
                    getAppIcon(audioAppsPackages[1], this@AudioWidget.context)?.let {
                        setImageDrawable(it)
                    }
                }
                multiAppBinding?.civApp3?.run {
                    showView()
                    getAppIcon(audioAppsPackages[2], this@AudioWidget.context)?.let {
                        setImageDrawable(it)
                    }
                }
                clearEndMargin(multiAppBinding?.civApp3)
                multiAppBinding?.civApp4?.hideView()
            }

            else -> {
                // Four or more packages show only the first four; the rest get no icon.
                multiAppBinding?.civApp1?.run {
                    showView()
                    getAppIcon(audioAppsPackages[0], this@AudioWidget.context)?.let {
                        setImageDrawable(it)
                    }
                }
                multiAppBinding?.civApp2?.run {
                    showView()
                    getAppIcon(audioAppsPackages[1], this@AudioWidget.context)?.let {
                        setImageDrawable(it)
                    }
                }
                multiAppBinding?.civApp3?.run {
                    showView()
                    getAppIcon(audioAppsPackages[2], this@AudioWidget.context)?.let {
                        setImageDrawable(it)
                    }
                }
                multiAppBinding?.civApp4?.run {
                    showView()
                    getAppIcon(audioAppsPackages[3], this@AudioWidget.context)?.let {
                        setImageDrawable(it)
                    }
                }
                clearEndMargin(multiAppBinding?.civApp4)
            }
        }
        setOnAudioAppsClickListener()
    }

    private fun bindSingleAppView() {
        // onClickListener is read at tap time, so a listener set after binding still takes effect.
        singleAppBinding?.editShortcutsButton?.setOnClickListener {
            onClickListener?.invoke()
        }
    }

    private fun setOnAudioAppsClickListener() {
        multiAppBinding?.civApp1?.setOnClickListener {
            performHaptic()
            // Each listener reads audioAppsPackages when tapped, so the size check stops an index
            // past the end of a shorter list.
            if (audioAppsPackages.size >= 1)
                launchApp(audioAppsPackages[0], context) { }
        }

        multiAppBinding?.civApp2?.setOnClickListener {
            performHaptic()
            if (audioAppsPackages.size >= 2)
                launchApp(audioAppsPackages[1], context) { }
        }

        multiAppBinding?.civApp3?.setOnClickListener {
            performHaptic()
            if (audioAppsPackages.size >= 3)
                launchApp(audioAppsPackages[2], context) { }
        }

        multiAppBinding?.civApp4?.setOnClickListener {
            performHaptic()
            if (audioAppsPackages.size >= 4)
                launchApp(audioAppsPackages[3], context) { }
        }
    }

    /**
     * Stored for the empty layout's edit-shortcuts button; the button calls it only while that
     * layout is bound.
     */
    fun setOnEditShortcutsClickListener(onClick: () -> Unit) {
        onClickListener = onClick
    }
}
