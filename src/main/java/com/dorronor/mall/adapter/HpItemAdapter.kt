/*
 * Binds home page entries into home_module_item rows: the title, an optional intro and price, the
 * photo, and a tap that passes the position and entry to the adapter's listener. Entries are put
 * into the adapter's data at construction and on each setItems call. introOf lets a caller choose
 * which text fills the intro line.
 */
package com.dorronor.mall.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import com.dorronor.common.adapter.BaseRvAdapter
import com.dorronor.common.adapter.BaseViewHolder
import com.dorronor.common.utils.Utils
import com.dorronor.mall.model.HpItem
import com.dorronor.waimai.R

/**
 * The rows of a home page module: each entry's photo, title, intro (introOf) and price (after
 * pricePrefix); a tap goes to the listener.
 */
class HpItemAdapter<T : HpItem>(context: Context, items: List<T>?, private val pricePrefix: String = "",
                                private val introOf: (T) -> String? = { it.intro }) : BaseRvAdapter<T>(context) {
    init {
        setItems(items)
    }

    /** Shows these entries instead. */
    fun setItems(items: List<T>?) {
        // Clearing first means a null list leaves the adapter empty instead of keeping the old
        // rows.
        data.clear()
        items?.let { data.addAll(it) }
        notifyDataSetChanged()
    }

    override fun getLayoutResourceId(viewType: Int): Int = R.layout.home_module_item

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = data[position]
        holder.getView<TextView>(R.id.tvItemTitle).text = item.title
        show(holder.getView(R.id.tvItemIntro), introOf(item))
        // A null price hides the line; otherwise home_price combines the prefix and the price, for
        // example a limited-time label before the amount.
        show(holder.getView(R.id.tvItemPrice), item.price?.let { context.getString(R.string.home_price, pricePrefix, it) })
        Utils.LoadUrlImage(context, item.photo, holder.getView(R.id.ivItemPhoto))
        holder.itemView.setOnClickListener { listener?.onItemClick(position, item) }
    }

    private fun show(view: TextView, text: String?) {
        view.text = text
        // Null or empty text hides the view, so the row collapses instead of leaving a blank line.
        view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
