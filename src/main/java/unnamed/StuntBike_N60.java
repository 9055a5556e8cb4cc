/*
 * Runs a side-scrolling motorbike jump game as a MIDlet: the bike keeps a fixed screen column
 * while both ramps and the scenery scroll left, and the player throttles, jumps the gap, keys
 * stunts and must land on the far ramp. The outer class owns the shared state (screen, score,
 * level, scroll offsets in 1/8 px, images, music), which the inner classes reach through a game
 * reference. A 60 ms Timer repaints GameCanvas while GameThread calls its update every 60 ms, so
 * drawing and Bike physics run on separate threads over the same fields. GameFlow.transition
 * switches screens, and stunt points buy shop upgrades.
 */
package unnamed;

import com.nokia.mid.ui.FullCanvas;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

public class StuntBike_N60 extends MIDlet
{
	// Display
	public Timer timer;
	/**
	 * Scheduled by launch with no delay and a 60 ms period; each run only asks mcanvas to repaint.
	 */
	public RepaintTask rt;
	public Display display;
	public GameCanvas mcanvas;
	public Scorecard scorecard;
	public NameEntry nameEntry;

	// Score data
	public int score;
	/**
	 * Jump number from 0. It sets the gap width in nextLevel and picks the obstacles in zoneAt and
	 * drawRoadProps; levels above 4 get no obstacle props and no obstacle collisions.
	 */
	public int level;
	/**
	 * Toggled by the left soft key during play. While set, update skips the physics, paint shows
	 * only the PAUSE bar, and the right soft key does not open the pause menu.
	 */
	public boolean paused;
	/**
	 * Five top-score slots, set to defaults in init and overwritten from the saved record by
	 * collectSavedData; page 3 of the menu lists them.
	 */
	public String[] names;
	public int[] topscores;
	public String temps, temps1, temps2;

	// Screen / flow
	public int screen;
	/**
	 * The screen size is fixed at 176 by 208 in init, not read from the canvas, and all layout
	 * math uses these two values.
	 */
	public int w;
	public int h;
	/**
	 * Holds the text that showInfo last loaded; menu pages 1, 4 and 5 and screens 9 and 11 draw
	 * from it.
	 */
	public TextRenderer textRender;
	/**
	 * Background music that repeats until stopped; Intro, MenuScreen and GameFlow start or stop it
	 * according to sound_check.
	 */
	public Player midiPlayer;
	/**
	 * 1 when music is on, 0 when off. The sound item in either menu flips it, and every new
	 * MenuScreen labels its sound item from it.
	 */
	public byte sound_check;

	// Images
	public Image img_bk, img_header;
	public Image[] img_w;
	public Image img_terra;
	public Image[] img_r;
	public Image img_tachometer, flgi, img_button;
	/**
	 * Shop icons: index 0 is drawn beside weight, index 1 beside acceleration and max speed.
	 */
	public Image[] srn;
	/**
	 * Digit images indexed by the digit they show, used for the shop stats, the point counter and
	 * the stunt key labels.
	 */
	public Image[] digi;
	public Image[] ar;
	public Image img_blank, img_bluebg, img_rim;
	/**
	 * Five scenery sprites placed around both ramps by drawBackground.
	 */
	public Image[] img_bg;
	public Image img_abatis, lampimg, jcl0img, jcl1img, boximg, carimg;
	/**
	 * Banner pictures; index 0 is drawn under each of the others as their backing.
	 */
	public Image[] img_b;

	// Font images
	public Image text4_pink, text1_green, text1_white, text1_black, text2_black;
	public Image gameoverimg;
	public Intro ic;
	/**
	 * Replaced by a new MenuScreen on every entry to screen 2, so page and highlight start at 0
	 * each time.
	 */
	public MenuScreen ms;
	public GameFlow sm;
	public Bike bk;

	// Thread
	public GameThread mainthr;

	// Frame counter and scroll positions (positions are in 1/8 pixel units)
	public int frame;
	/**
	 * curbgpt is the far backdrop offset, moved by speed/6 and wrapped at -1368 (171 px); curbgpt1
	 * is the near wall strip, moved by full speed and wrapped at -992 (124 px, two 62 px tile
	 * steps).
	 */
	public int curbgpt, curbgpt1;
	/**
	 * curlue is the screen x of the take-off ramp and curlue1 the gap from it to the landing ramp,
	 * both in 1/8 px. Only curlue scrolls, and it is never wrapped, so the ramps pass the bike
	 * once per jump.
	 */
	public int curlue, curlue1;
	/**
	 * Cursor row shared by the stunt list on screen 10 (rows 1 to 4) and the shop on screen 4
	 * (rows 0 to 2).
	 */
	public int selectedRow;

	// Set once init() has run
	private boolean initialized;

	/**
	 * Only registers this instance as Launcher.midlet; defaults and resources wait for launch to
	 * call init.
	 */
	public StuntBike_N60()
	{
		Launcher.midlet = this;
	}

	/**
	 * Sets defaults and loads every image and the music. All loads share one try block, so the
	 * first failing resource skips the rest, leaving those fields null, and a failed image also
	 * skips the music setup. Bike is built after the block and loads its own images.
	 */
	public void init()
	{
		this.level = 0;
		this.paused = false;
		this.names = new String[]{ "A", "B", "C", "D", "E" };
		this.topscores = new int[]{ 0, 0, 0, 0, 0 };
		// Starts on the loading and intro screen.
		this.screen = 1;
		this.w = 176;
		this.h = 208;
		this.sound_check = 1;
		this.frame = 0;
		this.curbgpt = 0;
		this.curbgpt1 = 0;
		this.curlue = 8000;
		this.curlue1 = 2720;
		this.selectedRow = 0;
		this.score = 0;
		this.scorecard = new Scorecard(this);
		this.ic = new Intro();
		this.sm = new GameFlow();
		this.textRender = new TextRenderer(this.w, this.h);
		try
		{
			this.img_terra = Image.createImage("/terra.png");
			this.img_bk = Image.createImage("/bg.png");
			this.img_w = new Image[2];
			this.img_w[0] = Image.createImage("/wall1.png");
			this.img_w[1] = Image.createImage("/wall2.png");
			this.img_r = new Image[2];
			this.img_r[0] = Image.createImage("/ramp1.png");
			this.img_r[1] = Image.createImage("/ramp2.png");
			this.text4_pink = Image.createImage("/text/pinkHelp.png");
			this.text1_green = Image.createImage("/text/greencaps.png");
			this.text1_white = Image.createImage("/text/whiteMenu.png");
			this.text1_black = Image.createImage("/text/blackMenu.png");
			this.text2_black = Image.createImage("/text/blackHelp.png");
			this.flgi = Image.createImage("/flag.png");
			this.img_button = Image.createImage("/button.png");
			this.srn = new Image[2];
			this.srn[0] = Image.createImage("/subtraction.png");
			this.srn[1] = Image.createImage("/plus.png");
			this.digi = new Image[10];
			for (int n = 0; n < 10; n++)
			{
				// digi[n] comes from /n.png, so each index shows its own digit.
				this.digi[n] = Image.createImage("/" + n + ".png");
			}
			this.img_tachometer = Image.createImage("/dial.png");
			this.ar = new Image[2];
			this.ar[0] = Image.createImage("/arrowhead_l.png");
			this.ar[1] = Image.createImage("/arrowhead_r.png");
			this.img_blank = Image.createImage("/blank.png");
			this.img_bluebg = Image.createImage("/bluebg.png");
			this.img_rim = Image.createImage("/rim.png");
			this.img_bg = new Image[5];
			for (int n = 0; n < 5; n++)
			{
				this.img_bg[n] = Image.createImage("/bg/" + n + ".png");
			}
			this.img_abatis = Image.createImage("/bg/abatis.png");
			this.lampimg = Image.createImage("/bg/lamp.png");
			this.jcl0img = Image.createImage("/bg/jerrican0.png");
			this.jcl1img = Image.createImage("/bg/jerrican1.png");
			this.boximg = Image.createImage("/bg/box.png");
			this.carimg = Image.createImage("/bg/car.png");
			this.img_b = new Image[6];
			for (int n = 0; n < 6; n++)
			{
				// The files are numbered from 1, so img_b[n] is read from /3/(n+1).png.
				this.img_b[n] = Image.createImage("/3/" + (n + 1) + ".png");
			}
			this.img_header = Image.createImage("/header.png");
			this.gameoverimg = Image.createImage("/gameover.png");
			// The music is created and made ready here but not started; setLoopCount(-1) makes it
			// repeat until stopped once Intro or GameFlow starts it.
			this.midiPlayer = Manager.createPlayer(getClass().getResourceAsStream("/StuntDevil.mid"), "audio/midi");
			this.midiPlayer.prefetch();
			this.midiPlayer.realize();
			this.midiPlayer.setLoopCount(-1);
		}
		catch (IOException ex)
		{
			ex.printStackTrace();
		}
		catch (MediaException ex)
		{
			ex.printStackTrace();
		}
		this.bk = new Bike();
	}

	/**
	 * Delegates to Launcher.instance.launch; the setup itself lives in this class's launch.
	 */
	public void startApp()
	{
		Launcher.instance.launch();
	}

	/**
	 * Runs init only on the first call, then on every call rereads the saved scores and starts a
	 * fresh repaint Timer and GameThread, both paced at 60 ms. Exceptions while getting the
	 * display or showing the canvas are swallowed, and the timer and thread are started
	 * regardless.
	 */
	public void launch()
	{
		if (!this.initialized)
		{
			this.initialized = true;
			this.init();
		}
		collectSavedData();
		this.rt = new RepaintTask();
		try
		{
			this.display = Display.getDisplay(this);
			this.mcanvas = new GameCanvas();
			Launcher.show(this.display, this.mcanvas);
		}
		catch (Exception ex)
		{
		}
		this.timer = new Timer();
		this.timer.schedule(this.rt, 0L, 60L);
		this.mainthr = new GameThread();
		this.mainthr.start();
	}

	/**
	 * Does nothing, so the timer, the update thread and the music are left as they are.
	 */
	public void pauseApp()
	{
	}

	/**
	 * Ignores unconditional and hands shutdown to Launcher.end(4).
	 */
	public void destroyApp(final boolean unconditional)
	{
		Launcher.end(4);
	}

	// Saved record: name@score/name*score~name^score(name)score!name#score%...&...$...+
	private void collectSavedData()
	{
		// After NameEntry.readRecord, NameEntry.record is parsed; a null or empty record leaves
		// the defaults that init set.
		NameEntry.readRecord();
		if (NameEntry.record == null || NameEntry.record.equals(""))
		{
			return;
		}
		try
		{
			// Each field lies between two consecutive markers of the pattern above, so c keeps
			// marker characters out of names: one would shift every later field. A missing
			// marker makes indexOf return -1 and substring throw. The catch then keeps the fields
			// already read, and the rest stay at the defaults from init.
			this.names[0] = NameEntry.record.substring(0, NameEntry.record.indexOf('@'));
			// A score field that is not a number makes parseInt throw, which the catch treats like
			// a missing marker. For a record starting AA@1200/BB*900~ this gives names[0] AA,
			// topscores[0] 1200 and names[1] BB.
			this.topscores[0] = Integer.parseInt(NameEntry.record.substring(NameEntry.record.indexOf('@') + 1, NameEntry.record.indexOf('/')));
			this.names[1] = NameEntry.record.substring(NameEntry.record.indexOf('/') + 1, NameEntry.record.indexOf('*'));
			this.topscores[1] = Integer.parseInt(NameEntry.record.substring(NameEntry.record.indexOf('*') + 1, NameEntry.record.indexOf('~')));
			this.names[2] = NameEntry.record.substring(NameEntry.record.indexOf('~') + 1, NameEntry.record.indexOf('^'));
			this.topscores[2] = Integer.parseInt(NameEntry.record.substring(NameEntry.record.indexOf('^') + 1, NameEntry.record.indexOf('(')));
			this.names[3] = NameEntry.record.substring(NameEntry.record.indexOf('(') + 1, NameEntry.record.indexOf(')'));
			this.topscores[3] = Integer.parseInt(NameEntry.record.substring(NameEntry.record.indexOf(')') + 1, NameEntry.record.indexOf('!')));
			this.names[4] = NameEntry.record.substring(NameEntry.record.indexOf('!') + 1, NameEntry.record.indexOf('#'));
			this.topscores[4] = Integer.parseInt(NameEntry.record.substring(NameEntry.record.indexOf('#') + 1, NameEntry.record.indexOf('%')));
			this.temps = NameEntry.record.substring(NameEntry.record.indexOf('%') + 1, NameEntry.record.indexOf('&'));
			this.temps1 = NameEntry.record.substring(NameEntry.record.indexOf('&') + 1, NameEntry.record.indexOf('$'));
			this.temps2 = NameEntry.record.substring(NameEntry.record.indexOf('$') + 1, NameEntry.record.indexOf('+'));
		}
		catch (Exception ex)
		{
			System.out.println(ex);
		}
	}

