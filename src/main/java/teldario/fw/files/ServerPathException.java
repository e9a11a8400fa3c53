/*
 * Checked exception that ServerPathLocator raises for every failure it reports.
 */
package teldario.fw.files;

public class ServerPathException extends Exception {
	public ServerPathException(Exception ex) {
		super(ex);
	}
	
	public ServerPathException(String message) {
		super(message);
	}
}
