/*
 * Shows the settings tab and applies each change as soon as the user makes it. The reminder
 * switches and times come from the Config that DataManagerProvider returns, are written back into
 * that same object and saved on every change. The account name lives in the TimeMachine shared
 * preferences instead. One click handler routes every row: reminder rows edit Config, the widget
 * row asks the launcher to pin the widget, and the rest open dialogs or activities. The bound
 * views exist only between ButterKnife.bind in onCreateView and unbind in onDestroyView.
 */
package com.cysalin.timemachine.ui;

import android.app.TimePickerDialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.cysalin.timemachine.R;
import com.cysalin.timemachine.data.Config;
import com.cysalin.timemachine.data.DataManagerProvider;
import com.cysalin.timemachine.mvp.BaseFragment;
import com.cysalin.timemachine.mvp.presenter.EmptyStatePresenter;
import com.cysalin.timemachine.mvp.view.EmptyStateView;
import com.cysalin.timemachine.support.SettingsUtils;
import com.cysalin.timemachine.ui.dialog.CommonDialog;
import com.cysalin.timemachine.widget.MatterAppWidget;

import java.util.Locale;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Settings tab: the two reminders kept in Config, and rows that open the other screens. The view
 * fields and the row clicks are bound by SettingFragment_ViewBinding.
 */
public class SettingFragment extends BaseFragment<EmptyStateView, EmptyStatePresenter> implements EmptyStateView {

    SwitchCompat mSwitchCurrentDay;
    RelativeLayout mRlCurrentDaySwitchContainer;
    TextView mTvCurrentDayRemindTime;
    RelativeLayout mRlCurrentDayRemindTimeContainer;
    SwitchCompat mSwitchBeforeDay;
    RelativeLayout mRlBeforeDaySwitchContainer;
    TextView mTvBeforeDayRemindTime;
    RelativeLayout mRlBeforeDayRemindTimeContainer;
    LinearLayout addAppWidget;
    LinearLayout mAccountSetting;
    LinearLayout mFeedBack;
    LinearLayout mUserPrivacy;
    LinearLayout mUserAgree;
    LinearLayout mContactUs;
    LinearLayout mAboutUs;

    private Unbinder unbinder;
    /**
     * Loaded on each view creation and kept for the later clicks, so every change saves this same
     * object.
     */
    private Config config;

    @Override
    protected EmptyStatePresenter createPresenter() {
        return new EmptyStatePresenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        // The Unbinder is kept so onDestroyView can release the bound view references.
        unbinder = ButterKnife.bind(this, view);
        config = DataManagerProvider.getInstance().getConfig();
        // The widgets are filled from Config only here; afterwards each click handler updates the
        // widget and Config together.
        mSwitchCurrentDay.setChecked(config.isCurrentDayRemind());
        mTvCurrentDayRemindTime.setText(config.getCurrentDayRemindTime());
        mSwitchBeforeDay.setChecked(config.isBeforeDayRemind());
        mTvBeforeDayRemindTime.setText(config.getBeforeDayRemindTime());
        return view;
    }

