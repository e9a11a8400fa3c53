package teldario.fw.queries;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Vector;

import teldario.fw.format.date.DateFormatter;
import teldario.fw.format.date.DateFormatterFactory;
import teldario.fw.format.text.Capitalize;

/**
 * Clase para poblar una colección de instancias de una clase
 * con los datos recuperados de una consulta en estilo SQL.
 *
 * El principio es que los datos deben estar en el mismo orden
 * que las propiedades (atributos) a poblar.
 */
public final class NativeQueryHelper
{
    /**
     * Only static methods are offered, so no instances are needed.
     */
    private NativeQueryHelper()
    {
        // No se instancia
    }

    /**
     * <p/>
     * Carga la lista con datos de una instancia Vector (típicamente
     * recibida de una consulta mediante consultas SQL) a objetos
     * de una clase (determinada en el segundo parámetro), utilizando
     * los nombres recibidos en el tercero (con su mismo orden).
     * </p><p>
     * Retorna una nueva colección con los objetos poblados.
     * </p><p>
     * @param listData  Lista de datos a cargar
     * @param clazz     Objetos de esta clase a ser cargados
     * @param fields    Campos de la base de datos, por orden,
     *                  con el nombre del atributo receptor al
     *                  que deberán ser incorporados. Cada atributo
     *                  debe tener un método get (o is) y un método set.
     *                  Los conversores de valores se seleccionarán
     *                  en runtime, de acuerdo al tipo definido para
     *                  cada atributo.
     * @return          Colección con una instancia de <code>clazz</code> por fila
     * @throws          NativeQueryException Se produce cuando no se puede
     *                  ubicar un método, instanciar la clase, convertir
     *                  o establecer un dato.
     */
    public static<T> Collection<T> populate(final Collection<Vector> listData, final Class<T> clazz, final String[] fields) throws NativeQueryException
    {
        // Any failure ends the whole call, and no partial collection is returned.
        try
        {
            final Collection<T> result = new ArrayList<T>();
            // Tipos de cada atributo y sus métodos set, en el
            // mismo orden que los campos recibidos.
            final Class[] resultTypes = new Class[fields.length];
            final Method[] setMethods = new Method[fields.length];

            final DateFormatter dateFormatter = DateFormatterFactory.getYMDFormat();

            // Methods are resolved before any row is read, so a bad field name fails even when
            // listData is empty.
            for (int i = 0; i< fields.length ; i++)
            {
                // Hallo el método
                final String field = fields[i];
                Method getMethod = null;
                try
                {
                    // Only public methods are found, inherited ones included. The get form wins
                    // when both get and is exist.
                    getMethod = clazz.getMethod("get" + Capitalize.capitalizeSentence(field,true));
                }
                catch (NoSuchMethodException ex)
                {
                    try
                    {
                        getMethod = clazz.getMethod("is" + Capitalize.capitalizeSentence(field,true));
                    }
                    catch (NoSuchMethodException exc)
                    {
                        throw new NativeQueryException("No se puede ubicar m\ufffdtodo accesor para " + field);
                    }
                }
                resultTypes[i] = getMethod.getReturnType();
                // The setter must take exactly the getter's return type. A missing or mismatched
                // setter raises NoSuchMethodException, which is wrapped below.
                setMethods[i] = clazz.getMethod("set" + Capitalize.capitalizeSentence(field,true), resultTypes[i]);
            }

            for (final Vector row : listData)
            {
                // Needs an accessible no-argument constructor. Each row gets its own new instance.
                final T entity =  clazz.newInstance();
                for (int i=0; i < fields.length ; i++)
                {
                    // Cell i feeds field i, and extra cells are ignored. A row shorter than fields
                    // ends the call with an unchecked index exception.
                    final Object cellData = row.get(i);
                    // Attribute types not listed below receive the cell unchanged.
                    Object definitiveCellData = cellData;

                    if (resultTypes[i] == String.class)
                    {
                        if (cellData instanceof String)
                            definitiveCellData = cellData;
                        else if (cellData != null)
                            definitiveCellData = cellData.toString();
                    }
                    else if
                    ((resultTypes[i] == Byte.class)  ||
                     (resultTypes[i] == byte.class))
                    {
                        // BigInteger and BigDecimal narrow by keeping the low-order bits and
                        // dropping any fraction, so 300 becomes 44 and 2.9 becomes 2. Other values
                        // go through their text, where non-numeric or out-of-range text throws
                        // NumberFormatException.
                        if (cellData instanceof BigInteger)
                            definitiveCellData = ((BigInteger) cellData).byteValue();
                        else if (cellData instanceof BigDecimal)
                            definitiveCellData = ((BigDecimal) cellData).byteValue();
                        else if (cellData != null)
                            definitiveCellData = Byte.valueOf(cellData.toString());
                    }
                    else if
                    ((resultTypes[i] == Short.class)  ||
                     (resultTypes[i] == short.class))
                    {
                        if (cellData instanceof BigInteger)
                            definitiveCellData = ((BigInteger) cellData).shortValue();
                        else if (cellData instanceof BigDecimal)
                            definitiveCellData = ((BigDecimal) cellData).shortValue();
                        else if (cellData != null)
                            definitiveCellData = Short.valueOf(cellData.toString());
                    }
                    else if
                    ((resultTypes[i] == Integer.class)  ||
                     (resultTypes[i] == int.class))
                    {
                        if (cellData instanceof BigInteger)
                            definitiveCellData = ((BigInteger) cellData).intValue();
                        else if (cellData instanceof BigDecimal)
                            definitiveCellData = ((BigDecimal) cellData).intValue();
                        else if (cellData != null)
                            definitiveCellData = Integer.valueOf(cellData.toString());
                    }
                    else if
                    ((resultTypes[i] == Long.class)  ||
                     (resultTypes[i] == long.class))
                    {
                        if (cellData instanceof BigInteger)
                            definitiveCellData = ((BigInteger) cellData).longValue();
                        else if (cellData instanceof BigDecimal)
                            definitiveCellData = ((BigDecimal) cellData).longValue();
                        else if (cellData != null)
                            definitiveCellData = Long.valueOf(cellData.toString());
                    }
                    else if
                    ((resultTypes[i] == Float.class)  ||
                     (resultTypes[i] == float.class))
                    {
                        // A float keeps only about seven significant digits, so 123456789 becomes
                        // 123456792.
                        if (cellData instanceof BigInteger)
                            definitiveCellData = ((BigInteger) cellData).floatValue();
                        else if (cellData instanceof BigDecimal)
                            definitiveCellData = ((BigDecimal) cellData).floatValue();
                        else if (cellData != null)
                            definitiveCellData = Float.valueOf(cellData.toString());
                    }
                    else if
                    ((resultTypes[i] == Double.class) ||
                     (resultTypes[i] == double.class))
                    {
                        if (cellData instanceof BigInteger)
                            definitiveCellData = ((BigInteger) cellData).doubleValue();
                        else if (cellData instanceof BigDecimal)
                            definitiveCellData = ((BigDecimal) cellData).doubleValue();
                        else if (cellData != null)
                            definitiveCellData = Double.valueOf(cellData.toString());
                    }
                    else if
                    ((resultTypes[i] == Boolean.class) ||
                     (resultTypes[i] == boolean.class))
                    {
                        // Any text other than "true", in any letter case, becomes false, including
                        // "1" and "Y".
                        if (cellData instanceof Boolean)
                            definitiveCellData = cellData;
                        else if (cellData != null)
                            definitiveCellData = Boolean.valueOf(cellData.toString());
                    }
                    else if (resultTypes[i] == Date.class)
                    {
                        // Numbers are narrowed to int before being handed to the formatter. A
                        // value it cannot read surfaces as ParseException.
                        if (cellData instanceof Date)
                            definitiveCellData = cellData;
                        else if (cellData instanceof String)
                            definitiveCellData = dateFormatter.parseWithoutSymbols(((String) cellData));
                        else if (cellData instanceof BigInteger)
                            definitiveCellData = dateFormatter.parseWithoutSymbols(((BigInteger) cellData).intValue());
                        else if (cellData instanceof BigDecimal)
                            definitiveCellData = dateFormatter.parseWithoutSymbols(((BigDecimal) cellData).intValue());
                        else if (cellData != null)
                            definitiveCellData = dateFormatter.parseWithoutSymbols(Long.valueOf(cellData.toString()).intValue());
                    }
                    // Invoking with null for a primitive parameter throws
                    // IllegalArgumentException, so a null cell in a primitive attribute fails the
                    // whole call.
                    setMethods[i].invoke(entity, definitiveCellData);
                }
                // The result keeps the iteration order of listData.
                result.add(entity);
            }
            return result;
        }
        catch (InstantiationException ex)
        {
            throw new NativeQueryException("No es posible instanciar " + clazz.getSimpleName());
        }
        catch (ParseException ex)
        {
            throw new NativeQueryException("No es posible convertir " + ex.getMessage());
        }
        catch (IllegalAccessException ex)
        {
            throw new NativeQueryException("No se puede acceder a " + clazz.getSimpleName());
        }
        catch (NoSuchMethodException ex)
        {
            throw new NativeQueryException("No se puede acceder a " + ex.getMessage());
        }
        catch (SecurityException ex)
        {
            throw new NativeQueryException("No se puede acceder a " + clazz.getSimpleName());
        }
        catch (IllegalArgumentException ex)
        {
            // This also receives NumberFormatException from the valueOf conversions, since it is a
            // subclass.
            throw new NativeQueryException("No se puede establecer dato " + ex.getMessage());
        }
        catch (InvocationTargetException ex)
        {
            // Reached when a setter itself throws.
            throw new NativeQueryException("Invocaci\ufffdn en objeto incorrecto " + ex.getMessage());
        }
    }
}
