/*
 * Stores true under the Hawk key denied_location_permission each time a dialog it listens to is
 * dismissed.
 */
package com.dorronor.waimai.home.fragment

import android.content.DialogInterface

import com.orhanobut.hawk.Hawk

object LocationPermissionDismissListener : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface?) {
        Hawk.put("denied_location_permission", true)
    }
}
