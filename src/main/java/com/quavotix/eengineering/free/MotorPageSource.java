/*
 * Supplies the motor category: rated current, start capacitor for a single-phase motor, active
 * power drawn from the network, and rated and starting shaft torque. Each of these four fragments
 * is paired with a localized title.
 */
package com.quavotix.eengineering.free;

import android.content.Context;

import com.quavotix.eengineering.free.fragments.MotorActivePowerFragment;
import com.quavotix.eengineering.free.fragments.MotorCapacitorFragment;
import com.quavotix.eengineering.free.fragments.MotorRatedCurrentFragment;
import com.quavotix.eengineering.free.fragments.MotorTorqueFragment;

public class MotorPageSource extends PageSource {
	
	public MotorPageSource(Context context) {
		super(context);
	}
	
	@Override
	public PageList createPages() {
		// Each call creates new fragments, so MainActivity's adapter receives a fresh set whenever
		// this category is selected.
		PageList pages = new PageList();
		pages.add(new MotorRatedCurrentFragment(), context.getString(R.string.rated_current_of_the_motor));
		pages.add(new MotorCapacitorFragment(), context.getString(R.string.capacitor_start_single_phase_motor));
		pages.add(new MotorActivePowerFragment(), context.getString(R.string.active_power_consumed_from_network));
		pages.add(new MotorTorqueFragment(), context.getString(R.string.rated_and_starting_torque_on_the_motor_shaft));
		return pages;
	}
}
