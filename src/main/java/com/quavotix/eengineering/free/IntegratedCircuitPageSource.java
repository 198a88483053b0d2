/*
 * Supplies the integrated-circuit calculator pages. Each call to createPages makes a new PageList
 * with new fragment instances. Titles are looked up through the context passed to the constructor,
 * so that context must be usable when createPages runs.
 */
package com.quavotix.eengineering.free;

import android.content.Context;

import com.quavotix.eengineering.free.fragments.Lm317CurrentFragment;
import com.quavotix.eengineering.free.fragments.Lm317VoltageFragment;
import com.quavotix.eengineering.free.fragments.Ne555AstableComponentsFragment;
import com.quavotix.eengineering.free.fragments.Ne555AstableFrequencyFragment;
import com.quavotix.eengineering.free.fragments.Ne555MonostableComponentsFragment;
import com.quavotix.eengineering.free.fragments.Ne555MonostableFrequencyFragment;
import com.quavotix.eengineering.free.fragments.Tl431Fragment;
import com.quavotix.eengineering.free.fragments.Tl431SimpleFragment;

public class IntegratedCircuitPageSource extends PageSource {
	public IntegratedCircuitPageSource(Context context) {
		super(context);
	}

	@Override
	public PageList createPages() {
		PageList pages = new PageList();
		
		// Pages appear in insertion order: the LM317 pair first, then the two TL431 pages, then
		// the four NE555 pages.
		pages.add(new Lm317CurrentFragment(), context.getString(R.string.lm317current));					//LM317 current

		pages.add(new Lm317VoltageFragment(), context.getString(R.string.lm317voltage));					//LM317 voltage regulator
		pages.add(new Tl431Fragment(), context.getString(R.string.tl431));									//TL431 voltage regulator
		pages.add(new Tl431SimpleFragment(), context.getString(R.string.tl431_simple));						//TL431 voltage regulator (simple)
		
		// The NE555 entries alternate between a frequency-and-period page and a components page,
		// for the astable mode first and then the monostable mode.
		pages.add(new Ne555AstableFrequencyFragment(), context.getString(R.string.ne555_astableFP));		//NE555 Astable (frequency and period)
		pages.add(new Ne555AstableComponentsFragment(), context.getString(R.string.ne555_astable_components));	//NE555 Astable (components)
		pages.add(new Ne555MonostableFrequencyFragment(), context.getString(R.string.ne555_monostableFP)); 	//NE555 Monostable (frequency and period)		
		pages.add(new Ne555MonostableComponentsFragment(), context.getString(R.string.ne555_monostable_components));		//NE555 Monostable (components)
		
		return pages;
	}
}
