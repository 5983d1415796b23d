/*
 * Routes a finger lift on a ClickableSpan to linkClickListener instead of the span's own onClick;
 * other actions, or any event without a listener, go to LinkMovementMethod.
 */
package movement;

import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import callback.MessageLinkClickListener;

/** Hands a tap on a link of the text to the listener (without one, to the link itself). */
public class LinkTouchMovementMethod extends LinkMovementMethod {
    public MessageLinkClickListener linkClickListener;

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP || linkClickListener == null) {
            return super.onTouchEvent(widget, buffer, event);
        }
        // Removes padding and adds scroll to move the touch point into layout coordinates, so the
        // line and character offset match the text under the finger.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        int line = widget.getLayout().getLineForVertical(y);
        int offset = widget.getLayout().getOffsetForHorizontal(line, x);
        ClickableSpan[] links = buffer.getSpans(offset, offset, ClickableSpan.class);
        if (links.length == 0) {
            Selection.removeSelection(buffer);
            return super.onTouchEvent(widget, buffer, event);
        }
        // When spans overlap, only the first one at the offset is reported.
        linkClickListener.onLinkClick(widget, links[0]);
        return true;
    }
}
