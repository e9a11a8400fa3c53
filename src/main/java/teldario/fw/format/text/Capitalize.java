package teldario.fw.format.text;

/**
 * Permite pasar letras a mayúsculas y minúsculas.
 */
public final class Capitalize {

	/* Prevent construction */
	private Capitalize() {
	}

	/**
	 * Capitaliza cada una de las palabras del texto, separadas por espacios.
	 *
	 * @see #capitalizeSentence(String)
	 */
	public static String capitalizeWords(String text) {
		if (text == null) return text;

		//Analizamos cada palabra
		String result = null;
		// Repeated, leading and trailing spaces give empty pieces that are all kept; "" returns "".
		for(String sentence: text.split(" ", -1)) {
			if (result == null)
				result = Capitalize.capitalizeSentence(sentence);
			else
				result += " " +  Capitalize.capitalizeSentence(sentence);
		}
		return result;
	}

	/**
	 * Capitaliza la primera letra o dígito de la palabra, poniendo lo demás en minúscula. Los
	 * caracteres previos que no sean letras ni dígitos se conservan.
	 *
	 * <p>Si la sentencia es nula, no se modifica y no se genera excepción.
	 *
	 * @see #capitalizeWords(String)
	 */
	public static String capitalizeSentence(String text) {
		return capitalizeSentence(text, false);
	}

	/**
	 * @param leaveUnchangedSecondUppercase dejará como está las mayúsculas a partir del segundo caracter,
	 * y pasará a mayúsculas el primero (sin importar que sea el mismo).
	 *
	 * @see #capitalizeSentence(String)
	 */
	public static String capitalizeSentence(String text, boolean leaveUnchangedSecondUppercase) {
		if (text == null) return text;

		//Analizamos sentencia
		String strippedSentence = text.trim();
		// Empty or all-space text is returned unchanged.
		if (strippedSentence.length() > 0) {
			// One visible character: the whole original text is uppercased, surrounding spaces
			// kept.
			if (strippedSentence.length() > 1) {
				int firstLetterOrDigitIndex = -1;
				// The search runs over the untrimmed text, so leading spaces and symbols stay in
				// the kept prefix.
				for(int i = 0; i < text.length(); i++) {
					char character = text.charAt(i);
					if (Character.isLetterOrDigit(character)) {
						firstLetterOrDigitIndex = i;
						break;
					}
				}
				// Text with no letters or digits is returned as it came.
				if (firstLetterOrDigitIndex == -1) return text; //sin letras o números no se modifica
				else if (firstLetterOrDigitIndex == 0) {
					// For "aBC" this branch gives "ABC", and the other gives "Abc".
					if(leaveUnchangedSecondUppercase) {
						return Character.toUpperCase(text.charAt(0)) + text.substring(1);
					} else {
						return Character.toUpperCase(text.charAt(0)) + text.substring(1).toLowerCase();
					}
				} else {
					if(leaveUnchangedSecondUppercase) {
						return text.substring(0, firstLetterOrDigitIndex) + Character.toUpperCase(text.charAt(firstLetterOrDigitIndex)) + text.substring(firstLetterOrDigitIndex + 1);
					} else {
						return text.substring(0, firstLetterOrDigitIndex) + Character.toUpperCase(text.charAt(firstLetterOrDigitIndex)) + text.substring(firstLetterOrDigitIndex + 1).toLowerCase();
					}
				}
			} else
				return text.toUpperCase();
		} else
			return text;
	}

}