    @Override
    public void onDestroyView() {
        // After this the bound view fields must not be used.
        unbinder.unbind();
        super.onDestroyView();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_fg_remind_rl_current_day_switch_container:
                // The row is the click target: the switch is flipped here, and its new state is
                // written to Config and saved at once.
                mSwitchCurrentDay.setChecked(!mSwitchCurrentDay.isChecked());
                config.setCurrentDayRemind(mSwitchCurrentDay.isChecked());
                config.save();
                break;
            case R.id.id_fg_remind_rl_current_day_remind_time_container:
                // The picker opens at the stored time; only a confirmed pick changes Config and
                // the label.
                pickTime(config.getCurrentDayRemindTime(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker picker, int hourOfDay, int minute) {
                        // For example, hour 7 and minute 5 become 07:05, the same form pickTime
                        // parses.
                        String time = formatTime(hourOfDay, minute);
                        config.setCurrentDayRemindTime(time);
                        config.save();
                        mTvCurrentDayRemindTime.setText(time);
                    }
                });
                break;
            case R.id.id_fg_remind_rl_before_day_switch_container:
                // Same flip-and-save steps as the current-day row, here for the day-before
                // reminder.
                mSwitchBeforeDay.setChecked(!mSwitchBeforeDay.isChecked());
                config.setBeforeDayRemind(mSwitchBeforeDay.isChecked());
                config.save();
                break;
            case R.id.id_fg_remind_rl_before_day_remind_time_container:
                pickTime(config.getBeforeDayRemindTime(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker picker, int hourOfDay, int minute) {
                        String time = formatTime(hourOfDay, minute);
                        config.setBeforeDayRemindTime(time);
                        config.save();
                        mTvBeforeDayRemindTime.setText(time);
                    }
                });
                break;
            case R.id.add_app_widget:
                requestAppWidget();
                break;
            case R.id.account_setting:
                showAccountDialog();
                break;
            case R.id.feedback:
                startActivity(new Intent(getActivity(), FeedBackActivity.class));
                break;
            case R.id.user_privacy:
                startActivity(new Intent(getActivity(), PrivacyActivity.class));
                break;
            case R.id.user_agree:
                startActivity(new Intent(getActivity(), UserAgreeActivity.class));
                break;
            case R.id.contact_us:
                showContactDialog();
                break;
            case R.id.about_us:
                // AboutActivity exposes start on its Kotlin companion object.
                AboutActivity.Companion.start(getActivity());
                break;
        }
    }

    /**
     * Opens a 24-hour time picker at the given "HH:mm" time.
     */
    private void pickTime(String time, TimePickerDialog.OnTimeSetListener listener) {
        // The time must be hour, colon, minute: 21:30 splits into hour 21 and minute 30, and any
        // other shape makes the indexing or parseInt throw.
        String[] parts = time.split(":");
        new TimePickerDialog(getActivity(), listener,
                Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), true).show();
    }

    private String formatTime(int hourOfDay, int minute) {
        // %02d pads each field to two digits, so hour 9 and minute 0 give 09:00.
        return String.format(Locale.getDefault(), "%02d:%02d", hourOfDay, minute);
    }

    /**
     * Asks the launcher to pin MatterAppWidget; pinning needs API 26 and a launcher that supports it.
     */
    private void requestAppWidget() {
        AppWidgetManager manager = AppWidgetManager.getInstance(getActivity());
        // The SDK check runs first, so isRequestPinAppWidgetSupported, added in API 26, is never
        // called on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.isRequestPinAppWidgetSupported()) {
            // The two nulls mean no extra widget options and no callback once the widget is
            // pinned.
            manager.requestPinAppWidget(new ComponentName(getActivity(), MatterAppWidget.class), null, null);
        } else {
            showToastRes(R.string.main_widget_not_supported);
        }
    }

    private void showAccountDialog() {
        // The name is kept under SettingsUtils.USER_NAME_KEY in this preferences file, not in
        // Config; an unset name opens as an empty input.
        final SharedPreferences preferences = getActivity().getSharedPreferences("TimeMachine", Context.MODE_PRIVATE);
        CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder()
                .withTitle(getString(R.string.main_setting_account))
                .withShowInput(true)
                .withShowMessage(false)
                .withInputText(preferences.getString(SettingsUtils.USER_NAME_KEY, ""));
        CommonDialog.INSTANCE.showInputDialog(getActivity(), builder, new CommonDialog.InputDialogCallback() {
            @Override
            public void onConfirmWithText(AlertDialog dialog, String etContent) {
                // apply writes in the background; the text is stored as entered, empty text
                // included.
                preferences.edit().putString(SettingsUtils.USER_NAME_KEY, etContent).apply();
                dialog.dismiss();
            }

            @Override
            public void onConfirm(AlertDialog dialog) {
                // The cancel button dismisses the dialog itself.
            }
        }).show();
    }

    private void showContactDialog() {
        CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder()
                .withTitle(getString(R.string.main_setting_contact))
                .withMessage(getString(R.string.main_contact_message));
        CommonDialog.INSTANCE.showConfirmDialog(getActivity(), builder, new CommonDialog.ConfirmDialogCallback() {
            @Override
            public void onOk(AlertDialog dialog) {
                // The dialog only shows the contact message, and both buttons just close it.
                dialog.dismiss();
            }

            @Override
            public void onCancel(AlertDialog dialog) {
                dialog.dismiss();
            }
        }).show();
    }
}
