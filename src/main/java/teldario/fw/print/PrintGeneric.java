/*
 * Prints a file through the Java Print Service. It lists every print service, picks the one whose
 * name matches the given printer ignoring case, and streams the file to it with an autosensed
 * document flavor. The static print method holds no state, and the two path fields are plain
 * properties that print never reads.
 */
package teldario.fw.print;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.SimpleDoc;
import javax.print.attribute.DocAttributeSet;
import javax.print.attribute.HashDocAttributeSet;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;

public class PrintGeneric
{
    private String pathOrigenDeLotes;
    private String pathDestinoDeLotes;

    /**
     * Errors reach the caller; if no service name matches, it gets "Impresora inexistente.".
     */
    public static void print(String archivo, String impresora) throws Exception
    {
        try
        {
            // These null checks throw into the catch blocks below, which rethrow to the caller.
            if(archivo == null)
                throw new FileNotFoundException("Archivo inexistente.");

            if(impresora == null)
                throw new PrintException("Impresora inexistente.");

            // pras stays empty, so the job carries no request attributes.
            PrintRequestAttributeSet pras = new HashPrintRequestAttributeSet();
            DocFlavor flavor = DocFlavor.INPUT_STREAM.AUTOSENSE;
            PrintService[] ps = PrintServiceLookup.lookupPrintServices(flavor, pras);
            //Se buscan todos los servicios de impresión disponibles
            ps = PrintServiceLookup.lookupPrintServices(null, null);

            // Stays null when no name matches; with several matches, the last one wins.
            PrintService service = null;

            //Se elige la impresora por nombre, sin distinguir mayúsculas
            for (PrintService p : ps)
                if (p.getName().toLowerCase().equals(impresora.toLowerCase()))
                    service = p;

            // A missing printer fails before the file is opened, so a bad file path is reported
            // only for a known printer.
            if (service!=null)
            {
                DocPrintJob job = service.createPrintJob();

                // The stream is closed as soon as job.print returns or throws.
                try (FileInputStream fis = new FileInputStream(archivo))
                {
                    DocAttributeSet das = new HashDocAttributeSet();
                    // AUTOSENSE leaves the service to detect the data format from the bytes.
                    Doc doc = new SimpleDoc(fis, flavor, das);
                    job.print(doc, pras);
                }
            }
            else
                throw new PrintException("Impresora inexistente.");
        }
        catch (FileNotFoundException e)
        {
            // Each catch rethrows the same exception unchanged, so the caller sees its original
            // type.
            throw e;
        }
        catch (PrintException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    public void setPathOrigenDeLotes(String pathOrigenDeLotes)
    {
        this.pathOrigenDeLotes = pathOrigenDeLotes;
    }

    public String getPathOrigenDeLotes()
    {
        return pathOrigenDeLotes;
    }

    public void setPathDestinoDeLotes(String pathDestinoDeLotes)
    {
        this.pathDestinoDeLotes = pathDestinoDeLotes;
    }

    public String getPathDestinoDeLotes()
    {
        return pathDestinoDeLotes;
    }
}
