/*
 * Checks that the shared path and the resúmenes folder name can come from system properties. Both
 * properties are set before the first getInstance in this JVM. The test expects the tools and
 * macros folders under fixed names, and expects APLICACIONES, TEMPORALES and the renamed resúmenes
 * folder to exist as directories.
 */
package teldario.fw.files;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Runs in a JVM of its own (see the pom), where the shared path comes from the system property. */
public class ServerPathLocatorPropertyTest {

	@TempDir
	Path compartida;

	@Test
	public void resuelveCarpetasBajoLaRutaDeLaPropiedad() throws ServerPathException {
		System.setProperty("teldario.fw.files.ServerPathLocator.defaultSharedPath", compartida.toString());
		System.setProperty("teldario.fw.files.ServerPathLocator.resumenesFolderName", "RES");
		ServerPathLocator locator = ServerPathLocator.getInstance();

		assertEquals(compartida.toFile(), locator.getSharedServerPath());
		assertEquals(compartida.resolve("HERRAMIENTAS").toFile(), locator.getToolsPath());
		assertEquals(compartida.resolve("MACROS").toFile(), locator.getMacrosPath());
		assertEquals(compartida.resolve("RES").toFile(), locator.getResumenesPath());
		for (String carpeta : new String[] {"APLICACIONES", "TEMPORALES", "RES"})
			assertTrue(Files.isDirectory(compartida.resolve(carpeta)), carpeta);
		// getInstance keeps one instance, which is why the properties must already be set when it
		// is first called.
		assertSame(locator, ServerPathLocator.getInstance());
	}
}
