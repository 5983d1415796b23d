/*
 * A Handler that turns a message with what 1 into a call to its host's cancel callback. It holds
 * the host weakly, so pending messages do not keep the host alive. Once the host is collected, the
 * message is ignored.
 */
package app.reader.menu3;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

import novel.reader.sdk.core.controller.CancelCallback;

public class WeakCancelHandler extends Handler {
   public WeakReference<CancelableHost> ownerRef;

   public WeakCancelHandler(CancelableHost host) {
      this.ownerRef = new WeakReference<>(host);
   }

   @Override
   public void handleMessage(Message msg) {
      super.handleMessage(msg);
      if (this.ownerRef != null) {
         CancelableHost host = this.ownerRef.get();
         // Other message codes are ignored. Further queued messages with what 1 are removed from
         // the host's own handler, so the callback runs once for a burst.
         if (host != null && msg.what == 1) {
            host.handler.removeMessages(1);
            CancelCallback callback = host.cancelCallback;
            if (callback != null) {
               callback.onCancel();
            }
         }
      }

   }
}
