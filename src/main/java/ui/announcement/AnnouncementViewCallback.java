/*
 * View contract an announcement presenter drives: the current item index, whether it can be
 * closed, and a status code.
 */
package ui.announcement;

import mvp.BaseView;

public interface AnnouncementViewCallback extends BaseView {
	void setCurrentIndex(int index);

	void setCloseable(boolean closeable);

	void setStatus(int status);
}
