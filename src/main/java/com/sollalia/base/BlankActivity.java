/*
 * Activity whose layout comes entirely from the intent: layoutId selects the content, and an
 * optional title extra sets the subtitle.
 */
package com.sollalia.base;

import android.content.Intent;
import android.os.Bundle;

/**
 * 展示由参数layoutId指定的布局的界面
 */
public class BlankActivity extends BaseFragmentActivity {
	/**
	 * 当前布局文件id
	 */
	private int layoutId;

	/**
	 * 需要传递的参数为layoutId
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Read and checked before super.onCreate, so a missing or zero layoutId throws before any
		// base setup; 0 is the getIntExtra default.
		layoutId = getIntent().getIntExtra("layoutId", 0);
		if (layoutId == 0) {
			throw new IllegalArgumentException("\u9700\u8981\u4f20\u53c2\u6570:layoutId.");
		}
		super.onCreate(savedInstanceState);
	}

	/**
	 * 初始化布局，只用传递layoutId
	 */
	@Override
	protected final int getLayoutResId() {
		return layoutId;
	}

	/**
	 * 传递了title参数时设置标题
	 */
	@Override
	protected final void initContent(Bundle state) {
		Intent intent = this.getIntent();
		boolean hasTitle = intent.hasExtra("title");
		// Without a title extra the subtitle is left untouched.
		if (hasTitle) {
			this.setSubTitle(intent.getStringExtra("title"));
		}
	}

}
