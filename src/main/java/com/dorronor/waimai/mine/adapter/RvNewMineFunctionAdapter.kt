/*
 * Shows a list of function entries, each with an icon, title and subtitle, and decides on tap
 * where an entry leads. Each row reads its fields straight from the data list by position. The
 * click handler checks, in order, a phone number, the login state and the entry type, so a phone
 * entry dials even for a user who is not logged in.
 */
package com.dorronor.waimai.mine.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.dorronor.common.utils.Auth
import com.dorronor.common.utils.JHRoute
import com.dorronor.common.utils.Utils
import com.dorronor.waimai.R
import com.dorronor.waimai.activity.DiancanTipActivity
import com.dorronor.waimai.model.MineFunctionBean

/**
 * Item count and every bind read the list given at construction directly; this adapter neither
 * copies nor refreshes it.
 */
class RvNewMineFunctionAdapter(
        val context: Context,
        val data: List<MineFunctionBean.Functions>
) : RecyclerView.Adapter<RvNewMineFunctionAdapter.ViewHolder>() {
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rlItem: RelativeLayout = view.findViewById(R.id.rlItem)
        val ivIcon: ImageView = view.findViewById(R.id.ivIcon)
        val tvTitle: TextView = view.findViewById(com.yida.waimai.R.id.tvTitle)
        val tvSubTitle: TextView = view.findViewById(R.id.tvSubTitle)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
                LayoutInflater.from(context).inflate(R.layout.rv_item_mine_function, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Glide.with(context).asBitmap().load(data[position].photo).into(holder.ivIcon)
        holder.tvTitle.text = data[position].title
        holder.tvSubTitle.text = data[position].intro
        holder.rlItem.setOnClickListener {
            // An item with a phone number dials it instead of routing
            if (!data[position].phone.isNullOrEmpty()) {
                Utils.platformPhone(context, data[position].phone)
            } else {
                // Without a login, every non-phone entry opens the login screen instead of its
                // target.
                if (Auth.hasLogin()) {
                    // Only the order_reminder type opens the local activity; every other type
                    // hands its link to JHRoute.
                    if (data[position].type == "order_reminder") {
                        val intent = Intent(context, DiancanTipActivity::class.java)
                        context.startActivity(intent)
                    } else {
                        JHRoute.route(data[position].link)
                    }
                } else {
                    context.startActivity(Utils.getLoginIntent(context))
                }
            }
        }
    }
}
