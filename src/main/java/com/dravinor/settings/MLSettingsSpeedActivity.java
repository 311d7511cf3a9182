/*
 * Speed settings screen with three stepped sliders: read-aloud time between messages, inbox
 * reading interval, and speech rate. Each slider's listener is attached before its starting
 * position is set, and it writes the chosen value straight to storage and updates its label.
 * Stored values that match no slider step are replaced by a default. The read-aloud time is
 * written to all three mode settings at once, so they always change together.
 */
package com.dravinor.settings;

import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravinor.R;
import com.dravinor.common.ui.BaseActivity;
import com.dravinor.settings.prefs.PrimaryModeSettings;
import com.dravinor.settings.prefs.SecondaryModeSettings;
import com.dravinor.settings.prefs.TertiaryModeSettings;
import servicemodel.SpeechEngineManager;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class MLSettingsSpeedActivity extends BaseActivity {

    /**
     * These views are assigned by the generated binder and must be non-private for it to set them.
     */
    @BindView(R.id.sbNextMessage) SeekBar mSBNextMessage;
    @BindView(R.id.tvNextMessage) TextView mTVNextMessage;
    @BindView(R.id.sbInboxReading) SeekBar mSBInboxReading;
    @BindView(R.id.tvInboxReading) TextView mTVInboxReading;
    @BindView(R.id.sbVoice) SeekBar mSBVoice;
    @BindView(R.id.tvVoice) TextView mTVVoice;

    @Override
    protected void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView tvTitle = findViewById(R.id.toolbar_title);
        tvTitle.setText(R.string.speed);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_keyboard_backspace);
            getSupportActionBar().setElevation(0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_speed);
        ButterKnife.bind(this);
        setupControls();
    }

    private void setupControls() {
        // nextMessageReading
        mSBNextMessage.setMax(2);
        // Each slider moves in whole steps, and its step index is what the listener maps back to a
        // value.
        mSBNextMessage.incrementProgressBy(1);
        mSBNextMessage.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromIndex turns slider positions 0 to 2 into a ReadAloudTime, whose label is
                // shown beside the slider.
                mTVNextMessage.setText(ReadAloudTime.fromIndex(progress).getLabel());
                // The slider writes the primary, secondary and tertiary mode settings.
                PrimaryModeSettings.getInstance(MLSettingsSpeedActivity.this).setReadAloudTime(ReadAloudTime.fromIndex(progress));
                SecondaryModeSettings.getInstance(MLSettingsSpeedActivity.this).setReadAloudTime(ReadAloudTime.fromIndex(progress));
                TertiaryModeSettings.getInstance(MLSettingsSpeedActivity.this).setReadAloudTime(ReadAloudTime.fromIndex(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Only the primary settings are read; a missing value is replaced by the 45-second
        // constant in all three modes.
        ReadAloudTime readAloudTime = PrimaryModeSettings.getInstance(this).getReadAloudTime();
        if (readAloudTime == null) {
            readAloudTime = ReadAloudTime.MLReadAloudTime_45Seconds;
            PrimaryModeSettings.getInstance(this).setReadAloudTime(readAloudTime);
            SecondaryModeSettings.getInstance(this).setReadAloudTime(readAloudTime);
            TertiaryModeSettings.getInstance(this).setReadAloudTime(readAloudTime);
            // Progress starts at 0, so moving it to 1 fires the listener already attached, which
            // writes the same value again and refreshes the label.
            mSBNextMessage.setProgress(1);
        } else {
            mSBNextMessage.setProgress(readAloudTime.getIndex());
        }
        mTVNextMessage.setText(readAloudTime.getLabel());

        // inboxReading
        final Long[] inboxMinutes = new Long[]{3L, 5L};
        // The maximum follows the array length, so {3, 5} gives positions 0 and 1.
        mSBInboxReading.setMax(inboxMinutes.length - 1);
        mSBInboxReading.incrementProgressBy(1);
        mSBInboxReading.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mTVInboxReading.setText(String.format(Locale.getDefault(), "(%d %s)", inboxMinutes[progress],
                        getString(R.string.min)));
                // The interval is stored in milliseconds; position 1 stores
                // TimeUnit.MINUTES.toMillis(5) = 300000.
                mPreferences.setInboxReadingInterval(TimeUnit.MINUTES.toMillis(inboxMinutes[progress]));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        List<Long> trackingInboxMinutes = Arrays.asList(inboxMinutes);
        long val = mPreferences.getInboxReadingInterval();
        // Whole-minute division maps the stored milliseconds back to a step: 300000 gives 5 and
        // step 1, 200000 truncates to 3 and step 0, and 240000 gives 4, which matches no step.
        int index = trackingInboxMinutes.indexOf(val / 60000);
        if (index == -1) {
            // An unmatched interval falls back to the 5-minute step and is saved back, so storage
            // again holds a value the slider can show.
            index = 1;
            mSBInboxReading.setProgress(index);
            mPreferences.setInboxReadingInterval(TimeUnit.MINUTES.toMillis(inboxMinutes[index]));
        } else {
            mSBInboxReading.setProgress(index);
        }
        mTVInboxReading.setText(String.format(Locale.getDefault(), "(%d %s)", inboxMinutes[index],
                getString(R.string.min)));

        // Rates and titles are matched by position: 100 normal, 150 fast, 200 fastest.
        final Integer[] voiceRates = new Integer[]{100, 150, 200};
        final String[] voiceTitles = new String[]{
                getString(R.string.speech_rate_set_to_normal),
                getString(R.string.speech_rate_set_to_fast),
                getString(R.string.speech_rate_set_to_fastest)
        };
        mSBVoice.setMax(voiceRates.length - 1);
        mSBVoice.incrementProgressBy(1);
        mSBVoice.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mTVVoice.setText(String.format(Locale.getDefault(), "(%s)", voiceTitles[progress]));
                // The rate takes effect on the speech engine as soon as the slider moves.
                SpeechEngineManager.getInstance().setSpeechRate(voiceRates[progress]);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        List<Integer> trackingVoiceRates = Arrays.asList(voiceRates);
        val = SpeechEngineManager.getInstance().getSpeechRate();
        // The stored rate is read as a long and narrowed to int, so the lookup compares Integer
        // with Integer.
        index = trackingVoiceRates.indexOf((int) val);
        if (index == -1) {
            // An unknown rate shows the normal step and label, but the engine's rate is not
            // written here.
            mSBVoice.setProgress(0);
            index = 0;
        } else {
            mSBVoice.setProgress(index);
        }
        mTVVoice.setText(String.format(Locale.getDefault(), "(%s)", voiceTitles[index]));
    }
}