	/**
	 * Loads the text for a numbered info page into textRender: 0 instructions, 1 the global
	 * scorecard note, 2 the about text, 3 the score-submit prompt, 10 the story shown before the
	 * first jump. Any other code leaves the previous text loaded.
	 */
	public final void showInfo(final int code)
	{
		switch (code)
		{
			case 10:
				this.textRender.load("", "The crowds cheer.. engines roar...adrenaline rush! Time to take off and perform the deadliest of stunts. Earn money by performing the stunts and buy power ups for your bike. Each new round gets more challenging and exciting.", 20);
				break;
			case 2:
				this.textRender.load("About Zentrix", "Did you know that Fugu is a fatal delicacy? Now experience the same heart pounding but yet deliciously prepared menu of games @www.zentrix.example. What r u waiting for? Get Hooked!", 20);
				break;
			case 1:
				this.textRender.load("global scorecard", "Retrieval of Global Scorecard depends on carrier network and handset compatibility", 20);
				break;
			case 0:
				this.textRender.load("instruction", "Press 6 to accelerate and 1,2,3,5 to perform stunts", 20);
				break;
			case 3:
				this.textRender.load("", "Submit your score to compete with gamers all around the globe. (This feature will depend on carrier networks and handset compatibility", 20);
				break;
		}
	}

	/**
	 * Switches straight to the menu, without GameFlow's blank frame or its music handling; the new
	 * MenuScreen starts on the main page with the first item highlighted.
	 */
	public final void openMenu()
	{
		this.screen = 2;
		this.ms = new MenuScreen();
	}

	/**
	 * Passes the current score and the send choice to a new NameEntry and shows it; on screen 9
	 * the # key passes false and * passes true.
	 */
	public final void showScore(final boolean send)
	{
		this.nameEntry = new NameEntry(send, this.score, this);
		Launcher.show(this.display, this.nameEntry);
	}

	/**
	 * Clearing running lets GameThread's loop end at its next check, after the current update and
	 * sleep; the reference is dropped before shutdown.
	 */
	public final void exit()
	{
		this.mainthr.running = false;
		this.mainthr = null;
		this.destroyApp(true);
		Launcher.end(4);
	}

	/**
	 * Resets the scroll and places the ramps for the level, moving to the next level first when
	 * advance is true. The shift binds after +, so level 0 gives curlue (1000) << 3 = 8000 and
	 * curlue1 2720, the same values init sets. Level 4 gives 14400 and 3680, a 460 px gap.
	 */
	public final void nextLevel(final boolean advance)
	{
		if (advance)
		{
			++this.level;
		}
		this.frame = 0;
		this.curbgpt = 0;
		this.curbgpt1 = 0;
		this.curlue = 1000 + 200 * this.level << 3;
		this.curlue1 = 340 + 30 * this.level << 3;
		// Only position and motion are reset here; upgrades, stunt points and damage carry into
		// the next jump, and only resetAll clears them.
		this.bk.reset();
	}

	/**
	 * Player bike: physics in update, sprites in draw, key handling in keyAction and shop
	 * purchases in upgrade. Positions are in 1/8 px, and x never changes after reset; progress
	 * comes from update lowering curlue, so the ramps slide toward the bike at its fixed 88 px
	 * column.
	 */
	class Bike
	{
		/**
		 * Phase that update switches on: 0 riding, climbing and flying, 1 rolling down the landing
		 * ramp, 2 crash roll-out, 4 and 5 falling short of the landing ramp, 6 waiting for a key
		 * after a crash, 7 obstacle crash, 8 waiting after a clean landing.
		 */
		public int mode;
		/**
		 * Pose that draw renders: 0 to 7 riding and flight poses, 11 the clean landing, and 8, 9,
		 * 10 and 12 the crash scenes.
		 */
		public int state;
		public int x;
		public int y;
		/**
		 * Wheel contact points, recomputed from x and y by updateWheelPositions; checkLanding
		 * tests rX,rY.
		 */
		public int fX;
		public int fY;
		public int rX;
		public int rY;
		/**
		 * Ground speed in 1/8 px per tick, clamped to 0..140+16*maxSpeed; it scrolls the scene and
		 * indexes the speedometer.
		 */
		public int speed;
		// Vertical velocity while airborne
		public int rot;
		/**
		 * Raised by one per crash; tryJump ends the game at 5, and drawHud shortens the red bar by
		 * 10 px per point.
		 */
		public int damage;
		// Throttle: 1 accelerating, -1 braking, 0 idle
		public int acc;
		// Stunt points, spent on upgrades
		public int snb;
		/**
		 * Shop stat from 3 to 6: the throttle adds accel+2 per tick and braking removes accel.
		 */
		public int accel;
		/**
		 * Shop stat from 1 to 7; each point raises the speed cap by 16.
		 */
		public int maxSpeed;
		/**
		 * Shop stat from 5 down to 1; in flight the fall speed grows by 6+weight per tick, so a
		 * lighter bike stays up longer.
		 */
		public int weight;
		/**
		 * Set by draw once the start banner has shown for 30 painted frames; update does nothing
		 * else until then. Only the constructor clears it, so later jumps start without the
		 * banner.
		 */
		public boolean started;
		/**
		 * True while drawFlip is playing a stunt. keyAction sets it, draw clears it when the stunt
		 * ends, and checkLanding clears it when the bike lands mid-stunt.
		 */
		public boolean inStunt;
		/**
		 * Stunt picked by the last stunt key, 1 to 4, and played by drawFlip.
		 */
		public byte rotate;
		/**
		 * Raised on every update, even before the start; it drives wheel spin, bobbing, smoke and
		 * the pace of anim.
		 */
		public int tic;
		/**
		 * Step counter shared by drawFlip and the crash scenes; drawFlip zeroes it when a stunt
		 * ends, and reset zeroes it for each jump.
		 */
		public int anim;
		public Image[] wheels;
		public Image[] bikeImgs;
		public Image[] riderImgs;
		public Image shadow;
		public Image[] rw;
		public Image[] thl;
		public Image[] smk;
		public Image taillight;
		// Speedometer needle end points
		public int[] speedX;
		public int[] speedY;
		private final StuntBike_N60 game;

		/**
		 * resetAll runs before the images load. The needle tables hold 17 end points; the highest
		 * cap, 252, indexes at most 15.
		 */
		Bike()
		{
			this.game = StuntBike_N60.this;
			this.started = false;
			this.rotate = 4;
			this.resetAll();
			this.loadImages();
			this.speedX = new int[] { 11, 9, 9, 10, 11, 12, 15, 18, 22, 27, 30, 33, 34, 36, 36, 36, 34 };
			this.speedY = new int[] { 30, 27, 23, 20, 17, 14, 12, 9, 9, 9, 12, 14, 17, 20, 23, 27, 30 };
		}

		/**
		 * Full reset for a new game: position and motion, plus the stock stats accel 3, maxSpeed 1
		 * and weight 5, and zero stunt points and damage.
		 */
		public final void resetAll()
		{
			this.reset();
			this.snb = 0;
			this.accel = 3;
			this.maxSpeed = 1;
			this.weight = 5;
			this.damage = 0;
		}

		/**
		 * Start pose on the flat: body at 704,1456 (88,182 px), wheels at x-192 and x+72 on the
		 * 1504 ground line, which is what updateWheelPositions gives for state 0, and all motion
		 * zeroed.
		 */
		public final void reset()
		{
			this.fX = 512;
			this.fY = 1504;
			this.rX = 776;
			this.rY = 1504;
			this.x = 704;
			this.y = 1456;
			this.state = 0;
			this.mode = 0;
			this.tic = 0;
			this.anim = 0;
			this.speed = 0;
			this.rot = 0;
			this.acc = 0;
			this.inStunt = false;
		}

		/**
		 * Each loop fills its array from the highest index down; an IOException ends the whole
		 * block, leaving the remaining entries null.
		 */
		private void loadImages()
		{
			try
			{
				this.shadow = Image.createImage("/shadow.png");
				this.wheels = new Image[2];
				this.wheels[0] = Image.createImage("/Autobike/wheel1.png");
				this.wheels[1] = Image.createImage("/Autobike/wheel2.png");
				this.bikeImgs = new Image[12];
				for (int n = 11; n >= 0; --n)
				{
					this.bikeImgs[n] = Image.createImage("/Autobike/" + n + ".png");
				}
				this.riderImgs = new Image[9];
				for (int n = 8; n >= 0; --n)
				{
					this.riderImgs[n] = Image.createImage("/Autobike/man/" + n + ".png");
				}
				this.rw = new Image[6];
				for (int n = 5; n >= 0; --n)
				{
					this.rw[n] = Image.createImage("/Autobike/circumrotate/" + (n + 1) + ".png");
				}
				this.thl = new Image[2];
				this.thl[0] = Image.createImage("/Autobike/thill0.png");
				this.thl[1] = Image.createImage("/Autobike/thill1.png");
				this.smk = new Image[2];
				this.smk[0] = Image.createImage("/smoke1.png");
				this.smk[1] = Image.createImage("/smoke2.png");
				this.taillight = Image.createImage("/taillight.png");
			}
			catch (IOException ex)
			{
				ex.printStackTrace();
			}
		}

		/**
		 * Draws one frame of the bike from state. A running stunt replaces the whole pose and
		 * moves one step per call. Otherwise both wheels are drawn first, except in the crash
		 * scenes 8, 9, 10 and 12, which place their own wheels. The HUD is drawn last in every
		 * case.
		 */
		public final void draw(final Graphics graphics)
		{
			// White for the fork lines that states 1, 2, 3 and 7 draw with drawLine.
			graphics.setColor(16777215);
			if (this.inStunt)
			{
				if (this.drawFlip(graphics, this.rotate, this.x, this.y))
				{
					this.inStunt = false;
				}
			}
			else
			{
				if (this.state != 8 && this.state != 9 && this.state != 10 && this.state != 12)
				{
					this.drawWheel(graphics, this.fX >> 3, this.fY >> 3);
					this.drawWheel(graphics, this.rX >> 3, this.rY >> 3);
				}
				switch (this.state)
				{
					case 0:
						// Anchors follow the Graphics constants: 17 top and horizontal centre, 3
						// fully centred, 20 top-left, 40 bottom-right, 36 bottom-left, 33
						// bottom-centre.
						graphics.drawImage(this.shadow, this.x >> 3, this.game.h - 9, 17);
						// (tic & 1) bobs the idle bike one pixel on alternate ticks, while the
						// smoke frame changes every four ticks.
						graphics.drawImage(this.bikeImgs[4], this.x >> 3, (this.y >> 3) - (this.tic & 0x1), 3);
						graphics.drawImage(this.smk[this.tic >> 2 & 0x1], (this.x >> 3) - 21 - (this.tic >> 2 & 0x1), (this.y >> 3) - (this.tic >> 2 & 0x1), 40);
						// The rider sits at a fixed screen point, which works because x and the
						// flat y never change in this state.
						graphics.drawImage(this.riderImgs[0], 75, 155 - (this.tic & 0x1), 20);
						if (this.acc == -1)
						{
							graphics.drawImage(this.taillight, (this.x >> 3) - 22, (this.y >> 3) - (this.tic & 0x1) - 5, 20);
						}
						// The start banner counts drawPlaying's frame, which GameFlow zeroes on
						// entering play, so it shows for the first 30 repaints before started lets
						// update run.
						if (!this.started)
						{
							if (this.game.frame < 30)
							{
								graphics.drawImage(this.game.img_b[0], this.game.w / 2, this.game.h / 2, 3);
								graphics.drawImage(this.game.img_b[2], this.game.w / 2, this.game.h / 2, 3);
							}
							else
							{
								this.started = true;
							}
						}
						break;
					case 1:
						graphics.drawImage(this.bikeImgs[0], this.x >> 3, this.y >> 3, 3);
						graphics.drawImage(this.smk[this.tic & 0x1], (this.x >> 3) - 20, (this.y >> 3) + 9, 40);
						graphics.drawLine((this.rX >> 3) + 7, (this.rY >> 3) + 7, (this.fX >> 3) + 32, (this.fY >> 3) - 10);
						break;
					case 2:
					case 3:
						graphics.drawImage(this.bikeImgs[1], this.x >> 3, this.y >> 3, 3);
						graphics.drawLine((this.x >> 3) - 6, (this.y >> 3) + 14, (this.fX >> 3) + 7, (this.fY >> 3) + 7);
						graphics.drawLine((this.x >> 3) + 10, (this.y >> 3) - 1, (this.rX >> 3) + 7, (this.rY >> 3) + 7);
						// Smoke only while x is still short of the take-off edge at curlue+1056.
						if (this.x < this.game.curlue + 1056)
						{
							graphics.drawImage(this.smk[this.tic >> 2 & 0x1], (this.x >> 3) - 19, (this.y >> 3) + 12, 40);
						}
						break;
					case 4:
						graphics.drawImage(this.bikeImgs[0], this.x >> 3, this.y >> 3, 3);
						break;
					case 5:
						graphics.drawImage(this.bikeImgs[4], this.x >> 3, this.y >> 3, 3);
						graphics.drawImage(this.riderImgs[3], (this.x >> 3) - 15, (this.y >> 3) - 29, 20);
						if (this.acc == -1)
						{
							graphics.drawImage(this.taillight, (this.x >> 3) - 22, (this.y >> 3) - (this.tic & 0x1) - 5, 20);
						}
						break;
					case 6:
						graphics.drawImage(this.bikeImgs[2], this.x >> 3, this.y >> 3, 3);
						break;
					case 7:
						graphics.drawImage(this.bikeImgs[3], this.x >> 3, this.y >> 3, 3);
						graphics.drawLine((this.x >> 3) - 10, (this.y >> 3) + 4, (this.fX >> 3) + 7, (this.fY >> 3) + 7);
						graphics.drawLine((this.x >> 3) + 10, (this.y >> 3) + 8, (this.rX >> 3) + 7, (this.rY >> 3) + 7);
						break;
					case 8:
						this.drawScene8(graphics);
						this.drawCrashBanner(graphics);
						break;
					case 9:
						this.drawScene9(graphics);
						this.drawCrashBanner(graphics);
						break;
					case 10:
						this.drawScene10(graphics);
						this.drawCrashBanner(graphics);
						break;
					case 11:
						graphics.drawImage(this.shadow, this.x >> 3, this.game.h - 9, 17);
						graphics.drawImage(this.bikeImgs[4], this.x >> 3, this.y >> 3, 3);
						graphics.drawImage(this.riderImgs[8], (this.x >> 3) - 14, (this.y >> 3) - 36, 20);
						this.drawLandingBanner(graphics);
						break;
					case 12:
						this.drawScene12(graphics);
						this.drawCrashBanner(graphics);
						break;
				}
			}
			this.drawHud(graphics);
		}

