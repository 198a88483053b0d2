/*
 * Exception for invalid motor inputs, carrying a category tag and a numeric code that callers read
 * through getCode.
 */
package com.quavotix.eengineering.free.motor;

public class MotorException extends Exception {

	private int code = 0;
	private String category = "";
	

	public int getCode() {
		return code;
	}

	public MotorException(String message, String category, int code) {
		super(message);
		this.category = category;
		this.code = code;
	}
}
