/*
 * Binds one driving score to a list row: a level icon tinted with the score's color, the score's
 * icon, its formatted value and its type's name, plus a nested description panel that is shown
 * only while expanded. The expanded flag is stored on the score's type, not on the holder, so
 * isExpanded reads it back from there and setExpanded writes it and redraws. bindScore must run
 * before setExpanded or isExpanded, because both dereference the score.
 */
package drive.score;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravinor.R;
import com.dravinor.services.drive.telematics.dortelor.MLDortelorScore;

public class DrivingScoreHolder extends RecyclerView.ViewHolder {

    private MLDortelorScore score;
    ImageView levelIcon;
    ImageView icon;
    TextView valueText;
    TextView nameText;
    private ScoreDescriptionHolder descriptionHolder;

    public DrivingScoreHolder(View itemView) {
        super(itemView);
        levelIcon = (ImageView) itemView.findViewById(R.id.ivIconLevel);
        icon = (ImageView) itemView.findViewById(R.id.ivIcon);
        valueText = (TextView) itemView.findViewById(R.id.tvValue);
        nameText = (TextView) itemView.findViewById(R.id.tvName);

        // Tagging the row view with its holder lets code that only has the view get back to this
        // holder through getTag.
        itemView.setTag(this);
        // The description panel sits inside this row and gets its own holder; updateViews only
        // toggles its visibility and refreshes its text.
        descriptionHolder = new ScoreDescriptionHolder(itemView.findViewById(R.id.vgDrivingScoreChild));
    }

    public void setExpanded (boolean expanded) {
        score.getType().setExpandedUX(expanded);
        updateViews();
    }

    public MLDortelorScore getScore () {
        return score;
    }

    public boolean isExpanded () {

        return score.getType().isExpandedUX();
    }

    public void bindScore(MLDortelorScore score) {

        // A null score keeps the previous binding and leaves the views as they are.
        if (score == null)
            return;

        this.score = score;

        descriptionHolder.bindScore(score);
        updateViews();
    }

    public void updateViews() {
        if (this.score == null)
            return;

        levelIcon.setColorFilter(score.getColor());
        icon.setImageResource(score.getIcon());
        valueText.setText(score.getFormattedValue());
        nameText.setText(score.getType().getName(this.itemView.getContext()));

        // Only the expanded branch asks the description holder to look up and set its text, so
        // collapsed rows skip that work.
        if (isExpanded()) {
            descriptionHolder.itemView.setVisibility(View.VISIBLE);
            // update description view
            descriptionHolder.updateDescription();
        } else {
            descriptionHolder.itemView.setVisibility(View.GONE);
        }

    }
}
