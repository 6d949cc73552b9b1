/*
 * Requests share data for a mall order and publishes it through LiveData: a bargain's share info
 * with a QR bitmap of its link, or a group buy's share info. Any request failure puts the
 * exception message into tip. Callers observe the three LiveData fields and call a loader with the
 * log id or the order id.
 */
package com.dorronor.mall.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dorronor.common.utils.Api
import com.dorronor.common.utils.BaseResponse
import com.dorronor.common.utils.HttpUtils
import com.dorronor.common.utils.OnRequestSuccess
import com.dorronor.mall.model.CutShareInfo
import com.dorronor.mall.model.PintuanDetailInfoBean
import com.uuzuche.lib_zxing.activity.CodeUtils
import org.json.JSONObject

/** Loads what a mall order shares: a bargain's (with the QR code of its link) or a group buy's; errors become tips. */
class OrderOperatorViewModel : ViewModel() {
    val tip = MutableLiveData<String>()
    val cutShareInfo = MutableLiveData<CutShareInfo>()
    val pintuanInfo = MutableLiveData<PintuanDetailInfoBean>()

    fun getCutShareInfo(context: Context, logId: String?) {
        HttpUtils.postUrlWithBaseResponse(context, "client/mall/cut/share",
            JSONObject().put("log_id", logId).toString(), true,
            object : OnRequestSuccess<BaseResponse<CutShareInfo>>() {
                override fun onSuccess(url: String?, data: BaseResponse<CutShareInfo>?) {
                    // A response without data is dropped, and no LiveData changes.
                    val info = data?.data ?: return
                    val link = info.share_info?.link ?: ""
                    // A link that starts with http is kept as it is. Any other link has one
                    // leading slash removed and is joined to Api.ROUTE_URL, so "/cut/7" becomes
                    // ROUTE_URL + "cut/7".
                    val fullLink = if (link.startsWith("http")) link else Api.ROUTE_URL + link.removePrefix("/")
                    // The bitmap is built before the value is posted, so observers receive info
                    // with its QR code already attached.
                    info.qrBitmap = CodeUtils.createImage(fullLink, 400, 400, null)
                    cutShareInfo.value = info
                }

                override fun onFailure(e: Exception?) {
                    // A null exception or a missing message sets tip to null.
                    tip.value = e?.message
                }
            })
    }

    fun getPintuanInfo(context: Context, orderId: String?) {
        HttpUtils.postUrlWithBaseResponse(context, "client/mall/pintuan/share",
            JSONObject().put("order_id", orderId).toString(), true,
            object : OnRequestSuccess<BaseResponse<PintuanDetailInfoBean>>() {
                override fun onSuccess(url: String?, data: BaseResponse<PintuanDetailInfoBean>?) {
                    // A null body returns before the assignment, so observers keep the last value
                    // they received.
                    pintuanInfo.value = data?.data ?: return
                }

                override fun onFailure(e: Exception?) {
                    tip.value = e?.message
                }
            })
    }
}
