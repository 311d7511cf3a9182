/*
 * Shows a static mock of the home screen and walks the user through eleven bubble showcase steps
 * over it. onCreate fills the mock widgets with fixed content, builds one BubbleShowCaseBuilder
 * per step, queues them in order in a ShowCaseSequence and starts it. Several steps' onShown
 * callbacks change the visibility of shared mock views, so each step relies on what earlier steps
 * hid or restored, and reordering the list changes what the user sees. Every step's finish
 * callback and the back button end the activity through exitTutorial, and RESULT_OK is set during
 * onCreate, so the caller gets it however the tutorial ends.
 */
package com.dravinor.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.helper.widget.Layer
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.animation.BubbleShowCaseBuilder
import showcase.BubbleShowCaseListener
import showcase.ShowCaseFinishListener
import app.animation.ShowCaseSequence
import com.lokalise.sdk.LokaliseContextWrapper
import com.dravinor.R
import com.dravinor.refactoring.utils.custom_views.AudioAppsWidget
import com.dravinor.refactoring.utils.custom_views.ContactsWidget
import com.dravinor.refactoring.utils.custom_views.DrivingScoreWidget
import com.dravinor.refactoring.utils.custom_views.FavoriteLocationsWidget
import com.dravinor.refactoring.utils.custom_views.ReadMessagesWidget
import com.dravinor.services.floating_navigation.MLFloatingNavigationBackgroundButtonWidget
import com.dravinor.tutorial_library.BubbleShowCase
import extensions.hideView
import extensions.makeInvisible
import extensions.showView
import java.util.Locale

class MLTutorialActivity : AppCompatActivity() {

    /**
     * Wraps the base context with Lokalise so the getString calls for the step texts and labels
     * resolve through the SDK's translations.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LokaliseContextWrapper.wrap(base))
    }

    /**
     * Back also goes through exitTutorial, the same exit path every step's finish callback uses.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        exitTutorial()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every findViewById below and in the step builders needs this layout set first, because
        // the builders look up their targets as soon as they are created.
        setContentView(R.layout.activity_tutorial)

        val readMessagesCanvas =
            findViewById<ReadMessagesWidget>(R.id.readMessagesWidget)
        // Sets the read-messages widget's count to 0 so the mock shows a fixed value rather than
        // real data.
        readMessagesCanvas.setCount(0)

        // The navigation widget shows a single app: its label is set, the second slot is hidden
        // and the first gets a fixed map icon.
        val navigationApps = findViewById<View>(R.id.navigationAppsWidget)
        navigationApps.findViewById<TextView>(R.id.label)
            .setText(getString(R.string.navigation_apps_label))
        val btnNavigationApp2 = findViewById<ImageView>(R.id.btnIvNavigationApp2)
        btnNavigationApp2.hideView()
        val btnNavigationApp1 = findViewById<ImageView>(R.id.btnIvNavigationApp1)
        btnNavigationApp1.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_google_maps))

        // All four notification badge views are hidden in the mock.
        val btn1Notification = findViewById<ImageView>(R.id.btn1Notification)
        btn1Notification.hideView()
        val btn2Notification = findViewById<ImageView>(R.id.btn2Notification)
        btn2Notification.hideView()
        val btn3Notification = findViewById<ImageView>(R.id.btn3Notification)
        btn3Notification.hideView()
        val btn4Notification = findViewById<ImageView>(R.id.btn4Notification)
        btn4Notification.hideView()

        // The fourth messaging slot is made invisible, while the messaging widget's add button is
        // shown and its first two slots get fixed icons.
        val btnIvMessagingApp4 = findViewById<ImageView>(R.id.btnIvMessagingApp4)
        btnIvMessagingApp4.makeInvisible()

        val messagingApps = findViewById<View>(R.id.messagingAppsWidget)
        val btnAdd = messagingApps.findViewById<View>(R.id.btnAdd)
        btnAdd.showView()
        messagingApps.findViewById<TextView>(R.id.label).setText(getString(R.string.messaging_apps_label))

        val btnMessagingApp1 = findViewById<ImageView>(R.id.btnIvMessagingApp1)
        btnMessagingApp1.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_gmail_default))
        val btnMessagingApp2 = findViewById<ImageView>(R.id.btnIvMessagingApp2)
        btnMessagingApp2.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_message_default))

        // The list order is the order the steps appear in, and several steps undo or depend on
        // visibility changes made by earlier ones, so keep related steps together when reordering.
        val sequence = ShowCaseSequence()

        sequence.addBuilders(
            listOf(
                buildReadMessagesStep(),
                buildDriveModeStep(),
                buildNavigationStep(),
                buildFavoriteContactsStep(),
                buildPlacesMusicStep(),
                buildReadAllStep(),
                buildEmergencyStep(),
                buildSettingsStep(),
                buildAssistantStep(),
                buildCalendarEventsStep(),
                buildGotItStep()
            )
        )
        sequence.start()
        // RESULT_OK with an empty Intent is set before any step runs, so it is the result
        // whichever path later calls finish().
        setResult(RESULT_OK, Intent())
    }

    /**
     * Step 1 points at the read-messages widget and, when shown, hides the messaging and audio
     * widgets; step 2 makes them visible again. Only onShown does work here, and the other
     * listener callbacks are empty.
     */
    private fun buildReadMessagesStep(): BubbleShowCaseBuilder {
        return BubbleShowCaseBuilder(this)
            .setText(getString(R.string.tutorial_1))
            .setListener(object : BubbleShowCaseListener {
                override fun onOpened(bubbleShowCase: BubbleShowCase) {}
                override fun onClosed(bubbleShowCase: BubbleShowCase) {}
                override fun onSkipped(bubbleShowCase: BubbleShowCase) {}

                override fun onShown(bubbleShowCase: BubbleShowCase) {
                    findViewById<View>(R.id.messagingAppsWidget).visibility =
                        View.GONE
                    findViewById<AudioAppsWidget>(R.id.audioAppsWidget).setVisibility(View.GONE)
                }
            })
            .setOnFinish(object : ShowCaseFinishListener {
                // This onFinish, repeated in every step, closes the activity through exitTutorial.
                override fun onFinish() {
                    exitTutorial()
                }
            })
            .setTarget(findViewById<ReadMessagesWidget>(R.id.readMessagesWidget))
    }

