/*
 * Supplies the colors and selector icons for McqAdapter rows. Selected rows use the library
 * primary color for the background tint and the icon. Text, unselected background and unselected
 * icon colors come from theme attributes resolved against the adapter's context.
 */
package survey.mcq;

import accessibility.ColorResolver;
import android.app.Activity;
import android.widget.ImageView;

import com.instabug.survey.R;
import com.instabug.survey.models.Question;

import com.instabug.library.core.InstabugCore;

public class ThemedMcqAdapter extends McqAdapter {
    public ThemedMcqAdapter(Activity activity, Question surveyQuestion, SurveyAnswerListener surveyAnswerListener) {
        super(activity, surveyQuestion, surveyAnswerListener);
    }

    @Override
    protected int getSelectedBackgroundColor(McqItemHolder viewHolder) {
        // The base class lowers this color's alpha to 25 or 50 before using it as a background.
        return InstabugCore.getPrimaryColor();
    }

    @Override
    protected int getSelectedTextColor(McqItemHolder viewHolder) {
        return ColorResolver.resolveColor(context, R.attr.instabug_survey_mcq_text_color_selected);
    }

    @Override
    protected int getUnselectedBackgroundColor(McqItemHolder viewHolder) {
        return ColorResolver.resolveColor(context, R.attr.instabug_survey_mcq_unselected_bg);
    }

    @Override
    protected void applySelectedIcon(McqItemHolder viewHolder) {
        ImageView imageView = viewHolder.selectorImage;
        // Both icon methods set the tint and the drawable together; otherwise a recycled row would
        // keep the other state's tint or icon.
        if (imageView != null) {
            imageView.setColorFilter(InstabugCore.getPrimaryColor());
            viewHolder.selectorImage.setImageResource(R.drawable.ibg_survey_ic_mcq_selected);
        }
    }

    @Override
    protected void applyUnselectedIcon(McqItemHolder viewHolder) {
        if (viewHolder.selectorImage != null) {
            viewHolder.selectorImage.setColorFilter(ColorResolver.resolveColor(context, R.attr.instabug_survey_mcq_radio_icon_color));
            viewHolder.selectorImage.setImageResource(R.drawable.ibg_survey_ic_mcq_unselected);
        }
    }
}
