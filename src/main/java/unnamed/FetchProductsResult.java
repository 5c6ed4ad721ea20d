package unnamed;

/** A result of fetching store products. */
public interface FetchProductsResult {
}
