/*
 * Connects the views of the day-matter editing screen to fields of a ModifyDayMatterActivity, and
 * later disconnects them. The constructor looks up each required view by id under one root view
 * and casts it to its widget type. It sends clicks on eight of those views to the activity's
 * single onViewClicked method. unbind clears the activity's fields, detaches those eight listeners
 * and drops its own references. Construct it once on the UI thread and call unbind once; a second
 * unbind throws.
 */
package com.cysalin.timemachine.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysalin.timemachine.R;

public class ModifyDayMatterActivity_ViewBinding implements Unbinder {

    /**
     * Holds the activity until unbind, which sets it to null to mark the bindings as cleared.
     */
    private ModifyDayMatterActivity target;

    /**
     * The eight clickable views are kept here as well as in the activity's fields, so unbind can
     * still detach their listeners after it has nulled those fields.
     */
    private View btnDeleteView;
    private View btnSaveView;
    private View tvDateView;
    private View tvSortView;
    private View tvIsTopView;
    private View tvRepeatView;
    private View tvIsEndDateView;
    private View tvEndDateView;

    @UiThread
    public ModifyDayMatterActivity_ViewBinding(ModifyDayMatterActivity target) {
        // Uses the window's decor view as the search root, so every id is looked up across the
        // whole window content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyDayMatterActivity_ViewBinding(final ModifyDayMatterActivity target, View view) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(view, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);

        // The description string names the field and click method; the library uses it in its
        // error message if the view is missing or cannot be cast.
        View view2 = Utils.findRequiredView(view, R.id.id_modify_day_matter_btn_delete, "field 'mBtnDelete' and method 'onViewClicked'");
        target.mBtnDelete = Utils.castView(view2, R.id.id_modify_day_matter_btn_delete,
                "field 'mBtnDelete'", Button.class);

        btnDeleteView = view2;
        // A DebouncingOnClickListener drops rapid repeated clicks, so one tap triggers
        // onViewClicked only once.
        btnDeleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All eight clickable views share this one handler, so onViewClicked must tell
                // them apart by the clicked view's id.
                target.onViewClicked(v);
            }
        });

        View view3 = Utils.findRequiredView(view, R.id.id_modify_day_matter_btn_save, "field 'mBtnSave' and method 'onViewClicked'");
        target.mBtnSave = Utils.castView(view3, R.id.id_modify_day_matter_btn_save,
                "field 'mBtnSave'", Button.class);

        btnSaveView = view3;
        btnSaveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // The title input is bound as a plain field and gets no click listener.
        target.mEtEventTitle = Utils.findRequiredViewAsType(view, R.id.id_input_et_title, "field 'mEtEventTitle'", EditText.class);

        View view4 = Utils.findRequiredView(view, R.id.id_input_tv_date, "field 'mTvDate' and method 'onViewClicked'");
        target.mTvDate = Utils.castView(view4, R.id.id_input_tv_date,
                "field 'mTvDate'", TextView.class);

        tvDateView = view4;
        tvDateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View view5 = Utils.findRequiredView(view, R.id.id_input_tv_sort, "field 'mTvSort' and method 'onViewClicked'");
        target.mTvSort = Utils.castView(view5, R.id.id_input_tv_sort,
                "field 'mTvSort'", TextView.class);

        tvSortView = view5;
        tvSortView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });


        // Only the sort label is clickable; the selector text next to it is bound without a
        // listener.
        target.mTvSortSelector = Utils.findRequiredViewAsType(view, R.id.id_input_tv_sort_selector, "field 'mTvSortSelector'", TextView.class);

        View view6 = Utils.findRequiredView(view, R.id.id_input_tv_is_top, "field 'mTvIsTop' and method 'onViewClicked'");
        target.mTvIsTop = Utils.castView(view6, R.id.id_input_tv_is_top, "field 'mTvIsTop'", TextView.class);

        tvIsTopView = view6;
        tvIsTopView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // The switch is bound without a listener here, so the binding does not react to its
        // checked changes.
        target.mSwitchIsTop = Utils.findRequiredViewAsType(view, R.id.id_input_switch_is_top, "field 'mSwitchIsTop'", SwitchCompat.class);

        View view7 = Utils.findRequiredView(view, R.id.id_input_tv_repeat, "field 'mTvRepeat' and method 'onViewClicked'");
        target.mTvRepeat = Utils.castView(view7, R.id.id_input_tv_repeat,
                "field 'mTvRepeat'", TextView.class);

        tvRepeatView = view7;
        tvRepeatView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // Like the sort selector, the repeat selector is bound as a field only.
        target.mTvRepeatSelector = Utils.findRequiredViewAsType(view, R.id.id_input_tv_repeat_selector, "field 'mTvRepeatSelector'", TextView.class);

        View view8 = Utils.findRequiredView(view, R.id.id_input_tv_is_end_date, "field 'mTvIsEndDate' and method 'onViewClicked'");
        target.mTvIsEndDate = Utils.castView(view8, R.id.id_input_tv_is_end_date, "field 'mTvIsEndDate'", TextView.class);

        tvIsEndDateView = view8;
        tvIsEndDateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.mSwitchEndDate = Utils.findRequiredViewAsType(view, R.id.id_input_switch_end_date, "field 'mSwitchEndDate'", SwitchCompat.class);

        View view9 = Utils.findRequiredView(view, R.id.id_input_tv_end_date, "field 'mTvEndDate' and method 'onViewClicked'");
        target.mTvEndDate = Utils.castView(view9, R.id.id_input_tv_end_date,
                "field 'mTvEndDate'", TextView.class);

        tvEndDateView = view9;
        tvEndDateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // The root layout and the two end-date containers are bound as fields only, with no
        // listeners.
        target.mLlRoot = Utils.findRequiredViewAsType(view, R.id.id_modify_day_matter_ll_root, "field 'mLlRoot'", LinearLayout.class);

        target.mRlEndDateSwitchContainer = Utils.findRequiredViewAsType(view, R.id.id_input_rl_end_date_switch_container, "field 'mRlEndDateSwitchContainer'", RelativeLayout.class);

        target.mRlEndDateContainer = Utils.findRequiredViewAsType(view, R.id.id_input_rl_end_date_container, "field 'mRlEndDateContainer'", RelativeLayout.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        // Copies the target into a local so its fields can still be cleared after this.target is
        // set to null.
        ModifyDayMatterActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference first means any later unbind call fails at the check above.
        this.target = null;

        // Nulling every bound field stops the activity from holding the views after unbind.
        target.mToolbar = null;
        target.mBtnDelete = null;
        target.mBtnSave = null;
        target.mEtEventTitle = null;
        target.mTvDate = null;
        target.mTvSort = null;
        target.mTvSortSelector = null;
        target.mTvIsTop = null;
        target.mSwitchIsTop = null;
        target.mTvRepeat = null;
        target.mTvRepeatSelector = null;
        target.mTvIsEndDate = null;
        target.mSwitchEndDate = null;
        target.mTvEndDate = null;
        target.mLlRoot = null;
        target.mRlEndDateSwitchContainer = null;
        target.mRlEndDateContainer = null;

        // Each listener calls into the target, so it is detached before the view reference is
        // dropped; otherwise a click after unbind would still reach the activity.
        btnDeleteView.setOnClickListener(null);
        btnDeleteView = null;

        btnSaveView.setOnClickListener(null);
        btnSaveView = null;

        tvDateView.setOnClickListener(null);
        tvDateView = null;

        tvSortView.setOnClickListener(null);
        tvSortView = null;

        tvIsTopView.setOnClickListener(null);
        tvIsTopView = null;

        tvRepeatView.setOnClickListener(null);
        tvRepeatView = null;

        tvIsEndDateView.setOnClickListener(null);
        tvIsEndDateView = null;

        tvEndDateView.setOnClickListener(null);
        tvEndDateView = null;
    }
}
