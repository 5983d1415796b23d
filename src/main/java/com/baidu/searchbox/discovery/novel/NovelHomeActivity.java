package com.baidu.searchbox.discovery.novel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.material.navigation.NavigationBarView;
import com.ralrevo.book.R;
import com.ralrevo.book.module.main.MainActivity;

/**
 * The SDK's novel home. Its bookshelf is the app's own: launch opens the app's main screen on its
 * bookshelf tab. Started by the home action (a scheme's "stay"), it opens that tab and over it the
 * intent of the "targetCommand" extra.
 */
public class NovelHomeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        launch(this, "scheme", Tab.BOOKSHELF);
        String command = getIntent().getStringExtra("targetCommand");
        if (command != null) {
            try {
                String target = new org.json.JSONObject(command).optString("intent", null);
                if (target != null) {
                    startActivity(Intent.parseUri(target, Intent.URI_INTENT_SCHEME));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        finish();
    }

    /** The tabs of the novel home. */
    public enum Tab {
        BOOKSHELF
    }

    /** Opens the app's main screen (from: who opens it, for stats) and selects its bookshelf tab. */
    public static void launch(Context context, String from, Tab tab) {
        final Application app = (Application) context.getApplicationContext();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                if (activity instanceof MainActivity) {
                    app.unregisterActivityLifecycleCallbacks(this);
                    NavigationBarView nav = activity.findViewById(R.id.navMain);
                    nav.setSelectedItemId(R.id.main_bookshelf);
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("from", from);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }
}
