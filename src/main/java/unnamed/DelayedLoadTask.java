/*
 * Runnable that calls the fragment's requestLoad with true, meant to be posted to a message queue
 * so the load starts later.
 */
package unnamed;

import com.sollalia.base.BaseFragment;

/**
 * Posted by a list fragment to run its load after the current message.
 */
public final class DelayedLoadTask implements Runnable {
	private BaseFragment fragment;

	public DelayedLoadTask(BaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		fragment.requestLoad(true);
	}
}
