package geh;

/** Locomotion video of Papio. */
public class Video4 extends Video1 {

	public Video4() {
		// Title and file name: ./images/Papio.mp4.
		super("Papio");
	}
}
