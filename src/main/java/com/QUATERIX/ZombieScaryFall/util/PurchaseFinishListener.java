/*
 * Single-method callback that receives a product identifier string.
 */
package com.QUATERIX.ZombieScaryFall.util;

public interface PurchaseFinishListener {
	public void onFinishPurchase(String product_id);
}
