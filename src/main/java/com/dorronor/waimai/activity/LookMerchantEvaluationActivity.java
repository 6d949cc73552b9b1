/*
 * Fetches one stored evaluation by its id and shows it read-only. initData sets the title, the
 * back action and the rider section's visibility from the "peitype" extra, then posts the id; when
 * the answer arrives, bindComment writes every field into the views and hands the photo addresses
 * to PhotoGridAdapter. A failed request only shows a toast, and the views keep their layout
 * defaults. The publish button here just closes the screen.
 */
package com.dorronor.waimai.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorronor.common.model.CommentModel;
import com.dorronor.common.utils.BaseResponse;
import com.dorronor.common.utils.HttpUtils;
import com.dorronor.common.utils.OnRequestSuccess;
import com.dorronor.common.utils.ToastUtil;
import com.dorronor.common.utils.Utils;
import com.dorronor.common.widget.GridViewForScrollView;
import com.dorronor.common.widget.RoundImageView;
import com.dorronor.waimai.R;
import com.dorronor.waimai.adapter.EvaluationProductAdapter;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import butterknife.ButterKnife;

/**
 * A published evaluation (extra "comment_id") as the server keeps it: ratings, text, delivery
 * time, products, photos and the shop's reply; the rider's part only for a delivered order (extra
 * "peitype" not "3", picked up).
 */
public class LookMerchantEvaluationActivity extends BaseActivity {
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
    TextView mContentText;
    GridViewForScrollView mPhontoGrildview;
    ImageView songdaImage;
    TextView shop_reply;
    AppCompatCheckBox cbHideName;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_look_merchant_evaluation);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        tvTitle.setText(R.string.look_evaluation_title);
        toolbar.setNavigationOnClickListener(v -> finish());
        // Only the exact string "3" hides the rider section; any other value, including a missing
        // extra, shows it.
        Staff.setVisibility("3".equals(getIntent().getStringExtra("peitype")) ? View.GONE : View.VISIBLE);
        rvEvaComm.setLayoutManager(new LinearLayoutManager(this));
        // The catch covers building the request body; if that fails, the trace is printed and
        // nothing is fetched, so the screen stays empty.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("comment_id", getIntent().getStringExtra("comment_id"));
            // The body is {"comment_id": id}. Android's JSONObject.put drops a key whose value is
            // null, so a missing extra sends an empty object.
            HttpUtils.postUrlWithBaseResponse(this, "client/waimai/comment/detail", jsonObject.toString(), false, new OnRequestSuccess<BaseResponse<CommentModel>>() {
                @Override
                public void onSuccess(String url, BaseResponse<CommentModel> data) {
                    bindComment(data.data);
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

    /**
     * Runs once per successful answer and fills every view from the CommentModel, so it expects
     * all views to exist by then.
     */
    private void bindComment(CommentModel comment) {
        Glide.with(this).load(comment.shop_logo).placeholder(R.drawable.bg_eva_shop_logo).into(rivEvaShopLogo);
        tvEvaShopName.setText(comment.shop_title);
        // The shop and rider scores arrive as strings and are parsed to double, then narrowed to
        // float for the rating bars.
        rbEvaShop.setRating((float) Utils.parseDouble(comment.score));
        rbEvaStaff.setRating((float) Utils.parseDouble(comment.peisong_score));
        mContentText.setText(comment.content);
        // TextUtils.isEmpty treats null and "" alike, so either one shows the "no time" text and
        // hides the delivered icon.
        boolean timeChosen = !TextUtils.isEmpty(comment.pei_time);
        // The cast applies to the parsed value before the multiplication, so fractional seconds
        // are dropped first. For example, "3600.7" becomes 3600 s, then 3,600,000 ms, shown as
        // 01:00 when the device's time zone is UTC. SimpleDateFormat uses the device's default
        // zone; Locale.CHINA only sets the locale.
        tvEvaStaffTime.setText(timeChosen ? new SimpleDateFormat("HH:mm", Locale.CHINA)
                .format(new Date((long) Utils.parseDouble(comment.pei_time) * 1000)) : getString(R.string.evaluation_staff_time_none));
        songdaImage.setVisibility(timeChosen ? View.VISIBLE : View.GONE);
        // Only "1" checks the anonymous box; any other value, null included, leaves it unchecked.
        // This matches the "1"/"0" that MerchantEvaluationActivity sends.
        cbHideName.setChecked("1".equals(comment.anonymous));
        rvEvaComm.setAdapter(new EvaluationProductAdapter(this, comment.products));
        // A null photo list is replaced by an empty one, so the size checks below and the adapter
        // never meet null. An empty list hides the whole photo section.
        List<String> photos = comment.photos == null ? new ArrayList<>() : comment.photos;
        photoLayout.setVisibility(photos.isEmpty() ? View.GONE : View.VISIBLE);
        mPhontoGrildview.setAdapter(new PhotoGridAdapter(photos));
        // The reply text is set even when hidden; with a null reply the formatted string is never
        // seen.
        shop_reply.setVisibility(TextUtils.isEmpty(comment.reply) ? View.GONE : View.VISIBLE);
        shop_reply.setText(getString(R.string.evaluation_shop_reply, comment.reply));
    }

    /** Only going back is left to do: a published evaluation is not changed here. */
    public void onClick(View v) {
        // Every id except tv_eva_publish is ignored.
        switch (v.getId()) {
            case R.id.tv_eva_publish:
                finish();
                break;
        }
    }

    /** The evaluation's photos, loaded from the addresses the server gives. */
    private class PhotoGridAdapter extends BaseAdapter {
        private final List<String> photos;

        PhotoGridAdapter(List<String> photos) {
            this.photos = photos;
        }

        @Override
        public int getCount() {
            // The grid shows exactly the list it was given; the adapter never changes the list
            // afterwards.
            return photos.size();
        }

        @Override
        public String getItem(int position) {
            return photos.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, since the addresses have no id of their own.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled view is reused as it is, and Glide's new load into the same ImageView
            // replaces whatever that view was showing before.
            View view = convertView != null ? convertView : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo, parent, false);
            ImageView photo = view.findViewById(R.id.iv_photo);
            Glide.with(photo).load(photos.get(position)).placeholder(R.drawable.bg_eva_product).into(photo);
            return view;
        }
    }
}
