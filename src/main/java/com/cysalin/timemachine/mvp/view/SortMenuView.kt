/*
 * Callbacks receiving sort lists for the item menu and slide menu.
 */
package com.cysalin.timemachine.mvp.view

import com.cysalin.timemachine.data.Event

interface SortMenuView {
    fun showItemMenuSorts(itemMenuSortList: List<Event.Sort>)
    fun showSlidMenuSorts(itemSlidMenuSortList: List<Event.Sort>)
}
