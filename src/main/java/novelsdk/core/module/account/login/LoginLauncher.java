package novelsdk.core.module.account.login;

import android.app.Activity;
import android.content.Intent;

import com.baidu.searchbox.story.ReaderLoginActivity;

/**
 * Opens the SDK's sign-in screen.
 */
public final class LoginLauncher {
    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, ReaderLoginActivity.class));
    }
}
