/*
 * Supplies the unit-converter pages: createPages builds a fresh PageList of five converter
 * fragments. Each fragment is paired with a title read from string resources through the context
 * inherited from PageSource, and the pages keep the order in which they are added.
 */
package com.quavotix.eengineering.free;

import android.content.Context;

import com.quavotix.eengineering.free.fragments.DecibelConverterFragment;
import com.quavotix.eengineering.free.fragments.EnergyAndWorkConverterFragment;
import com.quavotix.eengineering.free.fragments.MassConverterFragment;
import com.quavotix.eengineering.free.fragments.PressureConverterFragment;
import com.quavotix.eengineering.free.fragments.TemperatureConverterFragment;

public class ConverterPageSource extends PageSource {
	public ConverterPageSource(Context context) {
		super(context);
	}

	@Override
	public PageList createPages() {
		PageList pages = new PageList();
		
		// Each add call stores the fragment and its title at the same index, so moving one of
		// these lines moves that page and its title together.
		pages.add(new TemperatureConverterFragment(), context.getString(R.string.temperature_converter));		//Temperature unit converter
		pages.add(new MassConverterFragment(), context.getString(R.string.converter_mass));						//Mass converter
		pages.add(new PressureConverterFragment(), context.getString(R.string.pressure_converter_units));		//Pressure converter
		pages.add(new EnergyAndWorkConverterFragment(), context.getString(R.string.energy_and_work));			//Energy and work converter
		pages.add(new DecibelConverterFragment(), context.getString(R.string.decibells_converter));				//Decibel converter
		
		return pages;
	}
}
