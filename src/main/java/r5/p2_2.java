package r5;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

/**
 * The SDK's shaded DialogFragment, under its shaded member names: a builds the view, h the dialog,
 * i sets cancelable, R is the host activity, U dismisses, a(int) reads a string.
 */
public class p2_2 extends DialogFragment {

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public Dialog h(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    public void i(boolean cancelable) {
        setCancelable(cancelable);
    }

    public FragmentActivity R() {
        return requireActivity();
    }

    public void U() {
        dismiss();
    }

    public String a(int resId) {
        return getString(resId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return h(savedInstanceState);
    }
}
