package com.dravinor.settings.general;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dravinor.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import servicemodel.SpeechEngineManager;

/**
 * Text-to-speech settings: one row opens the system TTS settings (engine choice), the other the
 * engine's voice data install screen. applyTtsSettings hands the stored voice settings to the
 * speech engine.
 */
public class MLSettingsTTSActivity extends AppCompatActivity {

    ViewGroup mVGManageTTS;
    ViewGroup mVGVoices;

    private Unbinder unbinder;

    public static void applyTtsSettings(Context context) {
        SpeechEngineManager.getInstance().applyVoiceSettings();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(row(R.id.llManageTTS, R.string.support_details_voice_sound_so_bad_answer_hightlight));
        root.addView(row(R.id.llVoices, R.string.google_voice));
        setContentView(root);
        unbinder = ButterKnife.bind(this);

        mVGManageTTS.setOnClickListener(v -> open(new Intent("com.android.settings.TTS_SETTINGS")));
        mVGVoices.setOnClickListener(v -> open(new Intent(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA)));
    }

    private LinearLayout row(int id, int titleRes) {
        LinearLayout row = new LinearLayout(this);
        row.setId(id);
        TextView title = new TextView(this);
        title.setText(titleRes);
        row.addView(title);
        return row;
    }

    private void open(Intent intent) {
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        applyTtsSettings(this);
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }
}
