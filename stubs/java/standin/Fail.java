// Stand-in for the app's own server (which can't be had here): a failed request, answered as the envelope
// {"status": status, "message": message}.
package standin;

public class Fail extends Exception {
	private static final long serialVersionUID = 1L;
	public final int status;

	public Fail(int status, String message) {
		super(message);
		this.status = status;
	}
}
