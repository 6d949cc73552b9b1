/*
 * Posts the given payment object, serialized by Gson, to the mall order-pay endpoint and reports
 * the outcome only through the two LiveData fields a screen observes: the returned link on
 * success, the exception's message on failure.
 */
package com.dorronor.mall.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dorronor.common.model.WebPaymentJson
import com.dorronor.common.utils.BaseResponse
import com.dorronor.common.utils.HttpUtils
import com.dorronor.common.utils.OnRequestSuccess
import com.dorronor.mall.web.pojo.UrlBean
import com.google.gson.Gson

/** Pays a page's mall order on the server; the result page's link to load, or the error as a tip. */
class WebPayViewModel : ViewModel() {
    val tip = MutableLiveData<String>()
    val paymentResultUrl = MutableLiveData<String?>()

    fun requestPay(webPaymentJson: WebPaymentJson, context: Context) {
        HttpUtils.postUrlWithBaseResponse(context, "client/mall/order/pay", Gson().toJson(webPaymentJson), true,
            object : OnRequestSuccess<BaseResponse<UrlBean>>() {
                override fun onSuccess(url: String?, data: BaseResponse<UrlBean>?) {
                    // A response without a body or URL still posts, as null, so observers must
                    // accept a null link.
                    paymentResultUrl.value = data?.data?.url
                }

                override fun onFailure(e: Exception?) {
                    tip.value = e?.message
                }
            })
    }
}
