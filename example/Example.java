/*
 * Builds two rows shaped like native query results, maps them onto Cliente beans through
 * NativeQueryHelper.populate, and prints each bean as a capitalized name, a day/month/year date
 * and a decimal balance. The rows mix value types on purpose: the date arrives once as a yyyyMMdd
 * String and once as a BigDecimal, and populate converts both into a Date. For the first row, the
 * DMY formatter yields "05/01/2024" and the decimal formatter yields "1.234,60".
 */
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import teldario.fw.format.date.DateFormatterFactory;
import teldario.fw.format.number.NumberFormatterFactory;
import teldario.fw.format.text.Capitalize;
import teldario.fw.queries.NativeQueryHelper;

/** Maps two query rows to beans and prints them formatted. Run after the build:
 *  java -cp target/classes example/Example.java */
public class Example {

	/**
	 * Plain bean whose property names are the ones passed to populate; each property needs both a
	 * getter and a setter.
	 */
	public static class Cliente {
		private String nombre;
		private Date alta;
		private double saldo;

		public String getNombre() { return nombre; }
		public void setNombre(String nombre) { this.nombre = nombre; }
		public Date getAlta() { return alta; }
		public void setAlta(Date alta) { this.alta = alta; }
		public double getSaldo() { return saldo; }
		public void setSaldo(double saldo) { this.saldo = saldo; }
	}

	public static void main(String[] args) throws Exception {
		List<Vector> filas = Arrays.asList(
			new Vector<Object>(Arrays.asList("ana maría LÓPEZ", "20240105", new BigDecimal("1234.6"))),
			new Vector<Object>(Arrays.asList("juan pérez", new BigDecimal("20231231"), new BigDecimal("-87.5"))));
		// Column i of every row goes to the property at index i of the name array, so the array
		// must list the names in column order.
		Collection<Cliente> clientes = NativeQueryHelper.populate(filas, Cliente.class, new String[] {"nombre", "alta", "saldo"});
		for (Cliente cliente : clientes)
			System.out.println(Capitalize.capitalizeWords(cliente.getNombre())
				+ "  " + DateFormatterFactory.getDMYFormat().formatWithSymbols(cliente.getAlta())
				+ "  " + NumberFormatterFactory.getDecimalInstance().format(cliente.getSaldo()));
	}
}
