/*
 * Day-first date formatter with patterns dd/MM/yyyy and ddMMyyyy, offered as one shared instance
 * or as new copies.
 */
package teldario.fw.format.date;

public final class DateFormatter_ddMMyyyy extends DateFormatter {

	/** Instancia única propia de este formato. */
	private static DateFormatter instance;

	DateFormatter_ddMMyyyy() {
		super("dd/MM/yyyy", "ddMMyyyy");
	}

	static DateFormatter getInstance() {
		if(instance==null)
			instance = new DateFormatter_ddMMyyyy();
		return instance;
	}
	/**
	 * Gives a caller its own formatters, shared with no other caller.
	 */
	static DateFormatter newInstance() {
		return new DateFormatter_ddMMyyyy();
	}

}
