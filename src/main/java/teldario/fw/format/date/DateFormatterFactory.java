package teldario.fw.format.date;

/**
 * Devuelve instancias de formateadores de fechas.
 *
 * @see DateFormatter
 */
public final class DateFormatterFactory {

	private DateFormatterFactory() {}

	/**
	 * Devuelve una instancia única de formato DMY (Day, Month, Year).
	 *
	 * <p>Implementación de {@link DateFormatter}.
	 */
	public static DateFormatter getDMYFormat(){
		// One shared instance per format, and its methods are synchronized, so concurrent callers
		// wait on each other.
		return DateFormatter_ddMMyyyy.getInstance();
	}
	/**
	 * Devuelve una nueva instancia de formato DMY (Day, Month, Year).
	 *
	 * <p>Implementación de {@link DateFormatter}.
	 */
	public static DateFormatter newDMYFormat(){
		// A separate instance gives the caller its own lock and SimpleDateFormat state.
		return DateFormatter_ddMMyyyy.newInstance();
	}

	/**
	 * Devuelve una instancia única de formato YMD (Year, Month, Day).
	 *
	 * <p>Implementación de {@link DateFormatter}.
	 */
	public static DateFormatter getYMDFormat(){
		return DateFormatter_yyyyMMdd.getInstance();
	}
	/**
	 * Devuelve una nueva instancia de formato YMD (Year, Month, Day).
	 *
	 * <p>Implementación de {@link DateFormatter}.
	 */
	public static DateFormatter newYMDFormat(){
		return DateFormatter_yyyyMMdd.newInstance();
	}

}
