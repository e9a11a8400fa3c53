package teldario.fw.format.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import teldario.fw.format.text.TextFiller;

/**
 * Implementa un formateador de fechas, con un formato con símbolos y otro sin ellos.
 *
 * @see DateFormatterFactory
 */
public abstract class DateFormatter {

	/** Instancia a cargar con cada implementación. */
	protected static DateFormatter instance;

	/** Cada implementación dispondrá de dos SimpleDateFormat. */
	protected SimpleDateFormat sdfWithSymbols, sdfWithoutSymbols;

	/** Constructor. */
	DateFormatter(String patternWithSymbols, String patternWithoutSymbols) {
		sdfWithSymbols = new SimpleDateFormat(patternWithSymbols);
		sdfWithoutSymbols = new SimpleDateFormat(patternWithoutSymbols);
	}

	/**
	 * Each SimpleDateFormat keeps mutable state while formatting or parsing, so every access is
	 * synchronized on this formatter.
	 */
	public synchronized String formatWithSymbols(Date object) {
		return sdfWithSymbols.format(object);
	}
	public synchronized String formatWithoutSymbols(Date object) {
		return sdfWithoutSymbols.format(object);
	}
	/**
	 * Leading zeros are lost in the int, so under ddMMyyyy a day below 10 yields a seven-digit
	 * number.
	 */
	public synchronized int formatWithoutSymbolsAsNumber(Date object) {
		return Integer.parseInt(sdfWithoutSymbols.format(object));
	}

	public synchronized Date parseWithSymbols(String text) throws ParseException {
		return sdfWithSymbols.parse(text);
	}
	public synchronized Date parseWithoutSymbols(String text) throws ParseException {
		return sdfWithoutSymbols.parse(text);
	}
	/**
	 * The number's decimal text gets back its leading zeros, up to the pattern's length.
	 */
	public synchronized  Date parseWithoutSymbols(int number) throws ParseException {
		return sdfWithoutSymbols.parse(TextFiller.fillLeft(String.valueOf(number), '0', sdfWithoutSymbols.toPattern().length()));
	}

}
