package com.cysalin.timemachine.mvp.view

/**
 * The countdown card of one event, as CountdownPresenter binds it.
 */
interface CountdownView {
    fun showTitle(title: String)
    fun showDays(days: String)
    fun setDaysColor(color: Int)
    fun showTargetDate(date: String)
}
