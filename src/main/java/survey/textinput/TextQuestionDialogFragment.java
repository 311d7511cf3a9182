package survey.textinput;

/**
 * The text question screen that TextQuestionFragment.newInstance builds.
 */
public class TextQuestionDialogFragment extends TextQuestionFragment {
}
