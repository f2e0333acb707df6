/*
 * Connects a repeat-type dialog's views to the dialog. The constructor looks up the four repeat
 * radio buttons and the cancel text by id in the given root view, stores each in the dialog's
 * matching field, and routes clicks on all five to the dialog's onViewClicked. It keeps its own
 * references to the five views so that unbind can detach their listeners after the dialog's fields
 * are cleared. A binding serves one bind and one unbind, and a second unbind throws.
 */
package com.cysalin.timemachine.ui.dialog;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysalin.timemachine.R;

public class RepeatTypeDialog_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a repeated unbind is detected.
   */
  private RepeatTypeDialog target;

  private View viewNoRepeat;

  private View viewPerWeek;

  private View viewPerMonth;

  private View viewPerYear;

  private View viewCancel;

  @UiThread
  public RepeatTypeDialog_ViewBinding(RepeatTypeDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method if the id is not in the
    // layout, so the layout must contain all five ids.
    view = Utils.findRequiredView(source, R.id.id_dialog_repeat_type_rb_no_repeat, "field 'mRbNoRepeat' and method 'onViewClicked'");
    target.mRbNoRepeat = Utils.castView(view, R.id.id_dialog_repeat_type_rb_no_repeat, "field 'mRbNoRepeat'", RadioButton.class);
    viewNoRepeat = view;
    // The debouncing listener drops a tap that comes too soon after one still being handled, so a
    // quick double tap reaches the dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The same steps repeat for each remaining view. All of them call one shared handler, which
    // tells them apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.id_dialog_repeat_type_rb_per_week, "field 'mRbPerWeek' and method 'onViewClicked'");
    target.mRbPerWeek = Utils.castView(view, R.id.id_dialog_repeat_type_rb_per_week, "field 'mRbPerWeek'", RadioButton.class);
    viewPerWeek = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_dialog_repeat_type_rb_per_month, "field 'mRbPerMonth' and method 'onViewClicked'");
    target.mRbPerMonth = Utils.castView(view, R.id.id_dialog_repeat_type_rb_per_month, "field 'mRbPerMonth'", RadioButton.class);
    viewPerMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_dialog_repeat_type_rb_per_year, "field 'mRbPerYear' and method 'onViewClicked'");
    target.mRbPerYear = Utils.castView(view, R.id.id_dialog_repeat_type_rb_per_year, "field 'mRbPerYear'", RadioButton.class);
    viewPerYear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_dialog_repeat_type_tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.id_dialog_repeat_type_tv_cancel, "field 'mTvCancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RepeatTypeDialog target = this.target;
    // The null check runs before anything is cleared, so a second call throws instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The dialog's fields are cleared first, so it holds no views once the binding is released.
    target.mRbNoRepeat = null;
    target.mRbPerWeek = null;
    target.mRbPerMonth = null;
    target.mRbPerYear = null;
    target.mTvCancel = null;

    // Removing each listener breaks the link from the view back to the dialog before the binding
    // drops its own reference.
    viewNoRepeat.setOnClickListener(null);
    viewNoRepeat = null;
    viewPerWeek.setOnClickListener(null);
    viewPerWeek = null;
    viewPerMonth.setOnClickListener(null);
    viewPerMonth = null;
    viewPerYear.setOnClickListener(null);
    viewPerYear = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
