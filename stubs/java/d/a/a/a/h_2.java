/*
 * Billing client stand-in (Play billing as GooglePayProvider calls it, obfuscated names kept): see e_2.
 */
package d.a.a.a;

import java.util.List;

/** Billing flow params: h_2.a().b(products).a(); products h_2.b_2.a().b(details).a(). */
public class h_2 {
    final List<b_2> products;

    h_2(List<b_2> products) {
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

        /**
         * Builds with any list, even null or empty, unchecked; Play billing's builder throws when
         * no product is given.
         */
        public h_2 a() {
            return new h_2(products);
        }
    }

    public static class b_2 {
        final l details;

        b_2(l details) {
            this.details = details;
        }

        public static ProductBuilder a() {
            return new ProductBuilder();
        }
    }

    public static class ProductBuilder {
        private l details;

        public ProductBuilder b(l details) {
            this.details = details;
            return this;
        }

        public b_2 a() {
            return new b_2(details);
        }
    }
}
