/*
 * Year-first date formatter with patterns yyyy/MM/dd and yyyyMMdd; its whole-number form grows
 * with the date, so it sorts in date order.
 */
package teldario.fw.format.date;

public class DateFormatter_yyyyMMdd extends DateFormatter {

	/** Instancia única propia de este formato. */
	private static DateFormatter instance;

	DateFormatter_yyyyMMdd() {
		super("yyyy/MM/dd", "yyyyMMdd");
	}

	static DateFormatter getInstance() {
		if(instance==null)
			instance = new DateFormatter_yyyyMMdd();
		return instance;
	}
	static DateFormatter newInstance() {
		return new DateFormatter_yyyyMMdd();
	}

}
