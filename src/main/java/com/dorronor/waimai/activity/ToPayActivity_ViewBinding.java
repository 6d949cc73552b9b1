/*
 * Binds the payment screen's title, toolbar, order id and amount texts, the balance, Alipay and
 * WeChat rows with their icons, and the submit button into the fields of a ToPayActivity, then
 * clears them on unbind. All lookups run once, in the constructor, against one root view. Unbind
 * nulls each of the eleven fields it set and may be called only once.
 */
package com.dorronor.waimai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yida.waimai.R;

public class ToPayActivity_ViewBinding implements Unbinder {
  private ToPayActivity target;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  public ToPayActivity_ViewBinding(ToPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ToPayActivity_ViewBinding(ToPayActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, and names
    // the quoted field in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // This id and those below come from com.dorronor.waimai.R while the title uses com.yida.waimai.R,
    // so the two resource classes must both carry matching ids.
    target.toolbar = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mTvOrderId = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.OrderId, "field 'mTvOrderId'", TextView.class);
    target.mTvPayMoney = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.PayMoney, "field 'mTvPayMoney'", TextView.class);
    target.mLayalipay = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.layzhifubao, "field 'mLayalipay'", LinearLayout.class);
    target.mIvalipay = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.mIvAlipay, "field 'mIvalipay'", ImageView.class);
    target.mLaywechat = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.wechat_ll, "field 'mLaywechat'", LinearLayout.class);
    target.mIvwechat = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.mIvwechat, "field 'mIvwechat'", ImageView.class);
    target.mlaybalance = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.layyue, "field 'mlaybalance'", LinearLayout.class);
    target.mIvbalance = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.mIvyue, "field 'mIvbalance'", ImageView.class);
    target.mTvSubmit = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.submit_bt, "field 'mTvSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    ToPayActivity target = this.target;
    // A second call fails here instead of doing nothing, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the binding's hold on the views while the activity object itself
    // may still be referenced.
    target.tvTitle = null;
    target.toolbar = null;
    target.mTvOrderId = null;
    target.mTvPayMoney = null;
    target.mLayalipay = null;
    target.mIvalipay = null;
    target.mLaywechat = null;
    target.mIvwechat = null;
    target.mlaybalance = null;
    target.mIvbalance = null;
    target.mTvSubmit = null;
  }
}
