/*
 * Checks how NativeQueryHelper.populate turns rows into Cuenta beans: column i goes to the
 * property named at CAMPOS[i]. The first row holds mostly BigDecimal values and the second mostly
 * Strings. Both are expected to give the same typed values: int, Long, double, boolean, a Date
 * from yyyyMMdd, and a BigDecimal that is null when the cell is null. The returned collection
 * keeps the row order. A property without a getter, or a cell that can't be converted, raises
 * NativeQueryException.
 */
package teldario.fw.queries;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.Test;

public class NativeQueryHelperTest {

	public static class Cuenta {
		private String nombre;
		private int numero;
		private Long cliente;
		private double saldo;
		private boolean activa;
		private Date alta;
		private BigDecimal limite;

		public String getNombre() { return nombre; }
		public void setNombre(String nombre) { this.nombre = nombre; }
		public int getNumero() { return numero; }
		public void setNumero(int numero) { this.numero = numero; }
		public Long getCliente() { return cliente; }
		public void setCliente(Long cliente) { this.cliente = cliente; }
		public double getSaldo() { return saldo; }
		public void setSaldo(double saldo) { this.saldo = saldo; }
		public boolean isActiva() { return activa; }
		public void setActiva(boolean activa) { this.activa = activa; }
		public Date getAlta() { return alta; }
		public void setAlta(Date alta) { this.alta = alta; }
		public BigDecimal getLimite() { return limite; }
		public void setLimite(BigDecimal limite) { this.limite = limite; }
		/**
		 * A setter with no getter, used only to trigger the missing-accessor failure.
		 */
		public void setSinAccesor(String valor) { }
	}

	private static final String[] CAMPOS = {"nombre", "numero", "cliente", "saldo", "activa", "alta", "limite"};

	@Test
	public void pueblaUnaInstanciaPorFila() throws Exception {
		List<Vector> filas = Arrays.asList(
			new Vector<Object>(Arrays.asList("Ana", new BigDecimal("7"), new BigDecimal("9000000000"), new BigDecimal("12.5"), Boolean.TRUE, "20240105", new BigDecimal("1500.25"))),
			new Vector<Object>(Arrays.asList(42, "8", "10", "3.25", "TRUE", new BigDecimal("20240105"), null)));

		Iterator<Cuenta> cuentas = NativeQueryHelper.populate(filas, Cuenta.class, CAMPOS).iterator();
		Date alta = new SimpleDateFormat("yyyyMMdd").parse("20240105");

		Cuenta primera = cuentas.next();
		assertEquals("Ana", primera.getNombre());
		assertEquals(7, primera.getNumero());
		// 9000000000 is beyond the int range, so the Long property must receive it without
		// narrowing.
		assertEquals(9000000000L, primera.getCliente());
		assertEquals(12.5, primera.getSaldo());
		assertTrue(primera.isActiva());
		assertEquals(alta, primera.getAlta());
		assertEquals(new BigDecimal("1500.25"), primera.getLimite());

		Cuenta segunda = cuentas.next();
		// An Integer cell is converted to its text for a String property.
		assertEquals("42", segunda.getNombre());
		assertEquals(8, segunda.getNumero());
		assertEquals(10L, segunda.getCliente());
		assertEquals(3.25, segunda.getSaldo());
		assertTrue(segunda.isActiva());
		assertEquals(alta, segunda.getAlta());
		assertNull(segunda.getLimite());
		assertFalse(cuentas.hasNext());
	}

	@Test
	public void fallaSinAccesorOConDatoInconvertible() {
		// The rows are empty, so the failure comes from checking the property names, not from any
		// row.
		assertThrows(NativeQueryException.class,
			() -> NativeQueryHelper.populate(Arrays.asList(), Cuenta.class, new String[] {"sinAccesor"}));
		// "siete" can't be read as the int for numero.
		List<Vector> filas = Arrays.asList(new Vector<Object>(Arrays.asList("Ana", "siete")));
		assertThrows(NativeQueryException.class,
			() -> NativeQueryHelper.populate(filas, Cuenta.class, new String[] {"nombre", "numero"}));
	}
}
