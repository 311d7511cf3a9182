/*
 * Lists accounts as rows with a radio button and keeps one selected account in memory. The
 * selection starts from the priority account in AppSettings, or from the first list entry if none
 * is saved. Tapping a row toggles its radio button. The adapter's own checked listener then
 * records that row's account, passes the event on to the caller's listener and rebinds all rows.
 * After the rebind, only rows whose account equals the selection show as checked and highlighted.
 */
package com.dravinor.settings.general;

import android.accounts.Account;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dravinor.R;

import java.util.List;

import app.database.AppSettings;

public class EmailAccountAdapter extends BaseAdapter implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    private Context context;
    private List<Account> accounts;

    private CompoundButton.OnCheckedChangeListener checkedChangeListener;
    private Account selectedAccount;

    /**
     * The caller's listener can be called from here before construction returns, with a null
     * button, so it must accept a null first argument.
     */
    public EmailAccountAdapter(Context context, List<Account> accounts, CompoundButton.OnCheckedChangeListener checkedChangeListener) {
        this.context = context;
        this.accounts = accounts;
        this.checkedChangeListener = checkedChangeListener;
        selectedAccount = AppSettings.getInstance().getPriorityAccount();
        // Without a saved account, fall back to the first one and report it as selected
        if (selectedAccount == null && this.accounts != null && this.accounts.size() > 0) {
            // The first account becomes the selection only for this screen; the constructor does
            // not write it back to AppSettings.
            selectedAccount = this.accounts.get(0);
            if (this.checkedChangeListener != null)
                this.checkedChangeListener.onCheckedChanged(null, true);
        }
    }

    public Account getSelectedAccount() {
        return selectedAccount;
    }

    @Override
    public int getCount() {
        return accounts.size();
    }

    @Override
    public Object getItem(int i) {
        return accounts.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View v, ViewGroup viewGroup) {
        if (v == null)
            v = View.inflate(context, R.layout.list_item_choose_email, null);

        Account account = accounts.get(i);
        ImageView ivAvatar = (ImageView) v.findViewById(R.id.ivAvatar);
        TextView tvName = (TextView) v.findViewById(R.id.tvEmailName);
        TextView tvAdd = (TextView) v.findViewById(R.id.tvEmailAddress);
        RadioButton rb = (RadioButton) v.findViewById(R.id.rbEmail);
        LinearLayout background = (LinearLayout) v.findViewById(R.id.background);
        tvName.setText(account.name);
        tvAdd.setText(account.name);
        // The tag carries the row's account, so onCheckedChanged can recover it from the button
        // alone.
        rb.setTag(account);
        // The listener is detached while the checked state is synced, so binding does not fire
        // onCheckedChanged and trigger another notifyDataSetChanged in a loop.
        rb.setOnCheckedChangeListener(null);
        // The constructor sets selectedAccount whenever the list has rows, so it is non-null here.
        if (selectedAccount.equals(account)) {
            rb.setChecked(true);
            background.setBackgroundResource(R.drawable.ic_tts_selected);
        } else {
            rb.setChecked(false);
            background.setBackgroundResource(R.drawable.ic_tts_not_selected);
        }
        rb.setOnCheckedChangeListener(this);

        // The radio button is stored on the row under R.id.stEmail, so onClick can reach it from
        // the clicked row view.
        v.setTag(R.id.stEmail, rb);
        v.setOnClickListener(this);
        return v;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // Checking and unchecking both set the selection to the button's account. If a tap
        // unchecks the row that is already selected, the rebind below checks it again, so the
        // selection never becomes empty.
        selectedAccount = (Account) compoundButton.getTag();
        if(checkedChangeListener!=null)
            checkedChangeListener.onCheckedChanged(compoundButton,checked);
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        RadioButton rbEmail = (RadioButton) view.getTag(R.id.stEmail);
        // Toggling fires onCheckedChanged through the listener attached in getView.
        rbEmail.setChecked(!rbEmail.isChecked());
    }
}
