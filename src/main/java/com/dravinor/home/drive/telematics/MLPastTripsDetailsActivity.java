/*
 * Shows the details of one past trip that another screen passes in as a serialized extra: the
 * destination, start time, duration, an overall-score gauge and an expandable list of three
 * sub-scores. The trip is read and its sub-scores are collected before super.onCreate, and the
 * view binding is inflated right after it. initialize then wires the buttons, styles the gauge and
 * builds the list, and refreshViews re-animates the gauge and rebinds the text on every resume.
 * The share button renders the content area to an image file and offers it through a chooser.
 */
package com.dravinor.home.drive.telematics;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;

import drive.score.DrivingScoreHolder;

import com.github.anastr.speedviewlib.components.indicators.Indicator;
import com.dravinor.R;
import com.dravinor.services.drive.telematics.dortelor.MLDortelorScore;
import com.dravinor.services.drive.telematics.dortelor.MLDortelorTransportDetails;
import app.ui.binding.PastTripDetailsBinding;
import app.ratingprompt.BaseActivity2;
import app.util.DateFormatter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MLPastTripsDetailsActivity extends BaseActivity2 {

    /**
     * Inflated in onCreate right after super.onCreate, so every method that touches views needs
     * onCreate to have finished.
     */
    private PastTripDetailsBinding binding;

    /**
     * Null when the launching intent has no "intent_param_past_trip_details" extra;
     * hasTransportDetails guards every read that depends on it.
     */
    private MLDortelorTransportDetails transportDetails;

    /**
     * Holds one holder per entry of scores, in the same order, rebuilt by populateScoreList;
     * collapseOthers walks this list.
     */
    private List<DrivingScoreHolder> scoreHolders = new ArrayList<>();
    private List<MLDortelorScore> scores = new ArrayList<>();

    /**
     * One listener instance is reused for the share button, and the one below for every score row.
     */
    private View.OnClickListener shareClickListener = this::onShareClicked;

    private View.OnClickListener expandClickListener = this::onItemClicked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The trip and its scores are read before super.onCreate, so they are in place before
        // anything the base class does during creation.
        readTripFromIntent();
        super.onCreate(savedInstanceState);
        binding = PastTripDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the gauge needle sweeps again each time the screen comes back.
        refreshViews();
    }

    private boolean hasTransportDetails() {
        // An empty details object counts the same as a missing one.
        return transportDetails != null && !transportDetails.isEmpty();
    }

    private void readTripFromIntent() {
        transportDetails = (MLDortelorTransportDetails) getIntent().getSerializableExtra("intent_param_past_trip_details");
        loadScores();
    }

    private void loadScores() {
        collectScores();
    }

    @Override
    protected void initialize() {
        bindClickListeners();
        setupSpeedometer();
        populateScoreList();
        refreshViews();
    }

    private void bindClickListeners() {
        binding.homeTop.ivBack.setOnClickListener(this::onCloseClicked);
        binding.homeTop.ivShare.setOnClickListener(shareClickListener);
    }

    private void setupSpeedometer() {
        binding.scoreGauge.setCenterCircleColor(Color.TRANSPARENT);
        binding.scoreGauge.setBackgroundCircleColor(Color.TRANSPARENT);
        binding.scoreGauge.setBackgroundColor(Color.TRANSPARENT);

        // Scores run from 0 to 10 over an arc from 165 to 375 degrees, a 210-degree sweep whose
        // bottom opening is centred below the gauge.
        binding.scoreGauge.setMinMaxSpeed(0, 10);
        binding.scoreGauge.setStartDegree(165);
        binding.scoreGauge.setEndDegree(375);

        binding.scoreGauge.setSpeedometerWidth(getResources().getDimension(R.dimen.gauge_circle_width));
        binding.scoreGauge.setPointerColor(Color.WHITE);

        // Marks, texts and the indicator are made transparent, so only the coloured arc and the
        // white pointer show; the number itself appears in bigScoreText.
        binding.scoreGauge.setMarkColor(Color.TRANSPARENT);
        binding.scoreGauge.setUnitTextColor(Color.TRANSPARENT);
        binding.scoreGauge.setSpeedTextColor(Color.TRANSPARENT);
        binding.scoreGauge.setTextColor(Color.TRANSPARENT);
        binding.scoreGauge.setWithTremble(false);
        binding.scoreGauge.setIndicator(Indicator.Indicators.NoIndicator);
        binding.scoreGauge.setIndicatorLightColor(Color.TRANSPARENT);
        binding.scoreGauge.setSpeedAt(0);
    }

    private void populateScoreList() {
        // Old holders and views are dropped first, so calling this again does not duplicate rows.
        scoreHolders.clear();
        binding.drivingScoreDetailsLayout.removeAllViews();

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.common_padding_small2));

        // When there are no trip details, scores is empty and no rows are added.
        for (MLDortelorScore score : scores){
            View item = View.inflate(this, R.layout.list_item_driving_score_group, null);
            DrivingScoreHolder holder = new DrivingScoreHolder(item);
            holder.bindScore(score);
            scoreHolders.add(holder);

            item.setOnClickListener(expandClickListener);
            item.setLayoutParams(layoutParams);
            binding.drivingScoreDetailsLayout.addView(item);
        }
    }

    private void onCloseClicked(View view) {
        finish();
    }

    private void onShareClicked(View view) {
        shareScreenshot();
    }

    private void onItemClicked(View view) {
        DrivingScoreHolder holder = (DrivingScoreHolder) view.getTag();
        toggleExpanded(holder, false);
    }


    /**
     * With force, every other row is first reset to its default state; the click path passes
     * false, so other rows keep their state and only the tapped row flips. A null holder is
     * skipped.
     */
    private void toggleExpanded(DrivingScoreHolder holder, boolean force) {
        if (force) {
            collapseOthers(holder, false);
        }
        if (holder != null) {
            holder.setExpanded(!holder.isExpanded());
        }
    }

    // Restores the default expanded state of every item except the given one.
    private void collapseOthers(DrivingScoreHolder expanded, boolean fullCollapse) {
        for (DrivingScoreHolder holder : scoreHolders) {
            if (holder == expanded) {
                continue;
            }
            // The default comes from the score type's isExpandedUX flag.
            holder.setExpanded(holder.getScore().getType().isExpandedUX());
        }
    }

    private void shareScreenshot() {
        View v1 = binding.contentLayout;
        // Sized to the content layout, so this needs that layout to have been measured;
        // Bitmap.createBitmap rejects a width or height of zero.
        Bitmap bitmap = Bitmap.createBitmap(v1.getWidth(), v1.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The gradient is drawn first and the view on top of it, so parts of the view without
        // their own background still show the screen's backdrop in the image.
        Drawable bgDrawable = getResources().getDrawable(R.drawable.background_main_gradient, null);
        bgDrawable.setBounds(0, 0, v1.getWidth(), v1.getHeight());
        bgDrawable.draw(canvas);
        v1.layout(v1.getLeft(), v1.getTop(), v1.getRight(), v1.getBottom());
        binding.contentLayout.draw(canvas);

        try {
            File pictureFile = new File(
                    this.getFilesDir(),
                    "ping.jpg"
            );

            // Each share overwrites the same file in the app's private files directory.
            FileOutputStream out = new FileOutputStream(pictureFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();

            // The file is exposed through the FileProvider authority rather than as a file path,
            // so the receiving app can read it via the content URI.
            Uri bmpUri = FileProvider.getUriForFile(
                    this,
                    "com.dravinor.fileprovider",
                    pictureFile
            );

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/jpg");
            intent.putExtra(Intent.EXTRA_STREAM, bmpUri);
            startActivity(Intent.createChooser(intent, getString(R.string.share_driving_score)));

        } catch (IOException e) {
            // On a write failure the stack trace is printed and no share chooser is shown.
            e.printStackTrace();
        }
    }

    private void collectScores() {
        // Without details the previous list is kept unchanged; the add order (attention, legal,
        // smooth) is the order the rows appear.
        if (hasTransportDetails()) {
            scores.clear();
            scores.add(transportDetails.getAttentionScore());
            scores.add(transportDetails.getLegalScore());
            scores.add(transportDetails.getSmoothScore());
        }
    }

    private void updateOverallScore(boolean animate) {
        // With no trip the gauge keeps its setup value of 0 and the big text is left as it is.
        if (!hasTransportDetails()) {
            return;
        }

        MLDortelorScore score = transportDetails.getOverallScore();
        float scoreValue = score.getValue();
        String scoreText = score.getFormattedValue();
        binding.scoreGauge.setSpeedometerColor(score.getColor());

        // When animating, the needle first jumps to 0 so the 2000 ms sweep always starts from
        // zero; otherwise it moves from wherever it is.
        if (animate){
            binding.scoreGauge.setSpeedAt(0);
            binding.scoreGauge.speedTo(scoreValue, 2000);
        } else {
            binding.scoreGauge.speedTo(scoreValue, 2000);
        }

        binding.bigScoreText.setText(scoreText);
    }


    private void bindTripDetails() {
        // Joined as "street, city", for example "Main St, Springfield".
        String destinationText = String.format("%s, %s", transportDetails.destination.street, transportDetails.destination.city);
        binding.homeTop.tvDestination.setText(destinationText);

        String dateAndTimeText = DateFormatter.format(transportDetails.start_at, "MM/dd/yyy, HH:mm");
        binding.dateAndTimeText.setText(dateAndTimeText);

        // The time difference is treated as milliseconds and rounded to whole minutes: 150000 ms
        // gives 150000/1000/60 = 2.5, rounded to 3, shown as "3m".
        String durationText = String.format(Locale.getDefault(), "%dm", Math.round((float)(transportDetails.end_at - transportDetails.start_at)/1000f/60));
        binding.durationText.setText(durationText);

        // Uses the trip's overall field with the telematics_score format string.
        String drivingScoreText = String.format(Locale.getDefault(), getString(R.string.telematics_score), transportDetails.overall);
        binding.drivingScoreText.setText(drivingScoreText);
    }

    /**
     * updateOverallScore does its own check, so only the text binding needs the guard here.
     */
    private void refreshViews() {
        updateOverallScore(true);
        if (hasTransportDetails()) {
            bindTripDetails();
        }
    }
}
