package com.dravinor.home.drive.telematics;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import drive.score.DrivingScoreHolder;
import drive.score.PastTripsAdapter;

import com.github.anastr.speedviewlib.components.indicators.Indicator;
import com.dravinor.R;
import com.dravinor.app.MLApp;
import com.dravinor.purchase.MLSubscriptionActivity;
import com.dravinor.services.drive.telematics.dortelor.MLDortelorScore;
import com.dravinor.services.drive.telematics.dortelor.MLDortelorScoreSet;
import com.dravinor.services.drive.telematics.dortelor.MLDortelorScoreType;
import com.dravinor.services.drive.telematics.dortelor.MLDortelorTransportDetails;

import api.TransportDetailsRequest;
import app.core.EventCallback;
import app.database.AppSettings;
import app.network.ApiCallbackBase;
import app.ratingprompt.BaseActivity2;
import app.ui.binding.ActivityDrivingScoreBinding;
import prefs.responder.GlobalPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * The driving score screen: the week and all-time score sets passed by the caller (overall score on
 * the gauge, the other scores as expandable rows) and the list of past trips, loaded from the
 * backend, each opening MLPastTripsDetailsActivity. In sample mode (telematics not enabled) no
 * scores are passed, and the "show me my score" button asks to turn driving behaviour on.
 */
public class MLDrivingScoreActivity extends BaseActivity2 {

    private static final MLDortelorScoreType[] ROW_TYPES = {
            MLDortelorScoreType.ATTENTION,
            MLDortelorScoreType.LEGAL_DRIVING_V2,
            MLDortelorScoreType.SMOOTH_DRIVING_V2
    };

    private ActivityDrivingScoreBinding binding;

    private boolean sampleMode;
    private MLDortelorScoreSet weekScores;
    private MLDortelorScoreSet allTimeScores;
    private boolean pastTripsLoaded = false;

