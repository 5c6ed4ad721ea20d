/*
 * Holds a products list as one FetchProductsResult case; equality, hash code and text all delegate
 * to the list, so two instances are equal exactly when their lists are equal. products must be
 * non-null, since equals and hashCode call into it.
 */
package unnamed;

import java.util.ArrayList;

public final class FetchProductsResultProducts implements FetchProductsResult {
    public final ArrayList products;

    public FetchProductsResultProducts(ArrayList products) {
        this.products = products;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof FetchProductsResultProducts) || !this.products.equals(((FetchProductsResultProducts) obj).products)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.products.hashCode();
    }

    @Override
    public final String toString() {
        return "FetchProductsResultProducts(value=" + this.products + ")";
    }
}
