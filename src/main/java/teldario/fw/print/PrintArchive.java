/*
 * Sends a file raw to a named printer through the lp command and waits for it to end. The
 * process's merged output is read on a second thread, so it cannot fill up and stall the command.
 * A nonzero exit code is turned into an exception.
 */
package teldario.fw.print;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

public final class PrintArchive
{
    public static void printPcl(File archive, String impresora) throws Exception
    {
        try
        {
            if(archive == null)
                throw new FileNotFoundException("Archivo inexistente.");

            // The printer name is lowercased, and raw tells lp to pass the bytes on without
            // filtering.
            ProcessBuilder pb = new ProcessBuilder("lp", "-d", impresora.toLowerCase(), "-o", "raw", archive.getCanonicalPath());
            pb.redirectErrorStream(true);
            final Process p = pb.start();

            //Consume la salida del proceso para que no quede bloqueado
            Thread entrada = new Thread()
            {
                @Override
                public void run()
                {
                    try
                    {
                        BufferedReader entrada = new BufferedReader(new InputStreamReader(p.getInputStream()));
                        String linea;

                        while ((linea = entrada.readLine()) != null)
                        {
                            new Exception(linea);
                        }
                    }
                    catch (IOException ex)
                    {
                        ex.printStackTrace();
                    }
                }
            };

            entrada.start();

            p.waitFor();

            int codigoError;
            codigoError = p.exitValue();

            if(codigoError!=0)
                throw new Exception("Error: " + codigoError);
        }
        catch (Exception e)
        {
            // Any failure reaches the caller as a plain Exception holding only the message.
            throw new Exception(e.getMessage());
        }
    }
}
