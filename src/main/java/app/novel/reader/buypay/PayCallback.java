/*
 * Receives payment outcomes: a cancellation, a PayResult, or a failure status given as an int.
 */
package app.novel.reader.buypay;

import novel.buy.model.PayResult;

public interface PayCallback {
    void onCancel();

    /**
     * 支付结果
     *
     * @param payResult
     */
    void onResult(PayResult payResult);

    void onStatus(int failType);
}