    /**
     * Step 2 targets the drive-mode button and restores the messaging and audio widgets hidden by
     * step 1; without step 1 its visibility calls would have nothing to undo.
     */
    private fun buildDriveModeStep(): BubbleShowCaseBuilder {
        return BubbleShowCaseBuilder(this)
            .setText(getString(R.string.tutorial_2))
            .setListener(object : BubbleShowCaseListener {
                override fun onOpened(bubbleShowCase: BubbleShowCase) {}
                override fun onClosed(bubbleShowCase: BubbleShowCase) {}
                override fun onSkipped(bubbleShowCase: BubbleShowCase) {}

                override fun onShown(bubbleShowCase: BubbleShowCase) {
                    findViewById<View>(R.id.messagingAppsWidget).visibility =
                        View.VISIBLE
                    findViewById<AudioAppsWidget>(R.id.audioAppsWidget).setVisibility(View.VISIBLE)
                }
            }).setOnFinish(object : ShowCaseFinishListener {
                override fun onFinish() {
                    exitTutorial()
                }
            })
            .setTarget(findViewById<ImageView>(R.id.btnDriveMode))
    }

    /**
     * Step 3 targets layer_navigation_driving_score and sets that same layer to GONE when shown;
     * it stays gone through step 4 until step 5's onShown sets it VISIBLE.
     */
    private fun buildNavigationStep(): BubbleShowCaseBuilder {
        return BubbleShowCaseBuilder(this)
            .setText(getString(R.string.tutorial_3))
            .setListener(object : BubbleShowCaseListener {
                override fun onOpened(bubbleShowCase: BubbleShowCase) {}
                override fun onClosed(bubbleShowCase: BubbleShowCase) {}
                override fun onSkipped(bubbleShowCase: BubbleShowCase) {}

                override fun onShown(bubbleShowCase: BubbleShowCase) {
                    findViewById<Layer>(R.id.layer_navigation_driving_score).visibility =
                        View.GONE
                }
            }).setOnFinish(object : ShowCaseFinishListener {
                override fun onFinish() {
                    exitTutorial()
                }
            })
            .setTarget(findViewById<Layer>(R.id.layer_navigation_driving_score))
    }

