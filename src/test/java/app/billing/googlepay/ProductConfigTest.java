/*
 * Checks that ProductConfig parses a JSON product list and leaves out entries whose enable is
 * false.
 */
package app.billing.googlepay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProductConfigTest {
    @Test
    public void disabledProductsAreSkipped() {
        // The first entry has no enable key and is kept, so a missing key counts as enabled.
        ProductConfig config = new ProductConfig("{\"productList\":["
                + "{\"position\":\"settings\",\"product_id\":\"remove_ads\",\"price\":2.5},"
                + "{\"position\":\"unlock\",\"product_id\":\"unlock_all\",\"enable\":false}]}");
        assertEquals(1, config.products.size());
        assertEquals(2.5, config.findByPosition("settings").price, 0);
        // A lookup by id finds nothing for a skipped product.
        assertNull(config.findByProductId("unlock_all"));
    }
}
