package com.cysalin.timemachine.mvp.view

import com.cysalin.timemachine.bean.ItemDayMatter

/**
 * The events list with its top card, as DayMatterDetailPresenter binds them.
 */
@JvmSuppressWildcards
interface DayMatterDetailView {
    fun showEmpty()
    fun showDayMatters(items: List<ItemDayMatter>)
    fun showMatterTitle(title: String)
    fun showLeftDays(days: String, colorRes: Int)
    fun showTargetDate(date: String)
}
