/*
 * Login screen that posts the typed phone and password as a signed form; on success it saves the
 * returned user, which makes isLogin true, and closes; otherwise it stays open and shows a toast.
 */
package me.gold.day.android.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import cn.calrenor.day.api.ApiEndpoints;
import cn.calrenor.day.dao.UserDao;
import cn.calrenor.day.entity.User;
import cn.calrenor.day.entity.response.CommonResponse;
import cn.calrenor.day.http.HttpUtils;
import cn.calrenor.day.resource.R;

import me.gold.day.android.service.RequestSigner;

import java.util.Map;

/**
 * 登录: 手机号与密码
 */
public class LoginFloatActivity extends Activity {

    EditText phoneEdit;
    EditText passwordEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        phoneEdit = findViewById(R.id.phone_edit);
        passwordEdit = findViewById(R.id.password_edit);
        findViewById(R.id.login_button).setOnClickListener(v -> login());
    }

    void login() {
        Map<String, String> map = RequestSigner.getBaseParams(this);
        map.put("phone", phoneEdit.getText().toString());
        map.put("password", passwordEdit.getText().toString());
        // auth is put last since sign covers all entries already in the map.
        map.put("auth", RequestSigner.sign(this, map));
        HttpUtils.requestAsync(map, ApiEndpoints.loginUrl, resp -> {
            // A null reply means the request failed, and a reply that parses to null is treated
            // the same way.
            CommonResponse<User> res = resp == null ? null : CommonResponse.fromJson(resp, User.class);
            if (res == null) {
                Toast.makeText(this, "网络异常！", Toast.LENGTH_SHORT).show();
            } else if (res.isSuccess()) {
                // Saving before finish lets the screen underneath see the login when it resumes,
                // e.g. ProductDetailActivity.onResume checks isLogin.
                new UserDao(this).save(res.getData());
                finish();
            } else {
                Toast.makeText(this, res.getErrorInfo(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