		/**
		 * Spins by alternating the two wheel frames on tic parity, but only while speed is not 0;
		 * the coordinates are pixels with a top-left anchor.
		 */
		private void drawWheel(final Graphics graphics, final int x, final int y)
		{
			graphics.drawImage(this.wheels[(this.speed != 0) ? (this.tic & 0x1) : 0], x, y, 20);
		}

		/**
		 * Plays the stunt one step per call, centred at (x, y) in 1/8 pixel units, and returns
		 * true on the last step. anim is shared with the crash scenes and goes back to 0 at the
		 * end, so the next stunt starts fresh. Rotate 1 runs 17 calls, 2 runs 15, 3 runs 11 and 4
		 * runs 8.
		 */
		private boolean drawFlip(final Graphics graphics, final int stunt, final int x, final int y)
		{
			boolean done = false;
			++this.anim;
			switch (stunt)
			{
				case 1:
					// anim 1 and 2 show rw[0], 3 to 5 rw[1], and so on up to 15 to 17 on rw[5];
					// anim 17 ends the stunt.
					switch (this.anim / 3)
					{
						case 0:
						case 1:
						case 2:
						case 3:
						case 4:
						case 5:
							graphics.drawImage(this.rw[this.anim / 3], x >> 3, y >> 3, 3);
							break;
					}
					if (this.anim < 0 || this.anim >= 17)
					{
						done = true;
						break;
					}
					break;
				case 3:
					// The bar pose uses thl[0] for anim 1 to 3 and 8 to 11 and thl[1] for anim 4
					// to 7, while the wheel and body stay put.
					switch (this.anim >> 1)
					{
						case 0:
						case 1:
						case 4:
						case 5:
							graphics.drawImage(this.thl[0], (x >> 3) + 2, (y >> 3) - 13, 20);
							break;
						case 2:
						case 3:
							graphics.drawImage(this.thl[1], (x >> 3) + 1, (y >> 3) - 13, 20);
							break;
					}
					this.drawWheel(graphics, (x >> 3) - 24, (y >> 3) + 6);
					graphics.drawImage(this.bikeImgs[7], (x >> 3) - 22, (y >> 3) - 31, 20);
					if (this.anim < 0 || this.anim >= 11)
					{
						done = true;
						break;
					}
					break;
				case 4:
					this.drawWheel(graphics, (x >> 3) - 25, (y >> 3) + 7);
					this.drawWheel(graphics, (x >> 3) + 10, (y >> 3) + 7);
					graphics.drawImage(this.bikeImgs[4], x >> 3, y >> 3, 3);
					graphics.drawImage(this.riderImgs[2], (x >> 3) - 44, (y >> 3) - 30, 20);
					if (this.anim < 0 || this.anim >= 8)
					{
						done = true;
						break;
					}
					break;
				case 2:
					// anim/2 walks the poses: anim 1 to 3 flat, 4 to 7 bikeImgs[5], 8 to 11
					// bikeImgs[6] with shifted wheels, 12 and 13 bikeImgs[5] again, and 14 and 15
					// flat.
					switch (this.anim / 2)
					{
						case 0:
						case 1:
							this.drawWheel(graphics, (x >> 3) - 25, (y >> 3) + 7);
							this.drawWheel(graphics, (x >> 3) + 10, (y >> 3) + 7);
							graphics.drawImage(this.bikeImgs[4], x >> 3, y >> 3, 3);
							break;
						case 2:
						case 3:
							graphics.drawImage(this.bikeImgs[5], x >> 3, (y >> 3) - 13, 20);
							break;
						case 4:
						case 5:
							this.drawWheel(graphics, (x >> 3) - 16, (y >> 3) + 6);
							this.drawWheel(graphics, (x >> 3) + 19, (y >> 3) + 6);
							graphics.drawImage(this.bikeImgs[6], (x >> 3) - 12, (y >> 3) - 13, 20);
							break;
						case 6:
							graphics.drawImage(this.bikeImgs[5], x >> 3, (y >> 3) - 13, 20);
							break;
						case 7:
							this.drawWheel(graphics, (x >> 3) - 25, (y >> 3) + 7);
							this.drawWheel(graphics, (x >> 3) + 10, (y >> 3) + 7);
							graphics.drawImage(this.bikeImgs[4], x >> 3, y >> 3, 3);
							break;
					}
					// The rider is only drawn for the eight flip frames
					if (this.anim / 2 <= 7)
					{
						graphics.drawImage(this.riderImgs[2], (x >> 3) - 44, (y >> 3) - 30, 20);
					}
					if (this.anim < 0 || this.anim >= 15)
					{
						done = true;
						break;
					}
					break;
			}
			if (done)
			{
				this.anim = 0;
			}
			return done;
		}

		/**
		 * Crash after coming down past the landing ramp, or after landing mid-stunt, which enters
		 * at anim 1 and so skips the first frame. anim 0 to 2 show the fall at fixed heights; from
		 * 3 the bike lies at the bottom while the rider tumbles right 5 px every two steps,
		 * alternating riderImgs[6] and [5]. Example: anim 4 draws image 6 at x+35, 200 and anim 6
		 * image 5 at x+40, 204, where the rider rests from anim 8. Once speed reaches 0, mode 6
		 * waits for a key.
		 */
		private void drawScene8(final Graphics graphics)
		{
			switch (this.anim)
			{
				case 0:
					this.drawWheel(graphics, (this.x >> 3) - 27, 165);
					this.drawWheel(graphics, this.x >> 3, 188);
					graphics.drawImage(this.bikeImgs[9], this.x >> 3, 195, 33);
					graphics.drawImage(this.riderImgs[1], (this.x >> 3) - 4, 143, 20);
					break;
				case 1:
					this.drawWheel(graphics, (this.x >> 3) - 26, 178);
					this.drawWheel(graphics, (this.x >> 3) - 5, 149);
					graphics.drawImage(this.bikeImgs[10], this.x >> 3, 195, 33);
					graphics.drawImage(this.riderImgs[4], (this.x >> 3) + 15, 160, 20);
					break;
				case 2:
					graphics.drawImage(this.bikeImgs[8], this.x >> 3, this.game.h - 2, 33);
					graphics.drawImage(this.riderImgs[4], (this.x >> 3) + 25, 170, 20);
					break;
			}
			if (this.anim >= 3)
			{
				graphics.drawImage(this.bikeImgs[8], this.x >> 3, this.game.h - 2, 33);
				if (this.anim < 8)
				{
					graphics.drawImage(this.riderImgs[6 - (this.anim >> 1 & 0x1)], (this.x >> 3) + 25 + (this.anim >> 1) * 5, 200 + (this.anim >> 1 & 0x1) * 4, 36);
				}
				else
				{
					graphics.drawImage(this.riderImgs[5], (this.x >> 3) + 40, 204, 36);
				}
			}
			if (this.speed <= 0)
			{
				this.mode = 6;
			}
		}

		/**
		 * Obstacle crash in the gap: the same tumble as drawScene8, but higher up, with one extra
		 * falling frame at the start, so the lying pose begins at anim 4. Mode 7 brakes 2 per
		 * tick, and at speed 0 this hands over to mode 6.
		 */
		private void drawScene12(final Graphics graphics)
		{
			switch (this.anim)
			{
				case 0:
					this.drawWheel(graphics, (this.x >> 3) - 27, 127);
					this.drawWheel(graphics, this.x >> 3, 150);
					graphics.drawImage(this.bikeImgs[9], this.x >> 3, 157, 33);
					graphics.drawImage(this.riderImgs[1], (this.x >> 3) - 4, 105, 20);
					break;
				case 1:
					this.drawWheel(graphics, (this.x >> 3) - 27, 137);
					this.drawWheel(graphics, this.x >> 3, 160);
					graphics.drawImage(this.bikeImgs[9], this.x >> 3, 167, 33);
					graphics.drawImage(this.riderImgs[1], (this.x >> 3) - 4, 115, 20);
					break;
				case 2:
					this.drawWheel(graphics, (this.x >> 3) - 26, 158);
					this.drawWheel(graphics, (this.x >> 3) - 5, 129);
					graphics.drawImage(this.bikeImgs[10], this.x >> 3, 175, 33);
					graphics.drawImage(this.riderImgs[4], (this.x >> 3) + 15, 140, 20);
					break;
				case 3:
					graphics.drawImage(this.bikeImgs[8], this.x >> 3, this.game.h - 2, 33);
					graphics.drawImage(this.riderImgs[4], (this.x >> 3) + 25, 170, 20);
					break;
			}
			if (this.anim >= 4)
			{
				graphics.drawImage(this.bikeImgs[8], this.x >> 3, this.game.h - 2, 33);
				if (this.anim < 8)
				{
					graphics.drawImage(this.riderImgs[6 - (this.anim >> 1 & 0x1)], (this.x >> 3) + 25 + (this.anim >> 1) * 5, 200 + (this.anim >> 1 & 0x1) * 4, 36);
				}
				else
				{
					graphics.drawImage(this.riderImgs[5], (this.x >> 3) + 40, 204, 36);
				}
			}
			if (this.speed <= 0)
			{
				this.mode = 6;
			}
		}

		/**
		 * Falling short of the landing ramp. Everything is placed from the ramp at
		 * (curlue+curlue1)>>3 rather than from x, and that point stays still because modes 4 and 5
		 * stop the scroll. Frames 0 to 4 show the bike striking the ramp face and dropping back,
		 * and from 5 it lies at the bottom. anim moves on two ticks out of four, so the 20 steps
		 * before mode 6 take about 40 updates.
		 */
		private void drawScene9(final Graphics graphics)
		{
			switch (this.anim)
			{
				case 0:
				case 1:
					this.drawWheel(graphics, (this.game.curlue + this.game.curlue1 >> 3) + 2, 125);
					this.drawWheel(graphics, (this.game.curlue + this.game.curlue1 >> 3) - 29, 136);
					graphics.drawImage(this.bikeImgs[1], (this.game.curlue + this.game.curlue1 >> 3) - 33, 102, 20);
					break;
				case 2:
					this.drawWheel(graphics, (this.game.curlue + this.game.curlue1 >> 3) - 28, 135);
					this.drawWheel(graphics, (this.game.curlue + this.game.curlue1 >> 3) - 57, 115);
					graphics.drawImage(this.bikeImgs[11], (this.game.curlue + this.game.curlue1 >> 3) - 59, 122, 20);
					graphics.drawImage(this.riderImgs[7], (this.game.curlue + this.game.curlue1 >> 3) - 68, 133, 20);
					break;
				case 3:
					this.drawWheel(graphics, (this.game.curlue + this.game.curlue1 >> 3) - 28, 145);
					this.drawWheel(graphics, (this.game.curlue + this.game.curlue1 >> 3) - 57, 125);
					graphics.drawImage(this.bikeImgs[11], (this.game.curlue + this.game.curlue1 >> 3) - 59, 132, 20);
					graphics.drawImage(this.riderImgs[4], (this.game.curlue + this.game.curlue1 >> 3) - 28 - 50, 153, 20);
					break;
				case 4:
					this.drawWheel(graphics, (this.game.curlue + this.game.curlue1 >> 3) - 23, this.game.h - 45);
					this.drawWheel(graphics, (this.game.curlue + this.game.curlue1 >> 3) - 44, this.game.h - 17);
					graphics.drawImage(this.bikeImgs[10], (this.game.curlue + this.game.curlue1 >> 3) - 37, this.game.h - 38, 20);
					graphics.drawImage(this.riderImgs[6], (this.game.curlue + this.game.curlue1 >> 3) - 101, this.game.h - 2, 36);
					break;
			}
			if (this.anim >= 5)
			{
				this.drawWheel(graphics, (this.game.curlue + this.game.curlue1 >> 3) - 23, this.game.h - 45);
				this.drawWheel(graphics, (this.game.curlue + this.game.curlue1 >> 3) - 44, this.game.h - 17);
				graphics.drawImage(this.bikeImgs[10], (this.game.curlue + this.game.curlue1 >> 3) - 37, this.game.h - 38, 20);
				graphics.drawImage(this.riderImgs[5], (this.game.curlue + this.game.curlue1 >> 3) - 101, this.game.h - 2, 36);
			}
			if (this.anim >= 20)
			{
				this.mode = 6;
			}
		}

