/*
 * Whole-number formatter with grouping, shared eagerly or created fresh.
 */
package teldario.fw.format.number;

import java.text.DecimalFormat;

/**
 * Format: #,##0
 */
public final class IntegerNumberFormatter extends NumberFormatter {

	/** Instancia a cargar con cada implementación. */
	private static final NumberFormatter instance = new IntegerNumberFormatter();

	IntegerNumberFormatter() {
		// With the parent's separators, 1234567 formats as 1.234.567, and 2.5 rounds half-even to
		// 2.
		super(new DecimalFormat("#,##0"));
	}

	static NumberFormatter getInstance() {
		return instance;
	}
	static NumberFormatter newInstance() {
		return new IntegerNumberFormatter();
	}

}
