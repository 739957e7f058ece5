/*
 * Adapter base in which every row allows swiping unless a subclass overrides the per-position
 * check.
 */
package com.norlemex.planter.view.swipelistview;

import android.widget.BaseAdapter;

public abstract class BaseSwipListAdapter extends BaseAdapter {
	public boolean getSwipEnableByPosition(int position){
		return true;
	}
}
