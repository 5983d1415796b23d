package com.baidu.searchbox.story;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import cashier.CashierService;
import app.novel.util.NovelUtils;

/**
 * The pay page that a free-ad purchase opens when the server asks for payment first: it pays
 * through the cashier and shows the outcome (the failure text while nothing is paid).
 */
public class NovelPayActivity extends Activity {

    public static void start(Context context) {
        Intent intent = new Intent(context, NovelPayActivity.class);
        NovelUtils.startIntentSafely(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        setContentView(text);
        CashierService.pay(this, "freead", new CashierService.PayListener() {
            @Override
            public void onResult(boolean paid, String message) {
                text.setText(paid ? com.example.novelaarmerge.R.string.novel_pay_preview_buy_successed
                        : com.example.novelaarmerge.R.string.novel_pay_preview_buy_failed);
            }
        });
    }
}
