/*
 * Exception carrying a message, a category tag and a numeric code for a rejected formula input.
 */
package com.quavotix.eengineering.free.formulas;

public class FormulaException extends Exception {

	private int code;
	private String category = "";
	
	public FormulaException(String message, String category, int code) {
		super(message);
		this.category = category;
		this.code = code;
	}	
}
