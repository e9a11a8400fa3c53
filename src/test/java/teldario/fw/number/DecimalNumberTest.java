/*
 * Expects round to move halves away from zero even for 2.675 and 1.005, which binary doubles hold
 * slightly below the half. truncate rounds to the nearest integer: 2.5 gives 3 and 2.49 gives 2.
 */
package teldario.fw.number;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

public class DecimalNumberTest {

	@Test
	public void redondeaYTruncaAlejandoMitadesDelCero() {
		assertEquals(2.68, DecimalNumber.round(2.675, 2));
		assertEquals(1.01, DecimalNumber.round(1.005, 2));
		assertEquals(-1.23, DecimalNumber.round(-1.234, 2));
		assertEquals(3.0, DecimalNumber.truncate(2.5));
		assertEquals(-3.0, DecimalNumber.truncate(-2.5));
		assertEquals(2.0, DecimalNumber.truncate(2.49));
	}
}
