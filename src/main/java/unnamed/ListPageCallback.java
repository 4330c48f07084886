package unnamed;

/**
 * Marks the owner of an ItemAdapter's pages.
 */
public interface ListPageCallback {
}
