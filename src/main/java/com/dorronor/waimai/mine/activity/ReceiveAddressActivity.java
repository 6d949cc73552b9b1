/*
 * Fetches the user's saved addresses from the server and lists them, each row showing contact and
 * phone over the address. initView sets lvAddress, and initData's callback later fills it. On
 * success the callback builds an adapter over the response's items. Unless the screen only lists,
 * it also sends taps to pick. pick hands the chosen address back to the opening screen as a result
 * and closes this one.
 */
package com.dorronor.waimai.mine.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorronor.common.utils.BaseResponse;
import com.dorronor.common.utils.HttpUtils;
import com.dorronor.common.utils.OnRequestSuccess;
import com.dorronor.common.utils.ToastUtil;
import com.dorronor.waimai.R;
import com.dorronor.waimai.activity.BaseActivity;

import java.util.List;

/**
 * The user's saved addresses (client/member/addr/index). Opened with "is_mine" true it only lists
 * them; otherwise a tap picks one and returns its "addr_id", "address", "house", "contact" and
 * "mobile".
 */
public class ReceiveAddressActivity extends BaseActivity {

    /**
     * Holds one address as parsed from the response. Every field is a public string with no
     * checks, so any of them may be null.
     */
    public static class Address {
        public String addr_id;
        public String contact;
        public String mobile;
        public String addr;
        public String house;
    }

    public static class AddressList {
        public List<Address> items;
    }

    private ListView lvAddress;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_receive_address);
        lvAddress = findViewById(R.id.lv_address);
    }

    @Override
    protected void initData() {
        boolean isMine = getIntent().getBooleanExtra("is_mine", false);
        // Posts an empty JSON object as the body. The callback gets either the parsed list or the
        // exception.
        HttpUtils.postUrlWithBaseResponse(this, "client/member/addr/index", "{}", true, new OnRequestSuccess<BaseResponse<AddressList>>() {
            @Override
            public void onSuccess(String url, BaseResponse<AddressList> data) {
                lvAddress.setAdapter(new ArrayAdapter<Address>(ReceiveAddressActivity.this, R.layout.item_receive_address, data.data.items) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        // Reuses a recycled row when the list passes one, so scrolling doesn't
                        // inflate a view per row. Otherwise it inflates without attaching, since
                        // the list attaches the view itself.
                        View view = convertView != null ? convertView : getLayoutInflater().inflate(R.layout.item_receive_address, parent, false);
                        // tv_address_text joins addr and house with no separator. For example,
                        // "Main St 1" and "Room 2" show as "Main St 1Room 2".
                        Address address = getItem(position);
                        ((TextView) view.findViewById(R.id.tv_address_contact)).setText(address.contact + "  " + address.mobile);
                        ((TextView) view.findViewById(R.id.tv_address_text)).setText(address.addr + address.house);
                        return view;
                    }
                });
                // With is_mine true no click listener is set, so tapping a row does nothing.
                if (!isMine) {
                    // position indexes the same items list the adapter shows, so the tapped row
                    // and the returned address match.
                    lvAddress.setOnItemClickListener((parent, view, position, id) -> pick(data.data.items.get(position)));
                }
            }

            @Override
            public void onFailure(Exception e) {
                // On failure only the message is shown, and the list stays without an adapter.
                ToastUtil.show(e.getMessage());
            }
        });
    }

    private void pick(Address address) {
        // The extra "address" carries addr, and house goes separately, even though the row shows
        // the two joined.
        setResult(RESULT_OK, new Intent().putExtra("addr_id", address.addr_id).putExtra("address", address.addr)
                .putExtra("house", address.house).putExtra("contact", address.contact).putExtra("mobile", address.mobile));
        // setResult comes before finish, so the caller receives RESULT_OK with this intent.
        finish();
    }
}
