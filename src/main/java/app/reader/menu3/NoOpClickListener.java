/*
 * Click listener whose onClick does nothing. Setting it still makes the view clickable, so clicks
 * are consumed without effect.
 */
package app.reader.menu3;

import android.view.View;

import com.baidu.searchbox.reader.view.MainMenuView;

public class NoOpClickListener implements View.OnClickListener {
    public NoOpClickListener(MainMenuView menuView) {
    }

    @Override
    public void onClick(View v) {
        // Empty - no functionality
    }
}
