/*
 * initData reads the extras and sets up the photo grid, whose add button starts the camera; each
 * returned thumbnail is added to the PhotoAdapter, and submit sends the description with the
 * adapter's photos. Whether the complaint targets the shop or the rider is decided only by whether
 * "shopid" is present, both for the title and for the request.
 */
package com.dorronor.waimai.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.common.utils.BaseResponse;
import com.dorronor.common.utils.HttpUtils;
import com.dorronor.common.utils.OnRequestSuccess;
import com.dorronor.common.utils.ToastUtil;
import com.dorronor.waimai.R;
import com.dorronor.waimai.adapter.PhotoAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

import butterknife.ButterKnife;

/**
 * A complaint about an order's shop (extra "shopid") or rider (extra "staffid"): the shop's phone
 * (extra "phone"), a description and photos, sent to the server with the order id (extra "orderid").
 */
public class ComplainActivity extends BaseActivity {
    /**
     * Marks the camera request so onActivityResult takes only its result.
     */
    private static final int REQUEST_TAKE_PHOTO = 0x21;

    TextView tvTitle;
    Toolbar toolbar;
    TextView mTvPhone;
    EditText mEdContent;
    RecyclerView mPhoneView;
    TextView mTvSubmit;

    private PhotoAdapter photoAdapter;
    private String orderId, shopId, staffId;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_complain);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderid");
        shopId = intent.getStringExtra("shopid");
        staffId = intent.getStringExtra("staffid");
        tvTitle.setText(shopId != null ? R.string.complain_shop : R.string.complain_staff);
        toolbar.setNavigationOnClickListener(v -> finish());
        mTvPhone.setText(getString(R.string.complain_phone, intent.getStringExtra("phone")));
        // Without EXTRA_OUTPUT the camera app returns a small thumbnail Bitmap in the result's
        // "data" extra, which onActivityResult reads.
        photoAdapter = new PhotoAdapter(v -> startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_TAKE_PHOTO));
        // Photos show four per row.
        mPhoneView.setLayoutManager(new GridLayoutManager(this, 4));
        mPhoneView.setAdapter(photoAdapter);
        mTvSubmit.setOnClickListener(v -> submit());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture or a missing result intent adds nothing.
        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == RESULT_OK && data != null) {
            photoAdapter.addPhoto((Bitmap) data.getExtras().get("data"));
        }
    }

    private void submit() {
        String content = mEdContent.getText().toString().trim();
        // Photos alone are not enough: an empty or whitespace-only description stops here with a
        // toast and no request.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show(getString(R.string.complain_content_empty));
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("order_id", orderId);
            // Exactly one target id is sent: shop_id when "shopid" was given, otherwise staff_id.
            if (shopId != null) {
                jsonObject.put("shop_id", shopId);
            } else {
                jsonObject.put("staff_id", staffId);
            }
            jsonObject.put("content", content);
            // The adapter's photo list is wrapped as a JSON array under "photos".
            jsonObject.put("photos", new JSONArray(photoAdapter.getPhotos()));
            HttpUtils.postUrlWithBaseResponse(this, "client/waimai/order/complaint", jsonObject.toString(), true, new OnRequestSuccess<BaseResponse<Object>>() {
                @Override
                public void onSuccess(String url, BaseResponse<Object> data) {
                    ToastUtil.show(getString(R.string.complain_done));
                    // Only a successful send closes the screen; on failure the error's message is
                    // shown and the text and photos stay for another try.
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