    /**
     * Step 4 has no listener, so it changes no visibility, and it uses ArrowPosition.BOTTOM.
     */
    private fun buildFavoriteContactsStep(): BubbleShowCaseBuilder {
        return BubbleShowCaseBuilder(this)
            .setText(getString(R.string.tutorial_4))
            .setArrowPosition(BubbleShowCase.ArrowPosition.BOTTOM)
            .setOnFinish(object : ShowCaseFinishListener {
                override fun onFinish() {
                    exitTutorial()
                }
            })
            .setTarget(findViewById<Layer>(R.id.layer_favorite_contacts_msg))
    }

    /**
     * Step 5 also uses ArrowPosition.BOTTOM and, when shown, makes layer_navigation_driving_score
     * visible again after step 3 hid it.
     */
    private fun buildPlacesMusicStep(): BubbleShowCaseBuilder {
        return BubbleShowCaseBuilder(this)
            .setText(getString(R.string.tutorial_5))
            .setArrowPosition(BubbleShowCase.ArrowPosition.BOTTOM)
            .setListener(object : BubbleShowCaseListener {
                override fun onOpened(bubbleShowCase: BubbleShowCase) {}
                override fun onClosed(bubbleShowCase: BubbleShowCase) {}
                override fun onSkipped(bubbleShowCase: BubbleShowCase) {}

                override fun onShown(bubbleShowCase: BubbleShowCase) {
                    findViewById<Layer>(R.id.layer_navigation_driving_score).visibility =
                        View.VISIBLE
                }
            })
            .setOnFinish(object : ShowCaseFinishListener {
                override fun onFinish() {
                    exitTutorial()
                }
            }).setTarget(findViewById<Layer>(R.id.layer_places_music))
    }

    /**
     * Steps 6 to 9 are plain bubbles with text, a finish callback and a target (the read-all
     * button and the emergency, settings and assistant icons), and they touch no other views.
     */
    private fun buildReadAllStep(): BubbleShowCaseBuilder {
        return BubbleShowCaseBuilder(this)
            .setText(getString(R.string.tutorial_6))
            .setOnFinish(object : ShowCaseFinishListener {
                override fun onFinish() {
                    exitTutorial()
                }
            }).setTarget(findViewById<View>(R.id.btnReadAll))
    }

    private fun buildEmergencyStep(): BubbleShowCaseBuilder {
        return BubbleShowCaseBuilder(this)
            .setText(getString(R.string.tutorial_7))
            .setOnFinish(object : ShowCaseFinishListener {
                override fun onFinish() {
                    exitTutorial()
                }
            }).setTarget(findViewById<ImageView>(R.id.ivEmergency))
    }

    private fun buildSettingsStep(): BubbleShowCaseBuilder {
        return BubbleShowCaseBuilder(this)
            .setText(getString(R.string.tutorial_8))
            .setOnFinish(object : ShowCaseFinishListener {
                override fun onFinish() {
                    exitTutorial()
                }
            }).setTarget(findViewById<ImageView>(R.id.ivSettings))
    }

    private fun buildAssistantStep(): BubbleShowCaseBuilder {
        return BubbleShowCaseBuilder(this)
            .setText(getString(R.string.tutorial_9))
            .setOnFinish(object : ShowCaseFinishListener {
                override fun onFinish() {
                    exitTutorial()
                }
            }).setTarget(findViewById<ImageView>(R.id.ivGoogleAssistant))
    }

