/*
 * Provides a screen for reporting chat messages tied to an order. It reads the order id and chosen
 * message ids from the launching intent and lists report types from the view model in a two-column
 * grid. The nested adapter writes each tapped type back into selectedType and highlights that
 * cell. Submit checks the trimmed text and the chosen type before calling reportChat, and only a
 * true submit result shows a toast and closes the screen.
 */
package com.dorronor.waimai.activity

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorronor.common.adapter.BaseRvAdapter
import com.dorronor.common.adapter.BaseViewHolder
import com.dorronor.common.listener.BaseListener
import com.dorronor.common.utils.ToastUtil
import com.dorronor.waimai.R
import com.dorronor.waimai.viewmodel.ChatReportViewModel

/**
 * <pre>
 *     desc   : 聊天消息举报页面
 * </pre>
 */
class ChatReportActivity : AppCompatActivity() {

    private lateinit var chatReportViewModel: ChatReportViewModel
    private lateinit var typeAdapter: ReportTypeAdapter
    /**
     * Empty when the intent has no ORDER_ID extra; passed unchanged to reportChat.
     */
    var orderId = ""
    /**
     * Ids of messages picked before this screen opened; empty list when MESSAGE_IDS is absent.
     */
    private var selectedMessageIds = arrayListOf<String>()
    /**
     * Set only by the adapter's click callback, so it stays empty and blocks submit until a type
     * is tapped.
     */
    var selectedType = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat_report)
        orderId = intent.getStringExtra("ORDER_ID") ?: ""
        selectedMessageIds = intent.getStringArrayListExtra("MESSAGE_IDS") ?: arrayListOf()
        chatReportViewModel = ViewModelProviders.of(this).get(ChatReportViewModel::class.java)
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }
        typeAdapter = ReportTypeAdapter(this)
        typeAdapter.setOnItemClickListener(object : BaseListener<String> {
            override fun onItemClick(position: Int, item: String) {
                selectedType = item
            }
        })
        findViewById<RecyclerView>(R.id.rvReportType).let {
            val layoutManager = GridLayoutManager(this, 2)
            it.layoutManager = layoutManager
            it.adapter = typeAdapter
            // Two decorations with the same drawable draw separators both between rows and between
            // the two columns.
            val vertical = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
            val horizontal = DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL)
            vertical.setDrawable(resources.getDrawable(R.drawable.shape_item_decoration))
            horizontal.setDrawable(resources.getDrawable(R.drawable.shape_item_decoration))
            it.addItemDecoration(vertical)
            it.addItemDecoration(horizontal)
        }
        chatReportViewModel.reportTypeList.observe(this, Observer {
            // The observed value is checked at runtime, and anything that is not a List is
            // ignored.
            if (it is List<*>) {
                typeAdapter.addData(it)
                typeAdapter.notifyDataSetChanged()
            }
        })
        chatReportViewModel.reportSubmitResult.observe(this, Observer {
            // A false result does nothing, which leaves the form filled in for another try.
            if (it) {
                ToastUtil.show("提交成功，等待客服处理")
                finish()
            }
        })
        findViewById<TextView>(R.id.tvReportSubmit).setOnClickListener {
            // Trimmed, so text made only of spaces counts as empty.
            val content = findViewById<EditText>(R.id.etContent).text.toString().trim()
            if (TextUtils.isEmpty(content)) {
                ToastUtil.show("请选择要举报的消息")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(selectedType)) {
                ToastUtil.show("请选择违规类型")
                return@setOnClickListener
            }
            chatReportViewModel.reportChat(orderId, selectedType, content, selectedMessageIds, this)
        }
        // The load is requested only after both observers are registered above.
        getReportTypeData()
    }

    private fun getReportTypeData() {
        chatReportViewModel.getReportTypeData(this)
    }

    class ReportTypeAdapter(context: Context) : BaseRvAdapter<String>(context) {
        /**
         * -1 means no cell is highlighted; a tap sets it to the tapped position.
         */
        var selectedIndex = -1
        override fun getLayoutResourceId(viewType: Int): Int {
            return R.layout.item_chat_report_type
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            val tvType = holder.getView<TextView>(R.id.tv_type)
            tvType.text = data[position]
            // The highlight is worked out on every bind. For example, after tapping position 3
            // every row rebinds and only row 3 gets the positive background.
            holder.itemView.setBackgroundResource(if (selectedIndex == position) R.drawable.bg_btn_positive_shape_round else R.drawable.bg_btn_disable_shape_round)
            holder.itemView.setOnClickListener {
                // The listener is called before selectedIndex changes, and notifyDataSetChanged
                // rebinds all rows so the old highlight clears.
                listener?.onItemClick(position, data[position])
                selectedIndex = position
                notifyDataSetChanged()
            }
        }
    }
}
