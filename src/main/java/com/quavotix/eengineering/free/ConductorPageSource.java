/*
 * Supplies the conductor category, which holds a single page for wire diameter and cross-sectional
 * area, titled from a localized string.
 */
package com.quavotix.eengineering.free;

import android.content.Context;

import com.quavotix.eengineering.free.fragments.WireDiameterFragment;

public class ConductorPageSource extends PageSource {

	public ConductorPageSource(Context context) {
		super(context);
	}
	
	@Override
	public PageList createPages() {
		PageList pages = new PageList();
		pages.add(new WireDiameterFragment(), context.getString(R.string.wire_diameter_cross_sectional_area));
		return pages;
	}

}
