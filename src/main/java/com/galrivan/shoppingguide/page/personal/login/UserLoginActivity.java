/*
 * Signs a user in by phone number: the login button trims the input, refuses an empty one with a
 * toast, and sends it with the user/login route. A successful answer stores the returned uid and
 * name through LoginUtil and closes the screen, letting the page below refresh on resume; a
 * failure only toasts and keeps the screen open for another try.
 */
package com.galrivan.shoppingguide.page.personal.login;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dataoke.shoppingguide.app768227.R;
import com.galrivan.shoppingguide.net.ApiClient;
import com.galrivan.shoppingguide.net.ApiParamUtil;
import com.galrivan.shoppingguide.page.personal.login.bean.ResponseUser;
import com.galrivan.shoppingguide.util.common.LoginUtil;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 登录页：用手机号经接口 user/login 登录，LoginUtil 保存用户后关闭；空号码不予登录。
 */
public class UserLoginActivity extends AppCompatActivity {

    private EditText edtPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_login);
        edtPhone = (EditText) findViewById(R.id.edt_login_phone);
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        // Trimmed so a number of only spaces counts as empty.
        String phone = edtPhone.getText().toString().trim();
        if (phone.isEmpty()) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("r", ApiParamUtil.encode("user/login"));
        // Both the route and the phone number are encoded the same way before buildParams.
        params.put("phone", ApiParamUtil.encode(phone));
        ApiClient.getService(ApiClient.BASE_URL).getUser(ApiParamUtil.buildParams(params, this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseUser>() {
                    @Override
                    public void call(ResponseUser response) {
                        // Login state is saved before finish so whoever resumes next sees the user
                        // as logged in.
                        LoginUtil.login(UserLoginActivity.this, response.getData().getUid(), response.getData().getName());
                        finish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        Toast.makeText(UserLoginActivity.this, "登录失败，请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
