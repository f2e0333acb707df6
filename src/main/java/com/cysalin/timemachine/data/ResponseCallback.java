package com.cysalin.timemachine.data;

/**
 * Callback for the result of loading data.
 */
public interface ResponseCallback<T> {

    /**
     * Receives a message string rather than an exception.
     */
    void onError(String msg);

    void onSuccess(T result);
}
