/*
 * A marker interface with no methods. PayPopupWindow.dismiss casts its host to PayPopupPanel.
 */
package app.novel.reader.buypay;

public interface PopupHost {
}
