/*
 * Base for page factories: each subclass builds a PageList and reads page titles through the
 * stored context.
 */
package com.quavotix.eengineering.free;

import android.content.Context;

abstract class PageSource {
	protected Context context;
	
	public PageSource(Context context)
	{
		this.context = context;
	}
	
	public abstract PageList createPages();
}
