/*
 * Read-aloud settings screen with a next-message delay slider, an inbox reading limit slider, a
 * pitch slider and three speech-rate buttons. Each slider maps its integer progress to a fixed
 * table or range, shows a formatted label, and writes the value to preferences on every change.
 * The speed buttons share one highlighting scheme and set the rate on SpeechEngineManager at once;
 * onDestroy then asks that manager to apply the voice settings. onCreate fills voiceNames before
 * setupControls reads the stored values into the controls, so selectVoiceSpeed has a name to show.
 */
package com.dravinor.settings.general;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravinor.R;
import com.dravinor.settings.general.slider.MLSeekBar;

import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import base.BaseSettingsActivity;
import app.database.MessageDatabase;
import prefs.responder.ActiveResponderPreferences;
import servicemodel.SpeechEngineManager;

public class MLSettingsReadAloudActivity extends BaseSettingsActivity {

	/**
	 * Speech rates for the walk, run and fastest buttons, by index. Boxed Integer is needed so
	 * that Arrays.asList gives a List<Integer> and indexOf can match an int rate.
	 */
	final Integer[] voiceSpeeds = {100, 150, 200};
	/**
	 * Entries are null until onCreate loads the three names; the indices match voiceSpeeds.
	 */
	public String[] voiceNames = new String[3];

	@BindView(R.id.tvInboxReading)
	TextView mTVInboxReading;

	@BindView(R.id.tvPitch)
	TextView mTVPitch;

	@BindView(R.id.tvVoice)
	TextView mTVVoice;

	@BindView(R.id.tvNextMessage)
	TextView mTVNextMessage;

	@BindView(R.id.bsbNextMessage)
	MLSeekBar mSBNextMessage;

	@BindView(R.id.sbPitch)
	MLSeekBar mSBPitch;

	@BindView(R.id.bsbInboxReading)
	MLSeekBar mSBInboxReading;

	private ViewGroup skipNextMessageGroup;
	private ViewGroup completeInboxGroup;

	@BindView(R.id.rl_btn_walk)
	RelativeLayout rlBtnWalk;

	@BindView(R.id.iv_btn_walk)
	ImageView ivBtnWalk;

	@BindView(R.id.rl_btn_run)
	RelativeLayout rlBtnRun;

	@BindView(R.id.iv_btn_run)
	ImageView ivBtnRun;

	@BindView(R.id.rl_btn_speed_run)
	RelativeLayout rlBtnSpeed;

	@BindView(R.id.iv_btn_speed_run)
	ImageView ivBtnSpeed;

	@BindView(R.id.separator_walk)
	View separatorBtnWalk;

	@BindView(R.id.separator_speed_run)
	View separatorBtnSpeed;

	/**
	 * Delay choices in seconds; the slider progress is the index into this table.
	 */
	private static final Long[] nextMessageDelays = {30L, 120L, 300L, 480L};
	/**
	 * Pitch choices in hundredths, so 150 is shown as 1.5.
	 */
	private static final int[] pitchValues = { 50, 100, 150, 200, 300, 400, 500 };

	/**
	 * Clamps the index into the table, so -1 gives 30 and 9 gives 480.
	 */
	private long getDelaySeconds(int index) {
		if (index < 0)
		{
			index = 0;
		}
		else if (index >= nextMessageDelays.length)
		{
			index = nextMessageDelays.length - 1;
		}
		return nextMessageDelays[index];
	}

	/**
	 * Returns the first index whose delay is at least seconds, or the last index when seconds
	 * exceeds them all. Example: 30 gives 0, 200 gives 2 (300), and 600 gives 3.
	 */
	private int findDelayIndex(int seconds) {
		int index = 0;
		for (Long value: nextMessageDelays)
		{
			if (seconds <= value)
			{
				return index;
			}
			index++;
		}
		return index - 1;
	}

	/**
	 * Short unit names, used for the slider's own label.
	 */
	private String formatDelayLabel(int index){
		return formatDelayAt(index, true, true);
	}

	private String formatDelayText(int index, boolean isVerbose){
		return formatDelayAt(index, isVerbose, false);
	}

	private String formatDelayAt(int index, boolean isVerbose, boolean shortName){
		long value = this.getDelaySeconds(index);
		return formatDuration(value, isVerbose, shortName);
	}

