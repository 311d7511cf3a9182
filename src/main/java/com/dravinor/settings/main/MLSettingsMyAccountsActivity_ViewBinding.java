/*
 * Wires the add-email button of the accounts settings activity: it is looked up by id and given a
 * debounced click listener that calls onAddNewEmailAccountClicked. No activity fields are bound.
 * unbind clears target first, so a second call finds it null and does nothing.
 */
package com.dravinor.settings.main;

import android.view.View;

import butterknife.Unbinder;

import com.dravinor.R;

import butterknife.internal.DebouncingOnClickListener;
import views.ViewFinder;

public class MLSettingsMyAccountsActivity_ViewBinding implements Unbinder {
    private MLSettingsMyAccountsActivity target;

    private View addEmailButton;

    public MLSettingsMyAccountsActivity_ViewBinding(final MLSettingsMyAccountsActivity target, View source) {
        this.target = target;

        this.addEmailButton = ViewFinder.findRequiredView(source, R.id.btAddANewEmail, "method 'onAddNewEmailAccountClicked'");
        this.addEmailButton.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onAddNewEmailAccountClicked();
            }
        });
    }

    public void unbind() {
        if (this.target != null) {
            this.target = null;
            this.addEmailButton.setOnClickListener(null);
            this.addEmailButton = null;
        }
    }
}
