/*
 * Shows the user's functions as a vertical list fetched when the view is created. onCreateView
 * only inflates the layout. onViewCreated sets a linear layout manager and posts to the functions
 * endpoint. On success it sets an adapter built from the response's functions list, and on failure
 * it shows the error as a toast.
 */
package com.dorronor.waimai.mine.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorronor.common.utils.BaseResponse
import com.dorronor.common.utils.HttpUtils
import com.dorronor.common.utils.OnRequestSuccess
import com.dorronor.common.utils.ToastUtil
import com.dorronor.waimai.R
import com.dorronor.waimai.mine.adapter.RvNewMineFunctionAdapter
import com.dorronor.waimai.model.MineFunctionBean

/** The "mine" page of MainActivity: the user's functions, as the server lists them. */
class MineFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_mine, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val rvMineFunctions = view.findViewById<RecyclerView>(R.id.rvMineFunctions)
        rvMineFunctions.layoutManager = LinearLayoutManager(requireContext())
        // Posts with an empty body. Until a response arrives the list has no adapter and shows
        // nothing.
        HttpUtils.postUrlWithBaseResponse(
            requireContext(),
            "client/waimai/ucenter/functions",
            "",
            false,
            object : OnRequestSuccess<BaseResponse<MineFunctionBean>>() {
                override fun onSuccess(url: String?, data: BaseResponse<MineFunctionBean>?) {
                    // data!! throws a NullPointerException if the callback passes null instead of
                    // a response.
                    rvMineFunctions.adapter = RvNewMineFunctionAdapter(view.context, data!!.data.functions)
                }

                override fun onFailure(e: Exception?) {
                    // e may be null, in which case the toast gets a null message.
                    ToastUtil.show(e?.message)
                }
            }
        )
    }
}
