package com.baidu.searchbox.story;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

/**
 * The SDK's sign-in screen. The app has no sign-in, so it says so and closes with no result
 * (LOGIN_REQUEST_CODE and LOGIN_SOURCE name who asked).
 */
public class ReaderLoginActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this, com.example.novelaarmerge.R.string.novel_login_unavailable, Toast.LENGTH_SHORT).show();
        setResult(RESULT_CANCELED);
        finish();
    }
}