	/**
	 * Verbose output uses seconds below 60 and whole minutes otherwise, truncating: 30 gives 30
	 * with the seconds unit, 480 gives 8 minutes and 90 gives 1 minute. Non-verbose output is the
	 * bare number of seconds.
	 */
	private String formatDuration(long durationSeconds, boolean isVerbose, boolean shortName){
		String label = "";
		if(isVerbose){
			if( durationSeconds < 60){
				if(shortName){
					label = String.format("%d %s", durationSeconds, getString(R.string.short_sec));
				}
				else {
					label = String.format("%d %s", durationSeconds, getString(R.string.sec));
				}
			}
			else {
				long durationMins = durationSeconds / 60;
				if (shortName) {
					label = String.format("%d %s", durationMins, getString(R.string.short_min));
				} else {
					label = String.format("%d %s", durationMins, getString(R.string.min));
				}
			}
		}
		else {
			label = String.format("%d", durationSeconds);
		}
		return label;
	}

	private int getPitchValue(int index){
		if (index < 0)
		{
			index = 0;
		}
		else if (index >= pitchValues.length)
		{
			index = pitchValues.length - 1;
		}
		return pitchValues[index];
	}

	/**
	 * Same rule as findDelayIndex, applied to pitchValues: 120 gives 2 (150), and anything above
	 * 500 gives 6.
	 */
	private int findPitchIndex(int value){
		int index = 0;
		for (long item : pitchValues)
		{
			if (value <= item)
			{
				return index;
			}
			index++;
		}
		return index - 1;
	}

	/**
	 * Divides by 100 and keeps one decimal in the default locale, so index 3 (200) gives 2.0.
	 */
	private String formatPitch(int index){
		int value = getPitchValue(index);
		return String.format(Locale.getDefault(), "%.1f", value / 100.0f);
	}

