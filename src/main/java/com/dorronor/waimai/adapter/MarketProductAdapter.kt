/*
 * Shows a list of goods groups in a RecyclerView as one flat list. Each group's first Goods
 * carries a cateNodeInfo and is drawn as a category header; the rest are product rows. Every
 * position lookup walks the groups and adds up their sizes. Product rows read and write cart
 * counts through SaveCommodityUtils, then post EventBus refresh events and call back into the
 * ShopActivity. Header rows change currentSortType, rebuild their own group with sortData and
 * redraw the whole list. When loadFail is set, or the base count is zero, a single reload or empty
 * row replaces the list.
 */
package com.dorronor.waimai.adapter

import android.content.Context
import android.graphics.Rect
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.StrikethroughSpan
import android.util.Log
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.RotateAnimation
import android.view.animation.TranslateAnimation
import android.widget.TextView
import android.widget.Toast

import com.dorronor.common.adapter.BaseRvAdapter
import com.dorronor.common.adapter.BaseViewHolder
import com.dorronor.common.utils.LogUtil
import com.dorronor.common.utils.NumberFormatUtils
import com.dorronor.common.utils.SaveCommodityUtils
import com.dorronor.common.utils.Utils
import com.dorronor.mall.widget.dp2px
import com.dorronor.waimai.activity.InStoreSearchActivity
import com.dorronor.waimai.activity.ShopActivity
import com.dorronor.waimai.activity.ShopDetailActivity
import com.dorronor.waimai.model.CateNodeInfo
import com.dorronor.waimai.model.Goods
import com.dorronor.waimai.model.MessageEvent
import com.dorronor.waimai.model.OrderingPersonBean
import com.yida.waimai.R

import org.greenrobot.eventbus.EventBus

/**
 * Each element of data is one group. An adapter position maps to a group plus an offset inside it,
 * found by adding up the sizes of the earlier groups.
 */
class MarketProductAdapter (context: Context) : BaseRvAdapter<ArrayList<Goods>>(context) {

    companion object {
        /**
         * These values only act as tags, compared in getItemViewType and getLayoutResourceId; any
         * type not matched there gets the load-fail layout.
         */
        const val VIEW_TYPE_PRODUCT = 18
        const val VIEW_TYPE_EMPTY = 19
        const val VIEW_TYPE_RELOAD = 20
        const val VIEW_TYPE_CATE_NODE = 21

        val TAG = MarketProductAdapter::class.java.canonicalName
    }

    /**
     * When this is null, count changes still post refresh events, but no activity is asked to
     * update.
     */
    private var mShopActivity: ShopActivity? = null
    fun setShopActivityObject(mShopActivity: ShopActivity) {
        this.mShopActivity = mShopActivity
    }

    /**
     * Its orderingPersonId, which may be null, is passed to most SaveCommodityUtils calls, so
     * those counts are read and written per ordering person.
     */
    private var orderingPersonBean: OrderingPersonBean? = null
    fun setOrderingPersonBean(orderingPersonBean: OrderingPersonBean?) {
        this.orderingPersonBean = orderingPersonBean
    }

