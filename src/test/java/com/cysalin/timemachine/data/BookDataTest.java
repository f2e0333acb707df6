/*
 * Checks which event DayMatterDetailPresenter puts on the top card, across all time books and
 * within one. insert stores events a few milliseconds apart so that their wall-clock update times
 * differ. show attaches a recording view to a new presenter and loads either every event (sort id
 * 0) or one book's events. The recorded title, list and empty flag are then compared.
 */
package com.cysalin.timemachine.data;

import android.content.Context;

import com.cysalin.timemachine.bean.ItemDayMatter;
import com.cysalin.timemachine.mvp.presenter.DayMatterDetailPresenter;
import com.cysalin.timemachine.mvp.view.DayMatterDetailView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The data the screens rest on: which event the top card shows.
 */
@RunWith(RobolectricTestRunner.class)
public class BookDataTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final EventDataSource data = DataManagerProvider.getInstance();

    /**
     * Records what the presenter shows.
     */
    private static class Shown implements DayMatterDetailView {
        /**
         * Each field keeps its default until the presenter calls the matching method, so a null
         * title means showMatterTitle was never called.
         */
        boolean empty;
        List<ItemDayMatter> items;
        String title;

        @Override
        public void showEmpty() {
            empty = true;
        }

        @Override
        public void showDayMatters(List<ItemDayMatter> items) {
            this.items = items;
        }

        @Override
        public void showMatterTitle(String title) {
            this.title = title;
        }

        @Override
        public void showLeftDays(String days, int colorRes) {
        }

        @Override
        public void showTargetDate(String date) {
        }
    }

    /**
     * Stores a new event a few milliseconds after the one before, so update times (wall clock)
     * differ.
     */
    private Event insert(String title, int sortId, boolean top) throws InterruptedException {
        // The sleep keeps consecutive update times apart, so "latest updated" has a single winner.
        Thread.sleep(5);
        Event event = new Event();
        event.setTitle(title);
        event.setYear(2099);
        event.setMonth(6);
        event.setDay(1);
        event.setSortId(sortId);
        event.setTop(top);
        data.insertEventRecord(event);
        return event;
    }

    private Shown show(int sortId) {
        Shown shown = new Shown();
        DayMatterDetailPresenter presenter = new DayMatterDetailPresenter();
        presenter.attachView(shown);
        // Sort id 0 selects the unfiltered load; any other value selects a single book.
        if (sortId == 0) {
            presenter.loadDayMatterDetail(app);
        } else {
            presenter.loadDayMatterDetailBySort(app, sortId);
        }
        return shown;
    }

    @Test
    public void topCardIsTheLatestUpdatedTopEventElseTheFirstRow() throws Exception {
        insert("散步", 1, false);
        insert("开会", 2, true);
        Event exam = insert("考试", 2, true);
        insert("出差", 2, true);
        insert("读书", 1, false);
        Thread.sleep(5);
        // After a further sleep this update makes the exam event the latest-updated top event,
        // although another top event was inserted after it.
        data.updateEventRecord(data.getEventById(exam.getId()));

        Shown all = show(0);
        assertEquals(5, all.items.size());
        assertEquals("距离考试还有", all.title);
        assertEquals("距离考试还有", show(2).title);

        // Book 1 has no top event, so the card falls back to the first row, which is the first
        // event inserted into book 1.
        Shown life = show(1);
        assertEquals(2, life.items.size());
        assertEquals("距离散步还有", life.title);

        // Book 3 has no events, so the presenter calls showEmpty and never sets a title.
        Shown memory = show(3);
        assertTrue(memory.empty);
        assertNull(memory.title);
    }
}
