/*
 * Binds the read-aloud settings screen to its activity. The constructor looks up each required
 * view by ID in the source hierarchy, casts it and stores it in the activity's fields. A lookup
 * throws with the quoted field description if the view is missing or has the wrong type. It also
 * hooks the walk, run and speed rows to the activity's click handlers. These three row views are
 * kept in this binder's fields so that unbind can detach their listeners. unbind clears the
 * activity's fields and those listeners, and works only once.
 */
package com.dravinor.settings.general;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravinor.R;
import com.dravinor.settings.general.slider.MLSeekBar;

public class MLSettingsReadAloudActivity_ViewBinding implements Unbinder {
  private MLSettingsReadAloudActivity target;

  /**
   * The row views are held only so that unbind can clear their click listeners.
   */
  private View runView;

  private View walkView;

  private View speedView;

  public MLSettingsReadAloudActivity_ViewBinding(final MLSettingsReadAloudActivity target,
      View source) {
    this.target = target;

    View view;
    target.mSBNextMessage = Utils.findRequiredViewAsType(source, R.id.bsbNextMessage, "field 'mSBNextMessage'", MLSeekBar.class);
    target.mTVNextMessage = Utils.findRequiredViewAsType(source, R.id.tvNextMessage, "field 'mTVNextMessage'", TextView.class);
    target.mSBInboxReading = Utils.findRequiredViewAsType(source, R.id.bsbInboxReading, "field 'mSBInboxReading'", MLSeekBar.class);
    target.mTVInboxReading = Utils.findRequiredViewAsType(source, R.id.tvInboxReading, "field 'mTVInboxReading'", TextView.class);
    target.mTVVoice = Utils.findRequiredViewAsType(source, R.id.tvVoice, "field 'mTVVoice'", TextView.class);
    // The description names both the field and the handler method because this view is also the
    // click target.
    view = Utils.findRequiredView(source, R.id.rl_btn_walk, "field 'rlBtnWalk' and method 'onWalkClick'");
    target.rlBtnWalk = Utils.castView(view, R.id.rl_btn_walk, "field 'rlBtnWalk'", RelativeLayout.class);
    walkView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap calls onWalkClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onWalkClick();
      }
    });
    target.ivBtnWalk = Utils.findRequiredViewAsType(source, R.id.iv_btn_walk, "field 'ivBtnWalk'", ImageView.class);
    // The separators are kept as plain Views, with no cast.
    target.separatorBtnWalk = Utils.findRequiredView(source, R.id.separator_walk, "field 'separatorBtnWalk'");
    view = Utils.findRequiredView(source, R.id.rl_btn_run, "field 'rlBtnRun' and method 'onRunClick'");
    target.rlBtnRun = Utils.castView(view, R.id.rl_btn_run, "field 'rlBtnRun'", RelativeLayout.class);
    runView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRunClick();
      }
    });
    target.ivBtnRun = Utils.findRequiredViewAsType(source, R.id.iv_btn_run, "field 'ivBtnRun'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_btn_speed_run, "field 'rlBtnSpeed' and method 'onSpeedClick'");
    target.rlBtnSpeed = Utils.castView(view, R.id.rl_btn_speed_run, "field 'rlBtnSpeed'", RelativeLayout.class);
    speedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSpeedClick();
      }
    });
    target.ivBtnSpeed = Utils.findRequiredViewAsType(source, R.id.iv_btn_speed_run, "field 'ivBtnSpeed'", ImageView.class);
    target.separatorBtnSpeed = Utils.findRequiredView(source, R.id.separator_speed_run, "field 'separatorBtnSpeed'");
    target.mSBPitch = Utils.findRequiredViewAsType(source, R.id.sbPitch, "field 'mSBPitch'", MLSeekBar.class);
    target.mTVPitch = Utils.findRequiredViewAsType(source, R.id.tvPitch, "field 'mTVPitch'", TextView.class);
  }

  public void unbind() {
    MLSettingsReadAloudActivity target = this.target;
    // A second unbind fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder's own reference is cleared first, which makes any later call hit the check above.
    this.target = null;

    target.mSBNextMessage = null;
    target.mTVNextMessage = null;
    target.mSBInboxReading = null;
    target.mTVInboxReading = null;
    target.mTVVoice = null;
    target.rlBtnWalk = null;
    target.ivBtnWalk = null;
    target.separatorBtnWalk = null;
    target.rlBtnRun = null;
    target.ivBtnRun = null;
    target.rlBtnSpeed = null;
    target.ivBtnSpeed = null;
    target.separatorBtnSpeed = null;
    target.mSBPitch = null;
    target.mTVPitch = null;

    // The anonymous listeners capture the activity, so they are removed to stop the views from
    // keeping the activity alive.
    walkView.setOnClickListener(null);
    walkView = null;
    runView.setOnClickListener(null);
    runView = null;
    speedView.setOnClickListener(null);
    speedView = null;
  }
}
