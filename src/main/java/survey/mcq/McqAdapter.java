/*
 * Backs a grid of multiple-choice answers for one survey question, tracking a single selected
 * index and styling each row to match it. Answers come from the question's optional answers list.
 * getView inflates or recycles a row, fills in its text, picks selected or unselected styling, and
 * attaches AnswerClickListener instances to the text and the icon. A tap goes through
 * selectPosition, which moves the selection and redraws, and then reaches the
 * SurveyAnswerListener. Subclasses supply all colors and selector icons through the five abstract
 * hooks.
 */
package survey.mcq;

import accessibility.ColorResolver;
import accessibility.ViewBackgroundSetter;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.instabug.library.InstabugColorTheme;
import com.instabug.survey.R;
import com.instabug.survey.models.Question;

import com.instabug.library.core.InstabugCore;

public abstract class McqAdapter extends BaseAdapter {
    protected Context context;
    private final LayoutInflater inflater;
    private Question question;
    SurveyAnswerListener listener;
    /**
     * Index into the optional answers list, or -1 when nothing is selected; getSelectedAnswer
     * relies on -1 meaning no answer.
     */
    private int selectedIndex = -1;

    public McqAdapter(Activity activity, Question surveyQuestion, SurveyAnswerListener answerListener) {
        context = activity;
        inflater = LayoutInflater.from(activity);
        question = surveyQuestion;
        // Preselects the answer already stored on the question, so a question shown again opens
        // with its earlier choice highlighted.
        restoreSelection(surveyQuestion);
        listener = answerListener;
    }

    private View.OnClickListener createClickListener(String answer, int position) {
        return new AnswerClickListener(this, position, answer);
    }

    /**
     * Matches the stored answer exactly, case included, and the first match wins: answer "B" with
     * options [A, B, B] gives index 1. A null list or a null answer leaves selectedIndex at -1.
     */
    private void restoreSelection(Question surveyQuestion) {
        if (surveyQuestion.getOptionalAnswers() == null) {
            return;
        }
        for (int i = 0; i < surveyQuestion.getOptionalAnswers().size(); i++) {
            if (surveyQuestion.getAnswer() != null && surveyQuestion.getAnswer().equals(surveyQuestion.getOptionalAnswers().get(i))) {
                selectedIndex = i;
                return;
            }
        }
    }

    /**
     * Called from AnswerClickListener. notifyDataSetChanged makes the grid rebind its visible
     * rows, so the old row loses its highlight and the new one gains it.
     */
    void selectPosition(int position) {
        selectedIndex = position;
        notifyDataSetChanged();
    }

    private void styleSelectedItem(McqItemHolder viewHolder) {
        // The selected background uses a lighter alpha on the light theme
        if (InstabugCore.getTheme() == InstabugColorTheme.InstabugColorThemeLight) {
            LinearLayout linearLayout = viewHolder.container;
            if (linearLayout != null) {
                // Alpha 25 out of 255 keeps about a tenth of the selected color's strength; the
                // dark branch below uses 50, about a fifth.
                ViewBackgroundSetter.applyBackground(linearLayout, ColorUtils.setAlphaComponent(getSelectedBackgroundColor(viewHolder), 25));
            }
        } else {
            LinearLayout linearLayout2 = viewHolder.container;
            if (linearLayout2 != null) {
                ViewBackgroundSetter.applyBackground(linearLayout2, ColorUtils.setAlphaComponent(getSelectedBackgroundColor(viewHolder), 50));
            }
        }
        TextView textView = viewHolder.textView;
        if (textView != null) {
            textView.setTextColor(getSelectedTextColor(viewHolder));
        }
        applySelectedIcon(viewHolder);
    }

