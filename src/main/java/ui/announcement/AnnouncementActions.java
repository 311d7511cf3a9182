/*
 * Static helpers for announcement screens: opening an announcement link in an outside viewer, and
 * placing the matching announcement fragment in the container. showAnnouncement picks a fragment
 * by announcement type, and both display paths end in replaceFragment, which swaps the container
 * content with the given animations. openLink falls back to a localized toast when the link cannot
 * be made valid or no activity can handle it.
 */
package ui.announcement;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.instabug.survey.R;

import accessibility.LocalizationUtils;
import accessibility.UrlUtils;

import com.instabug.survey.announcements.ui.fragment.whatsnew.WhatsNewFragment;

import com.instabug.survey.announcements.ui.fragment.versionupdate.UpdateMessageFragment;

import com.instabug.library.core.InstabugCore;

public abstract class AnnouncementActions {
	public static void openLink(Context context, String link) {
		if (context == null) {
			return;
		}
		// A null result from UrlUtils skips straight to the error toast.
		String editedLink = UrlUtils.getValidUrl(link);
		if (editedLink != null) {
			Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(editedLink));
			// resolveActivity returns null when no installed app handles the view intent. Starting
			// the intent anyway would throw ActivityNotFoundException.
			if (intent.resolveActivity(context.getPackageManager()) != null) {
				context.startActivity(intent);
				return;
			}
		}
		showToast(context, LocalizationUtils.getLocalizedString(InstabugCore.getLocale(context), R.string.ib_announcement_redirect_error, context));
	}

	public static void showAnnouncement(FragmentManager fragmentManager, com.instabug.survey.announcements.models.Announcement announcement) {
		// Type 100 slides in from the bottom as a fly-in and type 101 opens as a modal without
		// animation. Any other type shows nothing.
		int type = announcement.getType();
		if (type != 100) {
			if (type == 101) {
				showModalFragment(fragmentManager, announcement);
				return;
			}
			return;
		}
		showFlyInFragment(fragmentManager, announcement, R.anim.instabug_anim_flyin_from_bottom, R.anim.instabug_anim_flyout_to_bottom);
	}

	private static void showModalFragment(FragmentManager fragmentManager, com.instabug.survey.announcements.models.Announcement announcement) {
		if (announcement.getAnnouncementItems() != null) {
			// Precondition: a non-null item list must hold at least one item, because only get(0)
			// is shown.
			replaceFragment(fragmentManager, UpdateMessageFragment.newInstance(announcement.getAnnouncementItems().get(0)), 0, 0);
		}
	}

	private static void showFlyInFragment(FragmentManager fragmentManager, com.instabug.survey.announcements.models.Announcement announcement, int enterAnimation, int exitAnimation) {
		if (announcement.getAnnouncementItems() != null) {
			replaceFragment(fragmentManager, WhatsNewFragment.newInstance(announcement.getAnnouncementItems().get(0)), enterAnimation, exitAnimation);
		}
	}

	public static void replaceFragment(FragmentManager fragmentManager, Fragment fragment, int enterAnimation, int exitAnimation) {
		// commitAllowingStateLoss lets the swap run even after the host saved its state, but the
		// change may then be lost on restore. Zero animation ids, as passed for modals, mean no
		// custom animation.
		fragmentManager.beginTransaction().setCustomAnimations(enterAnimation, exitAnimation).replace(R.id.instabug_fragment_container, fragment).commitAllowingStateLoss();
	}

	private static void showToast(Context context, String toastText) {
		// A duration of 0 is Toast.LENGTH_SHORT.
		Toast.makeText(context, toastText, 0).show();
	}
}
