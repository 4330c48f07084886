/*
 * Watches the key directory; on any event for gesture.key or token.key it recomputes the matching
 * GesturePasswordStore flag from the file's length, so an emptied or deleted file counts as
 * absent.
 */
package unnamed;

import android.os.FileObserver;

final class KeyFileObserver extends FileObserver {
    // Close-write, moved-to, create and delete events; modify too, for runtimes that report no close-write
    public KeyFileObserver(String path, int mask) {
        // The mask parameter is not read. The event set is fixed here.
        super(path, CLOSE_WRITE | MOVED_TO | CREATE | DELETE | MODIFY);
    }

    @Override
    public final void onEvent(int event, String str) {
        new StringBuilder("file path").append(str);
        if ("gesture.key".equals(str)) {
            GesturePasswordStore.gestureExists.set(GesturePasswordStore.gestureFile.length() > 0);
        }
        if ("token.key".equals(str)) {
            GesturePasswordStore.tokenExists.set(GesturePasswordStore.tokenFile.length() > 0);
        }
    }
}
