/*
 * Billing client stand-in (Play billing as GooglePayProvider calls it, obfuscated names kept): see e_2.
 */
package d.a.a.a;

import java.util.List;

/** Product details query params: p.a().b(products).a(); products p.b_2.a().b(id).c(type).a(). */
public class p {
    final List<b_2> products;

    p(List<b_2> products) {
        this.products = products;
    }

    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        private List<b_2> products;

        public Builder b(List<b_2> products) {
            this.products = products;
            return this;
        }

        public p a() {
            return new p(products);
        }
    }

    public static class b_2 {
        final String productId;

        b_2(String productId) {
            this.productId = productId;
        }

        public static ProductBuilder a() {
            return new ProductBuilder();
        }
    }

    public static class ProductBuilder {
        private String productId;

        public ProductBuilder b(String productId) {
            this.productId = productId;
            return this;
        }

        public ProductBuilder c(String productType) {
            // Ignores the type; the real builder stores it and requires it.
            return this;
        }

        public b_2 a() {
            return new b_2(productId);
        }
    }
}
