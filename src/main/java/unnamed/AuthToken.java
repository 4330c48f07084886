package unnamed;

/**
 * A share-sign-in token; the bind-phone screen only holds one.
 */
public final class AuthToken {
}
