package teldario.fw.ficheros;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.StreamTokenizer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Clase encargada de recuperar los bloques de texto leidos desde un archivo de texto.
 */
public class ReadBlocksText {	
	private String nombredirectorio;
	private String nombrearchivo;
	private StreamTokenizer st;
	private File archivoRecuperado;
	private String nombreDirectorioDestino;
	
	
	/**
	 * Constructor.
	 */
	public ReadBlocksText(){
	}

	public void setNombredirectorio(String nombredirectorio) {
		this.nombredirectorio = nombredirectorio;
	}

	public String getNombredirectorio() {
		return nombredirectorio;
	}

	public void setNombrearchivo(String nombrearchivo) {
		this.nombrearchivo = nombrearchivo;
	}

	public String getNombrearchivo() {
		return nombrearchivo;
	}

	public void setArchivoRecuperado(File archivoRecuperado) {
		this.archivoRecuperado = archivoRecuperado;
	}

	public File getArchivoRecuperado() {
		return archivoRecuperado;
	}

	/**
	 * @param nombreDirectorioDestino the nombreDirectorioDestino to set
	 */
	public void setNombreDirectorioDestino(String nombreDirectorioDestino) {
		this.nombreDirectorioDestino = nombreDirectorioDestino;
	}

	/**
	 * @return the nombreDirectorioDestino
	 */
	public String getNombreDirectorioDestino() {
		return nombreDirectorioDestino;
	}

	/**
	 * Crea el archivo de recuperacion con el primer bloque del archivo original
	 * y los bloques comprendidos entre los criterios de busqueda.
	 * Los bloques estan separados por el caracter de salto de pagina (12).
	 * 
	 * @param searchCriterionInitial Criterio inicial
	 * @param searchCriterionFinal Criterio final
	 * 
	 * @throws Exception
	 */
	public void createArchiveOfRecovery(String searchCriterionInitial, String searchCriterionFinal) throws Exception {
    	BufferedWriter bufferedOutput = null;
    	InputStreamReader input = null;
    	
    	try {
    		boolean flagWriteInitial = false;
    		boolean flagWriteFinal = false;
    		boolean flagBlockInitial = true;
    		// Both criteria must be two digits followed by two dash-and-four-digit groups, e.g.
    		// "12-3456-7890". Anything else fails before any file is opened.
    		Pattern p = Pattern.compile("^[0-9]{2}(-[0-9]{4}){2}$");
    		Matcher mi = p.matcher(searchCriterionInitial);
    		Matcher mf = p.matcher(searchCriterionFinal);
    		
    		if (!mi.matches() || !mf.matches()) {
    			throw new Exception("Los ocr ingresados son invalidos");
    		}
    		
			input = new InputStreamReader(new FileInputStream(new File(getNombredirectorio(), getNombrearchivo())), "ISO-8859-1");
			st = new StreamTokenizer(input);
			setArchivoRecuperado(this.createArchiveRecovery());
			if (getArchivoRecuperado() == null){
				throw new Exception("No se logro crear el archivo de recuperacion");
			}
			bufferedOutput = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(getArchivoRecuperado().getPath()), "ISO-8859-1"));
			
			// Every character except form feed (12) becomes part of a word, so each token is one
			// whole block. ISO-8859-1 decoding keeps all characters within 0-255. Consecutive form
			// feeds yield no empty blocks.
			st.resetSyntax();
			st.wordChars(0,255);
			st.whitespaceChars(12,12);

			int tipo;
			while((tipo = st.nextToken()) != StreamTokenizer.TT_EOF){		
				switch(tipo){
					case StreamTokenizer.TT_WORD:
						// The first block is always copied, whatever the criteria.
						if (flagBlockInitial){
							bufferedOutput.write(st.sval);
							bufferedOutput.write(12);
							flagBlockInitial = false;
						}
						else{
							// Copying starts at the first block holding the initial criterion. It
							// continues until a block holds the final criterion, and blocks
							// holding the final criterion are copied too.
							if (st.sval.contains(searchCriterionInitial) && !flagWriteInitial){
								flagWriteInitial = true;
								flagWriteFinal = false;
							}
							if (searchCriterionFinal != null && st.sval.contains(searchCriterionFinal) && !flagWriteFinal){
								flagWriteFinal = true;
								flagWriteInitial = false;
							}
							if (flagWriteInitial && !flagWriteFinal){
								bufferedOutput.write(st.sval);
								bufferedOutput.write(12);
							}
							else{
								// After a final-criterion block, the first block holding neither
								// criterion ends the scan. The finally clause still flushes and
								// closes the output.
								if (flagWriteFinal && !st.sval.contains(searchCriterionFinal)){
									return;
								}
								else{
									if (!flagWriteInitial && flagWriteFinal){
										bufferedOutput.write(st.sval);
										bufferedOutput.write(12);
									}
								}
							}
						}
						break;
					case StreamTokenizer.TT_EOF:
					case StreamTokenizer.TT_EOL:
					case StreamTokenizer.TT_NUMBER:
					default:
						break;		
				}
			}
		}
    	catch (FileNotFoundException e) {
    		throw new Exception (e.getMessage());
		}catch (IOException ex){
			throw new Exception (ex.getMessage());
		}catch (Exception ex){
			throw new Exception (ex.getMessage());
		}finally {
			if (input != null) {
				input.close();
			}
			if (bufferedOutput != null) {
				try {
					bufferedOutput.flush();
				} finally {
					bufferedOutput.close();
				}
			}
		}
    }
	
	/**
	 * Crea en el directorio destino un archivo vacio cuyo nombre es "r"
	 * seguido de la hora actual.
	 * 
	 * @return el archivo creado, o null si ya existia o no pudo crearse.
	 * @throws IOException
	 */
	public File createArchiveRecovery() throws IOException {
		try{
			Date fechaActual = new Date();
			// "HH" is the 24-hour clock. A later call within the same second finds the file
			// existing and gets null.
			SimpleDateFormat formato = new SimpleDateFormat("HHmmss");
			String nombreArchivoRecuperado = "r" + formato.format(fechaActual);
			
			File file = new File (getNombreDirectorioDestino(), nombreArchivoRecuperado);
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