		/**
		 * The other short landing, picked by checkLanding when the point 112 units ahead of rX is
		 * also on the ramp. The first frame is drawn at the bike's own position and the later ones
		 * from the landing ramp, with the same 20-step end as drawScene9.
		 */
		private void drawScene10(final Graphics graphics)
		{
			switch (this.anim)
			{
				case 0:
					this.drawWheel(graphics, (this.x >> 3) - 27, (this.y >> 3) - 10);
					this.drawWheel(graphics, this.x >> 3, (this.y >> 3) + 13);
					graphics.drawImage(this.bikeImgs[9], this.x >> 3, this.y >> 3, 3);
					break;
				case 1:
					this.drawWheel(graphics, (this.game.curlue + this.game.curlue1 >> 3) - 23, this.game.h - 65);
					this.drawWheel(graphics, (this.game.curlue + this.game.curlue1 >> 3) - 44, this.game.h - 37);
					graphics.drawImage(this.bikeImgs[10], (this.game.curlue + this.game.curlue1 >> 3) - 37, this.game.h - 58, 20);
					graphics.drawImage(this.riderImgs[4], this.game.curlue + this.game.curlue1 >> 3, this.game.h - 22, 36);
					break;
				case 2:
					this.drawWheel(graphics, (this.game.curlue + this.game.curlue1 >> 3) - 23, this.game.h - 45);
					this.drawWheel(graphics, (this.game.curlue + this.game.curlue1 >> 3) - 44, this.game.h - 17);
					graphics.drawImage(this.bikeImgs[10], (this.game.curlue + this.game.curlue1 >> 3) - 37, this.game.h - 38, 20);
					graphics.drawImage(this.riderImgs[6], (this.game.curlue + this.game.curlue1 >> 3) + 2, this.game.h - 2, 36);
					break;
			}
			if (this.anim >= 3)
			{
				this.drawWheel(graphics, (this.game.curlue + this.game.curlue1 >> 3) - 23, this.game.h - 45);
				this.drawWheel(graphics, (this.game.curlue + this.game.curlue1 >> 3) - 44, this.game.h - 17);
				graphics.drawImage(this.bikeImgs[10], (this.game.curlue + this.game.curlue1 >> 3) - 37, this.game.h - 38, 20);
				graphics.drawImage(this.riderImgs[5], (this.game.curlue + this.game.curlue1 >> 3) + 2, this.game.h - 2, 36);
			}
			if (this.anim >= 20)
			{
				this.mode = 6;
			}
		}

		/**
		 * Draws one row of the stunt list on screen 10, offset rows away from selectedRow. Each call
		 * bumps frame and tic, and paint calls this five times per repaint besides its own bump, so
		 * frame climbs by six per repaint.
		 */
		public final void drawListRow(final Graphics graphics, final int row, final int offset)
		{
			++this.game.frame;
			++this.game.bk.tic;
			// During the first 10 frame counts after a cursor move, every row is drawn shifted by
			// acc*30 px, half a row back toward where it came from, so the list appears to slide.
			// Here acc holds the slide direction set by keyPressed, not the throttle.
			if (this.game.frame >= 10)
			{
				// Rows two away from the cursor show only during the slide.
				if (Math.abs(offset) >= 2)
				{
					return;
				}
				if (offset == 0)
				{
					switch (row)
					{
						case 1:
						case 2:
						case 3:
						case 4:
							// The selected stunt idles from frame 10 to 99, about 15 repaints at
							// six counts each, then plays its flip; when the flip ends, frame goes
							// back to 10 and the cycle repeats.
							if (this.game.frame < 100)
							{
								graphics.drawImage(this.game.bk.wheels[this.game.frame & 0x1], this.game.w / 4 - 24, this.game.h / 2 + 6, 20);
								graphics.drawImage(this.game.bk.wheels[this.game.frame & 0x1], this.game.w / 4 + 11, this.game.h / 2 + 6, 20);
								graphics.drawImage(this.bikeImgs[4], this.game.w / 4, this.game.h / 2 - (this.game.frame & 0x1), 3);
								graphics.drawImage(this.smk[this.game.frame >> 2 & 0x1], this.game.w / 4 - 21 - (this.game.frame >> 2 & 0x1), this.game.h / 2 - (this.game.frame >> 2 & 0x1), 40);
								graphics.drawImage(this.riderImgs[0], this.game.w / 4 - 13, this.game.h / 2 - 27 - (this.game.frame & 0x1), 20);
								break;
							}
							// row doubles as the stunt number, so rows 1 to 4 replay the flips
							// that keys 1, 2, 3 and 5 trigger in play.
							if (this.drawFlip(graphics, row, this.game.w / 4 << 3, this.game.h / 2 << 3))
							{
								this.game.frame = 10;
							}
							break;
					}
				}
				else
				{
					this.drawLane(graphics, row, this.game.h / 2 + offset * 60);
				}
				this.drawStrip(graphics, row, this.game.h / 2 + offset * 60);
			}
			else
			{
				this.drawLane(graphics, row, this.game.h / 2 + offset * 60 - this.acc * 30);
				this.drawStrip(graphics, row, this.game.h / 2 + offset * 60 - this.acc * 30);
			}
		}

		/**
		 * Still picture of the row's stunt at height y. Rows 0, 5 and any others draw no bike.
		 */
		private void drawLane(final Graphics graphics, final int row, final int y)
		{
			switch (row)
			{
				case 2:
					this.drawWheel(graphics, this.game.w / 4 - 16, y + 6);
					this.drawWheel(graphics, this.game.w / 4 + 19, y + 6);
					graphics.drawImage(this.bikeImgs[6], this.game.w / 4 - 12, y - 13, 20);
					break;
				case 4:
					this.drawWheel(graphics, this.game.w / 4 - 25, y + 7);
					this.drawWheel(graphics, this.game.w / 4 + 10, y + 7);
					graphics.drawImage(this.bikeImgs[4], this.game.w / 4, y, 3);
					break;
				case 0:
					return;
				case 1:
					graphics.drawImage(this.rw[2], this.game.w / 4, y, 3);
					return;
				case 3:
					graphics.drawImage(this.thl[1], this.game.w / 4 + 1, y - 13, 20);
					this.drawWheel(graphics, this.game.w / 4 - 24, y + 6);
					graphics.drawImage(this.bikeImgs[7], this.game.w / 4 - 22, y - 31, 20);
					return;
				default:
					return;
			}
			// Only rows 2 and 4 reach this line, so only they add the rider.
			graphics.drawImage(this.riderImgs[2], this.game.w / 4 - 44, y - 30, 20);
		}

		/**
		 * Label strip for the row. Row 0 is a banner, rows 1..4 show the key, name and points of a
		 * stunt, and row 5 shows the key help. Row 4 shows digit 5 because that stunt is on key
		 * '5'.
		 */
		private void drawStrip(final Graphics graphics, final int row, final int y)
		{
			// Backing colour for the bars behind the white stunt name and points text.
			graphics.setColor(13434942);
			switch (row)
			{
				case 0:
					graphics.drawImage(this.game.img_b[0], this.game.w / 2, y - 9, 3);
					graphics.drawImage(this.game.img_b[1], this.game.w / 2, y - 9, 3);
					return;
				case 1:
					graphics.drawImage(this.game.img_blank, 3 * this.game.w / 4, y + 3, 3);
					graphics.drawImage(this.game.digi[row], 3 * this.game.w / 4, y + 3, 3);
					graphics.fillRect(3 * this.game.w / 4 - 45, y - 21, 87, 9);
					graphics.fillRect(3 * this.game.w / 4 - 45, y + 19, 87, 9);
					TextRenderer.drawMenuText(graphics, "360 back flip", 3 * this.game.w / 4, y - 20, this.game.text1_white);
					TextRenderer.drawMenuText(graphics, "600 points", 3 * this.game.w / 4, y + 20, this.game.text1_white);
					break;
				case 2:
					graphics.drawImage(this.game.img_blank, 3 * this.game.w / 4, y + 3, 3);
					graphics.drawImage(this.game.digi[row], 3 * this.game.w / 4, y + 3, 3);
					graphics.fillRect(3 * this.game.w / 4 - 45, y - 21, 87, 9);
					graphics.fillRect(3 * this.game.w / 4 - 45, y + 19, 87, 9);
					TextRenderer.drawMenuText(graphics, "bike rotation", 3 * this.game.w / 4, y - 20, this.game.text1_white);
					TextRenderer.drawMenuText(graphics, "400 points", 3 * this.game.w / 4, y + 20, this.game.text1_white);
					break;
				case 3:
					graphics.drawImage(this.game.img_blank, 3 * this.game.w / 4, y + 3, 3);
					graphics.drawImage(this.game.digi[row], 3 * this.game.w / 4, y + 3, 3);
					graphics.fillRect(3 * this.game.w / 4 - 45, y - 21, 87, 9);
					graphics.fillRect(3 * this.game.w / 4 - 45, y + 19, 87, 9);
					TextRenderer.drawMenuText(graphics, "bar rotation", 3 * this.game.w / 4, y - 20, this.game.text1_white);
					TextRenderer.drawMenuText(graphics, "100 points", 3 * this.game.w / 4, y + 20, this.game.text1_white);
					break;
				case 4:
					graphics.drawImage(this.game.img_blank, 3 * this.game.w / 4, y + 3, 3);
					graphics.drawImage(this.game.digi[5], 3 * this.game.w / 4, y + 3, 3);
					graphics.fillRect(3 * this.game.w / 4 - 45, y - 21, 87, 9);
					graphics.fillRect(3 * this.game.w / 4 - 45, y + 19, 87, 9);
					TextRenderer.drawMenuText(graphics, "super man", 3 * this.game.w / 4, y - 20, this.game.text1_white);
					TextRenderer.drawMenuText(graphics, "300", 3 * this.game.w / 4, y + 20, this.game.text1_white);
					break;
				case 5:
					TextRenderer.drawMenuText(graphics, "press 6 to accelerate", this.game.w / 2, y - 20, this.game.text1_black);
					TextRenderer.drawMenuText(graphics, "and 1,2,3,5 to", this.game.w / 2, y, this.game.text1_black);
					TextRenderer.drawMenuText(graphics, "perform stunts", this.game.w / 2, y + 20, this.game.text1_black);
					break;
				default:
					return;
			}
		}

		/**
		 * Dial, score, speedometer needle and damage bar over every playing frame. The needle ends
		 * at speedX[(speed+1)/16], speedY[speed/16]; at speed 156 both indexes are 9, ending at
		 * 27,9. The four lines start one pixel apart from 21..22,21..22 to thicken the needle. The
		 * bar is (5-damage)*10 px: 50 undamaged, 20 after three crashes.
		 */
		private void drawHud(final Graphics graphics)
		{
			graphics.drawImage(this.game.img_tachometer, 1, 1, 20);
			TextRenderer.drawHelpText(graphics, "score:", 57, 6, this.game.text2_black);
			TextRenderer.drawHelpText(graphics, "" + this.game.score, 89, 6, this.game.text2_black);
			graphics.setColor(0, 0, 0);
			graphics.drawLine(22, 22, this.speedX[(this.speed + 1) / 16], this.speedY[this.speed / 16]);
			graphics.drawLine(21, 22, this.speedX[(this.speed + 1) / 16], this.speedY[this.speed / 16]);
			graphics.drawLine(22, 21, this.speedX[(this.speed + 1) / 16], this.speedY[this.speed / 16]);
			graphics.drawLine(21, 21, this.speedX[(this.speed + 1) / 16], this.speedY[this.speed / 16]);
			TextRenderer.drawHelpText(graphics, "damage:", 65, 18, this.game.text2_black);
			graphics.setColor(255, 0, 0);
			graphics.fillRect(82, 17, (5 - this.damage) * 10, 7);
		}

		/**
		 * Crash text centred on screen over its img_b[0] backing; the landing banner below works
		 * the same with img_b[4].
		 */
		private void drawCrashBanner(final Graphics graphics)
		{
			graphics.drawImage(this.game.img_b[0], this.game.w / 2, this.game.h / 2, 3);
			graphics.drawImage(this.game.img_b[5], this.game.w / 2, this.game.h / 2, 3);
		}

		private void drawLandingBanner(final Graphics graphics)
		{
			graphics.drawImage(this.game.img_b[0], this.game.w / 2, this.game.h / 2, 3);
			graphics.drawImage(this.game.img_b[4], this.game.w / 2, this.game.h / 2, 3);
		}