	private void setupInboxReadingSlider(){
		this.mSBInboxReading.setMultiplyBy15(false);
		// Progress 0 to 4 stands for 1 to 5 minutes; the listener adds one and stores the time in
		// milliseconds.
		this.mSBInboxReading.setMax(4);
		this.mSBInboxReading.setMin(0);
		this.mSBInboxReading.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				int value = progress + 1;
				mTVInboxReading.setText(String.format("%d %s", value, getString(R.string.min)));
				preferences.setReadMyInboxLimitTime(TimeUnit.MINUTES.toMillis(value));
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});

		// Converts stored milliseconds back to whole minutes, truncating: 180000 gives 3, which is
		// progress 2.
		int value = (int)(preferences.getReadMyInboxLimitTime() / (60 * 1000) );
		this.mSBInboxReading.setProgress(value - 1);
		this.mTVInboxReading.setText(String.format("%d %s", value, getString(R.string.min)));
	}

	private void setupPitchSlider(){
		this.mSBPitch.setMultiplyBy15(false);
		// One slider step per pitch table entry, so progress runs from 0 to 6.
		this.mSBPitch.setMax(pitchValues.length - 1);
		this.mSBPitch.setMin(0);
		this.mSBPitch.setLabelFunc((v) -> { return this.formatPitch((int)v); });
		this.mSBPitch.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				mTVPitch.setText(String.format("%sx", formatPitch(progress)));
				// Stores the raw table value, for example 150, not the displayed 1.5.
				preferences.setPitch(getPitchValue(progress));
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});

		// The stored pitch is snapped up to the nearest table entry to place the slider.
		int pitchValue = this.findPitchIndex(preferences.getPitch());
		this.mSBPitch.setProgress( pitchValue );
		this.mTVPitch.setText(String.format("%sx", formatPitch(pitchValue)));
	}

	private void setupNextMessageSlider(){
		this.mSBNextMessage.setMax(nextMessageDelays.length - 1);
		this.mSBNextMessage.setMin(0);
		this.mSBNextMessage.setLabelFunc((v) -> { return this.formatDelayLabel((int)v); });
		this.mSBNextMessage.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				mTVNextMessage.setText(formatDelayText(progress, true));
				ActiveResponderPreferences.getDefault().setReadAloudTimeLimit((int)getDelaySeconds(progress));
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});

		int delaySeconds = ActiveResponderPreferences.getDefault().getReadAloudTimeLimit();
		// Zero counts as unset, so 30 seconds is written back and used.
		if(delaySeconds == 0){
			delaySeconds = 30;
			ActiveResponderPreferences.getDefault().setReadAloudTimeLimit(delaySeconds);
		}
		int delayIndex = this.findDelayIndex(delaySeconds);
		this.mSBNextMessage.setProgress(delayIndex);
		// The text uses the stored seconds, not the snapped table value: a stored 200 puts the
		// slider at 300 while the text reads 3 minutes.
		this.mTVNextMessage.setText(formatDuration(delaySeconds, true, false));
	}

	private void selectVoiceSpeed(){
		int currentSpeechRate = SpeechEngineManager.getInstance().getSpeechRate();
		// A rate outside voiceSpeeds falls back to walk, which also sets the engine rate to 100.
		int selection = Arrays.asList(this.voiceSpeeds).indexOf(currentSpeechRate);
		if (selection != -1)
		{
			switch (selection)
			{
			case 0:
				this.selectWalkSpeed();
				break;
			case 1:
				this.selectRunSpeed();
				break;
			case 2:
				this.selectFastestSpeed();
				break;
			}
		}
		else
		{
			this.selectWalkSpeed();
		}
	}

	private void setupControls(){
		this.setupNextMessageSlider();
		this.setupInboxReadingSlider();
		this.selectVoiceSpeed();
		this.setupPitchSlider();
	}

	@OnClick
	public void onWalkClick(){
		this.selectWalkSpeed();
	}

	@OnClick
	public void onRunClick(){
		this.selectRunSpeed();
	}

	@OnClick
	public void onSpeedClick(){
		this.selectFastestSpeed();
	}

	/**
	 * Each select method highlights one button, resets the other two, and takes the voice label
	 * and engine rate from the same index.
	 */
	private void selectRunSpeed()
	{
		this.rlBtnWalk.setBackgroundResource(0);
		this.ivBtnWalk.setImageResource(R.drawable.ic_walk);
		// separator_walk is visible only when fastest is selected and separator_speed_run only
		// when walk is selected; run hides both.
		this.separatorBtnWalk.setVisibility(View.INVISIBLE);

		this.rlBtnRun.setBackgroundResource(R.drawable.speed_button_select);
		this.ivBtnRun.setImageResource(R.drawable.ic_run_selected);

		this.rlBtnSpeed.setBackgroundResource(0);
		this.ivBtnSpeed.setImageResource(R.drawable.ic_speed_run);
		this.separatorBtnSpeed.setVisibility(View.INVISIBLE);

		this.mTVVoice.setText(String.format(Locale.getDefault(), "%s", this.voiceNames[1]));
		SpeechEngineManager.getInstance().setSpeechRate(this.voiceSpeeds[1]);
	}

	private void selectFastestSpeed(){
		this.rlBtnWalk.setBackgroundResource(0);
		this.ivBtnWalk.setImageResource(R.drawable.ic_walk);
		this.separatorBtnWalk.setVisibility(View.VISIBLE);

		this.rlBtnRun.setBackgroundResource(0);
		this.ivBtnRun.setImageResource(R.drawable.ic_run);

		this.rlBtnSpeed.setBackgroundResource(R.drawable.speed_button_select);
		this.ivBtnSpeed.setImageResource(R.drawable.ic_speed_run_selected);
		this.separatorBtnSpeed.setVisibility(View.INVISIBLE);

		this.mTVVoice.setText(String.format(Locale.getDefault(), "%s", this.voiceNames[2]));
		SpeechEngineManager.getInstance().setSpeechRate(this.voiceSpeeds[2]);
	}

	private void selectWalkSpeed(){
		this.rlBtnWalk.setBackgroundResource(R.drawable.speed_button_select);
		this.ivBtnWalk.setImageResource(R.drawable.ic_walk_selected);
		this.separatorBtnWalk.setVisibility(View.INVISIBLE);

		this.rlBtnRun.setBackgroundResource(0);
		this.ivBtnRun.setImageResource(R.drawable.ic_run);

		this.rlBtnSpeed.setBackgroundResource(0);
		this.ivBtnSpeed.setImageResource(R.drawable.ic_speed_run);
		this.separatorBtnSpeed.setVisibility(View.VISIBLE);

		this.mTVVoice.setText( String.format(Locale.getDefault(), "%s", this.voiceNames[0]) );
		SpeechEngineManager.getInstance().setSpeechRate(this.voiceSpeeds[0]);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_settings_speed;
	}

	@Override
	protected void setupToolbar() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		TextView toolBarTitle = (TextView) findViewById(R.id.toolbar_title);
		toolBarTitle.setText(R.string.read_aloud_setting);
		if(getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_keyboard_backspace);
			getSupportActionBar().setElevation(0.0f);
		}
		this.skipNextMessageGroup = (ViewGroup) findViewById(R.id.vgSkipNextMessage);
		this.completeInboxGroup = (ViewGroup) findViewById(R.id.vgCompleteInboxReading);
		// The inbox reading group is shown only when the database holds at least one account.
		if (MessageDatabase.getInstance(this).getAllAccounts().size() > 0){
			this.completeInboxGroup.setVisibility(View.VISIBLE);
		}
		else {
			this.completeInboxGroup.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.voiceNames = new String[]{
				this.getString(R.string.speech_rate_set_to_normal_new),
				this.getString(R.string.speech_rate_set_to_fast_new),
				this.getString(R.string.speech_rate_set_to_fastest_new)
		};
		this.setupControls();
	}

	@Override
	protected void onDestroy() {
		// Runs on every destroy, whether or not any setting changed.
		SpeechEngineManager.getInstance().applyVoiceSettings();
		super.onDestroy();
	}
}
