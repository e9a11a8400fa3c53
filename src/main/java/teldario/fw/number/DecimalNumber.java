package teldario.fw.number;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Maneja cálculos de números decimales, con posibilidad de seleccionar decimales y forzar
 * el redondeo matemático.
 */
public final class DecimalNumber {

	/* Prevent construction */
	private DecimalNumber() {
	}

	/**
	 * Toma un número con N decimales, y los redondea (precisión) si lo justifica.
	 *
	 * @param value número a redondear.
	 * @param precision cantidad de decimales deseados.
	 *
	 * @see #truncate(double)
	 */
	public static double round(double value, int precision) {
		// BigDecimal.valueOf takes the double's shortest decimal text, so 2.675 rounds to 2.68.
		BigDecimal bd = BigDecimal.valueOf(value);
		return bd.setScale(precision, RoundingMode.HALF_UP).doubleValue();
	}

	/**
	 * Elimina los decimales, redondeando al entero más cercano.
	 *
	 * @see #round(double, int)
	 */
	public static double truncate(double value) {
		// HALF_UP at scale 0 rounds halves away from zero: 2.5 gives 3.0 and -2.5 gives -3.0.
		return round(value, 0);
	}

}
