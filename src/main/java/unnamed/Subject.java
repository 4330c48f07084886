/*
 * Marker interface with no methods; SingleInvoker implements it and takes one as its sender.
 */
package unnamed;

public interface Subject {
}
