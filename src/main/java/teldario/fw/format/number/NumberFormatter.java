/*
 * Wraps one DecimalFormat, switches it to comma decimals and dot grouping, and exposes format and
 * parse methods for int, long, float and double. Every method locks the instance, because a
 * DecimalFormat keeps state between calls. Subclasses choose the pattern, and the factory hands
 * them out.
 */
package teldario.fw.format.number;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;

/**
 * Implementa una clase contenedora de formato para números, y utilidades para su conversión.
 *
 * @see NumberFormatterFactory
 */
public abstract class NumberFormatter {

	private static final char DECIMAL_SEPARATOR = ',';
	private static final char GROUP_SEPARATOR = '.';

	protected DecimalFormat df;

	protected NumberFormatter(DecimalFormat df) {
		this.df = df;
		// getDecimalFormatSymbols() devuelve una copia, por lo que hay que volver a asignarla
		DecimalFormatSymbols symbols = this.df.getDecimalFormatSymbols();
		symbols.setDecimalSeparator(DECIMAL_SEPARATOR);
		symbols.setGroupingSeparator(GROUP_SEPARATOR);
		this.df.setDecimalFormatSymbols(symbols);
	}

	public synchronized String format(int number) {
        return df.format(number);
	}
	public synchronized String format(long number) {
        return df.format(number);
	}
	public synchronized String format(float number) {
        return df.format(number);
	}
	public synchronized String format(double number) {
        return df.format(number);
	}

	/**
	 * Parsing reads the longest valid prefix, so "1.234,5x" gives 1234.5 and the rest is dropped.
	 * intValue then truncates, so "2,9" gives 2.
	 */
	public synchronized int parseAsInt(String text) throws ParseException {
		return df.parse(text).intValue();
	}
	public synchronized long parseAsLong(String text) throws ParseException {
		return df.parse(text).longValue();
	}
	public synchronized float parseAsFloat(String text) throws ParseException {
		return df.parse(text).floatValue();
	}
	public synchronized double parseAsDouble(String text) throws ParseException {
		return df.parse(text).doubleValue();
	}

}
