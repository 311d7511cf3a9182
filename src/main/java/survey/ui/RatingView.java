/*
 * Lets a presenter read strings and open the standard or white-label rating dialog.
 */
package survey.ui;

import mvp.BaseView;

public interface RatingView extends BaseView {
    String getString(int i);

    void showRatingDialog();

    void showWhiteLabelRatingDialog();
}