		/**
		 * One physics tick, run from GameThread while screen 3 is unpaused: throttle, clamp,
		 * scroll, then a step for the current mode. The throttle works only before the take-off
		 * edge at curlue+1056; braking also works in mode 1 on the landing ramp.
		 */
		public final void update()
		{
			++this.tic;
			if (!this.started)
			{
				return;
			}
			switch (this.acc)
			{
				case -1:
					if (this.x < this.game.curlue + 1056 || this.mode == 1)
					{
						this.speed -= this.accel;
					}
					break;
				case 1:
					if (this.x < this.game.curlue + 1056)
					{
						// Mode 0 takes 1 back every tick, so accel 3 nets +4 per tick on the flat
						// and +3 up the ramp, where state 2 drags one more.
						this.speed += this.accel + 2;
					}
					break;
			}
			if (this.speed < 0)
			{
				this.speed = 0;
			}
			else if (this.speed > 140 + (this.maxSpeed << 4))
			{
				this.speed = 140 + (this.maxSpeed << 4);
			}
			// Modes 4, 5 and 6 freeze the scenery so the crash stays where it happened; every
			// other mode scrolls by the current speed.
			if (this.mode != 4 && this.mode != 5 && this.mode != 6)
			{
				this.game.curbgpt -= this.speed / 6;
				// Wrapping by one 171 px step matches drawBackground's second backdrop copy 171 px
				// to the right, so the pair shows no seam.
				if (this.game.curbgpt <= -1368)
				{
					this.game.curbgpt += 1368;
				}
				this.game.curbgpt1 -= this.speed;
				if (this.game.curbgpt1 <= -992)
				{
					this.game.curbgpt1 += 992;
				}
				this.game.curlue -= this.speed;
			}
			switch (this.mode)
			{
				// Riding, climbing and flying, with a friction of 1 per tick. The pose comes from
				// where x lies against the take-off ramp and, past its edge, from rot: rot -20
				// gives state 4, 0 gives 5, 20 gives 6, 40 gives 7, and below -32 the climbing
				// pose 3 stays. x exactly at curlue+1056 keeps the previous state.
				case 0:
					--this.speed;
					if (this.rX < this.game.curlue)
					{
						this.state = 0;
					}
					else if (this.x >= this.game.curlue - 168 && this.x < this.game.curlue)
					{
						this.state = 1;
					}
					else if (this.x >= this.game.curlue - 168 && this.x < this.game.curlue + 1056)
					{
						this.state = 2;
						--this.speed;
					}
					else if (this.x > this.game.curlue + 1056)
					{
						this.state = 3;
					}
					if (this.x > this.game.curlue + 1056)
					{
						if (this.rot >= -32 && this.rot < -16)
						{
							this.state = 4;
						}
						else if (this.rot >= -16 && this.rot < 16)
						{
							this.state = 5;
						}
						else if (this.rot >= 16 && this.rot <= 32)
						{
							this.state = 6;
						}
						else if (this.rot > 32)
						{
							this.state = 7;
						}
					}
					// groundY must run first because updateWheelPositions places the wheels from
					// the new y, and checkLanding then tests the new rX,rY.
					this.y = this.groundY(this.x);
					this.updateWheelPositions();
					this.checkLanding();
					break;
				// Rolling down the landing ramp after a clean landing. When speed reaches 0 the
				// jump scores 1000 in both snb and score, and mode 8 waits for a key under the
				// landing banner (state 11).
				case 1:
					if (this.speed > 0)
					{
						--this.speed;
					}
					this.y = this.rampY();
					this.updateWheelPositions();
					if (this.speed <= 0)
					{
						this.mode = 8;
						this.state = 11;
						this.snb += 1000;
						this.game.score += 1000;
						break;
					}
					break;
				// Crash roll-out braking 4 per tick; drawScene8 moves to mode 6 once speed is 0.
				// (tic & 2) == 0 holds when tic mod 4 is 0 or 1, so anim advances at half the tick
				// rate.
				case 2:
					if (this.speed > 0)
					{
						this.speed -= 4;
					}
					if ((this.tic & 0x2) == 0x0)
					{
						++this.anim;
						break;
					}
					break;
				case 4:
				case 5:
				case 6:
				case 8:
					if ((this.tic & 0x2) == 0x0)
					{
						++this.anim;
						break;
					}
					break;
				// Obstacle crash: anim advances as in the other scenes while speed drops by 2 per
				// tick, and drawScene12 waits for speed 0.
				case 7:
					if ((this.tic & 0x2) == 0x0)
					{
						++this.anim;
					}
					if (this.speed > 0)
					{
						this.speed -= 2;
						break;
					}
					break;
			}
		}

		/**
		 * Places both wheel contacts from x and y with a per-pose offset table, then snaps any
		 * wheel still short of the take-off edge onto the ramp or the flat through groundHeight.
		 * States 1 and 2 set only the x offsets and keep the previous heights unless the snap
		 * replaces them; states above 7 change nothing.
		 */
		private void updateWheelPositions()
		{
			switch (this.state)
			{
				case 0:
					// Flat pose: x 704 gives fX 512 and rX 776, the same as reset.
					this.fX = this.x - 192;
					this.fY = 1504;
					this.rX = this.x + 72;
					this.rY = 1504;
					break;
				case 1:
					this.fX = this.x - 160;
					this.rX = this.x + 96;
					break;
				case 2:
					this.fX = this.x - 136;
					this.rX = this.x + 120;
					break;
				case 3:
					this.fX = this.x - 136;
					this.fY = this.y + 112;
					this.rX = this.x + 120;
					this.rY = this.y + 8;
					break;
				case 4:
					this.fX = this.x - 168;
					this.fY = this.y + 104;
					this.rX = this.x + 112;
					this.rY = this.y + 72;
					break;
				case 5:
					this.fX = this.x - 192;
					this.fY = this.y + 56;
					this.rX = this.x + 80;
					this.rY = this.y + 56;
					break;
				case 6:
					this.fX = this.x - 216;
					this.fY = this.y + 48;
					this.rX = this.x + 40;
					this.rY = this.y + 120;
					break;
				case 7:
					this.fX = this.x - 216;
					this.fY = this.y - 8;
					this.rX = this.x + 24;
					this.rY = this.y + 112;
					break;
			}
			if (this.fX < this.game.curlue + 1056)
			{
				this.fY = this.groundHeight(this.fX);
			}
			if (this.rX < this.game.curlue + 1056)
			{
				this.rY = this.groundHeight(this.rX);
			}
		}

		/**
		 * Wheel contact height at x. It is 1504 (188 px) on the flat and rises half a unit
		 * per unit from curlue - 80 to the edge at curlue + 1056, where it reaches 1504 - 568 =
		 * 936.
		 */
		private int groundHeight(final int x)
		{
			int height = 1504;
			if (x > this.game.curlue - 80 && x < this.game.curlue + 1056)
			{
				height = 1504 - (x - this.game.curlue + 80 >> 1);
			}
			return height;
		}

		/**
		 * Returns the body's y at x. On the flat it is 1456 (182 px), six pixels above the
		 * wheel line in groundHeight. On the take-off ramp it climbs half a unit per unit. While
		 * still on the ramp, rot is primed with -(speed >> 1) as the launch velocity, so speed 156
		 * launches with rot -78.
		 */
		private int groundY(final int x)
		{
			if (x < this.game.curlue + 1056)
			{
				this.rot = -(this.speed >> 1);
			}
			int height = 1456;
			if (x > this.game.curlue - 80 && x < this.game.curlue + 1040)
			{
				height = 1456 - (x - this.game.curlue + 80 >> 1);
			}
			else if (x >= this.game.curlue + 1040)
			{
				// Airborne: fall with a pull that depends on the weight
				height = this.y + this.rot;
				// With weight 5 rot grows by 11 per tick, so a single launch tick at rot -78
				// climbs 78, 67, 56 and so on, and the bike starts to fall after eight ticks.
				this.rot += 6 + this.weight;
			}
			return height;
		}

		/**
		 * Landing-ramp descent. While x is short of the ramp's foot at curlue+curlue1+1056, the
		 * body drops half a unit per unit, reaching 1456 at the foot, in the nose-down pose 7;
		 * past the foot the bike is back on the flat in pose 0. Example: 800 units short of the
		 * foot gives 1456-400 = 1056.
		 */
		private int rampY()
		{
			if (this.x < this.game.curlue + this.game.curlue1 + 1056)
			{
				this.state = 7;
				return 1456 + (this.x - this.game.curlue - this.game.curlue1 - 1056 >> 1);
			}
			this.state = 0;
			return 1456;
		}

		/**
		 * Stunt keys work only in mode 0 with no stunt running, once x is past curlue+1040, where
		 * groundY starts the flight. Points go to snb and score at the key press, before the
		 * landing; landing while the stunt still plays becomes a crash in checkLanding. In modes 6
		 * and 8 the codes -5 and '5' end the wait through tryJump.
		 */
		public final void keyAction(final int keyCode)
		{
			if (!this.inStunt && this.mode == 0 && this.x > this.game.curlue + 1040)
			{
				switch (keyCode)
				{
					case Canvas.KEY_NUM1:
						this.rotate = 1;
						this.inStunt = true;
						this.snb += 600;
						this.game.score += 600;
						break;
					case Canvas.KEY_NUM2:
						this.rotate = 2;
						this.inStunt = true;
						this.snb += 400;
						this.game.score += 400;
						break;
					case Canvas.KEY_NUM3:
						this.rotate = 3;
						this.inStunt = true;
						this.snb += 100;
						this.game.score += 100;
						break;
					case Canvas.KEY_NUM5:
						this.rotate = 4;
						this.inStunt = true;
						this.snb += 300;
						this.game.score += 300;
						break;
				}
			}
			if (this.mode == 6 || this.mode == 8)
			{
				switch (keyCode)
				{
					case -5:
					case Canvas.KEY_NUM5:
						this.tryJump();
						break;
				}
			}
		}

		/**
		 * Picks what follows a finished jump: game over at five damage; the shop with at least
		 * 1000 stunt points, moving to the next level only after a clean landing (mode 8);
		 * otherwise the same level restarts at once without leaving screen 3.
		 */
		private void tryJump()
		{
			if (this.damage >= 5)
			{
				this.game.sm.transition(3, 7);
				return;
			}
			if (this.snb >= 1000)
			{
				this.game.nextLevel(this.mode == 8);
				this.game.sm.transition(3, 4);
				return;
			}
			this.game.nextLevel(false);
		}

		/**
		 * Turns zoneAt's verdict on the rX,rY contact into a crash or a landing. Zone 2 (ground
		 * past the landing ramp) and zone 3 (obstacle in the gap) crash with one damage. Zone 1
		 * (the landing ramp) is a short landing if x is still before the ramp start at
		 * curlue+curlue1, a clean landing (mode 1) if no stunt is playing, and otherwise a crash.
		 */
		private void checkLanding()
		{
			switch (this.zoneAt(this.rX, this.rY))
			{
				case 2:
					this.state = 8;
					this.mode = 2;
					++this.damage;
					break;
				case 1:
					if (this.x < this.game.curlue + this.game.curlue1)
					{
						// Both lines test the same point, so the pair is always state 9 with mode
						// 4 or state 10 with mode 5.
						this.state = ((this.zoneAt(this.rX + 112, this.rY) == 0) ? 9 : 10);
						this.mode = ((this.zoneAt(this.rX + 112, this.rY) == 0) ? 4 : 5);
						++this.damage;
						break;
					}
					if (!this.inStunt)
					{
						this.mode = 1;
						break;
					}
					this.inStunt = false;
					this.anim = 1;
					this.state = 8;
					this.mode = 2;
					++this.damage;
					break;
				case 3:
					this.state = 12;
					this.mode = 7;
					++this.damage;
					break;
			}
		}

		/**
		 * Classifies a point against the landing ramp and the gap: 0 clear, 1 on or under the
		 * landing ramp slope, 2 at or below ground level 1560 past the ramp's far end, 3 under an
		 * obstacle in the gap. The slope limit is 1560 at curlue+curlue1+1112 and rises half a
		 * unit per unit toward the near end, reaching 1560-584 = 976 at curlue+curlue1-56.
		 */
		private int zoneAt(final int x, final int y)
		{
			if (x > this.game.curlue + this.game.curlue1 + 1112)
			{
				return (y >= 1560) ? 2 : 0;
			}
			if (x >= this.game.curlue + this.game.curlue1 - 56 && y >= 1560 + (x - this.game.curlue - this.game.curlue1 - 1112 >> 1))
			{
				return 1;
			}
			// Obstacle test in the gap. A y of at most 1256 counts as clear, or at most 1032 where
			// a tall prop stands: between 33 and 99 px past (curlue>>3)+(curlue1>>4) on level 2,
			// between -40 and 172 px on level 3, and across the whole gap on level 4. These bands
			// line up with where drawRoadProps places the props; levels above 4 are always clear.
			if (x > this.game.curlue + 1112 && x < this.game.curlue + this.game.curlue1)
			{
				switch (this.game.level)
				{
					case 0:
					case 1:
						if (y <= 1256)
						{
							return 0;
						}
						break;
					case 2:
						if ((x >> 3 <= (this.game.curlue >> 3) + (this.game.curlue1 >> 4) + 33 || x >> 3 >= (this.game.curlue >> 3) + (this.game.curlue1 >> 4) + 99) ? (y <= 1256) : (y <= 1032))
						{
							return 0;
						}
						break;
					case 3:
						if ((x >> 3 <= (this.game.curlue >> 3) + (this.game.curlue1 >> 4) - 40 || x >> 3 >= (this.game.curlue >> 3) + (this.game.curlue1 >> 4) + 172) ? (y <= 1256) : (y <= 1032))
						{
							return 0;
						}
						break;
					case 4:
						if (y <= 1032)
						{
							return 0;
						}
						break;
					default:
						return 0;
				}
				return 3;
			}
			return 0;
		}

		/**
		 * Shop purchase for the row. Row 0 lowers weight, no lower than 1. Row 1 raises accel, up to
		 * 6. Row 2 raises maxSpeed, up to 7. Each costs 1000 stunt points, charged only when the
		 * stat actually changes.
		 */
		public final void upgrade(final int row)
		{
			if (this.snb < 1000)
			{
				return;
			}
			switch (row)
			{
				case 0:
					if (this.weight > 1)
					{
						--this.weight;
						break;
					}
					return;
				case 1:
					if (this.accel < 6)
					{
						++this.accel;
						break;
					}
					return;
				case 2:
					if (this.maxSpeed < 7)
					{
						++this.maxSpeed;
						break;
					}
					return;
				default:
					return;
			}
			this.snb -= 1000;
		}
	}

