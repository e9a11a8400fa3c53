package teldario.fw.format.number;

/**
 * Devuelve instancias de formateadores de números.
 *
 * @see NumberFormatter
 */
public final class NumberFormatterFactory {

	private NumberFormatterFactory() {}

	/**
	 * Devuelve una instancia única de formato entero.
	 *
	 * <p>Implementación de {@link NumberFormatter}.
	 */
	public static NumberFormatter getIntegerInstance(){
		// Shared instance built when the class loads, so all callers share its lock.
		return IntegerNumberFormatter.getInstance();
	}
	/**
	 * Devuelve una nueva instancia de formato entero.
	 *
	 * <p>Implementación de {@link NumberFormatter}.
	 */
	public static NumberFormatter newIntegerInstance(){
		// Own instance, so its lock and DecimalFormat are not shared with other callers.
		return IntegerNumberFormatter.newInstance();
	}

	/**
	 * Devuelve una instancia única de formato decimal.
	 *
	 * <p>Implementación de {@link NumberFormatter}.
	 */
	public static NumberFormatter getDecimalInstance(){
		return DecimalNumberFormatter.getInstance();
	}
	/**
	 * Devuelve una nueva instancia de formato decimal.
	 *
	 * <p>Implementación de {@link NumberFormatter}.
	 */
	public static NumberFormatter newDecimalInstance(){
		return DecimalNumberFormatter.newInstance();
	}

}
