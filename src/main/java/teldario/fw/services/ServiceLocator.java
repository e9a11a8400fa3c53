package teldario.fw.services;

import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Localiza la implementación de un servicio a partir del
 * nombre completo (incluyendo paquete) de su interfaz.
 *
 * Útil para llamar a la implementación de un servicio a
 * partir de su interfaz en clases genéricas.
 */
public final class ServiceLocator
{
    /**
     * One context is shared by every lookup. It is created when the class loads, or by the first
     * lookup if that failed.
     */
    private static InitialContext context = null;

    private ServiceLocator()
    {
        // No se instancia
    }

    /**
     * Se usa para localizar un servicio a partir
     * de su nombre de interfaz. Se busca primero en
     * <code>java:comp/env/</code> y, si no se encuentra,
     * en <code>java:comp/env/local/</code>.
     * @param interfaceClass Interfaz del servicio buscado
     * @return  Referencia a implementación
     * @throws  NamingException si no se encuentra en ninguno de los dos nombres
     */
    public static<T> T locate(final Class<T> interfaceClass) throws NamingException
    {
        // A context that failed at class loading is created again, so its NamingException
        // reaches the caller.
        if (context == null)
            context = new InitialContext();
        try
        {
            // For an interface a.b.Svc, this tries java:comp/env/a.b.Svc first. Any
            // NamingException then falls back to java:comp/env/local/a.b.Svc. Only the second
            // lookup's exception reaches the caller. The cast is unchecked, so a wrong binding
            // fails at the caller's assignment.
            return (T) context.lookup("java:comp/env/" + interfaceClass.getName());
        }
        catch (NamingException ex)
        {
            // Si falla, se intenta con el espacio de nombres local
            return (T) context.lookup("java:comp/env/local/" + interfaceClass.getName());
        }
    }

    static
    {
        try
        {
            context = new InitialContext();
        }
        catch (NamingException ex)
        {
            ex.printStackTrace();
        }
    }
}
