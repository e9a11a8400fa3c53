/*
 * Checks that both printing classes deliver a file's bytes unchanged to a CUPS queue, which
 * forwards each job to a local port. The test listens on that port in place of a printer. It also
 * checks the error for an unknown queue, a null file and a missing file. PrintGeneric finds the
 * queue even when the name is given in upper case.
 */
package teldario.fw.print;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.print.PrintException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;
import org.junit.jupiter.api.io.TempDir;

/** Needs the CUPS queue that stubs/cups.sh sets up: it sends each job to a loopback port. */
public class PrintTest {

	private static final String COLA = "TeldarioTest";
	private static final int PUERTO = 9187;
	/**
	 * Control characters, a form feed and high Latin-1 bytes show that the job is sent as raw
	 * bytes. ISO-8859-1 keeps one byte per character.
	 */
	private static final byte[] CONTENIDO = "\u001bE linea 1\r\n\fpágina 2 ñ\u00ff".getBytes(ISO_8859_1);

	@TempDir
	Path carpeta;

	/** Listens on the queue's port as the printer while the job is sent. */
	private static byte[] recibe(Executable trabajo) throws Throwable {
		try (ServerSocket impresora = new ServerSocket()) {
			// Must be set before bind, so the fixed port can be bound again while an earlier
			// test's connection is still closing.
			impresora.setReuseAddress(true);
			impresora.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), PUERTO));
			impresora.setSoTimeout(30000);
			// The socket is already bound when the job runs, so the queue's connection waits in
			// the backlog until accept.
			trabajo.execute();
			try (Socket conexion = impresora.accept()) {
				conexion.setSoTimeout(30000);
				// Reads until the queue closes its side. The 30-second timeouts make a lost job
				// fail the test instead of hanging it.
				return conexion.getInputStream().readAllBytes();
			}
		}
	}

	@Test
	public void printPclEnviaElArchivoSinCambios() throws Throwable {
		File archivo = Files.write(carpeta.resolve("lote.pcl"), CONTENIDO).toFile();
		assertArrayEquals(CONTENIDO, recibe(() -> PrintArchive.printPcl(archivo, COLA)));

		Exception ex = assertThrows(Exception.class, () -> PrintArchive.printPcl(archivo, "inexistente"));
		assertEquals("Error: 1", ex.getMessage());
		ex = assertThrows(Exception.class, () -> PrintArchive.printPcl(null, COLA));
		assertEquals("Archivo inexistente.", ex.getMessage());
	}

	@Test
	public void printGenericEnviaElArchivoALaColaDeEseNombre() throws Throwable {
		String archivo = Files.write(carpeta.resolve("lote.txt"), CONTENIDO).toString();
		assertArrayEquals(CONTENIDO, recibe(() -> PrintGeneric.print(archivo, COLA.toUpperCase())));
		Exception ex = assertThrows(PrintException.class, () -> PrintGeneric.print(archivo, "Inexistente"));
		assertEquals("Impresora inexistente.", ex.getMessage());
		assertThrows(FileNotFoundException.class, () -> PrintGeneric.print(carpeta.resolve("falta.txt").toString(), COLA));
	}
}
