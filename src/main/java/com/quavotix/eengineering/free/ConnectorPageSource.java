/*
 * Supplies the connector category: pinout pages for USB, parallel, serial and Ethernet ports, each
 * paired with a localized title.
 */
package com.quavotix.eengineering.free;

import android.content.Context;

import com.quavotix.eengineering.free.fragments.Rj45Fragment;
import com.quavotix.eengineering.free.fragments.ParallelPortFragment;
import com.quavotix.eengineering.free.fragments.SerialPortFragment;
import com.quavotix.eengineering.free.fragments.UsbPortFragment;

public class ConnectorPageSource extends PageSource{
	
	public ConnectorPageSource(Context context) {
		super(context);
	}
	
	@Override
	public PageList createPages() {
		// Each call builds new fragment instances, so the pager never receives fragments from an
		// earlier list.
		PageList pages = new PageList();
		pages.add(new UsbPortFragment(), context.getString(R.string.usb_pinouts));
		pages.add(new ParallelPortFragment(), context.getString(R.string.parallel_port_pinouts));
		pages.add(new SerialPortFragment(), context.getString(R.string.serial_port));
		pages.add(new Rj45Fragment(), context.getString(R.string.ethernet_port));
		return pages;
	}
}
