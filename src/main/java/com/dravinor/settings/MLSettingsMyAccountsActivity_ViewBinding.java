/*
 * Connects the single add-email-account row of the accounts screen to its handler with a
 * debouncing click listener, and unbind() removes it again.
 */
package com.dravinor.settings;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravinor.R;

public class MLSettingsMyAccountsActivity_ViewBinding implements Unbinder {
  private MLSettingsMyAccountsActivity target;

  private View viewAddNewEmailAccount;

  public MLSettingsMyAccountsActivity_ViewBinding(final MLSettingsMyAccountsActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.vgAddNewEmailAccount, "method 'onAddNewEmailAccountClicked'");
    viewAddNewEmailAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddNewEmailAccountClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind() twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewAddNewEmailAccount.setOnClickListener(null);
    viewAddNewEmailAccount = null;
  }
}
