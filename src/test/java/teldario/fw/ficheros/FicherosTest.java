/*
 * Tests block extraction by ReadBlocksText and empty-file creation by Util. The lector helper
 * writes a batch file into origen and returns a reader set up to read it and to write into
 * destino. Blocks are separated by form feeds. The recovery file keeps the first block as a
 * header, then the blocks from the first match of the start code through the last block of the run
 * that matches the end code. The file is named "r" plus the HHmmss of the moment it is created.
 */
package teldario.fw.ficheros;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class FicherosTest {

	@TempDir
	Path origen, destino;

	private ReadBlocksText lector(String contenido) throws IOException {
		// ISO-8859-1 stores ñ and ó as single bytes, so the byte comparison of the output can
		// check that they pass through unchanged.
		Files.write(origen.resolve("lote.txt"), contenido.getBytes(StandardCharsets.ISO_8859_1));
		ReadBlocksText lector = new ReadBlocksText();
		lector.setNombredirectorio(origen.toString());
		lector.setNombrearchivo("lote.txt");
		lector.setNombreDirectorioDestino(destino.toString());
		return lector;
	}

	private static String hora(long millis) {
		return "r" + new SimpleDateFormat("HHmmss").format(new Date(millis));
	}

	@Test
	public void recuperaPrimerBloqueYBloquesEntreCriterios() throws Exception {
		String cabecera = "CABECERA\r\nañó";
		// Blocks after the header: "1", "2 start", "3", an empty block, "4 end", "5 end", "6", "7
		// end". The expected output keeps 2, 3, 4 and 5, and drops the empty block. It stops at 5
		// because block 6 breaks the run of end matches, so the later match in block 7 is ignored.
		ReadBlocksText lector = lector(cabecera + "\f1 11-1111-1111\f2 12-3456-7890\f3\f\f4 98-7654-3210\f5 98-7654-3210\f6\f7 98-7654-3210");
		long antes = System.currentTimeMillis();
		lector.createArchiveOfRecovery("12-3456-7890", "98-7654-3210");
		File recuperado = lector.getArchivoRecuperado();

		assertEquals(destino.toFile(), recuperado.getParentFile());
		// The name is checked against the time before and after the call, so the test still passes
		// if a second boundary falls during the call.
		assertTrue(recuperado.getName().equals(hora(antes)) || recuperado.getName().equals(hora(System.currentTimeMillis())), recuperado.getName());
		String esperado = cabecera + "\f2 12-3456-7890\f3\f4 98-7654-3210\f5 98-7654-3210\f";
		assertArrayEquals(esperado.getBytes(StandardCharsets.ISO_8859_1), Files.readAllBytes(recuperado.toPath()));
	}

	@Test
	public void rechazaCriteriosInvalidosYNombreOcupado() throws Exception {
		ReadBlocksText lector = lector("A\fB 12-3456-7890");
		// The start code is one digit short of the NN-NNNN-NNNN shape, and it is rejected with
		// this message.
		Exception ex = assertThrows(Exception.class, () -> lector.createArchiveOfRecovery("12-3456-789", "98-7654-3210"));
		assertEquals("Los ocr ingresados son invalidos", ex.getMessage());

		long ahora = System.currentTimeMillis();
		// Occupies the names for the current second and the next two seconds, so the call finds
		// its name already taken and must fail instead of overwriting a file.
		for (int s = 0; s < 3; s++)
			Files.createFile(destino.resolve(hora(ahora + s * 1000)));
		ex = assertThrows(Exception.class, () -> lector.createArchiveOfRecovery("12-3456-7890", "98-7654-3210"));
		assertEquals("No se logro crear el archivo de recuperacion", ex.getMessage());
	}

	@Test
	public void creaArchivoGenerico() throws IOException {
		File creado = Util.createArchiveGenerico("nuevo.txt", destino.toString());
		assertEquals(0, creado.length());
		assertEquals(destino.resolve("nuevo.txt").toFile(), creado);
		// A second call on an existing name returns null instead of throwing.
		assertNull(Util.createArchiveGenerico("nuevo.txt", destino.toString()));
		IOException ex = assertThrows(IOException.class, () -> Util.createArchiveGenerico(null, destino.toString()));
		assertEquals("Nombre de Archivo incorrecto.", ex.getMessage());
	}
}
