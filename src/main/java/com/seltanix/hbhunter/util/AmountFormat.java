package com.seltanix.hbhunter.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Yuan amounts to two decimals, written with '.' whatever the device's locale, so that the text can
 * be read back with Double.valueOf. A new format each call, as DecimalFormat is not thread-safe.
 */
public class AmountFormat {

	public static DecimalFormat twoDecimals() {
		return new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
	}
}
