/*
 * Supplies the pages for the calculators category: seven calculator fragments, each paired with a
 * localized title read through the inherited context. MainActivity chooses this source for its
 * calculators drawer item and passes the returned list to its pager adapter.
 */
package com.quavotix.eengineering.free;

import android.content.Context;

import com.quavotix.eengineering.free.fragments.CurrentPowerFragment;
import com.quavotix.eengineering.free.fragments.FrequencyConverterFragment;
import com.quavotix.eengineering.free.fragments.LcCircuitFragment;
import com.quavotix.eengineering.free.fragments.PowerDissipatedFragment;
import com.quavotix.eengineering.free.fragments.PowerFragment;
import com.quavotix.eengineering.free.fragments.RcFilterFragment;
import com.quavotix.eengineering.free.fragments.VoltageFragment;

public class CalculatorPageSource extends PageSource {
	
	public CalculatorPageSource(Context context) {
		super(context);
	}
	

	@Override
	public PageList createPages() {
		// Each call builds new fragment instances, so returning to this category never reuses
		// fragments from an earlier list.
		PageList pages = new PageList();
		pages.add(new PowerFragment(), context.getString(R.string.power));
		pages.add(new VoltageFragment(), context.getString(R.string.voltage));
		pages.add(new CurrentPowerFragment(), context.getString(R.string.current));
		pages.add(new PowerDissipatedFragment(), context.getString(R.string.powerdissipatedinresistor));
		pages.add(new FrequencyConverterFragment(), context.getString(R.string.Frequency_Converter));
		pages.add(new RcFilterFragment(), context.getString(R.string.rcfilter));
		pages.add(new LcCircuitFragment(), context.getString(R.string.lccircuit));
		return pages;
	}
}
