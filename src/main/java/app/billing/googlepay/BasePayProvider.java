/*
 * Base for payment providers that holds the current activity. Its default price text is getPrice
 * as a string, so 4.99 becomes "4.99", and its checkOwned does nothing.
 */
package app.billing.googlepay;

import androidx.fragment.app.FragmentActivity;

public abstract class BasePayProvider {

    public FragmentActivity activity;

    public void checkOwned() {
    }

    public void setActivity(FragmentActivity context) {
        this.activity = context;
    }

    public String formatPrice(String position) {
        return String.valueOf(getPrice(position));
    }

    public abstract double getPrice(String positionId);
}
