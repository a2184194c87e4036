package geh;

/** Locomotion video of Pongo. */
public class Video2 extends Video1 {

	public Video2() {
		// Title and file name: ./images/Pongo.mp4.
		super("Pongo");
	}
}
