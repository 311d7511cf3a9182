package com.dravinor.settings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravinor.R;

/**
 * Writes the FAQ views into the activity's fields and connects each plus/minus icon (and the
 * "all FAQs" link) to its handler. It keeps the clicked views so unbind can detach them.
 */
public class MLSettingsSupportActivity_ViewBinding implements Unbinder {
  private MLSettingsSupportActivity target;

  private View viewIcon1;

  private View viewIcon2;

  private View viewIcon3;

  private View viewIcon4;

  private View viewIcon5;

  private View viewAllFaqs;

  public MLSettingsSupportActivity_ViewBinding(final MLSettingsSupportActivity target, View source) {
    this.target = target;

    View view;
    target.mIVIcon1 = Utils.findRequiredViewAsType(source, R.id.ivIcon1, "field 'mIVIcon1'", ImageView.class);
    target.mIVIcon2 = Utils.findRequiredViewAsType(source, R.id.ivIcon2, "field 'mIVIcon2'", ImageView.class);
    target.mIVIcon3 = Utils.findRequiredViewAsType(source, R.id.ivIcon3, "field 'mIVIcon3'", ImageView.class);
    target.mIVIcon4 = Utils.findRequiredViewAsType(source, R.id.ivIcon4, "field 'mIVIcon4'", ImageView.class);
    target.mTVAnswer41 = Utils.findRequiredViewAsType(source, R.id.tvAnswer41, "field 'mTVAnswer41'", TextView.class);
    target.mTVAnswer42 = Utils.findRequiredViewAsType(source, R.id.tvAnswer42, "field 'mTVAnswer42'", TextView.class);
    target.mTVAnswer43 = Utils.findRequiredViewAsType(source, R.id.tvAnswer43, "field 'mTVAnswer43'", TextView.class);
    target.mIVIcon5 = Utils.findRequiredViewAsType(source, R.id.ivIcon5, "field 'mIVIcon5'", ImageView.class);
    target.mTVAnswer5 = Utils.findRequiredViewAsType(source, R.id.tvAnswer5, "field 'mTVAnswer5'", TextView.class);
    target.mTVAnswer2 = Utils.findRequiredViewAsType(source, R.id.tvAnswer2, "field 'mTVAnswer2'", TextView.class);
    target.mTVVoiceSoundBad = Utils.findRequiredViewAsType(source, R.id.tvVoiceSoundBad, "field 'mTVVoiceSoundBad'", TextView.class);
    target.mVG31 = Utils.findRequiredViewAsType(source, R.id.vg31, "field 'mVG31'", ViewGroup.class);
    target.mVG32 = Utils.findRequiredViewAsType(source, R.id.vg32, "field 'mVG32'", ViewGroup.class);
    target.mVG33 = Utils.findRequiredViewAsType(source, R.id.vg33, "field 'mVG33'", ViewGroup.class);
    target.mTVMoreSupport = Utils.findRequiredViewAsType(source, R.id.tvMoreSupport, "field 'mTVMoreSupport'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivIcon1, "method 'onIcon1Clicked'");
    viewIcon1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIcon1Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivIcon2, "method 'onIcon2Clicked'");
    viewIcon2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIcon2Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivIcon3, "method 'onIcon3Clicked'");
    viewIcon3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIcon3Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivIcon4, "method 'onIcon4Clicked'");
    viewIcon4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIcon4Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivIcon5, "method 'onIcon5Clicked'");
    viewIcon5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIcon5Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvViewAllFaqs, "method 'onViewAllFAQsClicked'");
    viewAllFaqs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAllFAQsClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MLSettingsSupportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIVIcon1 = null;
    target.mIVIcon2 = null;
    target.mIVIcon3 = null;
    target.mIVIcon4 = null;
    target.mTVAnswer41 = null;
    target.mTVAnswer42 = null;
    target.mTVAnswer43 = null;
    target.mIVIcon5 = null;
    target.mTVAnswer5 = null;
    target.mTVAnswer2 = null;
    target.mTVVoiceSoundBad = null;
    target.mVG31 = null;
    target.mVG32 = null;
    target.mVG33 = null;
    target.mTVMoreSupport = null;

    viewIcon1.setOnClickListener(null);
    viewIcon1 = null;
    viewIcon2.setOnClickListener(null);
    viewIcon2 = null;
    viewIcon3.setOnClickListener(null);
    viewIcon3 = null;
    viewIcon4.setOnClickListener(null);
    viewIcon4 = null;
    viewIcon5.setOnClickListener(null);
    viewIcon5 = null;
    viewAllFaqs.setOnClickListener(null);
    viewAllFaqs = null;
  }
}
