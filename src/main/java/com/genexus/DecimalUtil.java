package com.genexus;

import java.math.BigDecimal;

/**
 * Decimal number helpers.
 */
public class DecimalUtil
{
	public static final BigDecimal ZERO = new BigDecimal(0);

	/**
	 * The number written out without an exponent; no number (null) is written as 0.
	 */
	public static String unscientificString(BigDecimal value)
	{
		// toPlainString keeps the scale: 1E+3 gives "1000", 1.50 gives "1.50".
		return value == null ? "0" : value.toPlainString();
	}
}
