package geh;

/** Locomotion video of Lemur. */
public class Video3 extends Video1 {

	public Video3() {
		// Title and file name: ./images/Lemur.mp4.
		super("Lemur");
	}
}
