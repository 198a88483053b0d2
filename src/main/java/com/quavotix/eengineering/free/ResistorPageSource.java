/*
 * Supplies the resistor calculator pages. createPages returns a new PageList of eight fragments,
 * each titled from string resources through the context held by PageSource. The order of the add
 * calls is the page order.
 */
package com.quavotix.eengineering.free;

import android.content.Context;

import com.quavotix.eengineering.free.fragments.AlphaNumericFormatFragment;
import com.quavotix.eengineering.free.fragments.EncodeAlphaNumericFragment;
import com.quavotix.eengineering.free.fragments.LedResistorFragment;
import com.quavotix.eengineering.free.fragments.ParallelResistorsFragment;
import com.quavotix.eengineering.free.fragments.ResistiveDividerFragment;
import com.quavotix.eengineering.free.fragments.ResistorCodeFragment;
import com.quavotix.eengineering.free.fragments.ResistorColorToCodeFragment;
import com.quavotix.eengineering.free.fragments.SeriesResistorFragment;

public class ResistorPageSource extends PageSource {
	public ResistorPageSource(Context context) {
		super(context);
	}

	@Override
	public PageList createPages() {
		PageList pages = new PageList();
		
		// The two colour-band pages come first, followed by the parallel and series combination
		// pages.
		pages.add(new ResistorColorToCodeFragment(), context.getString(	R.string.resistor_color_to_code));		//Resistor color-code to manufacturer code
		pages.add(new ResistorCodeFragment(), context.getString(R.string.resistor_decode_color_bands));			//Resistor decoder
		pages.add(new ParallelResistorsFragment(), context.getString(R.string.parallel_resistors)); 			//Resistor parallel sum
		pages.add(new SeriesResistorFragment(), context.getString(R.string.resistor_in_series));				//Resistors in series
		// The two alphanumeric pages form a pair: one turns a code into a value, and the next
		// formats a value as a code.
		pages.add(new EncodeAlphaNumericFragment(), context.getString(R.string.encode_from_alphanumeric));		//Alphanumeric code -> value
		pages.add(new AlphaNumericFormatFragment(), context.getString(R.string.encode_in_alphanumeric));		//Value -> alphanumeric code
		// The divider and LED resistor pages close the list.
		pages.add(new ResistiveDividerFragment(), context.getString(R.string.resistive_divider));				//Resistive divider
		pages.add(new LedResistorFragment(), context.getString(R.string.resistor_for_the_led));				//Resistor for the LED
		
		return pages;
	}
}
