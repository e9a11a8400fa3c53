/*
 * Two-decimal number formatter, shared eagerly or created fresh.
 */
package teldario.fw.format.number;

import java.text.DecimalFormat;

/**
 * Format: #,##0.00
 */
public final class DecimalNumberFormatter extends NumberFormatter {

	/** Instancia a cargar con cada implementación. */
	private static final NumberFormatter instance = new DecimalNumberFormatter();

	DecimalNumberFormatter() {
		// With the parent's separators, 1234.5 formats as 1.234,50.
		super(new DecimalFormat("#,##0.00"));
	}

	static NumberFormatter getInstance() {
		return instance;
	}
	static NumberFormatter newInstance() {
		return new DecimalNumberFormatter();
	}

}
