package com.dravinor.settings.general;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dravinor.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * General settings reached from the main settings: the voice commands row (vgVoiceCommands), which
 * opens the list of voice commands.
 */
public class MLSettingsActivity extends AppCompatActivity {

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout voiceCommandsRow = new LinearLayout(this);
        voiceCommandsRow.setId(R.id.vgVoiceCommands);
        TextView title = new TextView(this);
        title.setText(R.string.voice_commands_title);
        voiceCommandsRow.addView(title);
        root.addView(voiceCommandsRow);
        setContentView(root);
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }

    void onVoiceCommandsClicked() {
        startActivity(new Intent(this, MLSettingsVoiceCommandsInfoActivity.class));
    }
}
