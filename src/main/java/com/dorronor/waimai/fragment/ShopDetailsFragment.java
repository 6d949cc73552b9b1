/*
 * Shows one shop's details: phone numbers, address, hours, offers, licence images, scene photos
 * and a sunshine-kitchen video entry. initView inflates the layout and binds the views, and
 * onActivityCreated wires three image grids and their click handlers. It then posts the shop id,
 * which setArguments must supply first, to the info endpoint. onSuccess parses the JSON reply with
 * Gson, fills the views, and stores detail, lat, lng and phoneList, which later clicks read. Until
 * a successful reply arrives, phoneList and lat/lng are empty, so the phone and address clicks do
 * nothing.
 */
package com.dorronor.waimai.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.classic.common.MultipleStatusView;
import com.coorchice.library.SuperTextView;
import com.google.gson.Gson;
import com.dorronor.common.model.Data_WaiMai_Info;
import com.dorronor.common.model.Response_WaiMai_Info;
import com.dorronor.common.utils.Api;
import com.dorronor.common.utils.HttpUtils;
import com.dorronor.common.utils.JHRoute;
import com.dorronor.common.utils.OnRequestSuccessCallback;
import com.dorronor.common.utils.ToastUtil;
import com.dorronor.common.utils.Utils;
import com.dorronor.waimai.MyApplication;
import com.dorronor.waimai.R;
import com.dorronor.waimai.activity.PicturePreviewActivity;
import com.dorronor.waimai.activity.ShopActivity;
import com.dorronor.waimai.activity.ShopMapActivity;
import com.dorronor.waimai.activity.ShopMapActivityGMS;
import com.dorronor.waimai.adapter.ShopDetailsImageAdapter;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopDetailsFragment extends CustomerBaseFragment implements OnRequestSuccessCallback {
    private String shop_id;

    @BindView(R.id.tv_shop_phone)
    TextView tvShopPhone;
    @BindView(R.id.ll_shop_phone)
    LinearLayout llShopPhone;
    @BindView(R.id.tv_shop_address)
    TextView tvShopAddress;
    @BindView(R.id.ll_shop_address)
    LinearLayout llShopAddress;
    @BindView(R.id.tv_yy_peitime)
    TextView tvYyPeitime;
    @BindView(R.id.all_youhui)
    LinearLayout allYouhui;
    @BindView(R.id.rv_qualification)
    RecyclerView rvQualification;
    @BindView(R.id.rv_real_scene)
    RecyclerView rvRealScene;
    @BindView(R.id.tv_pei_type)
    TextView tvPeiType;
    @BindView(R.id.statusview)
    MultipleStatusView statusview;
    @BindView(R.id.iv_place_logo)
    ImageView ivPlaceLogo;

    private Unbinder unbinder;
    private ShopDetailsImageAdapter qualificationAdapter;
    private ShopDetailsImageAdapter realSceneAdapter;
    private Response_WaiMai_Info shopInfo;
    private String lat;
    private String lng;
    private Data_WaiMai_Info data;
    private Data_WaiMai_Info.DetailEntity detail;
    private String phone;
    /**
     * Holds zero, one or two numbers (primary first, then spare) and is rebuilt on each successful
     * reply; showCallPhoneDialog branches on its size.
     */
    private ArrayList<String> phoneList = new ArrayList<>();
    private TextView tvYouhuiTitle;
    private SuperTextView tvYouhuiWord;

    @BindView(R.id.rv_sunshine)
    RecyclerView rvSunshine;

    @BindView(R.id.layout_sunshine)
    LinearLayout layout_sunshine;

    private ShopDetailsImageAdapter sunshineAdapter;
    /**
     * Kept on the fragment so a setClose call made before onActivityCreated still reaches the
     * sunshine adapter when it is created.
     */
    private boolean isClose = false;

    /**
     * Forwards the flag to the adapter if it exists; otherwise onActivityCreated applies it when
     * it creates the adapter.
     */
    public void setClose(boolean close) {
        isClose = close;
        if (sunshineAdapter != null) {
            sunshineAdapter.setClose(isClose);
        }
    }

    @Override
    protected View initView() {
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_waimai_details, null);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Clears earlier rows first, so a repeated reply or a retry does not stack duplicate offers,
     * then adds one wrapped row per offer.
     */
    private void initData(List<Data_WaiMai_Info.DetailEntity.HuodongEntity> huodong) {
        allYouhui.removeAllViews();
        for (int i = 0; i < huodong.size(); i++) {
            LinearLayout ll = new LinearLayout(getActivity());
            View view = LayoutInflater.from(getActivity())
                    .inflate(R.layout.item_shop_detail_youhui_layout, ll, false);
            // These fields are overwritten on every pass, so after the loop they point only at the
            // last row's views.
            tvYouhuiWord = view.findViewById(R.id.tv_youhui_word);
            tvYouhuiTitle = view.findViewById(R.id.tv_youhui_title);
            tvYouhuiWord.setText(huodong.get(i).word);
            // The reply gives the colour as hex digits without the '#'; for example "ff6600"
            // becomes "#ff6600". A malformed value makes parseColor throw, and the catch in
            // onSuccess handles it.
            tvYouhuiWord.setSolid(Color.parseColor("#" + huodong.get(i).color));
            tvYouhuiTitle.setText(huodong.get(i).title);
            tvYouhuiTitle.setTextColor(Color.BLACK);

            ll.addView(view);
            allYouhui.addView(ll);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        qualificationAdapter = new ShopDetailsImageAdapter(getActivity());
        rvQualification.setNestedScrollingEnabled(false);
        rvQualification.setAdapter(qualificationAdapter);
        // Three columns of licence thumbnails.
        rvQualification.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        realSceneAdapter = new ShopDetailsImageAdapter(getActivity());
        rvRealScene.setNestedScrollingEnabled(false);
        rvRealScene.setAdapter(realSceneAdapter);
        rvRealScene.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        qualificationAdapter.setOnItemClickListener(new ShopDetailsImageAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), PicturePreviewActivity.class);
                intent.putExtra(PicturePreviewActivity.POSITION, position);
                // Passes the whole verify list, and the clicked position indexes into it so the
                // preview opens on that image.
                intent.putStringArrayListExtra(PicturePreviewActivity.IMAGELIST, detail.verify);
                ActivityOptionsCompat compat = ActivityOptionsCompat
                        .makeScaleUpAnimation(view, view.getWidth() / 2, view.getHeight() / 2, 0, 0);
                ActivityCompat.startActivity(getActivity(), intent, compat.toBundle());
            }
        });
        realSceneAdapter.setOnItemClickListener(new ShopDetailsImageAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), PicturePreviewActivity.class);
                intent.putExtra(PicturePreviewActivity.POSITION, position);
                // Passes the full album even when only two photos are shown; positions 0 and 1
                // still match the first two entries.
                intent.putStringArrayListExtra(PicturePreviewActivity.IMAGELIST, detail.album);
                ActivityOptionsCompat compat = ActivityOptionsCompat
                        .makeScaleUpAnimation(view, view.getWidth() / 2, view.getHeight() / 2, 0, 0);
                ActivityCompat.startActivity(getActivity(), intent, compat.toBundle());
            }
        });
        statusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry taps are debounced so quick repeats do not send several requests.
                if (!Utils.isFastDoubleClick()) {
                    requestShopDetail("client/waimai/shop/info", shop_id);
                }
            }
        });

        sunshineAdapter = new ShopDetailsImageAdapter(getActivity());
        sunshineAdapter.setClose(isClose);
        rvSunshine.setNestedScrollingEnabled(false);
        rvSunshine.setAdapter(sunshineAdapter);
        // Sunshine-kitchen entries take the full width as a single column.
        rvSunshine.setLayoutManager(new GridLayoutManager(getActivity(), 1));

        sunshineAdapter.setOnItemClickListener(new ShopDetailsImageAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                // For a shop marked closed, a toast replaces the video.
                if (isClose) {
                    ToastUtil.show("本店已休息，暂无直播");
                    return;
                }

                System.out.println("Build.BRAND : " + Build.BRAND);
                // On a "vivo" brand or an "OPPO" manufacturer, the video URL goes to the system's
                // ACTION_VIEW handler; on every other device it goes through JHRoute.
                if (Build.BRAND.equals("vivo") || Build.MANUFACTURER.equals("OPPO")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(detail.sunshine_video);
                    intent.setData(content_url);
                    startActivity(intent);
                } else {
                    JHRoute.route(detail.sunshine_video);
                }
            }
        });

        // The first load happens here, since lazyLoad is empty; the retry button calls the same
        // request.
        requestShopDetail("client/waimai/shop/info", shop_id);
    }

    /**
     * Sends {"shop_id": id} as the body, and this fragment is the callback, so the reply arrives
     * in onSuccess or onErrorAnimate.
     */
    private void requestShopDetail(String api, String shop_id) {
        JSONObject object = new JSONObject();
        try {
            object.put("shop_id", shop_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String params = object.toString();
        HttpUtils.postUrl(getActivity(), api, params, false, ShopDetailsFragment.this);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // args must not be null; the shop id read here is what onActivityCreated later sends.
        shop_id = args.getString(ShopActivity.SHOP_ID);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bound views become null after this, which is why both callbacks check getView before
        // touching them.
        unbinder.unbind();
    }

    @Override
    public void onSuccess(String url, String response) {
        // A response after onDestroyView has no views to fill.
        if (getView() == null) {
            return;
        }
        try {
            Gson gson = new Gson();
            shopInfo = gson.fromJson(response, Response_WaiMai_Info.class);
            // Error "0" means success; any other value shows the server message and the error
            // state.
            if (shopInfo.error.equals("0")) {
                data = shopInfo.data;
                detail = data.detail;
                phone = detail.phone;
                phoneList.clear();
                if (!TextUtils.isEmpty(phone)) {
                    phoneList.add(phone);
                }
                // Builds the displayed text: phone "123" with spare "456" gives "123,456", and
                // only a spare gives "456" with no leading comma.
                StringBuilder sb = new StringBuilder(TextUtils.isEmpty(phone) ? "" : phone);
                if (!TextUtils.isEmpty(detail.spare_phone)) {
                    sb.append(sb.length() > 0 ? "," : "").append(detail.spare_phone);
                    phoneList.add(detail.spare_phone);
                }
                tvShopPhone.setText(sb.toString());
                lat = detail.lat;
                lng = detail.lng;
                tvShopAddress.setText(detail.addr);
                if (detail.huodong != null && detail.huodong.size() > 0) {
                    allYouhui.setVisibility(View.VISIBLE);
                    initData(detail.huodong);
                } else {
                    allYouhui.setVisibility(View.GONE);
                }
                StringBuilder hoursBuilder = new StringBuilder();
                // Each slot becomes "stime-ltime" followed by a tab, so 09:00–14:00 and
                // 17:00–21:00 read "09:00-14:00\t17:00-21:00\t".
                for (int i = 0; i < detail.yy_peitime.size(); i++) {
                    String slot = detail.yy_peitime.get(i).stime + "-" + detail.yy_peitime.get(i).ltime;
                    hoursBuilder.append(slot + "\t");
                }
                tvYyPeitime.setText("营业时间：" + hoursBuilder);

                tvPeiType.setText(String.format(getString(R.string.配送服务), detail.peiType));

                // With no licence images, a placeholder logo shows in place of the empty grid.
                boolean noLicenceImages = detail.verify == null || detail.verify.size() == 0;
                ivPlaceLogo.setVisibility(noLicenceImages ? View.VISIBLE : View.GONE);
                rvQualification.setVisibility(noLicenceImages ? View.GONE : View.VISIBLE);
                qualificationAdapter.setData(detail.verify);

                //阳光厨房显示
                if (detail.is_sunshine.equals("0")) {
                    // When the flag is "0", the sunshine section is hidden and scene photos use
                    // three columns; any other value shows the section with two columns.
                    layout_sunshine.setVisibility(View.GONE);
                    rvRealScene.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                } else {
                    rvRealScene.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                    layout_sunshine.setVisibility(View.VISIBLE);
                    sunshineAdapter.setData(Arrays.asList(detail.sunshine_photo));
                }

                // The photos are trimmed only when the flag is exactly "1" and the album has more
                // than two; for example, five photos show as the first two.
                realSceneAdapter.setData(detail.is_sunshine.equals("1") && detail.album!=null && detail.album.size() > 2 ? detail.album.subList(0, 2) : detail.album);
                statusview.showContent();
            } else {
                ToastUtil.show(shopInfo.message);
                statusview.showError();
            }
        } catch (Exception e) {
            ToastUtil.show(getString(R.string.接口异常));
            statusview.showError();
            Utils.saveCrashInfo2File(e);
        }
    }

    @Override
    public void onErrorAnimate() {
        // Same guard as onSuccess: the request can fail after the views are gone.
        if (getView() == null) {
            return;
        }
        statusview.showError();
    }

    @OnClick({R.id.ll_shop_phone, R.id.ll_shop_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_shop_phone:
                showCallPhoneDialog();
                break;
            case R.id.ll_shop_address:
                // Without the shop's place, from a successful response, there is no map to open.
                if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng) && !Utils.isFastDoubleClick()) {
                    Intent intent = new Intent();
                    // The configured map provider picks the activity, and the Google version also
                    // receives the address text.
                    if (MyApplication.MAP.equals(Api.GAODE)) {
                        intent.setClass(getActivity(), ShopMapActivity.class);
                        // lat and lng come from the last successful response.
                        intent.putExtra("lat", Double.parseDouble(lat));
                        intent.putExtra("lng", Double.parseDouble(lng));
                    } else if (MyApplication.MAP.equals(Api.GOOGLE)) {
                        intent.setClass(getActivity(), ShopMapActivityGMS.class);
                        intent.putExtra("lat", Double.parseDouble(lat));
                        intent.putExtra("lng", Double.parseDouble(lng));
                        intent.putExtra("address", detail.addr);
                    }
                    startActivity(intent);
                }

                break;
        }
    }

    /**
     * One number dials directly, two open a bottom sheet to choose, and with none nothing happens.
     */
    private void showCallPhoneDialog() {
        if (phoneList.size() == 1) {
            Utils.dialPhone(getContext(), phoneList.get(0));
        }
        if (phoneList.size() == 2) {
            QMUIBottomSheet bottomListSheetDia = new QMUIBottomSheet.BottomListSheetBuilder(getContext())
                    .addItem(getString(R.string.contact_shop1), phoneList.get(0))
                    .addItem(getString(R.string.contact_shop2), phoneList.get(1))
                    .setGravityCenter(true)
                    .setAddCancelBtn(true)
                    .setAllowDrag(true)
                    .setCancelText(getString(R.string.取消))
                    .setRadius(0)
                    .setOnSheetItemClickListener((qmuiBottomSheet, itemView, position, tag) -> {
                        qmuiBottomSheet.dismiss();
                        // The tag is the phone number passed as the second argument to addItem, so
                        // the tapped row dials its own number.
                        Utils.dialPhone(getContext(), tag);
                    })
                    .build();
            bottomListSheetDia.show();
        }

    }

    @Override
    public void onBeforeAnimate() {

    }
}
