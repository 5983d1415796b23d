/*
 * Full-screen PopupWindow that hosts the pay menu layout and sends mask taps and key events back
 * to its PayPopupController. The constructor inflates the layout and makes the window touchable
 * and focusable. It also sets a transparent background and outside touches.
 */
package novel.pay;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.example.novelaarmerge.R;

import ef.AdUrlHandler;

public class PayMenuPopup extends PopupWindow {

    public final PayPopupController owner;

    public PayMenuPopup(PayPopupController data, View contentView) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        owner = data;
        LayoutInflater inflater = LayoutInflater.from(contentView.getContext());
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.novel_pay_menu_layout, null, false);
        setContentView(root);

        setTouchable(true);
        setFocusable(true);
        // Being focusable in touch mode lets the content view receive the key events handled by
        // MenuKeyListener.
        getContentView().setFocusableInTouchMode(true);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        setBackgroundDrawable(new ColorDrawable(AdUrlHandler.getColor(R.color.novel_transparent)));
        setOutsideTouchable(true);

        root.findViewById(R.id.mask).setOnClickListener(new MaskClickListener(this, data));

        getContentView().setOnKeyListener(new MenuKeyListener(this, data));
    }
}
