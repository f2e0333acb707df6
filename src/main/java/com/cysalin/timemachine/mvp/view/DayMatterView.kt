package com.cysalin.timemachine.mvp.view

/**
 * Marker interface with no methods; it pairs with DayMatterPresenter.
 */
interface DayMatterView
