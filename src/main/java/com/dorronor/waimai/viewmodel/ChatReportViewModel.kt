/*
 * Loads the list of report reasons and submits a chat report for an order, each through one POST
 * request whose result lands in LiveData. Callers observe reportTypeList and reportSubmitResult. A
 * failure in either request shows a toast with the error message and leaves both values untouched.
 */
package com.dorronor.waimai.viewmodel

import android.app.Application
import android.content.Context
import android.widget.Toast

import androidx.lifecycle.MutableLiveData

import com.dorronor.common.utils.BaseResponse
import com.dorronor.common.utils.HttpUtils
import com.dorronor.common.utils.OnRequestSuccess
import com.dorronor.common.viewmodel.BaseViewModel

import org.json.JSONObject

class ChatReportViewModel(application: Application) : BaseViewModel(application) {
    val reportTypeList = MutableLiveData<List<String>>()
    val reportSubmitResult = MutableLiveData<Boolean>()
    fun getReportTypeData(context: Context) {
        HttpUtils.postUrlWithBaseResponse(
            context,
            "magic/get_report_reason",
            "",
            true,
            object : OnRequestSuccess<BaseResponse<List<String>>>() {
                override fun onSuccess(url: String?, data: BaseResponse<List<String>>?) {
                    super.onSuccess(url, data)
                    // Sets the list to null if the response or its data field is null.
                    reportTypeList.value = data?.data
                }

                override fun onFailure(e: Exception?) {
                    super.onFailure(e)
                    Toast.makeText(getApplication(), e?.message, Toast.LENGTH_SHORT).show()
                }
            }
        )
    }

    /**
     * Builds a JSON body with the order id, title, content and joined message ids, then posts it
     * to the order report endpoint.
     */
    fun reportChat(orderId: String, title: String, content: String, msgIds: ArrayList<String>, context: Context) {
        val buffer = StringBuffer()
        val jsonBody: String
        // An empty id list still sends msg_ids, as an empty string.
        if (msgIds.isNotEmpty()) {
            // Comma-separated list of message ids
            for (i in msgIds.indices){
                // A comma follows every id but the last, so ids 12, 15 and 20 give 12,15,20.
                buffer.append(msgIds[i]).append(if (i<msgIds.size-1) "," else "")
            }
            jsonBody = JSONObject().put("order_id", orderId)
                .put("title", title)
                .put("content", content)
                .put("msg_ids",buffer).toString()
        } else {
            jsonBody = JSONObject().put("order_id", orderId)
                .put("title", title)
                .put("content", content)
                .put("msg_ids","").toString()
        }

        HttpUtils.postUrlWithBaseResponse(
            context,
            "client/waimai/order/order_report",
            jsonBody,
            true,
            object : OnRequestSuccess<BaseResponse<List<String>>>() {
                override fun onSuccess(url: String?, data: BaseResponse<List<String>>?) {
                    super.onSuccess(url, data)
                    // Set to true on any success, whatever the response body holds; nothing here
                    // ever sets it to false.
                    reportSubmitResult.value = true
                }

                override fun onFailure(e: Exception?) {
                    super.onFailure(e)
                    Toast.makeText(getApplication(), e?.message, Toast.LENGTH_SHORT).show()
                }
            }
        )
    }
}
