/*
 * Shows a module's data_list in a RecyclerView through NavigitorAdapter. The layout is a
 * five-column grid for the 5max type and a single horizontal row otherwise. setData builds a new
 * adapter each call, and item child clicks reach the listener set by setListener together with the
 * module.
 */
package test.lava.card

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.widget.FrameLayout

import test.lava.adapter.NavigitorAdapter
import test.lava.listener.OnItemClickListener

import vscore.bean.ModuleItemBean
import vscore.bean.VsKey

/**
 * A row of navigation icons (the module's data_list, drawn by NavigitorAdapter): one scrolling
 * row, or a grid of five a row for page_navigitor_horizontal_items_5max. A tap goes to the
 * listener with the card's module.
 */
class NavigitorCard : FrameLayout {

    /**
     * Created with the view's context, which the superclass constructor has set before property
     * initializers run.
     */
    private val recyclerView: RecyclerView = RecyclerView(context)
    private var listener: OnItemClickListener? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    init {
        // Nested scrolling is off, leaving vertical scrolling to the page that holds the card.
        recyclerView.isNestedScrollingEnabled = false
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    fun setData(moduleItemBean: ModuleItemBean) {
        // A module without data or without a data_list shows an empty list.
        val adapter = NavigitorAdapter(moduleItemBean.data?.data_list ?: ArrayList())
        adapter.mbean = moduleItemBean
        // Reads listener when the click happens, so setListener may be called before or after
        // setData.
        adapter.setOnItemChildClickListener { a, _, position ->
            listener?.onItemChildClick(a, position, moduleItemBean)
        }
        // Example: a 5max module with 7 items shows a row of 5 and then a row of 2.
        recyclerView.layoutManager = if (moduleItemBean.ui_type == VsKey.PAGE_NAVIGITOR_HORIZONTAL_ITEMS_5MAX) {
            GridLayoutManager(context, 5)
        } else {
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }
        recyclerView.adapter = adapter
    }
}
