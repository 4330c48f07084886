/*
 * Runnable that calls MyPlansPageFragment.showReinvestGuide for the stored fragment when it is
 * run, which defers that call to that moment.
 */
package unnamed;

import com.sollalia.ui.myplans.MyPlansPageFragment;

/** 在页面上执行任务的 Runnable */
public final class PageRefreshTask implements Runnable {
	public PageRefreshTask(final MyPlansPageFragment outerInstance) {
		// 保存 外部类 对象
		this.fragment = outerInstance;
	}

	@Override
	public final void run() {
		MyPlansPageFragment.showReinvestGuide(fragment);
	}

	private MyPlansPageFragment fragment;
}
