package com.cysalin.timemachine.mvp.view

/**
 * Marker interface with no methods; AppWidgetActivity pairs it with SortPickerPresenter.
 */
interface AppWidgetView
