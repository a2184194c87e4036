/*
 * Opens a desktop window about primate species, driven by a menu bar whose items all call
 * actionPerformed. "Select a species" reads a count from cell A1 of the first sheet of
 * ./images/primates.xls and that many names below it in column A, then offers them in a small
 * popup list. Picking a name stores it in seleccion and repaints, so paint draws that species' two
 * images. The Locomotion items set opcion to 21 and construct one of the Video1 to Video6 classes.
 * actionPerformed writes opcion, opciont1, errors and seleccion, and paint reads them after each
 * repaint().
 */
package geh;

import java.awt.Choice;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Label;
import java.awt.MediaTracker;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;

import javafx.embed.swing.JFXPanel;
import javafx.scene.Scene;
import javafx.scene.layout.StackPane;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableModel;

import jxl.Cell;
import jxl.CellType;
import jxl.NumberCell;
import jxl.Sheet;
import jxl.Workbook;
import jxl.read.biff.BiffException;

/**
 * The frame is the listener for every menu item, so all menu handling runs in actionPerformed.
 */
public class GEH extends JFrame implements ActionListener {

	/**
	 * Drawn in the blue header by paint.
	 */
	String version = new String("0.2");
	String version2 = new String("2020");
	/**
	 * opcion picks the screen paint draws: 11 for a species, 21 for the video note. opciont1 stays
	 * 0, which shows the welcome screen, until "Select a species" is first clicked.
	 */
	int opcion = 0;
	int opciont1 = 0;
	int errors = 0;
	/**
	 * namespecie holds 1000 names, so the count in A1 must not be larger.
	 */
	int nspecies = 0;
	String[] memory = new String[100];
	String[] namespecie = new String[1000];
	String seleccion = new String();
	String filename = new String();
	int loci = 100;
	int numalel = 1000;
	/**
	 * i is shared as a loop counter by actionPerformed and paint.
	 */
	int i = 0;
	int j = 0;
	int k = 0;
	int k2 = 0;
	int l = 0;
	int l2 = 0;
	double sumfreq = 0.0;
	String[] etiquetas = new String[1000];
	String codedocument = new String();
	String codedocument2 = new String();
	String errortext = new String();
	int[] alelos = new int[1000];
	double pic2 = 0.0;
	String[] etiqale = new String[1000];
	String path = new String();
	Image img;
	Image imgspecie;
	Image imgmap;
	Choice ch;
	/**
	 * The popup copies its selected text here, then into seleccion.
	 */
	Label label3 = new Label("");

	JFXPanel panel;
	Scene scene;
	StackPane stack;

	private JTable tableView;
    private TableModel dataModel;
    private JPanel pane = new JPanel();


	//variables menu
	private MenuBar mbar;
	private Menu menuPrinc1, menuPrinc2, menuPrinc9;
	private MenuItem item11, item21, item22, item23, item24, item25, item26, item99;

	//variables paneles
	private GridBagLayout gBL;
	private GridBagConstraints gBC;
	private JFrame frame;

	/**
	 * Builds three menus. The Locomotion entries are added in a different order from their item
	 * numbers.
	 */
	public GEH() {
		super("GEH");
		MenuBar mbar = new MenuBar();
		menuPrinc1 = new Menu("Species");
		menuPrinc2 = new Menu("Locomotion");
		menuPrinc9 = new Menu("Finish");
		item11 = new MenuItem("Select a species");
		item21 = new MenuItem("Pan");
		item22 = new MenuItem("Pongo");
		item23 = new MenuItem("Lemur");
		item24 = new MenuItem("Papio");
		item25 = new MenuItem("Cebus");
		item26 = new MenuItem("Hylobates");
		item99 = new MenuItem("Exit");
		menuPrinc1.add(item11);
		menuPrinc2.add(item23);
		menuPrinc2.add(item25);
		menuPrinc2.add(item24);
		menuPrinc2.add(item22);
		menuPrinc2.add(item21);
		menuPrinc2.add(item26);
		menuPrinc9.add(item99);
		mbar.add(menuPrinc1);
		mbar.add(menuPrinc2);
		mbar.add(menuPrinc9);
		item11.addActionListener(this);
		item21.addActionListener(this);
		item22.addActionListener(this);
		item23.addActionListener(this);
		item24.addActionListener(this);
		item25.addActionListener(this);
		item26.addActionListener(this);
		item99.addActionListener(this);
		setMenuBar(mbar);
		// The close button ends the program, as Finish > Exit does
		setDefaultCloseOperation(EXIT_ON_CLOSE);
	}

