package unnamed;

/**
 * FormatUtil's formatting under the name its other users call it by.
 */
public final class MoneyFormatter extends FormatUtil {
}
