/*
 * A Wrapper whose constructor takes callbacks, an order and a source, but stores none.
 */
package app.cashier.pay;

import core.common.sdk.Wrapper;
import core.common.sdk.callback.api.ResultCallback;

public final class PrepayRequest implements Wrapper {

	public PrepayRequest(ResultCallback success, PrepayOrder order, String from, ResultCallback error) {

	}

}