	/**
	 * Full-screen canvas that dispatches painting, keys and the update tick on game.screen: 0
	 * blank, 1 intro, 2 menu, 3 play, 4 shop, 7 game over, 9 score-submit prompt, 10 stunt list,
	 * 11 story text.
	 */
	class GameCanvas extends FullCanvas
	{
		private final StuntBike_N60 game;

		GameCanvas()
		{
			this.game = StuntBike_N60.this;
		}

		/**
		 * Runs for each repaint request from the Timer or from GameFlow; screen 0 is the blank
		 * frame that transition shows while switching.
		 */
		public final void paint(final Graphics graphics)
		{
			switch (this.game.screen)
			{
				case 0:
					graphics.setColor(0);
					graphics.fillRect(0, 0, this.game.w, this.game.h);
					graphics.setColor(16777215);
					graphics.fillRect(0, this.game.h / 2, this.game.w, 20);
					break;
				case 1:
					this.game.ic.paint(graphics);
					break;
				case 2:
					this.game.ms.paint(graphics);
					break;
				case 3:
					// Paused play skips the scene and draws only the PAUSE bar.
					if (!this.game.paused)
					{
						this.drawPlaying(graphics);
						break;
					}
					graphics.setColor(0, 0, 0);
					graphics.fillRect(5, this.game.h / 2 - 10, this.game.w - 10, 20);
					TextRenderer.drawMenuText(graphics, "PAUSE", this.game.w / 2, this.game.h / 2, this.game.text1_green);
					break;
				case 10:
					++this.game.frame;
					graphics.setColor(0);
					graphics.fillRect(0, 0, this.game.w, this.game.h);
					for (int i = 0; i < this.game.w; i += 36)
					{
						graphics.drawImage(this.game.flgi, i, 0, 20);
					}
					graphics.drawImage(this.game.img_bluebg, this.game.w / 2, this.game.h / 2, 3);
					// The rim blinks as (frame>>4)&1 flips every 16 counts, just under three
					// repaints at six counts each.
					if ((this.game.frame >> 4 & 0x1) == 0x0)
					{
						graphics.drawImage(this.game.img_rim, this.game.w / 2, this.game.h / 2, 3);
					}
					// Draws the five rows around selectedRow. Bike.drawListRow decides which of them
					// actually show.
					for (int n = this.game.selectedRow - 2; n < this.game.selectedRow + 3; ++n)
					{
						this.game.bk.drawListRow(graphics, n, n - this.game.selectedRow);
					}
					break;
				case 11:
					for (int j = 0; j < this.game.w; j += 36)
					{
						graphics.drawImage(this.game.flgi, j, 0, 20);
					}
					graphics.drawImage(this.game.img_header, this.game.w / 2, 0, 17);
					this.game.textRender.drawLines(graphics, this.game.textRender.lines, 80, 8, 10, 16777215, this.game.text2_black);
					break;
				case 4:
					this.drawShop(graphics);
					break;
				case 7:
					this.drawGameOver(graphics);
					break;
				case 9:
					graphics.setColor(0, 0, 0);
					graphics.fillRect(0, 0, this.game.w, this.game.h);
					this.game.textRender.drawPage(graphics, 25, 10, 10, this.game.text1_green, this.game.text4_pink);
					TextRenderer.drawHelpText(graphics, "No(#)", this.game.w - 20, this.game.h - 15, this.game.text4_pink);
					TextRenderer.drawHelpText(graphics, "Yes(*)", 25, this.game.h - 15, this.game.text4_pink);
					break;
			}
		}

		public final void keyPressed(final int keyCode)
		{
			// Captured before the switch, so keyAction still gets the key that pressed the right
			// soft key to leave screen 3.
			final boolean playing = this.game.screen == 3;
			switch (keyCode)
			{
				case -7:
				case Canvas.KEY_POUND:
					this.softLeft();
					break;
				case -6:
				case Canvas.KEY_STAR:
					this.softRight();
					break;
				case -5:
				case Canvas.KEY_NUM5:
					this.fire();
					break;
				case -4:
				case Canvas.KEY_NUM6:
					// Throttle only in play; on the stunt list acc serves as the slide direction
					// instead.
					if (this.game.screen == 3)
					{
						this.game.bk.acc = 1;
					}
					break;
				case -3:
				case Canvas.KEY_NUM4:
					if (this.game.screen == 3)
					{
						this.game.bk.acc = -1;
					}
					break;
				case -2:
				case Canvas.KEY_NUM8:
					switch (this.game.screen)
					{
						// Shop rows 0 to 2 (weight, acceleration, max speed), with no wrap.
						case 4:
							if (this.game.selectedRow < 2)
							{
								++this.game.selectedRow;
								break;
							}
							break;
						case 10:
							// Stunt list rows 1 to 4. frame 0 restarts the slide, and acc -1 draws
							// the rows half a row low as they move up.
							if (this.game.selectedRow < 4)
							{
								++this.game.selectedRow;
								this.game.frame = 0;
								this.game.bk.acc = -1;
								break;
							}
							break;
						case 2:
							this.game.ms.down();
							break;
					}
					break;
				case -1:
				case 1:
				case Canvas.KEY_NUM2:
					switch (this.game.screen)
					{
						case 4:
							if (this.game.selectedRow > 0)
							{
								--this.game.selectedRow;
								break;
							}
							break;
						case 10:
							// Row 0 is the banner, so the cursor stops at 1.
							if (this.game.selectedRow > 1)
							{
								--this.game.selectedRow;
								this.game.frame = 0;
								this.game.bk.acc = 1;
								break;
							}
							break;
						case 2:
							this.game.ms.up();
							break;
					}
					break;
			}
			// During play every key also reaches the bike. That is how '5' starts a stunt even
			// though fire ignores screen 3. The fire that picks Continue in the pause menu does not.
			if (playing)
			{
				this.game.bk.keyAction(keyCode);
			}
		}

		/**
		 * Releasing throttle or brake returns to coasting only in play, so the stunt list's slide
		 * direction is kept.
		 */
		public final void keyReleased(final int keyCode)
		{
			switch (keyCode)
			{
				case -4:
				case -3:
				case Canvas.KEY_NUM4:
				case Canvas.KEY_NUM6:
					if (this.game.screen == 3)
					{
						this.game.bk.acc = 0;
					}
					break;
			}
		}

		/**
		 * Left soft key and '#': back from the scorecard note, toggle pause, leave the shop for
		 * the next jump, or decline on the submit prompt.
		 */
		private void softLeft()
		{
			switch (this.game.screen)
			{
				case 2:
					this.game.ms.back();
					break;
				case 3:
					this.game.paused = !this.game.paused;
					break;
				case 4:
					this.game.sm.transition(4, 3);
					break;
				case 9:
					this.game.showScore(false);
					break;
			}
		}

		/**
		 * Right soft key and '*': go on to the scorecard, open the pause menu when not paused, or
		 * accept on the submit prompt.
		 */
		private void softRight()
		{
			switch (this.game.screen)
			{
				case 2:
					this.game.ms.confirm();
					break;
				case 3:
					if (!this.game.paused)
					{
						this.game.sm.transition(4, 2);
						// enter(2) has just built a fresh MenuScreen on page 0, so the pause list
						// is chosen after the transition returns.
						this.game.ms.page = 9;
					}
					break;
				case 9:
					this.game.showScore(true);
					break;
			}
		}

		/**
		 * Select and '5': leave the intro, buy the selected upgrade, act on the menu, or advance
		 * from game over to the submit prompt, from the story to the stunt list and from the list
		 * into play. In play it does nothing, as stunts come through keyAction.
		 */
		private void fire()
		{
			switch (this.game.screen)
			{
				case 1:
					this.game.ic.update();
					break;
				case 4:
					this.game.bk.upgrade(this.game.selectedRow);
					break;
				case 2:
					this.game.ms.fire();
					break;
				case 3:
					break;
				case 7:
					this.game.sm.transition(7, 9);
					break;
				case 11:
					this.game.sm.transition(11, 10);
					break;
				case 10:
					this.game.sm.transition(10, 3);
					break;
			}
		}

		/**
		 * The physics tick from GameThread; only unpaused play has one, while the other screens
		 * animate inside paint.
		 */
		public final void update()
		{
			switch (this.game.screen)
			{
				case 3:
					if (!this.game.paused)
					{
						this.game.bk.update();
					}
					break;
			}
		}

		/**
		 * frame counts repaints in play and wraps to 0 at 90000; the start banner in Bike.draw and
		 * the lamp blink read it. The backdrop is drawn first, then the bike and HUD on top.
		 */
		private void drawPlaying(final Graphics graphics)
		{
			graphics.setColor(0);
			graphics.fillRect(0, 0, this.game.w, this.game.h);
			++this.game.frame;
			if (this.game.frame >= 90000)
			{
				this.game.frame = 0;
			}
			this.drawBackground(graphics);
			this.game.bk.draw(graphics);
		}

