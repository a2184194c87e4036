package geh;

/** Locomotion video of Cebus. */
public class Video5 extends Video1 {

	public Video5() {
		// Title and file name: ./images/Cebus.mp4.
		super("Cebus");
	}
}
