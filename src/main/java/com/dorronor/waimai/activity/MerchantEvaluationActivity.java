/*
 * Builds an evaluation of one order from the OrderInfoBean passed as "model" and posts it to the
 * server. initData fills the shop, the preset ratings, the points text and the product list, and
 * sets up a four-column photo grid. onClick sends each tap to one of three actions:
 * chooseDeliveryTime stores a delivery time in peiTime, a camera capture returns a thumbnail that
 * onActivityResult adds to the photo adapter, and publish collects the ratings, text, time,
 * product ids, photos and the anonymous flag into JSON. A successful post shows a toast and closes
 * the screen; a failed one shows the error and lets the user publish again.
 */
package com.dorronor.waimai.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorronor.common.model.ProductModle;
import com.dorronor.common.utils.BaseResponse;
import com.dorronor.common.utils.HttpUtils;
import com.dorronor.common.utils.OnRequestSuccess;
import com.dorronor.common.utils.ToastUtil;
import com.dorronor.common.utils.Utils;
import com.dorronor.common.widget.RoundImageView;
import com.dorronor.waimai.R;
import com.dorronor.waimai.adapter.EvaluationProductAdapter;
import com.dorronor.waimai.adapter.PhotoAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import butterknife.ButterKnife;

/**
 * Evaluating an order (extra "model", its OrderInfoBean): the shop's and the rider's ratings, a
 * text, the time it was delivered, photos and whether to stay anonymous, published to the server.
 */
public class MerchantEvaluationActivity extends BaseActivity {
    /**
     * Matches the camera's answer in onActivityResult to the request that started it.
     */
    private static final int REQUEST_TAKE_PHOTO = 0x22;

    TextView tvTitle;
    Toolbar toolbar;
    RoundImageView rivEvaShopLogo;
    TextView tvEvaShopName;
    RatingBar rbEvaShop;
    EditText etEvaShop;
    RecyclerView rvEvaComm;
    TextView tvEvaStaffTime;
    LinearLayout llEvaStaffTime;
    RatingBar rbEvaStaff;
    TextView tvEvaIntegral;
    TextView tvEvaPublish;
    RelativeLayout bottom;
    ImageView ivTakephoto;
    RecyclerView rvPhoto;
    LinearLayout llTakePhoto;
    LinearLayout Staff;
    LinearLayout photoLayout;
    AppCompatCheckBox cbHideName;

    private OrderInfoBean model;
    private PhotoAdapter photoAdapter;
    /** The delivery time chosen, epoch seconds; null until one is chosen. */
    private Long peiTime;

    /** The order being evaluated, given as the extra "model". */
    public static class OrderInfoBean implements Serializable {
        public String shop_logo;
        public String shop_title;
        public ArrayList<ProductModle> products;
        public String time;
        public String order_id;
        public String spend_number;
        public String jifen_total;
        public String pei_type;
        public String default_shop_score;
        public String default_peisong_score;
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_merchant_evaluation);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // The extra is required: every later step reads model without a null check.
        model = (OrderInfoBean) getIntent().getSerializableExtra("model");
        tvTitle.setText(R.string.evaluation_title);
        toolbar.setNavigationOnClickListener(v -> finish());
        Glide.with(this).load(model.shop_logo).placeholder(R.drawable.bg_eva_shop_logo).into(rivEvaShopLogo);
        tvEvaShopName.setText(model.shop_title);
        // The bars start at the order's default scores; publish sends whatever the bars show when
        // it runs.
        rbEvaShop.setRating((float) Utils.parseDouble(model.default_shop_score));
        rbEvaStaff.setRating((float) Utils.parseDouble(model.default_peisong_score));
        // A picked-up order had no rider to rate.
        Staff.setVisibility("3".equals(model.pei_type) ? View.GONE : View.VISIBLE);
        tvEvaIntegral.setText(getString(R.string.evaluation_integral, model.jifen_total));
        rvEvaComm.setLayoutManager(new LinearLayoutManager(this));
        rvEvaComm.setAdapter(new EvaluationProductAdapter(this, model.products));
        photoAdapter = new PhotoAdapter(null);
        // The photos are shown four to a row.
        rvPhoto.setLayoutManager(new GridLayoutManager(this, 4));
        rvPhoto.setAdapter(photoAdapter);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_eva_staff_time:
                chooseDeliveryTime();
                break;
            case R.id.iv_take_photo:
                // Without EXTRA_OUTPUT, the camera returns only a small bitmap in the "data"
                // extra, which is what onActivityResult reads.
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_TAKE_PHOTO);
                break;
            case R.id.tv_eva_publish:
                publish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful capture that returns data adds a photo; a cancelled capture adds
        // nothing.
        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == RESULT_OK && data != null) {
            photoAdapter.addPhoto((Bitmap) data.getExtras().get("data"));
        }
    }

    /** The times from the order's time on, every ten minutes for two hours. */
    private void chooseDeliveryTime() {
        // The order time is taken as epoch seconds, the same unit peiTime holds; fractional
        // seconds are dropped.
        long orderTime = (long) Utils.parseDouble(model.time);
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.CHINA);
        long[] times = new long[12];
        String[] items = new String[times.length];
        for (int i = 0; i < times.length; i++) {
            // The first slot is ten minutes after the order, not the order time itself. For
            // example, an order at 3600 s gives the slots 4200, 4800, and so on up to 3600 + 12 ×
            // 600 = 10800, shown as 01:10 to 03:00 when the device's zone is UTC.
            times[i] = orderTime + (i + 1) * 600L;
            items[i] = format.format(new Date(times[i] * 1000));
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.evaluation_staff_time)
                .setItems(items, (dialog, which) -> {
                    // Picking again overwrites the earlier choice; dismissing the dialog leaves
                    // the previous value, or null, unchanged.
                    peiTime = times[which];
                    tvEvaStaffTime.setText(items[which]);
                })
                .show();
    }

    private void publish() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("order_id", model.order_id);
            // The cast truncates, so a rating of 3.5 is sent as 3.
            jsonObject.put("score", (int) rbEvaShop.getRating());
            jsonObject.put("content", etEvaShop.getText().toString().trim());
            // The rider's score and time are sent only while the rider section is shown, that is,
            // when pei_type is not "3".
            if (Staff.getVisibility() == View.VISIBLE) {
                jsonObject.put("peisong_score", (int) rbEvaStaff.getRating());
                if (peiTime != null) {
                    // The time is sent as a string of epoch seconds, and only if one was chosen.
                    jsonObject.put("pei_time", String.valueOf(peiTime));
                }
            }
            JSONArray productIds = new JSONArray();
            // A null product list sends an empty array instead of failing.
            if (model.products != null) {
                for (ProductModle product : model.products) {
                    productIds.put(product.getProduct_id());
                }
            }
            jsonObject.put("product_ids", productIds);
            jsonObject.put("photos", new JSONArray(photoAdapter.getPhotos()));
            // Anonymous is sent as "1" or "0", the same values LookMerchantEvaluationActivity
            // reads back.
            jsonObject.put("anonymous", cbHideName.isChecked() ? "1" : "0");
            HttpUtils.postUrlWithBaseResponse(this, "client/waimai/order/comment", jsonObject.toString(), true, new OnRequestSuccess<BaseResponse<Object>>() {
                @Override
                public void onSuccess(String url, BaseResponse<Object> data) {
                    ToastUtil.show(getString(R.string.evaluation_done));
                    finish();
                }

                @Override
                public void onFailure(Exception e) {
                    ToastUtil.show(e.getMessage());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
