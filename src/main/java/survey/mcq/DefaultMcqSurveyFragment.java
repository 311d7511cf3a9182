package survey.mcq;

/**
 * The multiple-choice question screen that McqSurveyFragment.newInstance builds.
 */
public class DefaultMcqSurveyFragment extends McqSurveyFragment {
}
