/*
 * Holds the description text inside a driving-score row. bindScore only stores the score; the text
 * is written later by updateDescription, which the owning row calls only while it is expanded, so
 * collapsed rows skip the description lookup. A null score is ignored on bind, keeping the earlier
 * one.
 */
package drive.score;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravinor.R;
import com.dravinor.services.drive.telematics.dortelor.MLDortelorScore;

public class ScoreDescriptionHolder  extends RecyclerView.ViewHolder {

    private MLDortelorScore score;
    private TextView descriptionView;

    public ScoreDescriptionHolder(View itemView) {
        super(itemView);

        descriptionView = (TextView) itemView.findViewById(R.id.tvDescription);
        itemView.setTag(this);
    }

    public void bindScore(MLDortelorScore score) {
        if (score == null)
            return;

        this.score = score;
    }

    public void updateDescription() {
        if (this.score == null)
            return;

        String description = score.getType().getDescription(this.itemView.getContext());
        descriptionView.setText(description);
    }
}