    private final List<DrivingScoreHolder> scoreHolders = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        readScoresFromIntent(getIntent());
        super.onCreate(savedInstanceState);
        binding = ActivityDrivingScoreBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        readScoresFromIntent(intent);
        showWeek();
    }

    private void readScoresFromIntent(Intent intent) {
        sampleMode = intent.getBooleanExtra("intent_param_is_sample_mode", true);
        weekScores = (MLDortelorScoreSet) intent.getSerializableExtra("intent_param_driving_scores_week");
        allTimeScores = (MLDortelorScoreSet) intent.getSerializableExtra("intent_param_driving_scores_all");
    }

    @Override
    protected void initialize() {
        binding.homeTop.ivBack.setOnClickListener(v -> finish());
        binding.homeTop.ivShare.setVisibility(View.GONE);
        binding.homeTop.btWeek.setOnClickListener(v -> showWeek());
        binding.homeTop.btAllTime.setOnClickListener(v -> showAllTime());
        binding.homeTop.btPastTrips.setOnClickListener(v -> showPastTrips());

        binding.btShowMeMyScore.setVisibility(sampleMode ? View.VISIBLE : View.GONE);
        binding.btShowMeMyScore.setOnClickListener(v -> onShowMeMyScoreClicked());

        binding.vgPastTrips.elvPastTrips.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            MLDortelorTransportDetails details = (MLDortelorTransportDetails) parent.getExpandableListAdapter().getChild(groupPosition, childPosition);
            Intent intent = new Intent(this, MLPastTripsDetailsActivity.class);
            intent.putExtra("intent_param_past_trip_details", details);
            startActivity(intent);
            return true;
        });

        setupSpeedometer();
        showWeek();
    }

    private void setupSpeedometer() {
        // Same gauge as the trip details: 0 to 10 over a 210-degree arc, only arc and pointer shown.
        binding.vgScoreGauge.setCenterCircleColor(Color.TRANSPARENT);
        binding.vgScoreGauge.setBackgroundCircleColor(Color.TRANSPARENT);
        binding.vgScoreGauge.setBackgroundColor(Color.TRANSPARENT);
        binding.vgScoreGauge.setMinMaxSpeed(0, 10);
        binding.vgScoreGauge.setStartDegree(165);
        binding.vgScoreGauge.setEndDegree(375);
        binding.vgScoreGauge.setSpeedometerWidth(getResources().getDimension(R.dimen.gauge_circle_width));
        binding.vgScoreGauge.setPointerColor(Color.WHITE);
        binding.vgScoreGauge.setMarkColor(Color.TRANSPARENT);
        binding.vgScoreGauge.setUnitTextColor(Color.TRANSPARENT);
        binding.vgScoreGauge.setSpeedTextColor(Color.TRANSPARENT);
        binding.vgScoreGauge.setTextColor(Color.TRANSPARENT);
        binding.vgScoreGauge.setWithTremble(false);
        binding.vgScoreGauge.setIndicator(Indicator.Indicators.NoIndicator);
        binding.vgScoreGauge.setIndicatorLightColor(Color.TRANSPARENT);
        binding.vgScoreGauge.setSpeedAt(0);
    }

    private void selectTab(View selected) {
        binding.homeTop.btWeek.setChecked(selected == binding.homeTop.btWeek);
        binding.homeTop.btAllTime.setChecked(selected == binding.homeTop.btAllTime);
        binding.homeTop.btPastTrips.setChecked(selected == binding.homeTop.btPastTrips);
        boolean pastTrips = selected == binding.homeTop.btPastTrips;
        binding.vgPastTrips.getRoot().setVisibility(pastTrips ? View.VISIBLE : View.GONE);
        binding.vgDrivingScore.setVisibility(pastTrips ? View.GONE : View.VISIBLE);
        binding.vgScore.setVisibility(pastTrips ? View.GONE : View.VISIBLE);
    }

    private void showWeek() {
        selectTab(binding.homeTop.btWeek);
        showScores(weekScores);
    }

    private void showAllTime() {
        selectTab(binding.homeTop.btAllTime);
        showScores(allTimeScores);
    }

    /**
     * A missing or empty set shows an empty gauge and no rows.
     */
    private void showScores(MLDortelorScoreSet scoreSet) {
        scoreHolders.clear();
        binding.vgDrivingScoreDetails.removeAllViews();

        if (scoreSet == null || scoreSet.isEmpty()) {
            binding.vgScoreGauge.setSpeedAt(0);
            binding.tvBigScore.setText("");
            return;
        }

        MLDortelorScore overall = scoreSet.getOverallScore();
        if (overall != null) {
            binding.vgScoreGauge.setSpeedometerColor(overall.getColor());
            binding.vgScoreGauge.setSpeedAt(0);
            binding.vgScoreGauge.speedTo(overall.getValue(), 2000);
            binding.tvBigScore.setText(overall.getFormattedValue());
        }

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.common_padding_small2));
        for (MLDortelorScoreType type : ROW_TYPES) {
            MLDortelorScore score = scoreSet.getScore(type);
            if (score == null) {
                continue;
            }
            View item = View.inflate(this, R.layout.list_item_driving_score_group, null);
            DrivingScoreHolder holder = new DrivingScoreHolder(item);
            holder.bindScore(score);
            scoreHolders.add(holder);
            item.setOnClickListener(v -> holder.setExpanded(!holder.isExpanded()));
            item.setLayoutParams(layoutParams);
            binding.vgDrivingScoreDetails.addView(item);
        }
    }

    private void showPastTrips() {
        selectTab(binding.homeTop.btPastTrips);
        if (pastTripsLoaded || sampleMode) {
            return;
        }
        String userId = AppSettings.getInstance().getPreferences().getString("key_dortelor_install_id", null);
        if (userId == null) {
            return;
        }
        binding.vgPastTrips.progress.setVisibility(View.VISIBLE);
        new TransportDetailsRequest(this, userId).execute(new ApiCallbackBase<TransportDetailsRequest>(this) {
            @Override
            public void onSuccess(TransportDetailsRequest request) {
                pastTripsLoaded = true;
                binding.vgPastTrips.progress.setVisibility(View.GONE);
                binding.vgPastTrips.elvPastTrips.setAdapter(new PastTripsAdapter(MLDrivingScoreActivity.this, request.transportDetails));
            }

            @Override
            public void onFailure(TransportDetailsRequest request) {
                super.onFailure(request);
                binding.vgPastTrips.progress.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Turns driving behaviour on once the location permissions are granted and the telematics
     * access (subscription) allows it; without that access, the subscription screen opens.
     */
    private void onShowMeMyScoreClicked() {
        MLApp.getInstance().checkTelematicsState(this, false, true, true, false, new EventCallback() {
            @Override
            public void onComplete() {
                GlobalPreferences.getInstance(MLDrivingScoreActivity.this).setDrivingScoreEnabled(true);
                finish();
            }

            @Override
            public void onFailure(String message) {
                startActivity(new Intent(MLDrivingScoreActivity.this, MLSubscriptionActivity.class));
            }
        });
    }
}
