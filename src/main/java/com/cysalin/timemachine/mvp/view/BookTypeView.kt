package com.cysalin.timemachine.mvp.view

import com.cysalin.timemachine.bean.ItemDayMatter

/**
 * The events of one sort, as DayMatterListPresenter binds them.
 */
@JvmSuppressWildcards
interface BookTypeView {
    fun showTitle(title: String)
    fun showEmptyState()
    fun showMatters(matters: List<ItemDayMatter>)
}
