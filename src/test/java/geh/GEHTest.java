package geh;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.MediaTracker;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javafx.scene.media.MediaPlayer;

import javax.imageio.ImageIO;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableWorkbook;

/** Runs GEH's jobs through its own menu listeners; needs a display (xvfb-run -a). */
class GEHTest {

	GEH geh;

	// Started by GEH's own main; the window it opens is the one showing
	@BeforeEach
	void start() {
		// If no GEH window is showing, geh stays null and every test fails on it.
		GEH.main(new String[0]);
		for (Window w : Window.getWindows())
			if (w instanceof GEH && w.isShowing())
				geh = (GEH) w;
	}

	@AfterEach
	void close() throws Exception {
		// Video windows are disposed too, so the next test starts with none open.
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows())
				w.dispose();
		});
	}

	// Fires a menu item's own listeners on the event thread, as a click does
	void fire(int menu, String label) throws Exception {
		Menu m = geh.getMenuBar().getMenu(menu);
		for (int n = 0; n < m.getItemCount(); n++) {
			MenuItem item = m.getItem(n);
			// Every item with this label fires, and no match fires nothing.
			if (item.getLabel().equals(label))
				SwingUtilities.invokeAndWait(() -> {
					for (ActionListener l : item.getActionListeners())
						l.actionPerformed(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, label));
				});
		}
	}

	// GEH's screen as paint draws it once the images it asked for have loaded
	BufferedImage screen() throws Exception {
		BufferedImage shot = new BufferedImage(1000, 900, BufferedImage.TYPE_INT_RGB);
		SwingUtilities.invokeAndWait(() -> geh.paint(shot.createGraphics()));
		MediaTracker mt = new MediaTracker(geh);
		mt.addImage(geh.img, 0);
		mt.addImage(geh.imgspecie, 0);
		mt.addImage(geh.imgmap, 0);
		// The first paint starts loading the images, and only the second paint draws them.
		mt.waitForAll();
		SwingUtilities.invokeAndWait(() -> geh.paint(shot.createGraphics()));
		return shot;
	}

	static int colour(String image) throws Exception {
		// Pixel (50,50) of the file is the reference colour.
		return ImageIO.read(new File("./images/" + image)).getRGB(50, 50);
	}

	@Test
	void startShowsMenusAndIntro() throws Exception {
		MenuBar mbar = geh.getMenuBar();
		assertEquals("Species", mbar.getMenu(0).getLabel());
		assertEquals("Locomotion", mbar.getMenu(1).getLabel());
		assertEquals("Finish", mbar.getMenu(2).getLabel());
		BufferedImage shot = screen();
		// The picture must land so its pixel (50,50) is at (50,170).
		assertEquals(colour("0filogenia.jpg"), shot.getRGB(50, 170));
		// "Please, select a species" in red from (520,120)
		int red = 0;
		// Counts opaque pure-red pixels in a 280 by 21 area.
		for (int x = 520; x < 800; x++)
			for (int y = 100; y < 121; y++)
				if (shot.getRGB(x, y) == 0xffff0000)
					red++;
		assertTrue(red > 100, "intro text");
	}

	@Test
	void selectSpeciesShowsPictureAndMap() throws Exception {
		fire(0, "Select a species");
		List<String> names = new ArrayList<>();
		for (int n = 0; n < geh.ch.getItemCount(); n++)
			names.add(geh.ch.getItem(n));
		assertEquals(List.of("-", "Lemur", "Cebus", "Papio", "Pongo", "Pan", "Hylobates"), names);

		// Choice.select fires no ItemListener, so the listeners are called by hand.
		geh.ch.select("Pongo");
		SwingUtilities.invokeAndWait(() -> {
			for (ItemListener l : geh.ch.getItemListeners())
				l.itemStateChanged(new ItemEvent(geh.ch, ItemEvent.ITEM_STATE_CHANGED, "Pongo", ItemEvent.SELECTED));
		});
		assertEquals(11, geh.opcion);
		assertEquals("Pongo", geh.seleccion);
		BufferedImage shot = screen();
		// The two pictures must differ at this pixel, or the next two checks prove nothing.
		assertNotEquals(colour("Pongo_a.jpg"), colour("Pongo_b.jpg"));
		assertEquals(colour("Pongo_a.jpg"), shot.getRGB(500, 250));
		assertEquals(colour("Pongo_b.jpg"), shot.getRGB(500, 610));

		// A workbook whose A1 is not a number gives a chooser with only "-"
		File dir = Files.createTempDirectory("geh").toFile();
		new File(dir, "images").mkdir();
		WritableWorkbook book = Workbook.createWorkbook(new File(dir, "images/primates.xls"));
		book.createSheet("primates", 0).addCell(new Label(0, 0, "six"));
		book.write();
		book.close();
		assertEquals(0, run(dir, "0", "Select a species"));
	}

	// The showing video window of a genus, or null
	static Video1 video(String genus) {
		for (Window w : Window.getWindows())
			if (w instanceof Video1 && w.isShowing() && ((Video1) w).getTitle().equals(genus))
				return (Video1) w;
		return null;
	}

	static void await(Video1 video, MediaPlayer.Status status) throws Exception {
		// Waits up to 150 times 100 ms, which is 15 s. player is null until the JavaFX task runs.
		for (int wait = 0; wait < 150 && (video.player == null || video.player.getStatus() != status); wait++)
			Thread.sleep(100);
		assertEquals(status, video.player.getStatus());
	}

	@Test
	void locomotionPlaysEachGenusVideo() throws Exception {
		Menu locomotion = geh.getMenuBar().getMenu(1);
		for (int n = 0; n < locomotion.getItemCount(); n++) {
			String genus = locomotion.getItem(n).getLabel();
			fire(1, genus);
			assertNotNull(video(genus), genus);
			assertEquals(21, geh.opcion);
		}
		Video1 pan = video("Pan");
		await(pan, MediaPlayer.Status.PLAYING);

		// Closing every video window stops its video and leaves JavaFX able to play the next one
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof Video1)
					w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING));
		});
		assertNull(video("Pan"));
		await(pan, MediaPlayer.Status.DISPOSED);
		// Playing again only works because implicit exit is off.
		fire(1, "Pan");
		await(video("Pan"), MediaPlayer.Status.PLAYING);
	}

	// Runs main below in its own process, started in the folder dir, and gives its exit status
	static int run(File dir, String... args) throws Exception {
		// Uses the same java and class path as the test.
		List<String> command = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), GEHTest.class.getName()));
		command.addAll(List.of(args));
		Process run = new ProcessBuilder(command).directory(dir).inheritIO().start();
		try {
			// Whether it finishes or times out, the process is killed in finally.
			assertTrue(run.waitFor(60, TimeUnit.SECONDS), "still running");
			return run.exitValue();
		} finally {
			run.destroyForcibly();
		}
	}

	@Test
	void exitEndsTheProgram() throws Exception {
		assertEquals(0, run(new File("."), "2", "Exit"));
		// The window's close button ends it too
		assertEquals(0, run(new File("."), "close"));
	}

	// Started by run: starts GEH through its main, then picks item args[1] of menu args[0], or closes
	// GEH's window. Ends with 0 if that leaves a chooser holding only "-", 2 if it throws, else 3.
	public static void main(String[] args) throws Exception {
		// An exception on any thread, including the event thread, ends the process with 2.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
			e.printStackTrace();
			System.exit(2);
		});
		GEHTest test = new GEHTest();
		test.start();
		// A single argument means close the window instead of picking a menu item.
		if (args.length == 1)
			SwingUtilities.invokeAndWait(() -> test.geh.dispatchEvent(new WindowEvent(test.geh, WindowEvent.WINDOW_CLOSING)));
		else
			test.fire(Integer.parseInt(args[0]), args[1]);
		// With Exit or close, status 0 comes from GEH ending the process itself before this line.
		System.exit(test.geh.ch != null && test.geh.ch.getItemCount() == 1 ? 0 : 3);
	}
}
