/*
 * A static setup binds an H2 data source at jdbc/nevadaCoreDS and loads both table scripts. It
 * then inserts a FILESYSTEM row pointing at a temp folder, plus folder rows for each application
 * whose validity ranges are relative to today. The tests check that the locator reads the shared
 * path from that table, that it picks the folder row valid today, that the temp flag switches
 * between APLICACIONES and TEMPORALES, and that save and read stay inside the application folder.
 */
package teldario.fw.files;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.time.LocalDate;

import javax.naming.InitialContext;

import org.h2.jdbcx.JdbcDataSource;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs in a JVM of its own (see the pom), where the shared path comes from ALL_DIRECTORIES.
 * H2 in Oracle mode, bound in an in-memory JNDI, stands in for the application server's Oracle.
 */
public class ServerPathLocatorTest {

	@TempDir
	static Path compartida;

	@BeforeAll
	static void baseDeDatos() throws Exception {
		JdbcDataSource dataSource = new JdbcDataSource();
		// DB_CLOSE_DELAY=-1 keeps the in-memory database alive after the setup connection closes,
		// so the locator's later connections still see the rows.
		dataSource.setURL("jdbc:h2:mem:nevada;MODE=Oracle;DB_CLOSE_DELAY=-1");
		new InitialContext().createSubcontext("jdbc").bind("nevadaCoreDS", dataSource);

		// Dates are relative to today, so the validity windows hold on whatever day the tests run.
		LocalDate hoy = LocalDate.now();
		try (Connection connection = dataSource.getConnection(); Statement st = connection.createStatement()) {
			st.execute("RUNSCRIPT FROM 'stubs/ALL_DIRECTORIES.sql'");
			st.execute("RUNSCRIPT FROM 'classpath:/teldario/fw/files/PARAMETROS_DIRECTORIOS.sql'");
			PreparedStatement directorio = connection.prepareStatement("INSERT INTO ALL_DIRECTORIES VALUES (?, ?)");
			directorio.setString(1, "FILESYSTEM");
			directorio.setString(2, compartida.toString());
			directorio.execute();
			PreparedStatement parametro = connection.prepareStatement("INSERT INTO PARAMETROS_DIRECTORIOS VALUES (?, ?, ?, ?)");
			// App 1 has a row that ended 10 days ago and an open row with a null end, and the open
			// row "cobranzas" is expected. App 2's only row ended yesterday, so it is expected to
			// throw. App 3's row ends tomorrow, so "vigente" is expected.
			Object[][] filas = {
				{1, "anterior", hoy.minusDays(30), hoy.minusDays(10)},
				{1, "cobranzas", hoy.minusDays(10), null},
				{2, "vencida", hoy.minusDays(10), hoy.minusDays(1)},
				{3, "vigente", hoy.minusDays(10), hoy.plusDays(1)}};
			for (Object[] fila : filas) {
				for (int i = 0; i < fila.length; i++)
					parametro.setObject(i + 1, fila[i]);
				parametro.execute();
			}
		}
	}

	@Test
	public void leeLaRutaCompartidaDeAllDirectories() throws ServerPathException {
		assertEquals(compartida.toFile(), ServerPathLocator.getInstance().getSharedServerPath());
		assertTrue(Files.isDirectory(compartida.resolve("RESUMENES")));
	}

	@Test
	public void resuelveLaCarpetaVigenteDeCadaAplicacion() throws ServerPathException {
		ServerPathLocator locator = ServerPathLocator.getInstance();
		assertEquals(compartida.resolve("APLICACIONES/cobranzas").toFile(), locator.getApplicationPath(1, false));
		assertEquals(compartida.resolve("TEMPORALES/cobranzas").toFile(), locator.getApplicationPath(1, true));
		assertTrue(Files.isDirectory(compartida.resolve("TEMPORALES/cobranzas")));
		assertEquals(compartida.resolve("APLICACIONES/vigente").toFile(), locator.getApplicationPath(3, false));
		assertThrows(ServerPathException.class, () -> locator.getApplicationPath(2, false));
	}

	@Test
	public void guardaYLeeDentroDeLaCarpetaDeLaAplicacion() throws Exception {
		ServerPathLocator locator = ServerPathLocator.getInstance();
		byte[] datos = {1, 2, (byte) 200, 0, 12};
		locator.save(datos, "lote.bin", 1, true);
		assertArrayEquals(datos, Files.readAllBytes(compartida.resolve("TEMPORALES/cobranzas/lote.bin")));
		assertArrayEquals(datos, locator.read("lote.bin", 1, true));
		// "../x" from the cobranzas folder would land in APLICACIONES/x, and the next assertion
		// checks that nothing was written there.
		assertThrows(IOException.class, () -> locator.save(datos, "../x", 1, false));
		assertFalse(Files.exists(compartida.resolve("APLICACIONES/x")));
	}
}
