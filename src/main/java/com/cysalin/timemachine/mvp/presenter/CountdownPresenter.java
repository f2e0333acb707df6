/*
 * Looks up one event by id and fills a countdown view with a title, a day count in a colour, and a
 * target date line.
 */
package com.cysalin.timemachine.mvp.presenter;

import android.content.Context;

import com.cysalin.timemachine.R;
import com.cysalin.timemachine.data.Event;
import com.cysalin.timemachine.mvp.BasePresenter;
import com.cysalin.timemachine.mvp.view.CountdownView;
import com.cysalin.timemachine.support.DateUtils;

public class CountdownPresenter extends BasePresenter<CountdownView> {

    public CountdownPresenter() {
    }

    /**
     * Returns without touching the view when no event has this id. A day count of zero or more
     * shows the distance and has strings in the default colour. A past event shows the already
     * string and the absolute count in orange, so a daysUntil of -5 shows 5.
     */
    public void showCountdown(Context context, int eventId) {
        Event event = dataManager.getEventById(eventId);
        if (event == null) {
            return;
        }
        // Read straight from viewRef, so the view must be attached when this runs.
        CountdownView countdownView = viewRef.get();
        // The month is passed minus one, so a stored month of 3 reaches DateUtils as 2; the target
        // date below gets the same shift.
        int daysUntil = DateUtils.daysUntil(event.getYear(), event.getMonth() - 1, event.getDay());
        String targetTitleText;
        String daysText;
        if (daysUntil >= 0) {
            targetTitleText = context.getString(R.string.distance) + event.getTitle() + context.getString(R.string.has);
            countdownView.showTitle(targetTitleText);
            daysText = "" + daysUntil;
            countdownView.showDays(daysText);
            countdownView.setDaysColor(context.getResources().getColor(R.color.colorDefault));
        } else {
            targetTitleText = event.getTitle() + context.getString(R.string.already);
            countdownView.showTitle(targetTitleText);
            daysText = "" + daysUntil * -1;
            countdownView.showDays(daysText);
            countdownView.setDaysColor(context.getResources().getColor(R.color.orange_500));
        }

        String targetDate = DateUtils.formatDateWithWeekAndText(context,
                event.getYear(), event.getMonth() - 1, event.getDay(), event.getWeekDay());
        String targetDateTextStr = context.getString(R.string.target_date) + targetDate;
        countdownView.showTargetDate(targetDateTextStr);
    }

}
