/*
 * Reads a mobile number and password from the form, posts them as JSON to the server's sign-in
 * address, and on success stores the returned token in Api.TOKEN and closes with RESULT_OK. A
 * failed request shows the exception's message and leaves the screen open, so the user can correct
 * the input and try again.
 */
package com.dorronor.waimai.activity;

import android.text.TextUtils;
import android.widget.EditText;

import com.dorronor.common.utils.Api;
import com.dorronor.common.utils.BaseResponse;
import com.dorronor.common.utils.HttpUtils;
import com.dorronor.common.utils.OnRequestSuccess;
import com.dorronor.common.utils.ToastUtil;
import com.dorronor.waimai.R;

import org.json.JSONException;
import org.json.JSONObject;

/** Signs in with mobile and password on the app's server; the token it answers signs the requests after (Api.TOKEN). */
public class LoginActivity extends BaseActivity {

    /** The server's answer to a sign-in. */
    public static class LoginInfo {
        public String token;
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_login);
        findViewById(R.id.btn_login).setOnClickListener(v -> login());
    }

    @Override
    protected void initData() {
    }

    private void login() {
        String mobile = ((EditText) findViewById(R.id.et_mobile)).getText().toString().trim();
        String password = ((EditText) findViewById(R.id.et_password)).getText().toString();
        // The mobile number is trimmed but the password is not, so a mobile of only spaces counts
        // as empty, while a password of spaces passes and is sent as typed.
        if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(password)) {
            ToastUtil.show(R.string.login_empty);
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("mobile", mobile);
            body.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpUtils.postUrlWithBaseResponse(this, "client/passport/login", body.toString(), true,
                new OnRequestSuccess<BaseResponse<LoginInfo>>() {
                    @Override
                    public void onSuccess(String url, BaseResponse<LoginInfo> data) {
                        // The token is stored before setResult and finish, so a caller that
                        // receives RESULT_OK finds it already in place.
                        Api.TOKEN = data.data.token;
                        // RESULT_OK is set only here; leaving the screen any other way returns the
                        // activity's default result, RESULT_CANCELED.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailure(Exception e) {
                        ToastUtil.show(e.getMessage());
                    }
                });
    }
}
