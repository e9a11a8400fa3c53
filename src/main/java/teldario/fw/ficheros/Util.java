package teldario.fw.ficheros;

import java.io.File;
import java.io.IOException;

/**
 * Static helpers only; the class is final.
 */
public final class Util {	

	/**
	 * Crea un archivo vacio en el path de destino.
	 * @param nombreFisico nombre del archivo
	 * @param pathDeDestino directorio donde se crea
	 * @return el archivo creado, o null si ya existia o no pudo crearse
	 * @throws IOException si algun parametro es null o falla la creacion
	 */
	public static File createArchiveGenerico(String nombreFisico, String pathDeDestino) throws IOException {
		try{
			if (nombreFisico == null){
				throw new IOException("Nombre de Archivo incorrecto.");
			}
			
			if (pathDeDestino == null){
				throw new IOException("Nombre de Path incorrecto.");
			}
						
			// Returns null rather than overwriting when the file already exists. createNewFile
			// also returns false if the file appears between the check and the call.
			File file = new File (pathDeDestino, nombreFisico);
			if (file.exists()){
				return null;
			}
			else {
				if (!file.createNewFile()){
					return null;
				}  
				return file;
			}
		}
		catch (IOException e) {
			throw e;
		}
	}
}
