package geh;

/** Locomotion video of Hylobates. */
public class Video6 extends Video1 {

	public Video6() {
		// Title and file name: ./images/Hylobates.mp4.
		super("Hylobates");
	}
}
