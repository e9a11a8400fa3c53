/*
 * Checks the date and number formatters, the capitalizers and the text fillers against fixed
 * examples. Each date formatter, whether from get or new, round-trips 5 January 2024 through the
 * with-symbols form, the digits-only form and an int. The number formatters use "." for grouping
 * and "," for decimals. The fillers pad to a width and leave longer input as it is, unless the
 * truncate flag is true.
 */
package teldario.fw.format;

import static org.junit.jupiter.api.Assertions.*;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.jupiter.api.Test;

import teldario.fw.format.date.DateFormatter;
import teldario.fw.format.date.DateFormatterFactory;
import teldario.fw.format.number.NumberFormatter;
import teldario.fw.format.number.NumberFormatterFactory;
import teldario.fw.format.text.Capitalize;
import teldario.fw.format.text.TextFiller;

public class FormatTest {

	private static void verificaFecha(DateFormatter formato, String conSimbolos, String sinSimbolos) throws ParseException {
		Date fecha = new SimpleDateFormat("yyyyMMdd").parse("20240105");
		assertEquals(conSimbolos, formato.formatWithSymbols(fecha));
		assertEquals(sinSimbolos, formato.formatWithoutSymbols(fecha));
		int numero = formato.formatWithoutSymbolsAsNumber(fecha);
		assertEquals(Integer.parseInt(sinSimbolos), numero);
		assertEquals(fecha, formato.parseWithSymbols(conSimbolos));
		assertEquals(fecha, formato.parseWithoutSymbols(sinSimbolos));
		assertEquals(fecha, formato.parseWithoutSymbols(numero));
		assertThrows(ParseException.class, () -> formato.parseWithSymbols("enero"));
	}

	@Test
	public void formateaYLeeFechasDMYyYMD() throws ParseException {
		verificaFecha(DateFormatterFactory.getDMYFormat(), "05/01/2024", "05012024");
		verificaFecha(DateFormatterFactory.newDMYFormat(), "05/01/2024", "05012024");
		verificaFecha(DateFormatterFactory.getYMDFormat(), "2024/01/05", "20240105");
		verificaFecha(DateFormatterFactory.newYMDFormat(), "2024/01/05", "20240105");
	}

	@Test
	public void formateaYLeeNumeros() throws ParseException {
		NumberFormatter entero = NumberFormatterFactory.getIntegerInstance();
		NumberFormatter decimal = NumberFormatterFactory.newDecimalInstance();
		// The integer instance rounds 1234.6 up to "1.235".
		assertEquals("1.235", entero.format(1234.6));
		assertEquals("1.234,60", decimal.format(1234.6));
		assertEquals("1.234,00", decimal.format(1234));
		// parseAsInt and parseAsLong drop the fraction of 1234,56 instead of rounding it.
		assertEquals(1234, decimal.parseAsInt("1.234,56"));
		assertEquals(1234L, decimal.parseAsLong("1.234,56"));
		assertEquals(1234.56f, decimal.parseAsFloat("1.234,56"));
		// The integer instance still parses the decimal part.
		assertEquals(1234.56, NumberFormatterFactory.newIntegerInstance().parseAsDouble("1.234,56"));
		assertEquals(1234.56, NumberFormatterFactory.getDecimalInstance().parseAsDouble("1.234,56"));
	}

	@Test
	public void capitaliza() {
		// Every word is capitalized, and the double space between words is kept.
		assertEquals("Ana María  De La Sierra", Capitalize.capitalizeWords("ana maría  de la SIERRA"));
		assertEquals("Ana Maria ", Capitalize.capitalizeWords("ana maria "));
		assertEquals("   ", Capitalize.capitalizeWords("   "));
		assertEquals("¿Qué tal?", Capitalize.capitalizeSentence("¿qUÉ TAL?"));
		assertEquals("Abc", Capitalize.capitalizeSentence("aBC"));
		assertEquals("ABC", Capitalize.capitalizeSentence("aBC", true));
		// With true, the whole text is upper-cased, and leading spaces and ¡ are skipped when
		// finding the first letter.
		assertEquals("  ¡QUÉ", Capitalize.capitalizeSentence("  ¡qUÉ", true));
		assertEquals(" X ", Capitalize.capitalizeSentence(" x "));
		assertEquals("?!", Capitalize.capitalizeSentence("?!"));
	}

	@Test
	public void rellenaYTrunca() {
		assertEquals("00042", TextFiller.fillLeft("42", '0', 5));
		assertEquals("123456", TextFiller.fillLeft("123456", '0', 4));
		// With truncate set, fillLeft keeps the rightmost characters, while fillRight keeps the
		// leftmost ones.
		assertEquals("3456", TextFiller.fillLeft("123456", '0', 4, true));
		assertEquals("AB  ", TextFiller.fillRight("AB", ' ', 4));
		assertEquals("123456", TextFiller.fillRight("123456", ' ', 4));
		assertEquals("1234", TextFiller.fillRight("123456", ' ', 4, true));
	}
}
