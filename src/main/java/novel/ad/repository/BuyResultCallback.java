package novel.ad.repository;

import app.core.lib.business.api.PayResultListener;

/**
 * The result of a free-ad purchase; a PayResultListener, so NovelPayManager.startPurchase takes it.
 */
public interface BuyResultCallback extends PayResultListener {
}
