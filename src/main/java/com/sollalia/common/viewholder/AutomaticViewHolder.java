/*
 * Holds a required root view, passes itself and that root to AppUtils.injectViews when built, and
 * shows or hides the root using VISIBLE and GONE.
 */
package com.sollalia.common.viewholder;

import android.view.View;

import unnamed.AppUtils;

public abstract class AutomaticViewHolder
{
	public View root;
	public AutomaticViewHolder(View root)
	{
		this.root=root;
		if(this.root==null){
			throw new NullPointerException("参数root不能为空");
		}
		AppUtils.injectViews(this, this.root);
	}
	public final void show()
	{
		root.setVisibility(View.VISIBLE);
	}
	public final void hide()
	{
		root.setVisibility(View.GONE);
	}
}