    /**
     * Step 10 rearranges the mock into a second layout when shown: the included view appears with
     * its label set to the default-layout text, both floating navigation background buttons and
     * the navigation, driving score, messaging, audio and read-messages widgets go GONE, and a
     * reading-messages text takes the read-messages widget's place. Step 11 targets that included
     * view, so this step must run before it.
     */
    private fun buildCalendarEventsStep(): BubbleShowCaseBuilder {
        return BubbleShowCaseBuilder(this)
            .setText(getString(R.string.tutorial_10))
            .setListener(object : BubbleShowCaseListener {
                override fun onOpened(bubbleShowCase: BubbleShowCase) {}
                override fun onClosed(bubbleShowCase: BubbleShowCase) {}
                override fun onSkipped(bubbleShowCase: BubbleShowCase) {}

                override fun onShown(bubbleShowCase: BubbleShowCase) {
                    findViewById<View>(R.id.include).visibility = View.VISIBLE
                    findViewById<MLFloatingNavigationBackgroundButtonWidget>(R.id.btn_fn_background_1).setVisibility(
                        View.GONE
                    )
                    findViewById<MLFloatingNavigationBackgroundButtonWidget>(R.id.btn_fn_background_2).setVisibility(
                        View.GONE
                    )
                    findViewById<View>(R.id.include).findViewById<TextView>(R.id.label).text =
                        resources.getString(R.string.tutorial_layout_default)

                    findViewById<TextView>(R.id.tvReadingMessages).setText(R.string.reading_messages_label)
                    findViewById<ReadMessagesWidget>(R.id.readMessagesWidget).visibility =
                        View.GONE
                    findViewById<TextView>(R.id.tvReadingMessages).visibility = View.VISIBLE
                    // INVISIBLE, unlike GONE, keeps the calendar and assistant icons' space, so
                    // views constrained to them keep their positions.
                    findViewById<ImageView>(R.id.ivReadCalendarEvents).visibility = View.INVISIBLE

                    findViewById<ImageView>(R.id.ivGoogleAssistant).visibility = View.INVISIBLE

                    findViewById<View>(R.id.navigationAppsWidget).visibility = View.GONE
                    findViewById<DrivingScoreWidget>(R.id.buddy_widget_ui_tutorial2_driving_score_widget).visibility =
                        View.GONE
                    findViewById<View>(R.id.messagingAppsWidget).visibility =
                        View.GONE
                    findViewById<AudioAppsWidget>(R.id.audioAppsWidget).setVisibility(View.GONE)

                    // The contacts and favorite-locations widgets are widened to 0.9f, 90% of the
                    // parent's width, which ConstraintLayout applies only when the width is a
                    // percent match constraint. Setting the params back requests a new layout,
                    // which changing the field alone would not do.
                    val contactsLayoutParams =
                        findViewById<ContactsWidget>(R.id.recent_contacts_tutorial).layoutParams as ConstraintLayout.LayoutParams
                    contactsLayoutParams.matchConstraintPercentWidth = 0.9f
                    findViewById<ContactsWidget>(R.id.recent_contacts_tutorial).setLayoutParams(
                        contactsLayoutParams
                    )

                    val locationsLayoutParams =
                        findViewById<FavoriteLocationsWidget>(R.id.favoriteLocationsWidget).layoutParams as ConstraintLayout.LayoutParams
                    locationsLayoutParams.matchConstraintPercentWidth = 0.9f
                    findViewById<FavoriteLocationsWidget>(R.id.favoriteLocationsWidget).setLayoutParams(
                        locationsLayoutParams
                    )
                }
            }).setOnFinish(object : ShowCaseFinishListener {
                override fun onFinish() {
                    exitTutorial()
                }
            }).setTarget(findViewById<ImageView>(R.id.ivReadCalendarEvents))
    }

    /**
     * Step 11 is the last one: it points at the included view made visible in step 10 and uses the
     * localized got-it text, uppercased with the default locale, as its button label. Its listener
     * callbacks are all empty.
     */
    private fun buildGotItStep(): BubbleShowCaseBuilder {
        return BubbleShowCaseBuilder(this)
            .setText(getString(R.string.tutorial_11))
            .setButtonText(getString(R.string.got_it).uppercase(Locale.getDefault()))
            .setListener(object : BubbleShowCaseListener {
                override fun onOpened(bubbleShowCase: BubbleShowCase) {}
                override fun onClosed(bubbleShowCase: BubbleShowCase) {}
                override fun onSkipped(bubbleShowCase: BubbleShowCase) {}
                override fun onShown(bubbleShowCase: BubbleShowCase) {}
            })
            .setOnFinish(object : ShowCaseFinishListener {
                override fun onFinish() {
                    exitTutorial()
                }
            }).setTarget(findViewById<View>(R.id.include))
    }

    /**
     * Single exit point for the back button and every step's finish callback; it only finishes the
     * activity, delivering the RESULT_OK set in onCreate.
     */
    private fun exitTutorial() {
        finish()
    }
}
