/*
 * Supplies the pages for the capacitor category: six fragments covering series, parallel and
 * divider calculations, alphanumeric encoding and decoding, and reactance, each paired with a
 * localized title. MainActivity chooses this source for its capacitor drawer item.
 */
package com.quavotix.eengineering.free;

import android.content.Context;

import com.quavotix.eengineering.free.fragments.AlphaNumericDecodeFragment;
import com.quavotix.eengineering.free.fragments.AlphaNumericEncodeFragment;
import com.quavotix.eengineering.free.fragments.CapacitiveDividerFragment;
import com.quavotix.eengineering.free.fragments.CapacitorReactanceFragment;
import com.quavotix.eengineering.free.fragments.ParallelCapacitorFragment;
import com.quavotix.eengineering.free.fragments.SeriesCapacitorFragment;

public class CapacitorPageSource extends PageSource {
	
	public CapacitorPageSource(Context context) {
		super(context);
	}

	@Override
	public PageList createPages() {
		// Each call builds fresh fragments and looks up titles again through the inherited
		// context, so the titles follow the current locale.
		PageList pages = new PageList();
		pages.add(new SeriesCapacitorFragment(), context.getString(R.string.capacitor_in_series));
		pages.add(new ParallelCapacitorFragment(), context.getString(R.string.parallel_capacitors));
		pages.add(new CapacitiveDividerFragment(), context.getString(R.string.capacitive_divider));
		pages.add(new AlphaNumericEncodeFragment(), context.getString(R.string.encode_in_alphanumeric));
		pages.add(new AlphaNumericDecodeFragment(), context.getString(R.string.encode_from_alphanumeric));
		pages.add(new CapacitorReactanceFragment(), context.getString(R.string.capacitor_reactance));
		return pages;
	}
}
