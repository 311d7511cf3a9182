/*
 * Support and FAQ screen made of expandable answers: each icon tap toggles one or more answer
 * views between visible and gone and swaps the icon between plus and minus. After binding,
 * setupClickableLinks attaches tappable highlighted text to three views: the email answer opens a
 * mail app, the voice-quality answer opens the speech engine setup screen, and the more-support
 * text opens support through the app object. Non-tablet devices are locked to portrait before the
 * activity is created.
 */
package com.dravinor.settings;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravinor.R;
import com.dravinor.app.MLApp;
import com.dravinor.common.ui.BaseActivity;
import com.dravinor.common.utility.AppUtils;
import com.dravinor.setup.MLGoogleTTSActivity;

public class MLSettingsSupportActivity extends BaseActivity {

    @BindView(R.id.ivIcon1) ImageView mIVIcon1;

    @BindView(R.id.ivIcon2) ImageView mIVIcon2;

    @BindView(R.id.ivIcon3) ImageView mIVIcon3;

    @BindView(R.id.ivIcon4) ImageView mIVIcon4;

    @BindView(R.id.tvAnswer41) TextView mTVAnswer41;

    @BindView(R.id.tvAnswer42) TextView mTVAnswer42;

    @BindView(R.id.tvAnswer43) TextView mTVAnswer43;

    @BindView(R.id.ivIcon5) ImageView mIVIcon5;

    @BindView(R.id.tvAnswer5) TextView mTVAnswer5;

    @BindView(R.id.tvAnswer2) TextView mTVAnswer2;

    @BindView(R.id.tvVoiceSoundBad) TextView mTVVoiceSoundBad;

    /**
     * The three groups in answer 3 always show and hide together.
     */
    @BindView(R.id.vg31) ViewGroup mVG31;
    @BindView(R.id.vg32) ViewGroup mVG32;
    @BindView(R.id.vg33) ViewGroup mVG33;

    @BindView(R.id.tvMoreSupport) TextView mTVMoreSupport;


    @Override
    protected void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView tvTitle = findViewById(R.id.toolbar_title);
        // The support string gets its first letter upper-cased before it becomes the title.
        tvTitle.setText(capitalize(getResources().getString(R.string.support)));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_keyboard_backspace);
            getSupportActionBar().setElevation(0);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The request is made before super.onCreate, so phones lay out in portrait from the start;
        // the tablet flag comes from a boolean resource.
        if (!(MLSettingsSupportActivity.this.getResources().getBoolean(R.bool.tablet))) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_support);
        ButterKnife.bind(this);
        setupClickableLinks();


    }

    @OnClick
    void onIcon1Clicked() {
        // The open/closed state is read from the answer's own visibility, so there is no separate
        // field to keep in step; the first tap on a hidden answer shows it and sets the minus
        // icon.
        if (mTVVoiceSoundBad.getVisibility() == View.VISIBLE) {
            mTVVoiceSoundBad.setVisibility(View.GONE);
            mIVIcon1.setImageResource(R.drawable.ic_plus);
        } else {
            mTVVoiceSoundBad.setVisibility(View.VISIBLE);
            mIVIcon1.setImageResource(R.drawable.ic_minus);
        }
    }

    @OnClick
    void onIcon2Clicked() {
        if (mTVAnswer2.getVisibility() == View.VISIBLE) {
            mTVAnswer2.setVisibility(View.GONE);
            mIVIcon2.setImageResource(R.drawable.ic_plus);
        } else {
            mTVAnswer2.setVisibility(View.VISIBLE);
            mIVIcon2.setImageResource(R.drawable.ic_minus);
        }
    }

    @OnClick
    void onIcon3Clicked() {
        // Only the first group's visibility decides the toggle, and all three are then set to
        // match it.
        if (mVG31.getVisibility() == View.VISIBLE) {
            mVG31.setVisibility(View.GONE);
            mVG32.setVisibility(View.GONE);
            mVG33.setVisibility(View.GONE);
            mIVIcon3.setImageResource(R.drawable.ic_plus);
        } else {
            mVG31.setVisibility(View.VISIBLE);
            mVG32.setVisibility(View.VISIBLE);
            mVG33.setVisibility(View.VISIBLE);
            mIVIcon3.setImageResource(R.drawable.ic_minus);
        }
    }

    @OnClick
    void onIcon4Clicked() {
        // The first of the three answer views stands for the whole block.
        if (mTVAnswer41.getVisibility() == View.VISIBLE) {
            mTVAnswer41.setVisibility(View.GONE);
            mTVAnswer42.setVisibility(View.GONE);
            mTVAnswer43.setVisibility(View.GONE);
            mIVIcon4.setImageResource(R.drawable.ic_plus);
        } else {
            mTVAnswer41.setVisibility(View.VISIBLE);
            mTVAnswer42.setVisibility(View.VISIBLE);
            mTVAnswer43.setVisibility(View.VISIBLE);
            mIVIcon4.setImageResource(R.drawable.ic_minus);
        }
    }

    @OnClick
    void onIcon5Clicked() {
        if (mTVAnswer5.getVisibility() == View.VISIBLE) {
            mTVAnswer5.setVisibility(View.GONE);
            mIVIcon5.setImageResource(R.drawable.ic_plus);
        } else {
            mTVAnswer5.setVisibility(View.VISIBLE);
            mIVIcon5.setImageResource(R.drawable.ic_minus);
        }
    }

    @OnClick
    void onViewAllFAQsClicked() {
        MLApp.getInstance().openFaq();
    }

    /**
     * Expects a non-empty string: charAt(0) throws on "". For example, "support" becomes
     * "Support".
     */
    private String capitalize(String str) {
        return Character.toUpperCase(str.charAt(0)) + str.substring(1);
    }

    private void setupClickableLinks() {
        // Runs after binding because it needs the bound text views.
        AppUtils.setClickableHighlight(this, mTVAnswer5, R.string.support_email_highlight, new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                try {

                    // ACTION_SENDTO with a mailto: URI lets only mail apps answer; the address is
                    // the same string resource used as the highlighted text.
                    Intent iEmail = new Intent(Intent.ACTION_SENDTO);
                    iEmail.setData(Uri.parse("mailto:" + getResources().getString(R.string.support_email_highlight)));
                    MLSettingsSupportActivity.this.startActivity(iEmail);

                } catch (ActivityNotFoundException ne) {
                    // If no app can take the mailto intent, startActivity throws
                    // ActivityNotFoundException, and a toast reports it here.
                    Toast.makeText(getApplicationContext(),
                            "Error while trying to send the email", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // The base class applies link styling first; the underline is then removed, so the
                // highlight shows only its color.
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        });

        AppUtils.setClickableHighlight(this, mTVVoiceSoundBad, R.string.support_details_voice_sound_so_bad_answer_hightlight,
                new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // The setup screen is opened with initial_setup false, telling it this
                        // launch comes from support and not from first-run setup.
                        Intent iGoogleTTS = new Intent(MLSettingsSupportActivity.this, MLGoogleTTSActivity.class);
                        iGoogleTTS.putExtra("initial_setup", false);
                        MLSettingsSupportActivity.this.startActivity(iGoogleTTS);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                    }
                });

        AppUtils.setClickableHighlight(this, mTVMoreSupport, R.string.support_additional_highlight,
                new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // Opening the support page is left to the application object.
                        MLApp.getInstance().openSupport();
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                    }
                });
    }
}