		/**
		 * Draws the scene back to front in pixels from the scroll state: backdrop pair at curbgpt,
		 * lamp scaffolds left of the take-off ramp and right of the landing ramp, the wall and
		 * ground strip at curbgpt1, fences and scenery placed from curlue and curlue+curlue1, then
		 * both ramps and the level's props. Most groups are drawn only when their anchor is near
		 * or inside the screen.
		 */
		private void drawBackground(final Graphics graphics)
		{
			graphics.setColor(0, 0, 0);
			graphics.fillRect(0, 0, this.game.w, this.game.h);
			graphics.setClip(0, 0, this.game.w, this.game.h);
			graphics.drawImage(this.game.img_bk, this.game.curbgpt >> 3, 0, 20);
			graphics.drawImage(this.game.img_bk, (this.game.curbgpt >> 3) + 171, 0, 20);
			if ((this.game.curlue >> 3) - 17 > 0)
			{
				graphics.drawImage(this.game.lampimg, (this.game.curlue >> 3) - 17, this.game.h - 34, 40);
				graphics.setColor(0, 0, 0);
				// The scaffold grid blinks, shown for 16 frame counts and hidden for the next 16.
				if ((this.game.frame >> 4 & 0x1) == 0x0)
				{
					for (int i = 0; i < 52; i += 2)
					{
						graphics.drawLine((this.game.curlue >> 3) - 73 + i, this.game.h - 112, (this.game.curlue >> 3) - 73 + i, this.game.h - 96);
					}
					for (int j = 0; j < 16; j += 2)
					{
						graphics.drawLine((this.game.curlue >> 3) - 73, this.game.h - 112 + j, (this.game.curlue >> 3) - 21, this.game.h - 112 + j);
					}
				}
				graphics.drawImage(this.game.img_bg[0], (this.game.curlue >> 3) - 50, this.game.h - 40, 40);
			}
			if ((this.game.curlue + this.game.curlue1 >> 3) + 232 < this.game.w)
			{
				graphics.drawImage(this.game.lampimg, (this.game.curlue + this.game.curlue1 >> 3) + 232, this.game.h - 34, 36);
				if ((this.game.frame >> 4 & 0x1) == 0x0)
				{
					for (int k = 0; k < 52; k += 2)
					{
						graphics.drawLine((this.game.curlue + this.game.curlue1 >> 3) + 236 + k, this.game.h - 112, (this.game.curlue + this.game.curlue1 >> 3) + 236 + k, this.game.h - 96);
					}
					for (int l = 0; l < 16; l += 2)
					{
						graphics.drawLine((this.game.curlue + this.game.curlue1 >> 3) + 236, this.game.h - 112 + l, (this.game.curlue + this.game.curlue1 >> 3) + 288, this.game.h - 112 + l);
					}
				}
			}
			// Five tiles start 62 px apart; curbgpt1 wraps after two of those steps, which keeps
			// the wall1 and wall2 order in place as it scrolls.
			graphics.drawImage(this.game.img_w[0], this.game.curbgpt1 >> 3, this.game.h, 36);
			graphics.drawImage(this.game.img_w[1], (this.game.curbgpt1 >> 3) + 62, this.game.h, 36);
			graphics.drawImage(this.game.img_w[0], (this.game.curbgpt1 >> 3) + 124, this.game.h, 36);
			graphics.drawImage(this.game.img_w[1], (this.game.curbgpt1 >> 3) + 186, this.game.h, 36);
			graphics.drawImage(this.game.img_w[0], (this.game.curbgpt1 >> 3) + 248, this.game.h, 36);
			graphics.drawImage(this.game.img_terra, this.game.curbgpt1 >> 3, this.game.h, 36);
			graphics.drawImage(this.game.img_terra, (this.game.curbgpt1 >> 3) + 62, this.game.h, 36);
			graphics.drawImage(this.game.img_terra, (this.game.curbgpt1 >> 3) + 124, this.game.h, 36);
			graphics.drawImage(this.game.img_terra, (this.game.curbgpt1 >> 3) + 186, this.game.h, 36);
			graphics.drawImage(this.game.img_terra, (this.game.curbgpt1 >> 3) + 248, this.game.h, 36);
			if (this.game.curlue >> 3 > 0)
			{
				graphics.drawImage(this.game.img_bg[0], this.game.curlue >> 3, this.game.h - 40, 40);
				// Fence segments every 62 px from the take-off ramp left to the screen edge.
				for (int n = this.game.curlue >> 3; n > 0; n -= 62)
				{
					graphics.drawImage(this.game.img_abatis, n, this.game.h - 40, 40);
				}
			}
			if ((this.game.curlue >> 3) + 134 > 0)
			{
				graphics.drawImage(this.game.img_bg[4], (this.game.curlue >> 3) + 134, this.game.h - 91, 24);
			}
			if ((this.game.curlue >> 3) + 68 > 0)
			{
				graphics.drawImage(this.game.img_bg[1], (this.game.curlue >> 3) + 50, this.game.h - 91, 24);
				graphics.drawImage(this.game.img_bg[2], (this.game.curlue >> 3) + 68, this.game.h - 91, 24);
			}
			if ((this.game.curlue >> 3) + 186 > 0)
			{
				for (int n2 = 0; n2 < 3; ++n2)
				{
					graphics.drawImage(this.game.img_w[n2 & 0x1], (this.game.curlue >> 3) + 186 - n2 * 62, this.game.h - 40, 40);
				}
			}
			for (int n3 = 0; n3 < 232; n3 += 62)
			{
				if ((this.game.curlue + this.game.curlue1 >> 3) + 30 + n3 < this.game.w)
				{
					graphics.drawImage(this.game.img_w[n3 / 62 & 0x1], (this.game.curlue + this.game.curlue1 >> 3) + 30 + n3, this.game.h - 40, 36);
				}
			}
			// Fence along the gap from 186 px past the take-off ramp up to the landing ramp,
			// skipping segments off screen.
			for (int n4 = (this.game.curlue >> 3) + 186; n4 < this.game.curlue + this.game.curlue1 >> 3; n4 += 62)
			{
				if (n4 < this.game.w && n4 > -62)
				{
					graphics.drawImage(this.game.img_abatis, n4, this.game.h - 40, 36);
				}
			}
			if ((this.game.curlue >> 3) + 7 > 0)
			{
				graphics.drawImage(this.game.img_bg[3], (this.game.curlue >> 3) - 50, this.game.h - 14, 40);
				graphics.drawImage(this.game.img_bg[4], (this.game.curlue >> 3) - 67, this.game.h - 14, 40);
				graphics.drawImage(this.game.img_bg[1], this.game.curlue >> 3, this.game.h - 14, 40);
				graphics.drawImage(this.game.img_bg[2], (this.game.curlue >> 3) - 10, this.game.h - 14, 40);
				graphics.drawImage(this.game.img_bg[3], (this.game.curlue >> 3) + 10, this.game.h - 14, 40);
			}
			if ((this.game.curlue + this.game.curlue1 >> 3) + 232 < this.game.w)
			{
				graphics.drawImage(this.game.img_bg[1], (this.game.curlue + this.game.curlue1 >> 3) + 232, this.game.h - 14, 36);
				graphics.drawImage(this.game.img_bg[1], (this.game.curlue + this.game.curlue1 >> 3) + 274, this.game.h - 14, 36);
				graphics.drawImage(this.game.img_bg[4], (this.game.curlue + this.game.curlue1 >> 3) + 294, this.game.h - 14, 36);
				graphics.drawImage(this.game.img_bg[3], (this.game.curlue + this.game.curlue1 >> 3) + 238, this.game.h - 14, 36);
				graphics.drawImage(this.game.img_bg[2], (this.game.curlue + this.game.curlue1 >> 3) + 266, this.game.h - 14, 36);
				graphics.drawImage(this.game.img_bg[2], (this.game.curlue + this.game.curlue1 >> 3) + 303, this.game.h - 14, 36);
				graphics.drawImage(this.game.img_bg[0], (this.game.curlue + this.game.curlue1 >> 3) + 277, this.game.h - 14, 36);
			}
			if ((this.game.curlue + this.game.curlue1 >> 3) + 132 + 20 < this.game.w)
			{
				graphics.drawImage(this.game.img_bg[1], (this.game.curlue + this.game.curlue1 >> 3) + 132 + 20, this.game.h - 14, 36);
				graphics.drawImage(this.game.img_bg[2], (this.game.curlue + this.game.curlue1 >> 3) + 132 + 30, this.game.h - 14, 36);
				graphics.drawImage(this.game.img_bg[0], (this.game.curlue + this.game.curlue1 >> 3) + 132 + 60, this.game.h - 14, 36);
			}
			if ((this.game.curlue >> 3) - 77 > 0)
			{
				for (int n5 = (this.game.curlue >> 3) - 77; n5 > 0; n5 -= 80)
				{
					graphics.drawImage(this.game.img_bg[0], n5, this.game.h - 14, 40);
					graphics.drawImage(this.game.img_bg[1], n5 - 43, this.game.h - 14, 40);
					graphics.drawImage(this.game.img_bg[2], n5 - 60, this.game.h - 14, 40);
				}
				for (int n6 = (this.game.curlue >> 3) - 77; n6 > 0; n6 -= 50)
				{
					graphics.drawImage(this.game.img_bg[0], n6, this.game.h - 14, 40);
					graphics.drawImage(this.game.img_bg[1], n6 - 43, this.game.h - 14, 40);
					graphics.drawImage(this.game.img_bg[2], n6 - 60, this.game.h - 14, 40);
					graphics.drawImage(this.game.img_bg[4], n6 - 20, this.game.h - 14, 40);
				}
			}
			if ((this.game.curlue + this.game.curlue1 >> 3) + 300 < this.game.w)
			{
				for (int n7 = (this.game.curlue + this.game.curlue1 >> 3) + 300; n7 < this.game.w; n7 += 70)
				{
					graphics.drawImage(this.game.img_bg[0], n7, this.game.h - 14, 36);
					graphics.drawImage(this.game.img_bg[1], n7 + 43, this.game.h - 14, 36);
					graphics.drawImage(this.game.img_bg[2], n7 + 60, this.game.h - 14, 36);
				}
				for (int n8 = (this.game.curlue + this.game.curlue1 >> 3) + 300; n8 < this.game.w; n8 += 50)
				{
					graphics.drawImage(this.game.img_bg[0], n8, this.game.h - 14, 36);
					graphics.drawImage(this.game.img_bg[1], n8 + 43, this.game.h - 14, 36);
					graphics.drawImage(this.game.img_bg[2], n8 + 60, this.game.h - 14, 36);
					graphics.drawImage(this.game.img_bg[4], n8 + 20, this.game.h - 14, 36);
				}
			}
			// Both ramps sit on the bottom edge, anchored bottom-left at curlue and
			// curlue+curlue1.
			graphics.drawImage(this.game.img_r[0], this.game.curlue >> 3, this.game.h, 36);
			graphics.drawImage(this.game.img_r[1], this.game.curlue + this.game.curlue1 >> 3, this.game.h, 36);
			this.drawRoadProps(graphics);
		}

		/**
		 * Shop screen 4: weight, acceleration and max speed with their current values, the wheel
		 * cursor on selectedRow, the stunt-point counter and the next jump button.
		 */
		private void drawShop(final Graphics graphics)
		{
			++this.game.frame;
			graphics.setColor(0, 0, 0);
			graphics.fillRect(0, 0, this.game.w, this.game.h);
			for (int n = 0; n < this.game.w; n += 36)
			{
				graphics.drawImage(this.game.flgi, n, 0, 20);
			}
			graphics.drawImage(this.game.img_b[0], this.game.w / 2, 20, 3);
			graphics.drawImage(this.game.img_b[3], this.game.w / 2, 20, 3);
			for (int n2 = 0; n2 < 4; ++n2)
			{
				graphics.drawImage(this.game.img_button, this.game.w / 2 + 2, 58 + n2 * 30, 17);
				graphics.setColor(255, 156, 0);
				graphics.fillRect(this.game.w / 2 + 44, 60 + n2 * 30, 18, 18);
			}
			graphics.setColor(62, 162, 255);
			graphics.fillRect(this.game.w / 2, 150, 62, 18);
			graphics.drawImage(this.game.srn[0], this.game.w / 2 + 42, 63, 24);
			graphics.drawImage(this.game.srn[1], this.game.w / 2 + 42, 93, 24);
			graphics.drawImage(this.game.srn[1], this.game.w / 2 + 42, 123, 24);
			TextRenderer.drawMenuText(graphics, "weight", this.game.w / 2 - 12, 64, this.game.text1_green);
			TextRenderer.drawMenuText(graphics, "acceleration", this.game.w / 2 - 12, 94, this.game.text1_green);
			TextRenderer.drawMenuText(graphics, "max Speed", this.game.w / 2 - 12, 124, this.game.text1_green);
			TextRenderer.drawMenuText(graphics, "point", this.game.w / 2 - 30, 154, this.game.text1_green);
			graphics.drawImage(this.game.digi[this.game.bk.weight], this.game.w / 2 + 53, 69, 3);
			// accel runs from 3 to 6 and is shown minus 2, so the stock bike reads 1.
			graphics.drawImage(this.game.digi[this.game.bk.accel - 2], this.game.w / 2 + 53, 99, 3);
			graphics.drawImage(this.game.digi[this.game.bk.maxSpeed], this.game.w / 2 + 53, 129, 3);
			// The cursor moves 30 px per row, level with the row labels at 64, 94 and 124.
			graphics.drawImage(this.game.bk.wheels[this.game.frame & 0x1], this.game.w / 2 - 70, 62 + this.game.selectedRow * 30, 17);
			// snb is shown as five digits, ones at the right: 12345 draws 1, 2, 3, 4, 5 from
			// w/2+15 to w/2+55.
			graphics.drawImage(this.game.digi[this.game.bk.snb % 10], this.game.w / 2 + 55, 159, 3);
			graphics.drawImage(this.game.digi[this.game.bk.snb % 100 / 10], this.game.w / 2 + 45, 159, 3);
			graphics.drawImage(this.game.digi[this.game.bk.snb % 1000 / 100], this.game.w / 2 + 35, 159, 3);
			graphics.drawImage(this.game.digi[this.game.bk.snb % 10000 / 1000], this.game.w / 2 + 25, 159, 3);
			graphics.drawImage(this.game.digi[this.game.bk.snb / 10000], this.game.w / 2 + 15, 159, 3);
			graphics.drawImage(this.game.img_button, this.game.w - 64, this.game.h + 5, 36);
			TextRenderer.drawMenuText(graphics, "next jump", this.game.w - 32, this.game.h - 12, this.game.text1_green);
		}

		private void drawGameOver(final Graphics graphics)
		{
			graphics.setColor(0, 0, 0);
			graphics.fillRect(0, 0, this.game.w, this.game.h);
			graphics.drawImage(this.game.gameoverimg, this.game.w / 2, this.game.h / 2, 3);
		}

		/**
		 * Props in the gap for each level, placed from the point (curlue>>3)+(curlue1>>4) that
		 * zoneAt also uses: rows of jcl0img or jcl1img every 29 px on levels 0 and 1, a box
		 * flanked by jerrican images on level 2, and cars and boxes on levels 3 and 4. Levels
		 * above 4 draw none.
		 */
		private void drawRoadProps(final Graphics graphics)
		{
			switch (this.game.level)
			{
				case 0:
					for (int i = (this.game.curlue >> 3) + 132 + 30; i < this.game.curlue + this.game.curlue1 >> 3; i += 29)
					{
						graphics.drawImage(this.game.jcl0img, i, this.game.h - 5, 40);
					}
					break;
				case 1:
					for (int j = (this.game.curlue >> 3) + 132 + 30; j < this.game.curlue + this.game.curlue1 >> 3; j += 29)
					{
						graphics.drawImage(this.game.jcl1img, j, this.game.h - 5, 40);
					}
					break;
				case 2:
					graphics.drawImage(this.game.boximg, (this.game.curlue >> 3) + (this.game.curlue1 >> 4) + 66, this.game.h - 5, 33);
					for (int k = 0; k < 3; ++k)
					{
						graphics.drawImage(this.game.jcl1img, (this.game.curlue >> 3) + (this.game.curlue1 >> 4) + 99 + k * 30, this.game.h - 5, 36);
						graphics.drawImage(this.game.jcl0img, (this.game.curlue >> 3) + (this.game.curlue1 >> 4) + 33 - k * 30, this.game.h - 5, 40);
					}
					break;
				case 3:
					graphics.drawImage(this.game.carimg, (this.game.curlue >> 3) + (this.game.curlue1 >> 4) + 66, this.game.h, 33);
					graphics.drawImage(this.game.boximg, (this.game.curlue >> 3) + (this.game.curlue1 >> 4) + 107, this.game.h, 36);
					graphics.drawImage(this.game.boximg, (this.game.curlue >> 3) + (this.game.curlue1 >> 4) + 25, this.game.h, 40);
					graphics.drawImage(this.game.jcl1img, (this.game.curlue >> 3) + (this.game.curlue1 >> 4) + 172, this.game.h, 36);
					graphics.drawImage(this.game.jcl0img, (this.game.curlue >> 3) + (this.game.curlue1 >> 4) - 40, this.game.h, 40);
					break;
				case 4:
					graphics.drawImage(this.game.carimg, (this.game.curlue >> 3) + (this.game.curlue1 >> 4) + 66, this.game.h, 36);
					graphics.drawImage(this.game.boximg, (this.game.curlue >> 3) + (this.game.curlue1 >> 4) + 66, this.game.h, 40);
					graphics.drawImage(this.game.carimg, (this.game.curlue >> 3) + (this.game.curlue1 >> 4) + 1, this.game.h, 40);
					graphics.drawImage(this.game.boximg, (this.game.curlue >> 3) + (this.game.curlue1 >> 4) + 147, this.game.h, 36);
					break;
			}
		}

