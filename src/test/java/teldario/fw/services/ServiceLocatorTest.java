/*
 * Binds one interface under java:comp/env and another under java:comp/env/local, each keyed by its
 * fully qualified class name. The test expects ServiceLocator.locate to find both by type, and to
 * throw NamingException for a type bound in neither place.
 */
package teldario.fw.services;

import static org.junit.jupiter.api.Assertions.*;

import java.util.function.Supplier;

import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.junit.jupiter.api.Test;

public class ServiceLocatorTest {

	public interface Saludo extends Supplier<String> {}
	public interface Despedida extends Supplier<String> {}

	@Test
	public void localizaEnEnvLuegoEnLocal() throws NamingException {
		InitialContext contexto = new InitialContext();
		// JNDI creates no missing parent contexts, so each level is created before the one inside
		// it.
		contexto.createSubcontext("java:comp");
		contexto.createSubcontext("java:comp/env");
		contexto.createSubcontext("java:comp/env/local");
		contexto.bind("java:comp/env/" + Saludo.class.getName(), (Saludo) () -> "hola");
		contexto.bind("java:comp/env/local/" + Despedida.class.getName(), (Despedida) () -> "chau");

		assertEquals("hola", ServiceLocator.locate(Saludo.class).get());
		assertEquals("chau", ServiceLocator.locate(Despedida.class).get());
		assertThrows(NamingException.class, () -> ServiceLocator.locate(Runnable.class));
	}
}
