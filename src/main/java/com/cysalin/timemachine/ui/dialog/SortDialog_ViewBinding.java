/*
 * Wires clicks on the sort dialog's three choice views and its cancel view to the dialog's
 * onViewClicked, without storing any view in the dialog. The constructor keeps the four views so
 * that unbind can remove their listeners. unbind may run only once and throws on a second call.
 */
package com.cysalin.timemachine.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysalin.timemachine.R;

public class SortDialog_ViewBinding implements Unbinder {
  private SortDialog target;

  private View viewLife;

  private View viewWork;

  private View viewMemoryDay;

  private View viewCancel;

  @UiThread
  public SortDialog_ViewBinding(SortDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if its id is missing, so the layout must hold all four ids. The views are
    // bound in the order life, work, memory day, cancel.
    view = Utils.findRequiredView(source, R.id.id_dialog_sort_rb_life, "method 'onViewClicked'");
    viewLife = view;
    // The listener forwards the tapped view itself, and the dialog's switch uses it to pick the
    // sort.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_dialog_sort_rb_work, "method 'onViewClicked'");
    viewWork = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_dialog_sort_rb_memory_day, "method 'onViewClicked'");
    viewMemoryDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_dialog_sort_tv_cancel, "method 'onViewClicked'");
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
    SortDialog target = this.target;
    // Clearing target first is what makes a later unbind fail the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewLife.setOnClickListener(null);
    viewLife = null;
    viewWork.setOnClickListener(null);
    viewWork = null;
    viewMemoryDay.setOnClickListener(null);
    viewMemoryDay = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
