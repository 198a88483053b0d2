/*
 * Converts between values and a decimal code in which the engineering prefix letter takes the
 * place of the decimal point. parseDecimal stores the value converted to the p prefix. encode
 * formats the number with up to three decimals and substitutes the prefix for the point.
 */
package com.quavotix.eengineering.free.codes;

import com.quavotix.eengineering.free.calc.EngValue;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class DecimalCode extends ComponentRating {
	DecimalFormat formatter = (DecimalFormat)NumberFormat.getNumberInstance(Locale.ENGLISH);
	
	public DecimalCode parseDecimal(String value) {
		double f = parseValue(value);
		EngValue f0 = EngValue.autoPrefix(f);
		if (f0.getPrefix() != "p")
			f0 = EngValue.convertPrefix(f0, "p");
		this.value = f0.getValue();
		this.unit = f0.getPrefix();
		return this;
	}

	@Override
	public String encode(String value) throws InvalidValueException {
		double f = parseValue(value);
		if (f == 0) return "00";
		formatter.applyPattern("#0.###");
		EngValue f0 = EngValue.autoPrefix(f);
		String f1 = formatter.format(f0.getValue());
		// A leading "0." is replaced as a whole, so 0.47 with prefix n becomes "n47"; whole
		// numbers get the prefix appended instead.
		String decimal = f1.indexOf("0.") == 0? "0." : f1.indexOf(".") > 0? "." : "";
		if (decimal != "")
			return f1.replace(decimal, f0.getPrefix());
		f1 += f0.getPrefix();
		if (f1.length() < 4)
			f1 += " or " + f1 + "0";
		return f1;
	}

	@Override
	public DecodeOutcome parse(String value) {
		return parseDecimal(value);
	}
}
