package unnamed;

/** What NetImageView.setOnImageLoadListener takes; it declares no callbacks. */
public interface RegistNavigatorBase {
}
