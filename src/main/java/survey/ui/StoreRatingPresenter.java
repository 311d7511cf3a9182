/*
 * Presenter deciding which rating dialog its view shows and building thank-you title and subtitle
 * texts per survey type. Types 0 and 1 take the survey's own texts, type 2 takes a library string
 * resource run through CustomTextResolver, and any other type, a missing survey or a cleared view
 * reference yields an empty string.
 */
package survey.ui;

import com.instabug.library.Feature;
import com.instabug.library.InstabugCustomTextPlaceHolder;
import com.instabug.survey.R;
import com.instabug.survey.models.Survey;

import accessibility.CustomTextResolver;
import com.instabug.library.IBGFeature;
import com.instabug.library.core.InstabugCore;
import mvp.BasePresenter;

class StoreRatingPresenter extends BasePresenter<RatingView> {
    public StoreRatingPresenter(RatingView ratingView) {
        super(ratingView);
    }

    public void showRating() {
        // With no reference or a collected view, nothing is shown.
        if (this.viewReference != null) {
            RatingView ratingView = this.viewReference.get();
            if (ratingView != null) {
                // White labeling enabled in the library selects the white-label dialog; any other
                // state selects the standard one.
                if (InstabugCore.getFeatureState(IBGFeature.WHITE_LABELING) == Feature.State.ENABLED) {
                    ratingView.showWhiteLabelRatingDialog();
                } else {
                    ratingView.showRatingDialog();
                }
            }
        }
    }

    public String getTitle(Survey survey) {
        RatingView ratingView = viewReference.get();
        String str = "";
        if (ratingView == null || survey == null) {
            return str;
        }
        int K = survey.getType();
        if (K == 0) {
            String H = survey.getThankYouTitle();
            // Type 0 maps a missing thank-you title to an empty string.
            return H == null ? str : H;
        } else if (K == 1) {
            // Unlike type 0, type 1 passes the title through as is, null included.
            return survey.getThankYouTitle();
        } else {
            if (K != 2) {
                return str;
            }
            String string = ratingView.getString(R.string.instabug_store_rating_survey_thanks_title);
            InstabugCustomTextPlaceHolder.Key key = InstabugCustomTextPlaceHolder.Key.SURVEYS_STORE_RATING_THANKS_TITLE;
            // Example: type 2 loads the thanks-title resource via the view and returns whatever
            // CustomTextResolver gives for the store-rating thanks-title key with that default.
            return CustomTextResolver.resolve(key, string);
        }
    }

    public String getSubtitle(Survey survey) {
        RatingView ratingView = viewReference.get();
        String str = "";
        if (ratingView == null || survey == null) {
            return str;
        }
        int K = survey.getType();
        if (K == 0) {
            String G = survey.getThankYouMessage();
            return G == null ? str : G;
        } else if (K == 1) {
            // Type 1 may return null here, unlike type 0.
            return survey.getThankYouMessage();
        } else {
            if (K != 2) {
                return str;
            }
            String string = ratingView.getString(R.string.instabug_store_rating_survey_thanks_subtitle);
            InstabugCustomTextPlaceHolder.Key key = InstabugCustomTextPlaceHolder.Key.SURVEYS_STORE_RATING_THANKS_SUBTITLE;
            return CustomTextResolver.resolve(key, string);
        }
    }
}
