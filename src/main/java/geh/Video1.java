package geh;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javafx.application.Platform;
import javafx.embed.swing.JFXPanel;
import javafx.scene.Scene;
import javafx.scene.layout.StackPane;
import javafx.scene.media.Media;
import javafx.scene.media.MediaPlayer;
import javafx.scene.media.MediaView;

import javax.swing.JFrame;

/**
 * Window that plays the locomotion video ./images/<genus>.mp4; Video1 is Pan, Video2 to
 * Video6 only pass their own genus.
 */
public class Video1 extends JFrame {

	/**
	 * Creating the JFXPanel here, before the constructor body runs, starts JavaFX so that
	 * Platform.runLater below is accepted.
	 */
	JFXPanel panel = new JFXPanel();
	MediaPlayer player;

	public Video1() {
		this("Pan");
	}

	Video1(String genus) {
		super(genus);
		add(panel);
		setSize(400, 330);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		// JavaFX must outlive this window so that a later video still plays
		Platform.setImplicitExit(false);
		// Media and MediaPlayer are built on the JavaFX thread, not the Swing thread.
		Platform.runLater(() -> {
			// The path is relative to the working directory.
			player = new MediaPlayer(new Media(new File("./images/" + genus + ".mp4").toURI().toString()));
			panel.setScene(new Scene(new StackPane(new MediaView(player))));
			player.play();
		});
		// Closing the window stops its video
		addWindowListener(new WindowAdapter() {
			public void windowClosed(WindowEvent e) {
				// Queued after the task that sets player, so it runs later and player is set.
				Platform.runLater(() -> player.dispose());
			}
		});
		setVisible(true);
	}
}