		/**
		 * New game from the menu: score and level to 0, ramps and bike back at the start, shop
		 * stats and stunt points cleared, and the stunt list cursor on row 1.
		 */
		public final void restart()
		{
			this.game.score = 0;
			this.game.level = 0;
			this.game.nextLevel(false);
			this.game.bk.resetAll();
			this.game.selectedRow = 1;
		}
	}

	/**
	 * Timer task that only queues a repaint; paint runs later through the canvas.
	 */
	class RepaintTask extends TimerTask
	{
		public final void run()
		{
			this.game.mcanvas.repaint();
		}

		private final StuntBike_N60 game;

		RepaintTask()
		{
			this.game = StuntBike_N60.this;
		}
	}

	/**
	 * Update loop that calls GameCanvas.update and then sleeps 60 ms until exit clears running.
	 * The sleep comes on top of the update's own time, so ticks are at least 60 ms apart and are
	 * not locked to the repaint timer.
	 */
	class GameThread extends Thread
	{
		public boolean running;
		private final StuntBike_N60 game;

		GameThread()
		{
			this.game = StuntBike_N60.this;
			this.running = true;
		}

		public final void run()
		{
			while (this.running)
			{
				this.game.mcanvas.update();
				try
				{
					Thread.sleep(60L);
				}
				catch (InterruptedException ex)
				{
					ex.printStackTrace();
				}
			}
		}
	}

	/**
	 * Main menu, pause menu and their text sub pages, all painted on screen 2. page picks the
	 * content, fire acts on the highlighted item, and up and down wrap around the list.
	 */
	class MenuScreen
	{
		public Image btnOver;
		public int menuHighlight;
		// 0 main menu, 9 pause menu, other values show a sub page
		public int page;
		private final StuntBike_N60 game;
		public String[] mainItems;
		public String[] pauseItems;

		MenuScreen()
		{
			this.game = StuntBike_N60.this;
			this.mainItems = new String[] { "Start Game", "Instructions", "Sound off", "Top Score", "Global Scorecard", "About Zentrix", "Exit" };
			this.pauseItems = new String[] { "Continue", "sound off", "New Game", "Main Menu", "Exit" };
			this.page = 0;
			this.menuHighlight = 0;
			// Labels follow sound_check, so each new menu shows the sound item that matches the
			// current state.
			if (this.game.sound_check == 1)
			{
				this.mainItems[2] = "Sound off";
				this.pauseItems[1] = "Sound off";
			}
			else
			{
				this.mainItems[2] = "Sound on";
				this.pauseItems[1] = "Sound on";
			}
			try
			{
				this.btnOver = Image.createImage("/btn_over.png");
			}
			catch (IOException ex)
			{
				ex.printStackTrace();
			}
		}

		public final void paint(final Graphics graphics)
		{
			graphics.setColor(0, 0, 0);
			graphics.fillRect(0, 0, this.game.w, this.game.h);
			for (int i = 0; i < this.game.w; i += 36)
			{
				graphics.drawImage(this.game.flgi, i, 0, 20);
			}
			graphics.drawImage(this.game.img_header, this.game.w / 2, 0, 17);
			switch (this.page)
			{
				case 0:
					this.drawItems(graphics, this.mainItems);
					break;
				case 9:
					this.drawItems(graphics, this.pauseItems);
					break;
				case 1:
				case 5:
					this.game.textRender.drawPage(graphics, 65, 10, 12, this.game.text1_black, this.game.text2_black);
					break;
				case 4:
					this.game.textRender.drawPage(graphics, 65, 10, 10, this.game.text1_black, this.game.text2_black);
					TextRenderer.drawHelpText(graphics, "Back(#)", this.game.w - 25, this.game.h - 15, this.game.text2_black);
					TextRenderer.drawHelpText(graphics, "Continue(*)", 40, this.game.h - 15, this.game.text2_black);
					break;
				case 3:
					graphics.setColor(0);
					graphics.drawRect(32, 64, 116, 137);
					graphics.fillRect(33, 64 + 16, 114, 1);
					graphics.fillRect(33, 64 + 31, 114, 1);
					graphics.fillRect(this.game.w / 2, 64 + 16, 1, 120);
					for (int j = 0; j < 5; ++j)
					{
						// Scores at x 132 and names at x 50, one row every 17 px from y 102.
						TextRenderer.drawMenuText(graphics, "" + this.game.topscores[j], 132, 82 + 17 * j + 20, this.game.text1_black);
					}
					for (int k = 0; k < 5; ++k)
					{
						graphics.drawString(this.game.names[k], 50, 82 + 17 * k + 20, 20);
					}
					TextRenderer.drawMenuText(graphics, "Name", 60, 85, this.game.text1_black);
					TextRenderer.drawMenuText(graphics, "Score", 120, 85, this.game.text1_black);
					TextRenderer.drawMenuText(graphics, "TOP 5", this.game.w / 2, 64 + 5, this.game.text1_black);
					break;
			}
		}

		/**
		 * On pages 1, 3 and 5 fire just returns to the main list; page 4 ignores fire and uses the
		 * soft keys. The sound items on both menus keep mainItems[2] and pauseItems[1] in step and
		 * swallow player errors.
		 */
		public final void fire()
		{
			switch (this.page)
			{
				case 0:
					switch (this.menuHighlight) {
                    case 6:
                        this.game.exit();
                        break;
                    case 5:
                        this.game.showInfo(2);
                        this.page = 5;
                        break;
                    case 4:
                        this.game.showInfo(1);
                        this.page = 4;
                        break;
                    case 3:
                        this.page = 3;
                        break;
                    case 2:
                        if (this.game.sound_check == 1) {
                            this.mainItems[2] = "Sound on";
                            this.pauseItems[1] = "Sound on";
                            this.game.sound_check = 0;
                            try {
                                this.game.midiPlayer.stop();
                            } catch (Exception ex) {
                            }
                            break;
                        }
                        if (this.game.sound_check == 0) {
                            this.mainItems[2] = "Sound off";
                            this.game.sound_check = 1;
                            this.pauseItems[1] = "Sound off";
                            try {
                                this.game.midiPlayer.start();
                            } catch (Exception ex) {
                            }
                            break;
                        }
                        break;
                    case 1:
                        this.game.showInfo(0);
                        this.page = 1;
                        break;
                    case 0:
                        // restart runs before the transition so the story screen and the stunt
                        // list open on a fresh game.
                        this.game.mcanvas.restart();
                        this.game.sm.transition(2, 11);
                        break;
                }
                break;
				case 1:
				case 3:
				case 5:
					this.page = 0;
					break;
				case 9:
					switch (this.menuHighlight) {
                    case 4:
                        this.game.exit();
                        break;
                    case 3:
                        // Main Menu stays on screen 2 and only swaps to the main list; the game
                        // state is kept until Start Game calls restart.
                        this.page = 0;
                        this.menuHighlight = 0;
                        break;
                    case 2:
                        this.game.mcanvas.restart();
                        this.game.sm.transition(2, 11);
                        break;
                    case 1:
                        if (this.game.sound_check == 1) {
                            this.mainItems[2] = "Sound on";
                            this.game.sound_check = 0;
                            this.pauseItems[1] = "Sound on";
                            try {
                                this.game.midiPlayer.stop();
                            } catch (Exception ex) {
                            }
                            break;
                        }
                        if (this.game.sound_check == 0) {
                            this.mainItems[2] = "Sound off";
                            this.game.sound_check = 1;
                            this.pauseItems[1] = "Sound off";
                            try {
                                this.game.midiPlayer.start();
                            } catch (Exception ex) {
                            }
                            break;
                        }
                        break;
                    case 0:
                        // Continue: prepare(2) stops the music and enter(3) starts it again if
                        // sound is on.
                        this.game.sm.transition(2, 3);
                        break;
                }
                break;
			}
		}

		public final void up()
		{
			switch (this.page)
			{
				case 9:
					// Up from the first item wraps to the last, for example to 6 on the seven-item
					// main menu.
					this.menuHighlight = (this.menuHighlight <= 0) ? (this.menuHighlight + (this.pauseItems.length - 1)) : (this.menuHighlight - 1);
					break;
				case 0:
					this.menuHighlight = (this.menuHighlight <= 0) ? (this.menuHighlight + (this.mainItems.length - 1)) : (this.menuHighlight - 1);
					break;
			}
		}

		public final void down()
		{
			switch (this.page)
			{
				case 9:
					this.menuHighlight = ((this.menuHighlight >= this.pauseItems.length - 1) ? 0 : (this.menuHighlight + 1));
					break;
				case 0:
					this.menuHighlight = ((this.menuHighlight >= this.mainItems.length - 1) ? 0 : (this.menuHighlight + 1));
					break;
			}
		}

		/**
		 * Only the global scorecard note (page 4) has a back action.
		 */
		public final void back()
		{
			if (this.page == 4)
			{
				this.page = 0;
			}
		}

		public final void confirm()
		{
			if (this.page == 4)
			{
				Launcher.show(this.game.display, this.game.scorecard);
				this.game.scorecard.load();
			}
		}

		/**
		 * Buttons stand 20 px apart from y 60; the highlighted item differs only by the btnOver
		 * overlay at its left.
		 */
		private void drawItems(final Graphics graphics, final String[] items)
		{
			for (int i = 0; i < items.length; ++i)
			{
				graphics.drawImage(this.game.img_button, this.game.w / 2, 60 + i * 20, 17);
				if (i == this.menuHighlight)
				{
					TextRenderer.drawMenuText(graphics, items[i], this.game.w / 2, 65 + i * 20, this.game.text1_green);
					graphics.drawImage(this.btnOver, this.game.w / 2 - 75, 61 + i * 20, 20);
				}
				else
				{
					TextRenderer.drawMenuText(graphics, items[i], this.game.w / 2, 65 + i * 20, this.game.text1_green);
				}
			}
		}
	}

	/**
	 * Loading screen: a red bar fills over 20 repaints, the music starts on the last one if sound
	 * is on, and the intro picture then stays until fire moves to the menu.
	 */
	class Intro
	{
		public Image img_loading;
		public Image img_intro;
		public int counter;
		private final StuntBike_N60 game;

		Intro()
		{
			this.game = StuntBike_N60.this;
			this.counter = 0;
			try
			{
				this.img_loading = Image.createImage("/loading.gif");
				this.img_intro = Image.createImage("/intro.png");
			}
			catch (IOException ex)
			{
				ex.printStackTrace();
			}
		}

		public final void paint(final Graphics graphics)
		{
			graphics.setColor(255, 255, 255);
			graphics.fillRect(0, 0, this.game.w, this.game.h);
			if (this.counter < 20)
			{
				++this.counter;
				if (this.img_loading != null)
				{
					graphics.drawImage(this.img_loading, this.game.w / 2, this.game.h / 2, 3);
				}
				graphics.setColor(0, 0, 0);
				graphics.drawRect(this.game.w / 2 - 51, this.game.h - 11, 101, 9);
				graphics.setColor(255, 0, 0);
				// 5 px per count, reaching 100 px at 20 inside the 101 px frame.
				graphics.fillRect(this.game.w / 2 - 50, this.game.h - 10, 5 * this.counter, 8);
				if (this.counter == 20 && this.game.sound_check == 1)
				{
					try
					{
						this.game.midiPlayer.start();
					}
					catch (Exception ex)
					{
					}
				}
			}
			else
			{
				graphics.drawImage(this.img_intro, this.game.w / 2, this.game.h / 2, 3);
			}
		}

		/**
		 * Called on fire; ignored while the bar is still filling.
		 */
		public final void update()
		{
			if (this.counter >= 20)
			{
				this.game.sm.transition(1, 2);
			}
		}
	}

	class GameFlow
	{
		private final StuntBike_N60 game;

		GameFlow()
		{
			this.game = StuntBike_N60.this;
		}

		/**
		 * Blanks the screen (screen 0) before leaving screen from and entering screen to. screen is
		 * set to to only at the very end, so paint never draws a screen whose state is half built.
		 */
		public final void transition(final int from, final int to)
		{
			this.game.screen = 0;
			this.game.mcanvas.repaint();
			this.prepare(from);
			this.enter(to);
		}

		/**
		 * Leaving the menu stops the music, and leaving the stunt list clears the speed, tic and
		 * acc that its animation borrowed from the bike.
		 */
		private void prepare(final int from)
		{
			switch (from)
			{
				case 2:
					try
					{
						this.game.midiPlayer.stop();
					}
					catch (Exception ex)
					{
					}
					break;
				case 10:
					this.game.bk.speed = 0;
					this.game.bk.tic = 0;
					this.game.bk.acc = 0;
					break;
			}
		}

		/**
		 * frame restarts at 0 for every screen. The stunt list then sets it to 10 so it opens
		 * without the slide, and sets speed 1 so its wheels spin; the shop puts its cursor on row
		 * 0, and play restarts the music if sound is on.
		 */
		private void enter(final int to)
		{
			this.game.frame = 0;
			switch (to)
			{
				case 2:
					this.game.ms = new MenuScreen();
					break;
				case 9:
					this.game.showInfo(3);
					break;
				case 4:
					this.game.selectedRow = 0;
					break;
				case 3:
					if (this.game.sound_check == 1)
					{
						try
						{
							this.game.midiPlayer.start();
						}
						catch (Exception ex)
						{
						}
					}
					break;
				case 10:
					this.game.bk.speed = 1;
					this.game.frame = 10;
					break;
				case 11:
					this.game.showInfo(10);
					break;
			}
			this.game.screen = to;
		}
	}
}
