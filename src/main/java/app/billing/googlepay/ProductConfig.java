/*
 * Parses the product list JSON into ProductItem entries that GooglePayProvider looks up by
 * position or product id. The constructor swallows every parse error, so bad input, null included,
 * leaves the list empty or holding only the items read before the failure.
 */
package app.billing.googlepay;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductConfig {

    public static class ProductItem {

        public String position;
        public String productId;
        public double price;
    }

    public ArrayList<ProductItem> products = new ArrayList<>();

    public ProductConfig(String config) {
        try {
            parseJson(config);
        } catch (Exception ignored) {
        }
    }

    /**
     * Linear scan that returns the first match, so a duplicate id resolves to the earliest entry;
     * returns null when absent.
     */
    public ProductItem findByProductId(String productId) {
        for (int i = 0; i < products.size(); i++) {
            ProductItem productItem = products.get(i);
            if (productItem.productId.equals(productId)) {
                return productItem;
            }
        }
        return null;
    }

    /**
     * Uses the same first-match rule for positions, returning null when none matches.
     */
    public ProductItem findByPosition(String position) {
        for (int i = 0; i < products.size(); i++) {
            ProductItem productItem = products.get(i);
            if (productItem.position.equals(position)) {
                return productItem;
            }
        }
        return null;
    }

    public final void parseJson(String config) throws JSONException {
        JSONObject configObject = new JSONObject(config);
        loadProducts(configObject);
    }

    /**
     * Each entry needs "position" and "product_id", and a missing one throws and stops the loop.
     * "price" defaults to 0.0. An entry is kept unless "enable" is present and false, so
     * {"position":"vip","product_id":"vip_1","enable":false} is dropped.
     */
    public final void loadProducts(JSONObject configObject) throws JSONException {
        if (!configObject.has("productList")) {
            return;
        }

        JSONArray productList = configObject.getJSONArray("productList");
        for (int i = 0; i < productList.length(); i++) {
            JSONObject productObject = productList.getJSONObject(i);
            ProductItem productItem = new ProductItem();
            productItem.position = productObject.getString("position");
            productItem.productId = productObject.getString("product_id");
            if (productObject.has("price")) {
                productItem.price = productObject.getDouble("price");
            }
            if (!productObject.has("enable") || productObject.getBoolean("enable")) {
                products.add(productItem);
            }
        }
    }
}
