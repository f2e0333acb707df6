package com.cysalin.timemachine.data;

/**
 * Gives out the one EventDataSource of the app, created on first use.
 */
public class DataManagerProvider {

    private static EventDataSource instance;

    private DataManagerProvider() {
    }

    public static synchronized EventDataSource getInstance() {
        if (instance == null) {
            instance = new EventRepository();
        }
        return instance;
    }
}
