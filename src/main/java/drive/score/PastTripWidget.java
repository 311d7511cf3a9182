/*
 * A self-inflating row view for one past trip: it shows the destination as "street, city" and the
 * overall score's tinted icon and value. When expanded it also shows a detail panel with the start
 * date and time, the duration in minutes and the driving score, plus a link that opens the
 * trip-details screen with the trip passed as an intent extra. The expanded state is mirrored into
 * the trip's isExpanded field, so a recycled widget given another trip through setContent picks up
 * that trip's own state. updateView draws nothing until setContent has supplied a trip.
 */
package drive.score;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dravinor.R;
import com.dravinor.home.drive.telematics.MLPastTripsDetailsActivity;
import com.dravinor.services.drive.telematics.dortelor.MLDortelorTransportDetails;

import app.log.Logger2;

import app.ui.binding.PastTripTransportItemBinding;

import app.util.DateFormatter;

import java.util.Locale;

public class PastTripWidget extends FrameLayout {

    private PastTripTransportItemBinding binding;

    private MLDortelorTransportDetails details;

    /**
     * Local copy of the expanded state; setContent overwrites it from the trip and setExpanded
     * writes it back to the trip.
     */
    private boolean expanded = false;

    public PastTripWidget(Context context) {
        super(context);
        initView();
    }

    private void bindListeners() {


        // Tapping the title row flips the expanded state.
        binding.vgTitle.setOnClickListener(v -> onToggleClicked(v));
        binding.vgPastTripChild.tvSeeDetails.setOnClickListener(v -> onDetailsClicked(v));
    }

    private void initView() {
        // Inflated without a parent; addView then attaches the inflated root to this FrameLayout.
        binding = PastTripTransportItemBinding.inflate(LayoutInflater.from(getContext()));

        addView(binding.getRoot());
        bindListeners();
        updateView();
    }

    private void onToggleClicked(View v) {
        setExpanded(!isExpanded());
    }

    private void onDetailsClicked(View v) {
        openTripDetails();
    }

    private void openTripDetails() {
        Intent intent = new Intent(getContext(), MLPastTripsDetailsActivity.class);
        intent.putExtra("intent_param_past_trip_details", details);
        getContext().startActivity(intent);
    }

    private void updateView() {
        if (binding == null)
            return;

        // initView calls updateView before any trip is set, so on that first call this return is
        // the normal path.
        if (details == null)
            return;

        // main data
        binding.vgPastTripChild.getRoot().setVisibility(expanded? VISIBLE:GONE);

        String text = String.format("%s, %s",
                details.destination.street,
                details.destination.city
        );
        binding.tvDestination.setText(text);

        int color = details.getOverallScore().getColor();
        binding.ivIconLevel.setColorFilter(color);

        text = details.getOverallScore().getFormattedValue();
        binding.tvScore.setText(text);

        if (expanded) {
            binding.ivArrow.setImageResource(R.drawable.ic_driving_score_past_trip_arrow_up);

            // details
            text = DateFormatter.format(details.start_at, "MM/dd/yyy, HH:mm");
            binding.vgPastTripChild.tvDateAndTime.setText(text);

            // The timestamps are differenced in milliseconds and converted to minutes, then
            // rounded: a gap of 1,530,000 ms is 25.5 minutes, which rounds to 26 and shows as
            // "26m".
            text = String.format(Locale.getDefault(), "%dm", Math.round((details.end_at - details.start_at)/1000.0f/60));
            binding.vgPastTripChild.tvDuration.setText(text);

            // The telematics_score string resource serves as the format pattern, with the trip's
            // overall score as its argument.
            text = String.format(Locale.getDefault(), getContext().getString(R.string.telematics_score), details.overall);
            binding.vgPastTripChild.tvDrivingScore.setText(text);

        } else {
            binding.ivArrow.setImageResource(R.drawable.ic_driving_score_past_trip_arrow_down);
        }
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        // Requires setContent to have run first, since the trip object is written here as well.
        details.isExpanded = expanded;
        updateView();
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setContent(MLDortelorTransportDetails details) {
        Logger2.debug("ML_TELEMATICS", "transport widget details: " + details);
        this.details = details;
        // The widget takes the expanded state stored on the trip instead of keeping the one from
        // its previous content.
        this.expanded = details.isExpanded;
        updateView();
    }
}