    private void styleUnselectedItem(McqItemHolder viewHolder) {
        LinearLayout linearLayout = viewHolder.container;
        if (linearLayout != null) {
            ViewBackgroundSetter.applyBackground(linearLayout, getUnselectedBackgroundColor(viewHolder));
        }
        Context context2 = context;
        // Without a context the text keeps whatever color the recycled row last had.
        if (context2 != null && viewHolder.textView != null) {
            viewHolder.textView.setTextColor(ColorResolver.resolveColor(context2, R.attr.instabug_survey_mcq_text_color));
        }
        applyUnselectedIcon(viewHolder);
    }

    protected abstract int getSelectedBackgroundColor(McqItemHolder viewHolder);

    /**
     * McqSurveyFragment.getAnswer treats the null returned here as a missing answer.
     */
    public String getSelectedAnswer() {
        if (selectedIndex == -1) {
            return null;
        }
        return getItem(selectedIndex);
    }

    /**
     * Returns the literal text "null" rather than a null reference when the question has no
     * options list.
     */
    @Override
    public String getItem(int i) {
        if (question.getOptionalAnswers() == null) {
            return "null";
        }
        return question.getOptionalAnswers().get(i);
    }

    /**
     * Unlike restoreSelection, this ignores case and skips null or empty input, so "yes" selects
     * option "Yes". It changes selectedIndex without notifyDataSetChanged, so rows already drawn
     * keep their styling until the next rebind.
     */
    public void selectAnswer(String answer) {
        if (answer == null || answer.isEmpty()) {
            return;
        }
        int i = 0;
        while (true) {
            if (i >= getCount()) {
                return;
            }
            if (answer.equalsIgnoreCase(getItem(i))) {
                selectedIndex = i;
                return;
            }
            i++;
        }
    }

    @Override
    public int getCount() {
        // Returns zero when the question or its list is null, which yields an empty grid.
        if (question != null && question.getOptionalAnswers() != null) {
            return question.getOptionalAnswers().size();
        }
        return 0;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        McqItemHolder viewHolder;
        View view2;
        // Inflates a new row only when there is nothing to recycle. The holder is kept as the view
        // tag, so a recycled row skips the findViewById lookups.
        if (view == null) {
            viewHolder = new McqItemHolder();
            view2 = inflater.inflate(R.layout.instabug_survey_mcq_item, null);
            viewHolder.container = (LinearLayout) view2.findViewById(R.id.mcq_item);
            viewHolder.textView = (TextView) view2.findViewById(R.id.survey_optional_answer_textview);
            viewHolder.selectorImage = (ImageView) view2.findViewById(R.id.selector_img);
            view2.setTag(viewHolder);
        } else {
            viewHolder = (McqItemHolder) view.getTag();
            view2 = view;
        }
        if (question.getOptionalAnswers() != null && viewHolder.textView != null) {
            viewHolder.textView.setText((CharSequence) question.getOptionalAnswers().get(pos));
        }
        if (pos == selectedIndex) {
            styleSelectedItem(viewHolder);
        } else {
            styleUnselectedItem(viewHolder);
        }
        // Listeners are attached only when a SurveyAnswerListener exists, which is why
        // AnswerClickListener calls it without a null check. A fresh listener on every bind keeps
        // a recycled row from acting on an older position.
        if (listener != null && question.getOptionalAnswers() != null) {
            if (viewHolder.textView != null) {
                TextView textView = viewHolder.textView;
                textView.setOnClickListener(createClickListener(question.getOptionalAnswers().get(pos), pos));
            }
            if (viewHolder.selectorImage != null) {
                ImageView imageView = viewHolder.selectorImage;
                imageView.setOnClickListener(createClickListener(question.getOptionalAnswers().get(pos), pos));
            }
        }
        return view2;
    }

    protected abstract int getSelectedTextColor(McqItemHolder viewHolder);

    protected abstract int getUnselectedBackgroundColor(McqItemHolder viewHolder);

    protected abstract void applySelectedIcon(McqItemHolder viewHolder);

    protected abstract void applyUnselectedIcon(McqItemHolder viewHolder);
}
