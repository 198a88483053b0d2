/*
 * Holds pages as two parallel lists that stay index-aligned, because add appends to both at once;
 * the getters return the backing lists themselves.
 */
package com.quavotix.eengineering.free;

import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class PageList {
	private final List<Fragment> fragments = new ArrayList<Fragment>();
	private final List<String> titles = new ArrayList<String>();

	public List<Fragment> getFragments() {
		return fragments;
	}
	
	public void add(Fragment fragment, String title) {
		fragments.add(fragment);
		titles.add(title);
	}
	
	public List<String> getTitles() {
		return titles;
	}
}