	/**
	 * Each branch compares the event source by identity, so one click runs exactly one branch.
	 */
	public void actionPerformed(ActionEvent e) {
		Object Source = e.getSource();

		//Select a species

		if (Source == item11) {
			errors = 0;
			opciont1 = 1;
			opcion = 11;

			try {
				// The path is relative to the working directory, which is the same images folder
				// paint loads pictures from.
				Workbook workbook = Workbook.getWorkbook(new File("./images/primates.xls"));
				Sheet sheet = workbook.getSheet(0);
				Cell a1 = sheet.getCell(0, 0);
				// Example: if A1 holds 3, names are read from A2, A3 and A4, because getCell takes
				// (column, row) and the row is i + 1.
				if (a1.getType() == CellType.NUMBER) {
					NumberCell nc = (NumberCell) a1;
					nspecies = (int) nc.getValue();
					for (i = 0; i < nspecies; i++) {
						namespecie[i] = sheet.getCell(0, i + 1).getContents();
					}
				} else {
					// A non-numeric A1 keeps the previous nspecies and names, so the Choice below
					// is still filled from them, or holds only "-" before any good read.
					errors = 10;
					errortext = "Cell A1: number of species";
					repaint();
				}
				workbook.close();
			} catch (BiffException biffE) {
				biffE.printStackTrace();
				System.exit(1);
			} catch (IOException ioe) {
				ioe.printStackTrace();
				System.exit(1);
			}

			// Seleccionar especie
			ch = new Choice();
			ch.add("-");
			for (i = 0; i < nspecies; i++) {
				ch.add(namespecie[i]);
			}
			Frame frame = new Frame("Species");
			JTextField message = new JTextField(10);
			JLabel label1 = new JLabel("Select a species to be represented");
			// Replaces the constructor text before the popup is shown.
			label1.setText("Select one");
			frame.add(ch);
			frame.add(label1);
			frame.setLayout(new FlowLayout());
			frame.setSize(500, 100);
			frame.setVisible(true);

			// The listener runs on the first change. It stores the choice, closes the popup and
			// repaints the main window. Choosing "-" again makes paint look for "-_a.jpg".
			ch.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent ie) {
					label3.setText(ch.getSelectedItem());
					seleccion = label3.getText();
					frame.dispose();
					if (!seleccion.equals("")) {
						repaint();
					}
				}
			});
			frame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent we) {
					frame.dispose();
				}
			});
		}

		//Pan
		if (Source == item21) {
			// All six Locomotion items set opcion 21, so paint shows the same "Playing video"
			// screen. They differ only in the class constructed.
			opcion = 21;
			new Video1();
			repaint();
		}

		//Pongo
		if (Source == item22) {
			opcion = 21;
			new Video2();
			repaint();
		}

		//Lemur
		if (Source == item23) {
			opcion = 21;
			new Video3();
			repaint();
		}

		//Papio
		if (Source == item24) {
			opcion = 21;
			new Video4();
			repaint();
		}

		//Cebus
		if (Source == item25) {
			opcion = 21;
			new Video5();
			repaint();
		}

		//Hylobates
		if (Source == item26) {
			opcion = 21;
			new Video6();
			repaint();
		}

		//Exit
		if (Source == item99) {
			// Exits with status 0 right away. The listener registered just before never gets a
			// closing event.
			opcion = 99;
			Runtime.getRuntime().gc();
			this.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					dispose();
					System.exit(0);
				}
			});
			System.exit(0);
			dispose();
		}
	}

	/**
	 * Clears and redraws the whole window on every call. The images are requested by name each
	 * time, so with seleccion "Pan" it asks for ./images/Pan_a.jpg and ./images/Pan_b.jpg. Passing
	 * this as the observer repaints the window as the images finish loading.
	 */
	public void paint(Graphics g) {
		Font Bit12 = new Font("Arial", Font.ITALIC, 12);
		Font Bit14 = new Font("Arial", Font.BOLD, 14);
		Font Bit24 = new Font("Arial", Font.BOLD, 24);
		Font Bit12B = new Font("Arial", Font.BOLD, 12);
		Font Bit14C = new Font("Courier", Font.BOLD, 14);
		Font Bit14N = new Font("Arial Narrow", Font.BOLD, 14);
		g.setColor(Color.white);
		g.fillRect(0, 0, 1000, 800);
		g.setColor(Color.blue);
		g.fillRect(0, 0, 1000, 84);
		g.setFont(Bit24);
		g.setColor(Color.yellow);
		g.drawString("GEH v" + version, 750, 73);
		g.setFont(Bit12);
		g.setColor(Color.red);
		g.drawLine(0, 85, 1000, 85);
		g.setColor(Color.blue);
		MediaTracker mt = new MediaTracker(this);
		img = Toolkit.getDefaultToolkit().getImage("./images/0filogenia.jpg");
		imgspecie = Toolkit.getDefaultToolkit().getImage("./images/" + seleccion + "_a.jpg");
		imgmap = Toolkit.getDefaultToolkit().getImage("./images/" + seleccion + "_b.jpg");

		//If no species has been selected yet
		if (opciont1 == 0) {
			g.setColor(Color.white);
			g.fillRect(0, 86, 1000, 800);
			g.drawImage(img, 0, 120, this);
			// Each pass draws a rectangle one pixel further out. Gray top and left edges with
			// black bottom and right edges give a 10-pixel bevel.
			for (i = 0; i < 10; i++) {
				g.setColor(Color.gray);
				g.drawLine(400 - i, 150 - i, 400 - i, 490 + i);
				g.drawLine(400 - i, 150 - i, 950 + i, 150 - i);
				g.setColor(Color.black);
				g.drawLine(950 + i, 150 - i, 950 + i, 490 + i);
				g.drawLine(400 - i, 490 + i, 950 + i, 490 + i);

				g.setColor(Color.gray);
				g.drawLine(400 - i, 510 - i, 400 - i, 850 + i);
				g.drawLine(400 - i, 510 - i, 950 + i, 510 - i);
				g.setColor(Color.black);
				g.drawLine(950 + i, 510 - i, 950 + i, 850 + i);
				g.drawLine(400 - i, 850 + i, 950 + i, 850 + i);
			}

			g.setColor(new Color(28,146,176));
			g.drawOval(600, 600, 1000, 1000);
			g.drawOval(500, 600, 1000, 1000);
			g.drawOval(600, 500, 1000, 1000);

			g.setFont(Bit24);
			g.setColor(Color.red);
			g.drawString("Please, select a species", 520, 120);
		}

		// Species screen: the photo at (400,150) and the map at (400,510), each framed on its top
		// and left sides only.
		if (opcion == 11) {
			g.drawLine(0, 85, 1000, 85);
			g.setColor(Color.white);
			g.fillRect(0, 86, 1000, 800);
			g.drawImage(img, 0, 120, this);
			g.drawImage(imgspecie, 400, 150, this);
			g.drawImage(imgmap, 400, 510, this);
			for (i = 0; i < 10; i++) {
				g.setColor(Color.gray);
				g.drawLine(400 - i, 150 - i, 400 - i, 350 + i);
				g.drawLine(400 - i, 150 - i, 600 + i, 150 - i);

				g.setColor(Color.gray);
				g.drawLine(400 - i, 510 - i, 400 - i, 710 + i);
				g.drawLine(400 - i, 510 - i, 600 + i, 510 - i);
			}
			g.setColor(Color.blue);
			g.setFont(Bit12);
			// The name goes where the welcome screen put its prompt, so the prompt and the species
			// name never overlap.
			g.drawString(seleccion,520,120);
			g.setFont(Bit12B);
			g.drawString("All images available in https://es.wikipedia.org/wiki/AnexoPrimates ", 400,870);
		}

		if (opcion == 21) {
			g.drawLine(0, 85, 1000, 85);
			g.setColor(Color.white);
			g.fillRect(0, 86, 1000, 800);

			g.setColor(Color.red);
			g.drawString("Playing video", 520, 600);
		}

		if (opcion == 9) {
			g.setColor(Color.yellow);
			g.setColor(Color.red);
			g.drawLine(0, 85, 1000, 85);
			g.setFont(Bit12);
			g.setColor(Color.blue);
			g.drawString("Author Name", 40, 100);
			g.drawString("Example Department", 40, 125);
			g.drawString("Example Institute", 40, 150);
			g.drawString("Example Street 1 - 00000 Example City", 40, 175);
			g.drawString("Example Country", 40, 200);
			g.drawString("author@mail.example", 40, 255);
		}

		// The error of the last read of the workbook
		if (errors != 0) {
			g.setColor(Color.red);
			g.drawString(errortext, 10, 105);
		}
	}

	/**
	 * setSize after pack fixes the window at 1000 by 900, whatever size pack computed.
	 */
	public static void main(String[] args) {
		GEH window = new GEH();
		window.pack();
		window.setSize(1000, 900);
		window.setVisible(true);
	}
}
