/*
 * Scroll listener that acts only when the user starts a touch scroll on the survey list, and then
 * asks the fragment to show its survey, if the fragment has one.
 */
package app.survey;

import android.widget.AbsListView;

class SurveyScrollListener implements AbsListView.OnScrollListener {
    final SurveyMcqFragment fragment;

    SurveyScrollListener(SurveyMcqFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
       if(fragment.survey != null && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL){
            fragment.showSurvey(fragment.survey, false);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
