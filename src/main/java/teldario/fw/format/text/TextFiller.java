package teldario.fw.format.text;

/**
 * Utilidades para concatenar textos.
 */
public final class TextFiller {

	/* Prevent construction */
	private TextFiller() {}

	/**
	 * Agrega caracteres de ser necesario, a izquierda (al inicio).
	 *
	 * <p>Si la cantidad de caracteres existente excede lo deseado, <b>devolverá la cadena sin modificaciones</b>.
	 */
	public static String fillLeft(String text, char character, int desiredQuantity) {
		return fillLeft(text, character, desiredQuantity, false);
	}
	/**
	 * Agrega caracteres de ser necesario, a izquierda (al inicio) y opcionalmente truncará (desde la izquierda),
	 * si la cadena excede la cantidad deseada de caracteres.
	 */
	public static String fillLeft(String text, char character, int desiredQuantity, boolean truncateIfExceeds) {
		// text must not be null.
		if(text.length() == desiredQuantity) {
			return text;
		} else if (text.length() < desiredQuantity) {
			// e.g. "42" with '0' and 5 gives "00042".
			int quantityToAdd = desiredQuantity - text.length();
			for(int i = 0; i < quantityToAdd; i++) {
				text = character + text;
			}
			return text;
		} else {
			if(truncateIfExceeds) {
				// Keeps the rightmost characters: "123456" cut to 4 gives "3456".
				int exceededQuantity = text.length() - desiredQuantity;
				return text.substring(exceededQuantity);
			} else {
				return text;
			}
		}
	}

	/**
	 * Agrega caracteres de ser necesario, a derecha (al final).
	 *
	 * <p>Si la cantidad de caracteres existente excede lo deseado, <b>devolverá la cadena sin modificaciones</b>.
	 */
	public static String fillRight(String text, char character, int desiredQuantity) {
		return fillRight(text, character, desiredQuantity, false);
	}
	/**
	 * Agrega caracteres de ser necesario, a derecha (al final) y opcionalmente truncará (desde la derecha), si
	 * la cadena excede la cantidad deseada de caracteres.
	 */
	public static String fillRight(String text, char character, int desiredQuantity, boolean truncateIfExceeds) {
		// text must not be null.
		if(text.length()==desiredQuantity) {
			return text;
		} else if (text.length() < desiredQuantity) {
			// e.g. "AB" with ' ' and 4 gives "AB  ".
			int quantityToAdd = desiredQuantity - text.length();
			for(int i = 0; i < quantityToAdd; i++) {
				text += character;
			}
			return text;
		} else {
			// Keeps the leftmost characters: "123456" cut to 4 gives "1234".
			if(truncateIfExceeds)
				return text.substring(0, desiredQuantity);
			else
				return text;
		}
	}

}
