/*
 * Receives the final outcome of a purchase request as one boolean.
 */
package app.billing.googlepay;

public interface PurchaseCallback {
    void onResult(boolean completed);
}
