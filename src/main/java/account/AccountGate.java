package account;

import android.content.Context;

import common.PlayerHelper;

/**
 * Whether per-account state (guides, account status) applies: only while a user is signed in.
 */
public final class AccountGate {
    private AccountGate() {
    }

    public static boolean isEnabled(Context context) {
        return PlayerHelper.isLogin();
    }
}
