/*
 * Binds the edit-day-matter screen's views to fields of its activity and sends clicks on ten of
 * them to the activity's single onViewClicked handler. The one-argument constructor searches the
 * activity's whole window, while the two-argument constructor does the lookup and wiring under any
 * given root view. Each clickable view is also kept in a private field of this class, so unbind
 * can detach its listener after the activity's fields are cleared. Unbind may run only once; a
 * second call throws.
 */
package com.cysalin.timemachine.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysalin.timemachine.R;

public class EditDayMatterActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the bindings as cleared.
   */
  private EditDayMatterActivity target;

  /**
   * This and the nine View fields below keep each clickable view here as well, because unbind
   * nulls the activity's fields before it removes the listeners.
   */
  private View viewDate;

  private View viewSort;

  private View viewIsTop;

  private View viewRepeat;

  private View viewIsEndDate;

  private View viewEndDate;

  private View viewSave;

  private View viewDelete;

  private View viewUpdate;

  private View viewClose;

  @UiThread
  public EditDayMatterActivity_ViewBinding(EditDayMatterActivity target) {
    // The decor view is the root of the activity's window, so every id in the content layout can
    // be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditDayMatterActivity_ViewBinding(final EditDayMatterActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing or the view is not an EditText, this throws an IllegalStateException
    // whose message includes the quoted description, so a layout mismatch fails at bind time
    // rather than later.
    target.mEtEventTitle = Utils.findRequiredViewAsType(source, R.id.id_input_et_title, "field 'mEtEventTitle'", EditText.class);
    // Clickable views take two steps, a find and then a cast, because the same view is both stored
    // and given a listener; the description names both uses so a missing-view error points at
    // each.
    view = Utils.findRequiredView(source, R.id.id_input_tv_date, "field 'mTvDate' and method 'onViewClicked'");
    target.mTvDate = Utils.castView(view, R.id.id_input_tv_date, "field 'mTvDate'", TextView.class);
    viewDate = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // finished being handled, so a quick double tap triggers the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view shares this handler, so the activity has to tell them apart by
        // v.getId().
        target.onViewClicked(v);
      }
    });
    target.mTvDateTime = Utils.findRequiredViewAsType(source, R.id.id_input_tv_date_selector, "field 'mTvDateTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_input_tv_sort, "field 'mTvSort' and method 'onViewClicked'");
    target.mTvSort = Utils.castView(view, R.id.id_input_tv_sort, "field 'mTvSort'", TextView.class);
    viewSort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvSortSelector = Utils.findRequiredViewAsType(source, R.id.id_input_tv_sort_selector, "field 'mTvSortSelector'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_input_tv_is_top, "field 'mTvIsTop' and method 'onViewClicked'");
    target.mTvIsTop = Utils.castView(view, R.id.id_input_tv_is_top, "field 'mTvIsTop'", TextView.class);
    viewIsTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // SwitchCompat fields are bound without a listener; only the TextView labels beside them are
    // clickable here.
    target.mSwitchIsTop = Utils.findRequiredViewAsType(source, R.id.id_input_switch_is_top, "field 'mSwitchIsTop'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.id_input_tv_repeat, "field 'mTvRepeat' and method 'onViewClicked'");
    target.mTvRepeat = Utils.castView(view, R.id.id_input_tv_repeat, "field 'mTvRepeat'", TextView.class);
    viewRepeat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvRepeatSelector = Utils.findRequiredViewAsType(source, R.id.id_input_tv_repeat_selector, "field 'mTvRepeatSelector'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_input_tv_is_end_date, "field 'mTvIsEndDate' and method 'onViewClicked'");
    target.mTvIsEndDate = Utils.castView(view, R.id.id_input_tv_is_end_date, "field 'mTvIsEndDate'", TextView.class);
    viewIsEndDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSwitchEndDate = Utils.findRequiredViewAsType(source, R.id.id_input_switch_end_date, "field 'mSwitchEndDate'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.id_input_tv_end_date, "field 'mTvEndDate' and method 'onViewClicked'");
    target.mTvEndDate = Utils.castView(view, R.id.id_input_tv_end_date, "field 'mTvEndDate'", TextView.class);
    viewEndDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The save control is typed as a TextView, not a Button, so its layout element only needs to
    // be a TextView or a subclass of one.
    view = Utils.findRequiredView(source, R.id.id_add_day_matter_btn_save, "field 'mBtnSave' and method 'onViewClicked'");
    target.mBtnSave = Utils.castView(view, R.id.id_add_day_matter_btn_save, "field 'mBtnSave'", TextView.class);
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three layouts are bound as plain fields with no click handling, leaving the activity
    // free to work with them directly.
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.id_add_day_matter_ll_root, "field 'mLlRoot'", LinearLayout.class);
    target.mRlEndDateSwitchContainer = Utils.findRequiredViewAsType(source, R.id.id_input_rl_end_date_switch_container, "field 'mRlEndDateSwitchContainer'", RelativeLayout.class);
    target.mRlEndDateContainer = Utils.findRequiredViewAsType(source, R.id.id_input_rl_end_date_container, "field 'mRlEndDateContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.id_edit_day_matter_btn_delete, "field 'mBtnDelete' and method 'onViewClicked'");
    target.mBtnDelete = Utils.castView(view, R.id.id_edit_day_matter_btn_delete, "field 'mBtnDelete'", TextView.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_edit_day_matter_btn_update, "field 'mBtnUpdate' and method 'onViewClicked'");
    target.mBtnUpdate = Utils.castView(view, R.id.id_edit_day_matter_btn_update, "field 'mBtnUpdate'", TextView.class);
    viewUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Typed as ViewGroup, so any layout class used for this container in the XML passes the cast.
    target.mDeleteUpdateContainer = Utils.findRequiredViewAsType(source, R.id.id_add_day_matter_delete_update_container, "field 'mDeleteUpdateContainer'", ViewGroup.class);
    // The close_image id is also looked up by FeedBackActivity, so each screen's layout defines
    // its own view with this id.
    view = Utils.findRequiredView(source, R.id.close_image, "field 'mCloseImage' and method 'onViewClicked'");
    target.mCloseImage = Utils.castView(view, R.id.close_image, "field 'mCloseImage'", ImageView.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleView = Utils.findRequiredViewAsType(source, R.id.book_name, "field 'titleView'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call this implementation, or the fields and listeners
   * bound here stay in place.
   */
  @CallSuper
  @Override
  public void unbind() {
    // A local copy lets the field be nulled first while the activity's fields are still cleared
    // through the copy.
    EditDayMatterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling before the clearing work means a repeated unbind hits the check above instead of
    // running twice.
    this.target = null;

    // Dropping these references stops the activity from using views after unbind; calling them
    // afterwards would throw a NullPointerException.
    target.mEtEventTitle = null;
    target.mTvDate = null;
    target.mTvDateTime = null;
    target.mTvSort = null;
    target.mTvSortSelector = null;
    target.mTvIsTop = null;
    target.mSwitchIsTop = null;
    target.mTvRepeat = null;
    target.mTvRepeatSelector = null;
    target.mTvIsEndDate = null;
    target.mSwitchEndDate = null;
    target.mTvEndDate = null;
    target.mBtnSave = null;
    target.mLlRoot = null;
    target.mRlEndDateSwitchContainer = null;
    target.mRlEndDateContainer = null;
    target.mBtnDelete = null;
    target.mBtnUpdate = null;
    target.mDeleteUpdateContainer = null;
    target.mCloseImage = null;
    target.titleView = null;

    // Each anonymous listener holds the activity, so removing the listeners ends the views'
    // references to it before the view fields are nulled.
    viewDate.setOnClickListener(null);
    viewDate = null;
    viewSort.setOnClickListener(null);
    viewSort = null;
    viewIsTop.setOnClickListener(null);
    viewIsTop = null;
    viewRepeat.setOnClickListener(null);
    viewRepeat = null;
    viewIsEndDate.setOnClickListener(null);
    viewIsEndDate = null;
    viewEndDate.setOnClickListener(null);
    viewEndDate = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewUpdate.setOnClickListener(null);
    viewUpdate = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
