/*
 * Checked exception with an optional message, thrown when query rows cannot be loaded into
 * objects.
 */
package teldario.fw.queries;

public class NativeQueryException extends Exception
{
    public NativeQueryException()
    {
        super();
    }

    public NativeQueryException(final String msg)
    {
        super(msg);
    }
}
