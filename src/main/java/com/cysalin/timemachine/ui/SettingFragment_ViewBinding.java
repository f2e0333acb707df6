/*
 * Connects a SettingFragment to the views of its inflated layout. The constructor looks up fifteen
 * views by id, stores them in the fragment's fields, and wires eleven of them, the row containers,
 * to the fragment's single onViewClicked handler. The binding keeps its own references to those
 * eleven clickable views so that unbind can detach their listeners after it has nulled the
 * fragment's fields. Construction is annotated for the UI thread and expects the layout to exist
 * already, and unbind may be called only once, since a second call throws.
 */
package com.cysalin.timemachine.ui;

import android.view.View;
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

public class SettingFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled; unbind sets it to null, which is also how a repeated
     * unbind is detected.
     */
    private SettingFragment target;

    /**
     * Each of these eleven fields holds a clickable container, so unbind can still remove its
     * click listener after the fragment's own field for it has been cleared.
     */
    private View viewCurrentDaySwitchContainer;
    private View viewCurrentDayRemindTimeContainer;
    private View viewBeforeDaySwitchContainer;
    private View viewBeforeDayRemindTimeContainer;
    private View viewAddAppWidget;
    private View viewAccountSetting;
    private View viewFeedBack;
    private View viewUserPrivacy;
    private View viewUserAgree;
    private View viewContactUs;
    private View viewAboutUs;

    /**
     * Each Utils lookup throws an exception naming the field if the id is absent from source or
     * the view has another type, so a layout change that drops or retypes one of these ids fails
     * when the fragment binds rather than later.
     */
    @UiThread
    public SettingFragment_ViewBinding(final SettingFragment target, View source) {
        this.target = target;

        View view;
        // The switches and time labels only get a field here, with no listener attached.
        target.mSwitchCurrentDay = Utils.findRequiredViewAsType(source, R.id.id_fg_remind_switch_current_day, "field 'mSwitchCurrentDay'", SwitchCompat.class);
        // Clickable views are fetched as plain View first, so the same reference can be cast into
        // the typed fragment field and also kept in the binding for unbind.
        view = Utils.findRequiredView(source, R.id.id_fg_remind_rl_current_day_switch_container, "field 'mRlCurrentDaySwitchContainer' and method 'onViewClicked'");
        target.mRlCurrentDaySwitchContainer = Utils.castView(view, R.id.id_fg_remind_rl_current_day_switch_container, "field 'mRlCurrentDaySwitchContainer'", RelativeLayout.class);
        viewCurrentDaySwitchContainer = view;
        // Every container forwards the clicked view to the same target.onViewClicked, so the
        // fragment must tell rows apart by view id; the debouncing wrapper drops rapid repeated
        // clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvCurrentDayRemindTime = Utils.findRequiredViewAsType(source, R.id.id_fg_remind_tv_current_day_remind_time, "field 'mTvCurrentDayRemindTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.id_fg_remind_rl_current_day_remind_time_container, "field 'mRlCurrentDayRemindTimeContainer' and method 'onViewClicked'");
        target.mRlCurrentDayRemindTimeContainer = Utils.castView(view, R.id.id_fg_remind_rl_current_day_remind_time_container, "field 'mRlCurrentDayRemindTimeContainer'", RelativeLayout.class);
        viewCurrentDayRemindTimeContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mSwitchBeforeDay = Utils.findRequiredViewAsType(source, R.id.id_fg_remind_switch_before_day, "field 'mSwitchBeforeDay'", SwitchCompat.class);
        view = Utils.findRequiredView(source, R.id.id_fg_remind_rl_before_day_switch_container, "field 'mRlBeforeDaySwitchContainer' and method 'onViewClicked'");
        target.mRlBeforeDaySwitchContainer = Utils.castView(view, R.id.id_fg_remind_rl_before_day_switch_container, "field 'mRlBeforeDaySwitchContainer'", RelativeLayout.class);
        viewBeforeDaySwitchContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvBeforeDayRemindTime = Utils.findRequiredViewAsType(source, R.id.id_fg_remind_tv_before_day_remind_time, "field 'mTvBeforeDayRemindTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.id_fg_remind_rl_before_day_remind_time_container, "field 'mRlBeforeDayRemindTimeContainer' and method 'onViewClicked'");
        target.mRlBeforeDayRemindTimeContainer = Utils.castView(view, R.id.id_fg_remind_rl_before_day_remind_time_container, "field 'mRlBeforeDayRemindTimeContainer'", RelativeLayout.class);
        viewBeforeDayRemindTimeContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From here the rows are LinearLayouts rather than RelativeLayouts; castView checks the
        // class given here, so the layout and the fragment field must agree on it.
        view = Utils.findRequiredView(source, R.id.add_app_widget, "field 'addAppWidget' and method 'onViewClicked'");
        target.addAppWidget = Utils.castView(view, R.id.add_app_widget, "field 'addAppWidget'", LinearLayout.class);
        viewAddAppWidget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.account_setting, "field 'mAccountSetting' and method 'onViewClicked'");
        target.mAccountSetting = Utils.castView(view, R.id.account_setting, "field 'mAccountSetting'", LinearLayout.class);
        viewAccountSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.feedback, "field 'mFeedBack' and method 'onViewClicked'");
        target.mFeedBack = Utils.castView(view, R.id.feedback, "field 'mFeedBack'", LinearLayout.class);
        viewFeedBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_privacy, "field 'mUserPrivacy' and method 'onViewClicked'");
        target.mUserPrivacy = Utils.castView(view, R.id.user_privacy, "field 'mUserPrivacy'", LinearLayout.class);
        viewUserPrivacy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_agree, "field 'mUserAgree' and method 'onViewClicked'");
        target.mUserAgree = Utils.castView(view, R.id.user_agree, "field 'mUserAgree'", LinearLayout.class);
        viewUserAgree = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.contact_us, "field 'mContactUs' and method 'onViewClicked'");
        target.mContactUs = Utils.castView(view, R.id.contact_us, "field 'mContactUs'", LinearLayout.class);
        viewContactUs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.about_us, "field 'mAboutUs' and method 'onViewClicked'");
        target.mAboutUs = Utils.castView(view, R.id.about_us, "field 'mAboutUs'", LinearLayout.class);
        viewAboutUs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Undoes the constructor in two passes, clearing the fragment's fields first and the listeners
     * second; CallSuper requires any override to still call this.
     */
    @Override
    @CallSuper
    public void unbind() {
        SettingFragment target = this.target;
        // A second call finds target already null and throws, so each binding must be unbound
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the remaining steps, so the binding counts as unbound even if a later
        // step throws.
        this.target = null;

        // After this, fragment code that reads these fields sees null, while the fragment object
        // itself can outlive its views.
        target.mSwitchCurrentDay = null;
        target.mRlCurrentDaySwitchContainer = null;
        target.mTvCurrentDayRemindTime = null;
        target.mRlCurrentDayRemindTimeContainer = null;
        target.mSwitchBeforeDay = null;
        target.mRlBeforeDaySwitchContainer = null;
        target.mTvBeforeDayRemindTime = null;
        target.mRlBeforeDayRemindTimeContainer = null;
        target.addAppWidget = null;
        target.mAccountSetting = null;
        target.mFeedBack = null;
        target.mUserPrivacy = null;
        target.mUserAgree = null;
        target.mContactUs = null;
        target.mAboutUs = null;

        // Listeners are removed through the binding's own references because the fragment fields
        // are already null; each anonymous listener captures the fragment, so a listener left
        // attached would keep the fragment reachable from the view.
        viewCurrentDaySwitchContainer.setOnClickListener(null);
        viewCurrentDaySwitchContainer = null;
        viewCurrentDayRemindTimeContainer.setOnClickListener(null);
        viewCurrentDayRemindTimeContainer = null;
        viewBeforeDaySwitchContainer.setOnClickListener(null);
        viewBeforeDaySwitchContainer = null;
        viewBeforeDayRemindTimeContainer.setOnClickListener(null);
        viewBeforeDayRemindTimeContainer = null;
        viewAddAppWidget.setOnClickListener(null);
        viewAddAppWidget = null;
        viewAccountSetting.setOnClickListener(null);
        viewAccountSetting = null;
        viewFeedBack.setOnClickListener(null);
        viewFeedBack = null;
        viewUserPrivacy.setOnClickListener(null);
        viewUserPrivacy = null;
        viewUserAgree.setOnClickListener(null);
        viewUserAgree = null;
        viewContactUs.setOnClickListener(null);
        viewContactUs = null;
        viewAboutUs.setOnClickListener(null);
        viewAboutUs = null;
    }
}
