/*
 * Lists the products an evaluation is about, each row showing the product's name and photo. The
 * rows come from the list given to the constructor; they are added through BaseRvAdapter's addData
 * and read back from its data field.
 */
package com.dorronor.waimai.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.dorronor.common.adapter.BaseRvAdapter;
import com.dorronor.common.adapter.BaseViewHolder;
import com.dorronor.common.model.ProductModle;
import com.dorronor.waimai.R;

import java.util.List;

/** The products an evaluation is about: photo and name. */
public class EvaluationProductAdapter extends BaseRvAdapter<ProductModle> {

    public EvaluationProductAdapter(Context context, List<ProductModle> products) {
        super(context);
        // A null list leaves the adapter empty instead of failing.
        if (products != null) {
            addData(products);
        }
    }

    @Override
    public int getLayoutResourceId(int viewType) {
        // Every view type uses this one layout.
        return R.layout.item_evaluation_product;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        ProductModle product = data.get(position);
        ((TextView) holder.getView(R.id.tv_product_name)).setText(product.getProduct_name());
        ImageView photo = holder.getView(R.id.iv_product_photo);
        // The placeholder shows while the photo loads.
        Glide.with(context).load(product.getProduct_photo()).placeholder(R.drawable.bg_eva_product).into(photo);
    }
}