    /**
     * The goods is looked up before the type is checked, so for reload and empty rows it may be
     * the placeholder from getTrueItemData; empty rows bind nothing.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val goods = getTrueItemData(position)
        when (getItemViewType(position)) {
            VIEW_TYPE_RELOAD -> holder.getView<TextView>(R.id.tv_reload).setOnClickListener { reloadListener?.invoke() }
            VIEW_TYPE_PRODUCT -> bindProductInfo(holder, goods, position)
            VIEW_TYPE_CATE_NODE -> bindCateNodeInfo(holder, goods, position)
        }
    }

    /**
     * Each assignment redraws the whole list; while this is true, getItemCount is 1 and position 0
     * is the reload row.
     */
    var loadFail = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private fun bindProductInfo(holder: BaseViewHolder, goods: Goods, position: Int) {
        Utils.LoadRoundPicture(context, "" + goods.productsEntity.photo, holder.getView(com.dorronor.waimai.R.id.iv_product_photo))
        holder.getView<TextView>(com.dorronor.waimai.R.id.tv_product_name).text = goods.productsEntity.title
        holder.getView<TextView>(com.dorronor.waimai.R.id.tv_time_label).text = goods.chucan_time_label

        holder.getView<TextView>(com.dorronor.waimai.R.id.tv_product_mark).apply {
            visibility = if (TextUtils.isEmpty(goods.intro)) View.GONE else View.VISIBLE
            text = goods.intro
        }
        holder.getView<TextView>(com.dorronor.waimai.R.id.tv_sale_num).text = String.format(context.getString(com.dorronor.waimai.R.string.已售_), goods.productsEntity.sales, goods.productsEntity.unit)
        holder.getView<TextView>(com.dorronor.waimai.R.id.tv_star_num).text = String.format(context.getString(com.dorronor.waimai.R.string.赞), goods.productsEntity.good)

        // When both flags are set, the discount label wins over the half label; the tag is hidden
        // when neither applies.
        val isDiscount = isDiscountProduct(goods)
        val isHalf = "1" == goods.is_half
        holder.getView<TextView>(com.dorronor.waimai.R.id.tv_activity_tag).apply {
            visibility = if (isDiscount || isHalf) View.VISIBLE else View.GONE
            if (isDiscount) {
                val discLabel = goods.productsEntity.disclabel ?: ""
                // A quota label made only of digits, or an empty one, is dropped. For example,
                // disclabel "A" with quotalabel "3" gives "A", and with quotalabel "B" gives
                // "A,B".
                val quotaLabel = if (TextUtils.isDigitsOnly(goods.productsEntity.quotalabel)) "" else goods.productsEntity.quotalabel

                val builder = StringBuilder(discLabel)
                if (discLabel.isNotEmpty() && quotaLabel.isNotEmpty()) builder.append(",")
                builder.append(quotaLabel)

                text = builder.toString()
            } else if (isHalf) {
                text = goods.halflabel
            }
        }

        // The formatted price is followed by "/" and the unit; goods.unit is used here, while the
        // sold and start-sale texts use productsEntity.unit.
        val normalPrice = SpannableStringBuilder(NumberFormatUtils.getInstance().format(Utils.parseDouble(goods.productsEntity.price))).append("/" + goods.unit)
        val normalPriceTextSize = AbsoluteSizeSpan(12, true)

        //原价
        holder.getView<TextView>(com.dorronor.waimai.R.id.tv_product_old_price).apply {
            visibility = if ("1" == goods.is_discount) View.VISIBLE else View.GONE
            if ("1" == goods.is_discount) {
                val oldPrice = SpannableString(NumberFormatUtils.getInstance().format(Utils.parseDouble(goods.productsEntity.oldprice)))
                oldPrice.setSpan(StrikethroughSpan(), 0, oldPrice.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                text = oldPrice
            }
        }

        // Only the first character of the price text is drawn at 12dp (the true flag means dip
        // units); the rest keeps the TextView's own size.
        normalPrice.setSpan(normalPriceTextSize, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        holder.getView<TextView>(com.dorronor.waimai.R.id.tv_product_price).text = normalPrice

        //超值一件单点
        holder.getView<TextView>(R.id.tv_dan_dian).visibility = if ("1" == goods.is_dandian) View.VISIBLE else View.GONE
        val hasSpec = "1" == goods.productsEntity.is_spec
        // The goods counts as in stock only if sale_sku is positive and covers the minimum order.
        // For example, sale_sku 3 with start_selling 5 shows as sold out.
        val hasStock = goods.productsEntity.sale_sku > 0 && goods.productsEntity.sale_sku >= goods.productsEntity.start_selling
        with(holder) {
            // Exactly one of three states shows: the plain add/minus group, the spec button with
            // its badge, or the sold-out label.
            getView<View>(com.dorronor.waimai.R.id.ll_normal_product).visibility = if (hasStock && !hasSpec) View.VISIBLE else View.GONE
            getView<View>(com.dorronor.waimai.R.id.tv_specification).visibility = if (hasStock && hasSpec) View.VISIBLE else View.GONE
            getView<View>(com.dorronor.waimai.R.id.tv_spec_count).visibility = if (hasStock && hasSpec) View.VISIBLE else View.GONE
            getView<View>(com.dorronor.waimai.R.id.tv_sold_out).visibility = if (hasStock) View.GONE else View.VISIBLE
        }

        val tvMinus = holder.getView<View>(com.dorronor.waimai.R.id.tv_minus)
        val tvAdd = holder.getView<View>(com.dorronor.waimai.R.id.tv_add)

        // Listeners are set again on every bind because a recycled holder may now show different
        // goods.
        tvMinus.setOnClickListener {
            minusCommodity(goods, holder)
        }

        tvAdd.setOnClickListener {
            addCommodity(goods, tvMinus, holder)
        }

        holder.getView<View>(com.dorronor.waimai.R.id.tv_specification).setOnClickListener {
            showSpecListener?.invoke(goods)
        }

        //起售
        val tvStartSale = holder.getView<TextView>(com.dorronor.waimai.R.id.tv_start_sale)
        tvStartSale.text = context.getString(com.dorronor.waimai.R.string.起售fm, goods.productsEntity.start_selling, goods.productsEntity.unit)

        // Spec goods show the total count as a badge; other goods show the count and the minus
        // button through setCommodityCount.
        if (hasStock) {
            val count = SaveCommodityUtils.getTotalGoodNum(goods.shop_id, goods.productId, orderingPersonBean?.orderingPersonId)
            if (hasSpec) {
                holder.getView<TextView>(com.dorronor.waimai.R.id.tv_spec_count).apply {
                    text = count.toString()
                    visibility = if (count < 1) View.GONE else View.VISIBLE
                }
            } else {
                setCommodityCount(holder.getView(com.dorronor.waimai.R.id.tv_count), tvMinus as TextView, count)
            }
        }

        // The start-sale hint only applies to goods without specs whose minimum is above 1. It
        // shows when the minus button is hidden, meaning nothing is selected, or when out of
        // stock. For example, with start_selling 3, a count of 0 shows it and a count of 2 hides
        // it. This relies on setCommodityCount having run just above.
        var startSaleVisibility = View.GONE
        if (goods.productsEntity.start_selling <= 1 || hasSpec) {
            startSaleVisibility = View.GONE
        } else {
            if (tvMinus.visibility == View.GONE || !hasStock) {
                startSaleVisibility = View.VISIBLE
            }
        }
        tvStartSale.visibility = startSaleVisibility

        holder.itemView.setOnClickListener { onGoodsClickListener?.invoke(goods) }
    }

    /**
     * A count below 1 hides both the minus button and the count.
     */
    private fun setCommodityCount(tvCount: TextView, tvMinus: TextView, count: Int) {
        tvCount.text = count.toString()
        if (count < 1) {
            tvMinus.visibility = View.GONE
            tvCount.visibility = View.GONE
        } else {
            tvMinus.visibility = View.VISIBLE
            tvCount.visibility = View.VISIBLE
        }
    }

    var onGoodsClickListener: ((Goods) -> Unit)? = null
    var showSpecListener: ((Goods) -> Unit)? = null

    /**
     * Refresh events and the activity update happen only when SaveCommodityUtils reports that the
     * count changed.
     */
    private fun minusCommodity(goods: Goods, holder: BaseViewHolder) {
        if (SaveCommodityUtils.minusCommodity(goods, goods.name, orderingPersonBean?.orderingPersonId)) {
            notifyGoodsCountChange()
            mShopActivity?.updateCommodity(true)
        }
    }
    /**
     * The stock check adds one to the stored number. For example, sale_sku 2 with 2 already stored
     * gives selectNum 3, which shows the toast and returns. The show animation is put on the minus
     * button only when this person had none, so the button animates in as it first appears.
     */
    private fun addCommodity(goods: Goods, tvMinus: View, holder: BaseViewHolder) {
        val stock = goods.sale_sku
        val selectNum = SaveCommodityUtils.getGoodsNum(goods.shop_id, goods.product_id) + 1

        if (stock < selectNum) {
            Toast.makeText(context, com.dorronor.waimai.R.string.库存不足, Toast.LENGTH_SHORT).show()
            return
        }

        if (SaveCommodityUtils.getGoodsNum(goods.shop_id, goods.product_id, orderingPersonBean?.orderingPersonId) < 1) {
            tvMinus.animation = getShowAnimation()
        }
        if (SaveCommodityUtils.addCommodity(goods, "", goods.name, orderingPersonBean?.orderingPersonId)) {
            LogUtil.i("tvAdd--->" + SaveCommodityUtils.getGoodsNum(goods.shop_id, goods.product_id))
            notifyGoodsCountChange()
            mShopActivity?.updateCommodity(true)
        }
    }

    /**
     * Posts one event for each screen that shows counts, each tagged with that screen's refresh
     * constant, so the cart, the detail page and the search page can reload.
     */
    private fun notifyGoodsCountChange() {
        //刷新购物车的菜品
        EventBus.getDefault().post(MessageEvent( ShopActivity.REFRESH_COMMODITY))
        //刷新商品详情的菜品
        EventBus.getDefault().post(MessageEvent( ShopDetailActivity.REFRESH_COMMODITY))
        //刷新 搜索页面商品数量
        EventBus.getDefault().post(MessageEvent( InStoreSearchActivity.REFRESH_GOODS))
    }

    /**
     * Runs for 300ms: two full turns about the centre, a slide from two widths to the right back
     * into place, and a fade in. All three share one interpolator because of AnimationSet(true).
     */
    private fun getShowAnimation(): Animation {
        val set = AnimationSet(true)
        val rotateAnim = RotateAnimation(
                0f, 360f * 2,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f)
        set.addAnimation(rotateAnim)
        val translateAnimation = TranslateAnimation(Animation.RELATIVE_TO_SELF, 2f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f)
        set.addAnimation(translateAnimation)
        val alphaAnim = AlphaAnimation(0f, 1f)
        set.addAnimation(alphaAnim)
        set.duration = 300
        return set
    }

    /**
     * Any exception while reading the flag is printed and treated as not discounted.
     */
    private fun isDiscountProduct(goods: Goods): Boolean {
        return try {
            "1" == goods.productsEntity.is_discount
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * A header row whose goods has no cateNodeInfo is left unbound. Sort types 1 and 2 are plain
     * selections, and clicking the one already selected does nothing.
     */
    private fun bindCateNodeInfo(holder: BaseViewHolder, goods: Goods, position: Int) {
        val cateNodeInfo = goods.cateNodeInfo ?: return
        holder.getView<TextView>(com.dorronor.waimai.R.id.tv_cate_title).text = cateNodeInfo.title

        val tvYouhuiSort = holder.getView<TextView>(com.dorronor.waimai.R.id.tv_youhui_sort)
        val tvSaleSort = holder.getView<TextView>(com.dorronor.waimai.R.id.tv_sale_sort)
        val tvPriceSort = holder.getView<TextView>(com.dorronor.waimai.R.id.tv_price_sort)

        tvYouhuiSort.isSelected = cateNodeInfo.currentSortType == 1
        tvYouhuiSort.setOnClickListener {
            if (tvYouhuiSort.isSelected) return@setOnClickListener

            cateNodeInfo.currentSortType = 1
            setGoodsAfterSort(goods, position)
            notifyDataSetChanged()
        }

        tvSaleSort.isSelected = cateNodeInfo.currentSortType == 2
        tvSaleSort.setOnClickListener {
            if (tvSaleSort.isSelected) return@setOnClickListener

            cateNodeInfo.currentSortType = 2
            setGoodsAfterSort(goods, position)
            notifyDataSetChanged()
        }

        // Price sorting covers two types, 4 and 5, and the arrow icon shows which one is active;
        // any other type shows the neutral icon.
        tvPriceSort.isSelected = cateNodeInfo.currentSortType == 4 || cateNodeInfo.currentSortType == 5

        val drawableId = when (cateNodeInfo.currentSortType) {
            4 -> com.dorronor.waimai.R.mipmap.icon_price_low
            5 -> com.dorronor.waimai.R.mipmap.icon_price_high
            else -> com.dorronor.waimai.R.mipmap.icon_price
        }
        // setCompoundDrawables draws using the drawable's own bounds, so the bounds are set first,
        // at 8dp by 12dp.
        val rect = Rect(0, 0, dp2px(8, tvPriceSort.context).toInt(), dp2px(12, tvPriceSort.context).toInt())
        val drawable = tvPriceSort.context.getDrawable(drawableId)
        drawable!!.bounds = rect
        tvPriceSort.setCompoundDrawables(null, null, drawable, null)
        // The first click, from any other sort, always picks 5; later clicks switch between 5 and
        // 4.
        tvPriceSort.setOnClickListener {
            //上~>下~>上
            cateNodeInfo.currentSortType = when (cateNodeInfo.currentSortType) {
                1,
                2,
                4 -> 5
                5 -> 4
                else -> 5
            }
            setGoodsAfterSort(goods, position)
            notifyDataSetChanged()
        }
    }

    var reloadListener: (() -> Unit)? = null

    /**
     * Replaces the contents of the header's group with the header followed by sortData's result.
     * This changes data in place, so callers must redraw afterwards, as the click handlers do. If
     * the position is not found, an error is logged and data is left as it is.
     */
    internal fun setGoodsAfterSort(goods: Goods, position: Int) {
        val index = getIndexByPosition(position)
        if (index < 0) {
            Log.e(TAG, "排序出错！")
            return
        }

        val list = data[index]
        list.clear()
        list.add(goods)
        val cateNodeInfo = goods.cateNodeInfo
        list.addAll(sortData(cateNodeInfo))
    }

    /**
     * For example, with group sizes [3, 4], positions 0 to 2 give 0, positions 3 to 6 give 1, and
     * position 7 gives -1.
     */
    private fun getIndexByPosition(position: Int): Int {
        var num = 0
        for (index in 0 until data.size) {
            num += data[index].size
            if (position < num) {
                return index
            }
        }
        return -1
    }

    fun scrollToSelectedCategory(cateNodeInfo: CateNodeInfo): Int {
        return findPositionByCategory(cateNodeInfo)
    }

    //根据分类的信息,找到Goods的位置
    private fun findPositionByCategory(cateNodeInfo: CateNodeInfo): Int {
        var groupStart = 0
        //注意,每一个组里面的第0个数据一定是个分类
        data.forEachIndexed { _, list ->
            val probablyCateNode = list[0].cateNodeInfo
            if (probablyCateNode != null && probablyCateNode.cate_id == cateNodeInfo.cate_id) {
                return groupStart
            } else {
                groupStart += list.size
            }
        }
        return -1
    }

    /**
     * The normal count is the sum of all group sizes; a load failure or a zero base count gives
     * exactly one row.
     */
    override fun getItemCount(): Int {
       return when {
            loadFail -> 1
            super.getItemCount() == 0 -> 1
            else -> {
                var count = 0
                data.forEach { count += it.size }
                count
            }
        }
    }

    /**
     * Only position 0 can be the reload or empty row, which matches getItemCount returning 1 in
     * those cases.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 -> {
                when {
                    loadFail -> VIEW_TYPE_RELOAD
                    super.getItemCount() == 0 -> VIEW_TYPE_EMPTY
                    else -> getItemVieTypeByData(position)
                }
            }

            else -> getItemVieTypeByData(position)
        }
    }

    /**
     * preCount holds the sizes of the groups already passed. For example, with group sizes [3, 4],
     * position 5 returns the second group's item at index 2. A position past the end returns a new
     * Goods whose placeholder category has ids "0", so it is typed as a header.
     */
    fun getTrueItemData(position: Int): Goods {
        var count = 0
        var preCount = 0
        data.forEach {
            count += it.size
            when {
                position < count -> return it[position - preCount]
                else -> preCount += it.size
            }
        }
        //找不到时返回一个错误分类
        val goods = Goods()
        val cateNodeInfo = CateNodeInfo()
        cateNodeInfo.cate_id = "0"
        cateNodeInfo.parent_id = "0"
        cateNodeInfo.title = "错误分类"
        goods.cateNodeInfo = cateNodeInfo
        return goods
    }

    /**
     * A row is a header exactly when its goods has a cateNodeInfo; null means product.
     */
    private fun getItemVieTypeByData(position: Int): Int {
        val cateNodeInfo = getTrueItemData(position).cateNodeInfo
        return if (cateNodeInfo == null) VIEW_TYPE_PRODUCT else VIEW_TYPE_CATE_NODE
    }

    /**
     * VIEW_TYPE_RELOAD and any unknown type both use the load-fail layout.
     */
    override fun getLayoutResourceId(viewType: Int): Int {
        return when (viewType) {
            VIEW_TYPE_PRODUCT -> com.dorronor.waimai.R.layout.list_item_market_product_layout
            VIEW_TYPE_EMPTY -> com.dorronor.waimai.R.layout.list_item_empty_layout
            VIEW_TYPE_CATE_NODE -> com.dorronor.waimai.R.layout.list_item_cate_node_layout
            else -> com.dorronor.waimai.R.layout.list_item_load_fail_layout
        }
    }
}
