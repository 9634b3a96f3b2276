/*
 * Draws every screen of a two-fighter fighting game on a 176x208 Nokia full-screen canvas and
 * turns device key codes into game commands. A background thread requests a repaint every 80 ms,
 * and paint dispatches on the integer state to one drawing routine per screen. Most animations are
 * driven by the frame counter, which paint itself increments only in the replay states 23 and 24.
 * changeState swaps per-screen images in and out so that only the art for the current screen stays
 * loaded, while fighter, stage and HUD art is loaded once in the constructor. bindContext must run
 * before any state that reads the shared GameContext, which receives every key command and holds
 * match time, round and player mode.
 */
import com.nokia.mid.ui.FullCanvas;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public final class FightCanvas extends FullCanvas implements Runnable {
	/**
	 * Screen code that paint switches on; 0 draws nothing and is set by changeState while images
	 * are being swapped.
	 */
	int state;
	/**
	 * Per-screen animation counter whose unit depends on the state: milliseconds in the countdown
	 * (16), wipe width in pixels in 9, 11, 17, 18 and 25, and paints elapsed in the replays 23 and
	 * 24.
	 */
	int frame;
	MenuModel menu;
	Thread thread;
	/**
	 * Loop flag for run; clearing it ends the repaint thread after its current sleep.
	 */
	boolean running;
	Image loadingImage;
	Image introImage;
	Image[] backgrounds;
	Image menuBackground;
	Image lifeBar;
	Image girlImage;
	Image[] bloodImages;
	Image[] buttons;
	Image[] roleImages;
	Image[] p1Legs;
	Image[] p1Bodies;
	Image[] p2Legs;
	Image[] p2Bodies;
	Image[] hitImages;
	Image[] lampImages;
	Image instructionImage;
	Image[] chooseImages;
	Image[] digitImages;
	Image[] roundImages;
	Image[] countdownImages;
	Image[] gameOverImages;
	Image gameOverImage;
	Image titleImage;
	Image lostImage;
	Image wonImage;
	Image replayImage;
	Image menu1Image;
	Image menu2Image;
	Image menu3Image;
	Image help1Image;
	Image help2Image;
	/**
	 * Shared game object set by bindContext; key commands go to it and the HUD, stage and chooser
	 * read its match data.
	 */
	GameContext context;
	LampSet lamps;
	MessageBox messageBox;
	BoutStats stats;
	StoryScene scene;
	boolean paused;
	TextRenderer textRenderer;
	Fighter player1;
	Fighter player2;
	/**
	 * Index into hitImages, or -1 (the constructor's value) for no hit spark; hitX and hitY give
	 * the spark's centre.
	 */
	int hitIndex;
	int hitX;
	int hitY;
	/**
	 * Index into bloodImages, or -1 for none; bloodX and bloodY give the centre.
	 */
	int bloodIndex;
	int bloodX;
	int bloodY;
	Player introMusic;
	Player punchMusic;
	Player roundMusic;
	/**
	 * Horizontal offset of both background layers, kept between -146 (fully scrolled) and 0.
	 */
	int scrollX;
	/**
	 * Strike pose shown in phase 1 of the knockout replays; only 3, 4, 6 and 8 draw fighters
	 * there.
	 */
	int moveType;
	/**
	 * Chooses the won or lost banner on the result screen.
	 */
	boolean won;
	/**
	 * Screen x of each fighter, recomputed by drawStage from world positions and read by the pose
	 * drawers.
	 */
	int p1X;
	int p2X;

	/**
	 * Starts in the loading screen (state 1, frame 0) and loads all art shared across screens;
	 * per-screen art is loaded later by changeState. An IOException from any resource abandons the
	 * rest of the block, leaving the later fields null.
	 */
	FightCanvas() {
		super();
		
		this.running = true;
		this.scrollX = 0;
		this.hitIndex = -1;
		this.hitX = 30;
		this.hitY = 30;
		this.bloodIndex = -1;
		this.bloodX = 30;
		this.bloodY = 30;
		this.moveType = 3;
		this.won = false;

		this.menu = new MenuModel();
		this.textRenderer = new TextRenderer();
		this.player1 = new Fighter(1);
		this.player2 = new Fighter(2);
		this.scene = new StoryScene();
		this.messageBox = new MessageBox(this.textRenderer);
		this.stats = new BoutStats();
		this.lamps = new LampSet();
		this.paused = false;

		this.state = 1;
		this.frame = 0;
		try {
			this.loadingImage = Image.createImage("/loading.gif");
			this.gameOverImages = new Image[2];
			this.backgrounds = new Image[2];
			this.backgrounds[0] = Image.createImage("/gamebg0.png");
			this.backgrounds[1] = Image.createImage("/gamebg1.png");
			this.roleImages = new Image[2];
			this.roleImages[0] = Image.createImage("/role0.png");
			this.roleImages[1] = Image.createImage("/role1.png");
			this.p1Legs = new Image[2];
			this.p1Legs[0] = Image.createImage("/p1/leg0.png");
			this.p1Legs[1] = Image.createImage("/p1/leg1.png");
			this.p1Bodies = new Image[17];
			for (int i = 0; i < 17; ++i) {
				// Seventeen body frames per fighter: indices 0-14 serve the fight poses and 15-16
				// the knockout states.
				this.p1Bodies[i] = Image.createImage(new StringBuffer().append("/p1/body").append(i).append(".png").toString());
			}

			this.p2Legs = new Image[2];
			this.p2Legs[0] = Image.createImage("/p2/leg0.png");
			this.p2Legs[1] = Image.createImage("/p2/leg1.png");
			this.p2Bodies = new Image[17];
			for (int i = 0; i < 17; ++i) {
				this.p2Bodies[i] = Image.createImage(new StringBuffer().append("/p2/body").append(i).append(".png").toString());
			}

			this.menu1Image = Image.createImage("/text/Menu1.png");
			this.menu2Image = Image.createImage("/text/Menu2.png");
			this.menu3Image = Image.createImage("/text/Menu3.png");
			this.help1Image = Image.createImage("/text/Help1.png");
			this.help2Image = Image.createImage("/text/Help2.png");
			this.lifeBar = Image.createImage("/lifebar.png");
			this.hitImages = new Image[3];
			for (int i = 0; i < 3; ++i) {
				this.hitImages[i] = Image.createImage(new StringBuffer().append("/hit").append(i).append(".png").toString());
			}

			this.lampImages = new Image[2];
			this.lampImages[0] = Image.createImage("/lamp0.png");
			this.lampImages[1] = Image.createImage("/lamp1.png");
			this.girlImage = Image.createImage("/girl.png");
			this.bloodImages = new Image[4];
			for (int i = 0; i < 4; ++i) {
				this.bloodImages[i] = Image.createImage(new StringBuffer().append("/blood").append(i).append(".png").toString());
			}

			this.digitImages = new Image[10];
			for (int i = 0; i < 10; ++i) {
				this.digitImages[i] = Image.createImage(new StringBuffer().append("/num/").append(i).append(".png").toString());
			}

			this.roundImages = new Image[10];
			for (int i = 0; i < 10; ++i) {
				// Files are numbered from 1, so roundImages[i] holds round_(i+1).
				this.roundImages[i] = Image.createImage(new StringBuffer().append("/round/round_").append(i + 1).append(".png").toString());
			}

			this.countdownImages = new Image[10];
			for (int i = 0; i < 10; ++i) {
				this.countdownImages[i] = Image.createImage(new StringBuffer().append("/countdown/").append(i).append(".png").toString());
			}
			this.replayImage = Image.createImage("/replay.png");
			try {
				// Each tune is prefetched and realized up front so that starting it later needs no
				// loading.
				this.roundMusic = Manager.createPlayer(this.getClass().getResourceAsStream("/round.mid"), "audio/midi");
				this.roundMusic.prefetch();
				this.roundMusic.realize();
				this.punchMusic = Manager.createPlayer(this.getClass().getResourceAsStream("/punch.mid"), "audio/midi");
				this.punchMusic.prefetch();
				this.punchMusic.realize();
				this.introMusic = Manager.createPlayer(this.getClass().getResourceAsStream("/intro.mid"), "audio/midi");
				this.introMusic.prefetch();
				this.introMusic.realize();
				// A loop count of -1 makes the MMAPI player repeat the intro tune until it is
				// stopped.
				this.introMusic.setLoopCount(-1);
			} catch (MediaException e) {
				e.printStackTrace();
			}
		} catch (IOException e) {
		}
		// Sits after the try, so the message box gets its fonts even if loading failed part way.
		this.messageBox.setFonts(this.help2Image, this.menu2Image);
	}

	/**
	 * Links the canvas, menu, both fighters and the stats to one GameContext and gives the context
	 * a back-reference to this canvas. It must be called before keys arrive or before a state that
	 * reads context.match is painted.
	 */
	final void bindContext(GameContext context) {
		this.context = context;
		this.context.canvas = this;
		this.menu.context = this.context;
		this.player1.context = this.context;
		this.player2.context = this.context;
		this.stats.context = this.context;
	}

	/**
	 * States 0 and 22 draw nothing, which leaves the previous frame on screen while changeState
	 * swaps images.
	 */
	public final void paint(Graphics g) {
		switch (this.state) {
			case 0: {
				return;
			}
			case 1: {
				this.drawLoading(g);
				return;
			}
			case 2: {
				this.drawSplash(g);
				return;
			}
			case 3: {
				this.drawMenu(g);
				return;
			}
			case 4: {
				this.drawFight(g);
				return;
			}
			case 5: {
				this.drawScene(g);
				return;
			}
			case 6: {
				this.drawChoose(g);
				return;
			}
			case 7: {
				// Instruction screen: a black fill, then the image centred (anchor 3 is
				// HCENTER|VCENTER).
				g.setColor(0);
				g.fillRect(0, 0, 176, 208);
				if (this.instructionImage != null) {
					g.drawImage(this.instructionImage, 88, 104, 3);
				}
				return;
			}
			case 8: {
				// Round intro: the fight is drawn beneath the sliding girlImage sprite and round
				// label from drawGirl.
				this.drawFight(g);
				this.drawGirl(g);
				return;
			}
			case 9: {
				this.drawFadeOut(g);
				return;
			}
			case 10: {
				this.drawFight(g);
				// A negative frame draws a black bar from the left edge that is twice frame's
				// magnitude wide (frame -20 gives 40 px) instead of the round banner.
				if (this.frame < 0) {
					g.setColor(0, 0, 0);
					g.fillRect(0, 0, -this.frame * 2, 208);
					return;
				}
				this.drawGirl(g);
				return;
			}
			case 11: {
				this.drawGameOver(g);
				g.setColor(0, 0, 0);
				// Black curtain that shrinks toward the left edge: frame 0 covers the screen,
				// frame 100 leaves a 76 px strip on the left, and 176 or more reveals everything.
				g.fillRect(0, 0, 176 - this.frame, 208);
				return;
			}
			case 12: {
				this.drawMenuBackground(g);
				this.drawMessage(g);
				return;
			}
			case 13: {
				this.drawMenuBackground(g);
				if (this.instructionImage != null) {
					g.drawImage(this.instructionImage, 88, 70, 17);
				}
				return;
			}
			case 14: {
				// Player 1 knockout slide: the stage is drawn at the current scroll without
				// drawStage, so p1X and p2X keep their last values and are only shifted here.
				g.drawImage(this.backgrounds[0], this.scrollX, 0, 20);
				g.drawImage(this.backgrounds[1], this.scrollX, 208, 36);
				this.drawLamps(g);
				this.drawPlayer2(g);
				this.drawHitEffect(g);
				this.drawBlood(g);
				this.drawHud(g);
				// Each step holds for two paints: frames 0-1 draw body 15 raised, frames 2-3 move
				// p2X and the scroll by a third of the gap from p1X to 155 (p1X 95 shifts both by
				// 20), and frames 4-11 draw body 16 at x 142; later frames draw no player-1
				// sprite.
				switch (this.frame / 2) {
					case 0: {
						g.drawImage(this.p1Bodies[15], this.p1X + 28, 198, 40);
						break;
					}
					case 1: {
						this.p2X += (155 - this.p1X) / 3;
						this.scrollX += (155 - this.p1X) / 3;
						g.drawImage(this.p1Bodies[15], this.p1X + 28 - (this.p1X - 26 - 88) / 3, 208, 40);
						break;
					}
					case 2:
					case 3:
					case 4:
					case 5: {
						g.drawImage(this.p1Bodies[16], 142, 208, 40);
						break;
					}
				}
				// Clamps the scroll, since the shift in frames 2-3 can push it past the left end
				// of the stage.
				if (this.scrollX > 0) {
					this.scrollX = 0;
				}
				return;
			}
			case 15: {
				// Mirror of state 14 for player 2: the shift is subtracted and the body lands at x
				// 34.
				g.drawImage(this.backgrounds[0], this.scrollX, 0, 20);
				g.drawImage(this.backgrounds[1], this.scrollX, 208, 36);
				this.drawLamps(g);
				this.drawPlayer1(g);
				this.drawHitEffect(g);
				this.drawBlood(g);
				this.drawHud(g);
				switch (this.frame / 2) {
					case 0: {
						g.drawImage(this.p2Bodies[15], this.p2X - 28, 198, 36);
						break;
					}
					case 1: {
						this.p1X -= (155 - this.p2X) / 3;
						this.scrollX -= (155 - this.p2X) / 3;
						g.drawImage(this.p2Bodies[15], this.p2X - 28 - (this.p2X + 26 - 88) / 3, 208, 36);
						break;
					}
					case 2:
					case 3:
					case 4:
					case 5: {
						g.drawImage(this.p2Bodies[16], 34, 208, 36);
						break;
					}
				}
				// The -146 limit matches the fully scrolled stage in drawStage.
				if (this.scrollX < -146) {
					this.scrollX = -146;
				}
				return;
			}
			case 16: {
				// Three filled circles leave a 2 px white rim and a 4 px red ring around the black
				// disc that carries the digit.
				g.setColor(0xffffff);
				g.fillArc(43, 59, 90, 90, 0, 360);
				g.setColor(0xff0000);
				g.fillArc(45, 61, 86, 86, 0, 360);
				g.setColor(0);
				g.fillArc(49, 65, 78, 78, 0, 360);
				// Picks the countdown digit from frame/1000, so frame holds milliseconds here. The
				// +1 rounds up, so 2999 shows 3; the last digit keeps the index within the 10 images.
				g.drawImage(this.countdownImages[(this.frame / 1000 + 1) % 10], 88, 104, 3);
				return;
			}
			case 17: {
				g.setColor(0, 0, 0);
				// Black wipe that grows from the right edge and is frame pixels wide.
				g.fillRect(176 - this.frame, 0, this.frame, 208);
				return;
			}
			case 18: {
				this.drawStage(g);
				this.drawPlayer1(g);
				this.drawPlayer2(g);
				g.setColor(0, 0, 0);
				// The fight is drawn under a black curtain that shrinks as frame grows, as in
				// state 11.
				g.fillRect(0, 0, 176 - this.frame, 208);
				return;
			}
			case 19: {
				this.drawMenuBackground(g);
				this.textRenderer.setFont(this.menu2Image, 1);
				// Confirmation screens 19-21 draw messageBox.text in the menu font and then the
				// box; the * and # hints correspond to commands 17 and 18 from keyToCommand.
				this.textRenderer.drawString(g, this.messageBox.text, 88, 75);
				this.messageBox.draw(g, 90, 10);
				this.textRenderer.setFont(this.help2Image, 2);
				this.textRenderer.drawString(g, "yes(*)", 25, 188);
				this.textRenderer.drawString(g, "no(#)", 151, 188);
				return;
			}
			case 20: {
				this.drawMenuBackground(g);
				this.textRenderer.setFont(this.menu2Image, 1);
				this.textRenderer.drawString(g, this.messageBox.text, 88, 75);
				this.messageBox.draw(g, 90, 10);
				return;
			}
			case 21: {
				this.drawMenuBackground(g);
				this.textRenderer.setFont(this.menu2Image, 1);
				this.textRenderer.drawString(g, this.messageBox.text, 88, 75);
				this.messageBox.draw(g, 90, 10);
				this.textRenderer.setFont(this.help2Image, 2);
				this.textRenderer.drawString(g, "continue(*)", 35, 188);
				this.textRenderer.drawString(g, "back(#)", 151, 188);
				return;
			}
			case 22: {
				return;
			}
			case 23: {
				g.drawImage(this.backgrounds[0], this.scrollX, 0, 20);
				g.drawImage(this.backgrounds[1], this.scrollX, 208, 36);
				g.setColor(0xffffff);
				this.drawKnockoutLeft(g);
				this.drawReplayPrompt(g);
				FightCanvas.drawBorder(g);
				// Phases 0-3 last 16 paints each (frame>>4); the paint that finds frame at 64
				// shows phase 4 once, resets frame and moves to state 25.
				if (this.frame >> 4 < 4) {
					++this.frame;
					return;
				}
				this.frame = 0;
				this.changeState(23, 25);
				return;
			}
			case 24: {
				g.drawImage(this.backgrounds[0], this.scrollX, 0, 20);
				g.drawImage(this.backgrounds[1], this.scrollX, 208, 36);
				g.setColor(0xffffff);
				this.drawKnockoutRight(g);
				this.drawReplayPrompt(g);
				FightCanvas.drawBorder(g);
				// Same timing as state 23, for the mirrored replay.
				if (this.frame >> 4 < 4) {
					++this.frame;
					return;
				}
				this.frame = 0;
				this.changeState(24, 25);
				return;
			}
			case 25: {
				g.setColor(0, 0, 0);
				g.fillRect(176 - this.frame, 0, this.frame, 208);
				return;
			}
			case 26: {
				this.drawResult(g);
				return;
			}
			case 27: {
				this.drawStats(g);
				break;
			}
		}
	}

	/**
	 * repaint only queues a paint, so 80 ms is the request interval rather than a guaranteed frame
	 * rate; an interrupt is logged and the loop continues.
	 */
	public final void run() {
		while (this.running) {
			this.repaint();
			try {
				Thread.sleep(80L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Forwards the mapped command to the context, including -1 for unmapped keys.
	 */
	public final void keyPressed(int keyCode) {
		this.context.keyPressed(keyToCommand(keyCode));
	}

	public final void keyReleased(int keyCode) {
		this.context.keyReleased(keyToCommand(keyCode));
	}

	/**
	 * While paused, only the highlighted button and PAUSE text are drawn, over whatever the screen
	 * last showed; this needs buttons[1], which changeState loads for state 4.
	 */
	private void drawFight(Graphics g) {
		if (this.paused) {
			g.drawImage(this.buttons[1], 88, 104, 17);
			this.textRenderer.setFont(this.menu2Image, 1);
			this.textRenderer.drawString(g, "PAUSE", 88, 109);
			return;
		}
		// Call order sets the layering: stage and lamps, player 1, player 2, hit spark, blood, and
		// the HUD on top.
		this.drawStage(g);
		this.drawPlayer1(g);
		this.drawPlayer2(g);
		this.drawHitEffect(g);
		this.drawBlood(g);
		this.drawHud(g);
	}

	private void drawLoading(Graphics g) {
		FightCanvas.clearWhite(g);
		if (this.loadingImage != null) {
			g.drawImage(this.loadingImage, 88, 104, 3);
		}
		g.setColor(0, 0, 0);
		// Progress bar: a 101 px outline with a red fill of 5 px per frame, so frame 20 fills the
		// 100 px interior.
		g.drawRect(37, 187, 101, 9);
		g.setColor(255, 0, 0);
		g.fillRect(38, 188, 5 * this.frame, 8);
	}

	private void drawSplash(Graphics g) {
		FightCanvas.clearWhite(g);
		if (this.introImage != null) {
			g.drawImage(this.introImage, 88, 104, 3);
		}
	}

	private static void clearWhite(Graphics g) {
		g.setColor(0xffffff);
		g.fillRect(0, 0, 176, 208);
	}

	private void drawMenu(Graphics g) {
		g.fillRect(0, 0, 176, 208);
		this.drawMenuBackground(g);
		// Items are stacked 18 px apart from y 70; the selected one gets buttons[1] and the
		// menu2Image font, the others buttons[0] and menu1Image, with the text 7 px below the
		// button top.
		for (int i = 0; i < this.menu.items.length; ++i) {
			if (i == this.menu.selected) {
				this.textRenderer.setFont(this.menu2Image, 1);
				g.drawImage(this.buttons[1], 88, 70 + i * 18, 17);
			} else {
				g.drawImage(this.buttons[0], 88, 70 + i * 18, 17);
				this.textRenderer.setFont(this.menu1Image, 1);
			}
			this.textRenderer.drawString(g, this.menu.items[i], 88, 77 + i * 18);
		}
	}

	private void drawMenuBackground(Graphics g) {
		if (this.menuBackground != null) {
			g.drawImage(this.menuBackground, 88, 104, 3);
		}
	}

	private void drawScene(Graphics g) {
		this.scene.draw(g, this.textRenderer);
	}

	private void drawChoose(Graphics g) {
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, 176, 208);
		// Images 1 and 2 sit in opposite corners; on even frames image 0 (top-left) or image 3
		// (bottom-right) blinks, depending on secondPlayer.
		g.drawImage(this.chooseImages[1], 4, 8, 20);
		g.drawImage(this.chooseImages[2], 172, 200, 40);
		if ((this.frame & 1) == 0) {
			Image image;
			int x;
			int y;
			int anchor;
			if (this.context.match.secondPlayer) {
				image = this.chooseImages[0];
				x = 1;
				y = 5;
				anchor = 20;
			} else {
				image = this.chooseImages[3];
				x = 175;
				y = 203;
				anchor = 40;
			}
			g.drawImage(image, x, y, anchor);
		}
	}

	private void drawHud(Graphics g) {
		g.setColor(0);
		g.fillRect(0, 0, 176, 26);
		g.setColor(0xff0000);
		// Bar widths are health/4 px: health 200 gives 50 px, and player 2's bar is right-aligned
		// to end 20 px from the right edge (x 106 to 156).
		g.fillRect(20, 10, this.player1.health >> 2, 10);
		g.fillRect(176 - (this.player2.health >> 2) - 20, 10, this.player2.health >> 2, 10);
		g.drawImage(this.lifeBar, 0, 0, 20);
		g.drawImage(this.roleImages[0], 0, 0, 20);
		g.drawImage(this.roleImages[1], 176, 0, 24);
		// Two-digit timer from match.time in milliseconds: 59000 shows 5 then 9; time must stay
		// under 100000 for the tens index to fit digitImages.
		g.drawImage(this.digitImages[this.context.match.time / 10000], 88, 14, 24);
		g.drawImage(this.digitImages[this.context.match.time / 1000 % 10], 90, 14, 20);
	}

	/**
	 * Draws player 1's legs and body for poses 0-14, each with its own offsets from p1X; poses 6,
	 * 9 and 10 draw only a body, 7 and 8 use bodies 8 and 7, and any other pose draws nothing.
	 * Anchor 33 is bottom-centre and 36 bottom-left.
	 */
	private void drawPlayer1(Graphics g) {
		Image image;
		int x;
		int y;
		int anchor;
		switch (this.player1.pose) {
			case 0: {
				g.drawImage(this.p1Legs[0], this.p1X, 208, 33);
				image = this.p1Bodies[0];
				x = this.p1X - 15;
				y = 150;
				anchor = 36;
				break;
			}
			case 1: {
				g.drawImage(this.p1Legs[1], this.p1X, 208, 33);
				image = this.p1Bodies[1];
				x = this.p1X - 16;
				y = 153;
				anchor = 36;
				break;
			}
			case 2: {
				g.drawImage(this.p1Legs[0], this.p1X + 3, 208, 36);
				image = this.p1Bodies[2];
				x = this.p1X + 3;
				y = 150;
				anchor = 36;
				break;
			}
			case 3: {
				g.drawImage(this.p1Legs[1], this.p1X + 27, 208, 33);
				image = this.p1Bodies[3];
				x = this.p1X + 11;
				y = 153;
				anchor = 36;
				break;
			}
			case 4: {
				g.drawImage(this.p1Legs[1], this.p1X, 208, 33);
				image = this.p1Bodies[4];
				x = this.p1X - 16;
				y = 153;
				anchor = 36;
				break;
			}
			case 5: {
				g.drawImage(this.p1Legs[1], this.p1X, 208, 33);
				image = this.p1Bodies[5];
				x = this.p1X;
				y = 153;
				anchor = 33;
				break;
			}
			case 6: {
				image = this.p1Bodies[6];
				x = this.p1X - 24;
				y = 208;
				anchor = 36;
				break;
			}
			case 7: {
				g.drawImage(this.p1Legs[0], this.p1X + 3, 208, 36);
				image = this.p1Bodies[8];
				x = this.p1X + 3;
				y = 153;
				anchor = 36;
				break;
			}
			case 8: {
				g.drawImage(this.p1Legs[1], this.p1X + 27, 208, 33);
				image = this.p1Bodies[7];
				x = this.p1X + 13;
				y = 153;
				anchor = 36;
				break;
			}
			case 9: {
				image = this.p1Bodies[9];
				x = this.p1X - 20;
				y = 208;
				anchor = 36;
				break;
			}
			case 10: {
				image = this.p1Bodies[10];
				x = this.p1X - 36;
				y = 212;
				anchor = 36;
				break;
			}
			case 11: {
				g.drawImage(this.p1Legs[1], this.p1X, 208, 33);
				image = this.p1Bodies[11];
				x = this.p1X - 18;
				y = 153;
				anchor = 36;
				break;
			}
			case 12: {
				g.drawImage(this.p1Legs[1], this.p1X, 208, 33);
				image = this.p1Bodies[12];
				x = this.p1X - 23;
				y = 153;
				anchor = 36;
				break;
			}
			case 13: {
				g.drawImage(this.p1Legs[1], this.p1X, 208, 33);
				image = this.p1Bodies[13];
				x = this.p1X - 14;
				y = 153;
				anchor = 36;
				break;
			}
			case 14: {
				g.drawImage(this.p1Legs[1], this.p1X, 208, 33);
				image = this.p1Bodies[14];
				x = this.p1X - 14;
				y = 153;
				anchor = 36;
				break;
			}
			default: {
				return;
			}
		}
		g.drawImage(image, x, y, anchor);
	}

	/**
	 * Mirror of drawPlayer1 for player 2: offsets are negated and bodies are anchored bottom-right
	 * (40), so each body extends left of its x instead of right.
	 */
	private void drawPlayer2(Graphics g) {
		Image image;
		int x;
		int y;
		int anchor;
		switch (this.player2.pose) {
			case 0: {
				g.drawImage(this.p2Legs[0], this.p2X, 208, 33);
				image = this.p2Bodies[0];
				x = this.p2X + 15;
				y = 150;
				anchor = 40;
				break;
			}
			case 1: {
				g.drawImage(this.p2Legs[1], this.p2X, 208, 33);
				image = this.p2Bodies[1];
				x = this.p2X + 16;
				y = 153;
				anchor = 40;
				break;
			}
			case 2: {
				g.drawImage(this.p2Legs[0], this.p2X - 3, 208, 40);
				image = this.p2Bodies[2];
				x = this.p2X - 3;
				y = 150;
				anchor = 40;
				break;
			}
			case 3: {
				g.drawImage(this.p2Legs[1], this.p2X - 27, 208, 33);
				image = this.p2Bodies[3];
				x = this.p2X - 11;
				y = 153;
				anchor = 40;
				break;
			}
			case 4: {
				g.drawImage(this.p2Legs[1], this.p2X, 208, 33);
				image = this.p2Bodies[4];
				x = this.p2X + 16;
				y = 153;
				anchor = 40;
				break;
			}
			case 5: {
				g.drawImage(this.p2Legs[1], this.p2X, 208, 33);
				image = this.p2Bodies[5];
				x = this.p2X;
				y = 153;
				anchor = 33;
				break;
			}
			case 6: {
				image = this.p2Bodies[6];
				x = this.p2X + 24;
				y = 208;
				anchor = 40;
				break;
			}
			case 7: {
				g.drawImage(this.p2Legs[0], this.p2X - 3, 208, 40);
				image = this.p2Bodies[8];
				x = this.p2X - 3;
				y = 153;
				anchor = 40;
				break;
			}
			case 8: {
				g.drawImage(this.p2Legs[1], this.p2X - 27, 208, 33);
				image = this.p2Bodies[7];
				x = this.p2X - 13;
				y = 153;
				anchor = 40;
				break;
			}
			case 9: {
				image = this.p2Bodies[9];
				x = this.p2X + 20;
				y = 208;
				anchor = 40;
				break;
			}
			case 10: {
				image = this.p2Bodies[10];
				x = this.p2X + 36;
				y = 212;
				anchor = 40;
				break;
			}
			case 11: {
				g.drawImage(this.p2Legs[1], this.p2X, 208, 33);
				image = this.p2Bodies[11];
				x = this.p2X + 18;
				y = 153;
				anchor = 40;
				break;
			}
			case 12: {
				g.drawImage(this.p2Legs[1], this.p2X, 208, 33);
				image = this.p2Bodies[12];
				x = this.p2X + 23;
				y = 153;
				anchor = 40;
				break;
			}
			case 13: {
				g.drawImage(this.p2Legs[1], this.p2X, 208, 33);
				image = this.p2Bodies[13];
				x = this.p2X + 14;
				y = 153;
				anchor = 40;
				break;
			}
			case 14: {
				g.drawImage(this.p2Legs[1], this.p2X, 208, 33);
				image = this.p2Bodies[14];
				x = this.p2X + 14;
				y = 153;
				anchor = 40;
				break;
			}
			default: {
				return;
			}
		}
		g.drawImage(image, x, y, anchor);
	}

	// Scrolls the stage to follow the controlled fighter and computes both fighters' screen positions.
	private void drawStage(Graphics g) {
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, 176, 208);
		if (this.context.match.secondPlayer) {
			this.p1X = this.player1.x - this.player2.x + 132;
			// Two-player mode keeps player 2 at screen x 132: below world x 132 the stage is
			// unscrolled, above 278 (132 + 146) it is fully scrolled, and in between the scroll is
			// 132 - player2.x; player2.x 200 gives scroll -68 and p1X = player1.x - 68.
			if (this.player2.x < 132) {
				this.p1X = this.player1.x;
				this.p2X = this.player2.x;
				g.drawImage(this.backgrounds[0], 0, 0, 20);
				// Lamps are drawn after the upper background and before the lower one.
				this.drawLamps(g);
				g.drawImage(this.backgrounds[1], 0, 208, 36);
				this.scrollX = 0;
			} else if (this.player2.x > 278) {
				this.p1X = this.player1.x + 176 - 322;
				this.p2X = this.player2.x + 176 - 322;
				g.drawImage(this.backgrounds[0], 176, 0, 24);
				this.drawLamps(g);
				g.drawImage(this.backgrounds[1], 176, 208, 40);
				this.scrollX = -146;
			} else {
				this.p2X = 132;
				this.p1X = this.player1.x - this.player2.x + 132;
				g.drawImage(this.backgrounds[0], 132 - this.player2.x, 0, 20);
				this.drawLamps(g);
				g.drawImage(this.backgrounds[1], 132 - this.player2.x, 208, 36);
				this.scrollX = 132 - this.player2.x;
			}
		} else {
			this.p2X = this.player2.x - this.player1.x + 176 >> 1;
			// One-player mode keeps player 1 at x 44 in the same way; the limits 44 and 190 (44 +
			// 146) give the same 0 to -146 scroll range.
			if (this.player1.x < 44) {
				this.p1X = this.player1.x;
				this.p2X = this.player2.x;
				g.drawImage(this.backgrounds[0], 0, 0, 20);
				this.drawLamps(g);
				g.drawImage(this.backgrounds[1], 0, 208, 36);
				this.scrollX = 0;
			} else if (this.player1.x > 190) {
				this.p1X = this.player1.x + 176 - 322;
				this.p2X = this.player2.x + 176 - 322;
				g.drawImage(this.backgrounds[0], 176, 0, 24);
				this.drawLamps(g);
				g.drawImage(this.backgrounds[1], 176, 208, 40);
				this.scrollX = -146;
			} else {
				this.p1X = 44;
				this.p2X = this.player2.x - this.player1.x + 44;
				g.drawImage(this.backgrounds[0], 44 - this.player1.x, 0, 20);
				this.drawLamps(g);
				g.drawImage(this.backgrounds[1], 44 - this.player1.x, 208, 36);
				this.scrollX = 44 - this.player1.x;
			}
		}
		this.player2.screenX = this.p2X;
		this.player1.screenX = this.p1X;
	}

	private void drawMessage(Graphics g) {
		this.messageBox.draw(g, 80, 10);
	}

	private void drawHitEffect(Graphics g) {
		// Any hitIndex outside 0-2, including the initial -1, draws nothing.
		switch (this.hitIndex) {
			case 0:
			case 1:
			case 2: {
				g.drawImage(this.hitImages[this.hitIndex], this.hitX, this.hitY, 3);
				break;
			}
		}
	}

	private void drawBlood(Graphics g) {
		// Same rule for blood, with four frames.
		switch (this.bloodIndex) {
			case 0:
			case 1:
			case 2:
			case 3: {
				g.drawImage(this.bloodImages[this.bloodIndex], this.bloodX, this.bloodY, 3);
				break;
			}
		}
	}

	private void drawLamps(Graphics g) {
		// Reads exactly four lamps; states 0 and 2 show lampImages[0], state 1 shows
		// lampImages[1], and any other state hides the lamp.
		for (int i = 0; i < 4; ++i) {
			switch (this.lamps.lamps[i].state) {
				case 0:
				case 1:
				case 2: {
					g.drawImage(this.lampImages[this.lamps.lamps[i].state & 1], this.lamps.lamps[i].x, this.lamps.lamps[i].y, 3);
				}
			}
		}
	}

	private void drawGirl(Graphics g) {
		int x;
		// The sprite x is 2*frame up to frame 43 (x 86), holds at 88 for frames 44-132, then
		// resumes at 2*frame-176 (frame 133 gives 90), so it slides in, pauses at the centre and
		// slides on; the round label follows it at y 75.
		if (this.frame < 44) {
			g.drawImage(this.girlImage, this.frame << 1, 208, 33);
			x = this.frame << 1;
		} else if (this.frame > 132) {
			g.drawImage(this.girlImage, (this.frame << 1) - 176, 208, 33);
			x = (this.frame << 1) - 176;
		} else {
			g.drawImage(this.girlImage, 88, 208, 33);
			x = 88;
		}
		this.drawRound(g, this.context.match.round, x, 75);
	}

	/**
	 * Draws roundImages[9] to the left of cx and roundImages[round] to the right, each 33 px from
	 * cx; round must be 0-9 to index the array.
	 */
	private void drawRound(Graphics g, int round, int cx, int y) {
		g.drawImage(this.roundImages[9], cx - 33, y, 20);
		g.drawImage(this.roundImages[round], cx + 33, y, 24);
	}

	private void drawFadeOut(Graphics g) {
		this.drawFight(g);
		g.setColor(0, 0, 0);
		// Black wipe from the right as in state 17, drawn over the fight.
		g.fillRect(176 - this.frame, 0, this.frame, 208);
	}

	private void drawGameOver(Graphics g) {
		// Shows the image for whichever fighter has more health. Each image is loaded on the first
		// paint that needs it, so that paint draws nothing for it and the next one shows it; a
		// failed load is tried again on every paint.
		if (this.player1.health > this.player2.health) {
			if (this.gameOverImages[1] != null) {
				g.drawImage(this.gameOverImages[1], 0, 0, 20);
			} else {
				try {
					this.gameOverImages[1] = Image.createImage("/gameover1.png");
				} catch (IOException e) {
				}
			}
		} else if (this.gameOverImages[0] != null) {
			g.drawImage(this.gameOverImages[0], 0, 0, 20);
		} else {
			try {
				this.gameOverImages[0] = Image.createImage("/gameover0.png");
			} catch (IOException e) {
			}
		}
		// After frame 176 the game_over image slides down with its bottom edge at frame-176 and
		// settles at y 156 from frame 332 on.
		if (this.frame > 176) {
			if (this.gameOverImage != null) {
				if (this.frame < 332) {
					g.drawImage(this.gameOverImage, 88, this.frame - 176, 33);
				} else {
					g.drawImage(this.gameOverImage, 88, 156, 33);
				}
			} else {
				try {
					this.gameOverImage = Image.createImage("/game_over.png");
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * Lost is played minus won, and the percentage uses integer division, so 3 won of 7 gives 42;
	 * with no bouts played it shows "00" rather than dividing by zero. The 40 px white boxes at x
	 * 134 blank the area behind each number.
	 */
	private void drawResult(Graphics g) {
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, 176, 208);
		Image image;
		if (this.won) {
			image = this.wonImage;
		} else {
			image = this.lostImage;
		}
		g.drawImage(image, 88, 20, 17);
		g.drawImage(this.titleImage, 88, 58, 17);
		this.textRenderer.setFont(this.help2Image, 2);
		this.textRenderer.drawString(g, "no of bout played:", 74, 88);
		this.textRenderer.drawString(g, "no of bout won:", 74, 110);
		this.textRenderer.drawString(g, "no of bout lost:", 74, 135);
		this.textRenderer.drawString(g, "winning percentage:", 74, 160);
		g.setColor(0xffffff);
		g.fillRect(134, 86, 40, 10);
		g.fillRect(134, 108, 40, 10);
		g.fillRect(134, 133, 40, 10);
		g.fillRect(134, 158, 40, 10);
		this.textRenderer.setFont(this.help1Image, 2);
		this.textRenderer.drawString(g, String.valueOf(this.stats.played), 154, 88);
		this.textRenderer.drawString(g, String.valueOf(this.stats.won), 154, 110);
		this.textRenderer.drawString(g, String.valueOf(this.stats.played - this.stats.won), 154, 135);
		String percentage;
		if (this.stats.played != 0) {
			percentage = String.valueOf(this.stats.won * 100 / this.stats.played);
		} else {
			percentage = "00";
		}
		this.textRenderer.drawString(g, percentage, 154, 160);
	}

	/**
	 * Same statistics layout as drawResult, without the won or lost banner.
	 */
	private void drawStats(Graphics g) {
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, 176, 208);
		g.drawImage(this.titleImage, 88, 58, 17);
		this.textRenderer.setFont(this.help2Image, 2);
		this.textRenderer.drawString(g, "no of bout played:", 74, 88);
		this.textRenderer.drawString(g, "no of bout won:", 74, 110);
		this.textRenderer.drawString(g, "no of bout lost:", 74, 135);
		this.textRenderer.drawString(g, "winning percentage:", 74, 160);
		g.setColor(0xffffff);
		g.fillRect(134, 86, 40, 10);
		g.fillRect(134, 108, 40, 10);
		g.fillRect(134, 133, 40, 10);
		g.fillRect(134, 158, 40, 10);
		this.textRenderer.setFont(this.help1Image, 2);
		this.textRenderer.drawString(g, String.valueOf(this.stats.played), 154, 88);
		this.textRenderer.drawString(g, String.valueOf(this.stats.won), 154, 110);
		this.textRenderer.drawString(g, String.valueOf(this.stats.played - this.stats.won), 154, 135);
		String percentage;
		if (this.stats.played != 0) {
			percentage = String.valueOf(this.stats.won * 100 / this.stats.played);
		} else {
			percentage = "00";
		}
		this.textRenderer.drawString(g, percentage, 154, 160);
	}

	/**
	 * The label blinks by being drawn on even frames only, over buttons[0], which changeState
	 * loads for states 23 and 24.
	 */
	private void drawReplayPrompt(Graphics g) {
		g.drawImage(this.buttons[0], 88, 20, 17);
		if ((this.frame & 1) == 0) {
			g.drawImage(this.replayImage, 88, 25, 17);
		}
	}

	/**
	 * Paints a 10 px white frame around the screen edges.
	 */
	private static void drawBorder(Graphics g) {
		g.setColor(0xffffff);
		g.fillRect(0, 0, 176, 10);
		g.fillRect(0, 0, 10, 208);
		g.fillRect(0, 198, 176, 10);
		g.fillRect(166, 0, 10, 208);
	}

	/**
	 * running is already true from the constructor, so one call starts the repaint loop.
	 */
	final void startThread() {
		this.thread = new Thread(this);
		this.thread.start();
	}

	// Maps a device key code to a game command, or -1 if the key is not used.
	private static int keyToCommand(int keyCode) {
		int mapped;
		switch (keyCode) {
			// The negative codes are Nokia's soft, select and arrow keys and map to commands
			// 10-16; key code 1 maps to 11 just like -1.
			case -7: {
				mapped = 16;
				break;
			}
			case -6: {
				mapped = 15;
				break;
			}
			case -5: {
				mapped = 10;
				break;
			}
			case -4: {
				mapped = 14;
				break;
			}
			case -3: {
				mapped = 13;
				break;
			}
			case -2: {
				mapped = 12;
				break;
			}
			case -1:
			case 1: {
				mapped = 11;
				break;
			}
			case KEY_POUND: {
				mapped = 18;
				break;
			}
			case KEY_STAR: {
				mapped = 17;
				break;
			}
			case KEY_NUM0:
			case KEY_NUM1:
			case KEY_NUM2:
			case KEY_NUM3:
			case KEY_NUM4:
			case KEY_NUM5:
			case KEY_NUM6:
			case KEY_NUM7:
			case KEY_NUM8:
			case KEY_NUM9: {
				// Digit keys map to commands 0-9 by their offset from KEY_NUM0, so they never
				// collide with the commands from 10 up.
				mapped = keyCode - KEY_NUM0;
				break;
			}
			default: {
				return -1;
			}
		}
		return mapped;
	}

	/**
	 * Switches screens in three steps: state 0 blanks painting, images owned by the old state are
	 * dropped and the collector is run, then the new state's images are loaded before state
	 * becomes to. Releasing first lowers peak memory, and setting state last keeps paint from
	 * reaching a state before its loads have run; if a load throws, the remaining loads are
	 * skipped and the state is still entered.
	 */
	final void changeState(int from, int to) {
		this.state = 0;
		this.repaint();
		switch (from) {
			case 1: {
				this.loadingImage = null;
				// Leaving the loading screen starts the looping intro music if sound is on;
				// stopSound(0) does nothing.
				this.stopSound(0);
				this.playSound(1);
				break;
			}
			case 2: {
				this.introImage = null;
				break;
			}
			case 3:
			case 12:
			case 19:
			case 20:
			case 21:
			case 23:
			case 24: {
				// The menu-like screens and the replays share menuBackground and buttons, so
				// leaving any of them releases both.
				this.menuBackground = null;
				this.buttons = null;
				break;
			}
			case 6: {
				this.chooseImages = null;
				break;
			}
			case 7: {
				this.instructionImage = null;
				break;
			}
			case 26:
			case 27: {
				this.titleImage = null;
				this.lostImage = null;
				this.wonImage = null;
				break;
			}
			case 11: {
				this.gameOverImages[0] = null;
				this.gameOverImages[1] = null;
				this.gameOverImage = null;
				break;
			}
			case 13: {
				this.instructionImage = null;
			}
		}
		System.gc();
		try {
			switch (to) {
				case 2: {
					this.introImage = Image.createImage("/intro.png");
					break;
				}
				case 3: {
					// The null check keeps a background that was not released on the way here.
					if (this.menuBackground == null) {
						this.menuBackground = Image.createImage("/menubg.png");
					}
					this.buttons = new Image[2];
					this.buttons[0] = Image.createImage("/btn0.png");
					this.buttons[1] = Image.createImage("/btn1.png");
					break;
				}
				case 4: {
					// The fight needs only buttons[1] for the pause overlay; buttons[0] stays
					// null.
					this.buttons = new Image[2];
					this.buttons[1] = Image.createImage("/btn1.png");
					break;
				}
				case 6: {
					this.chooseImages = new Image[4];
					for (int i = 0; i < 4; ++i) {
						this.chooseImages[i] = Image.createImage(new StringBuffer().append("/choose/player").append(i).append(".png").toString());
					}
					break;
				}
				case 23:
				case 24: {
					// The replays need only buttons[0], for the replay prompt.
					this.buttons = new Image[2];
					this.buttons[0] = Image.createImage("/btn0.png");
					break;
				}
				case 12:
				case 19:
				case 20:
				case 21: {
					if (this.menuBackground != null) break;
					this.menuBackground = Image.createImage("/menubg.png");
					break;
				}
				case 7: {
					this.instructionImage = Image.createImage("/instruction.png");
					break;
				}
				case 26:
				case 27: {
					this.titleImage = Image.createImage("/c_title.png");
					this.lostImage = Image.createImage("/lost.png");
					this.wonImage = Image.createImage("/won.png");
					break;
				}
				case 13: {
					this.instructionImage = Image.createImage("/instruction.png");
					// Here both images are loaded even if one is still held.
					this.menuBackground = Image.createImage("/menubg.png");
				}
			}
		} catch (IOException e) {
		}
		this.state = to;
	}

	/**
	 * Does nothing when the menu's sound option is off. Punch and round music exclude each other:
	 * starting one stops the other first. Any exception, including one from a player that was
	 * never created, is swallowed.
	 */
	final void playSound(int sound) {
		if (this.menu.soundOn) {
			try {
				switch (sound) {
					case 0: {
						break;
					}
					case 1: {
						this.introMusic.start();
						break;
					}
					case 2: {
						this.stopSound(3);
						this.punchMusic.start();
						break;
					}
					case 3: {
						this.stopSound(2);
						this.roundMusic.start();
						break;
					}
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Unlike playSound, this ignores the sound setting, so music can still be stopped after sound
	 * is turned off; errors are swallowed the same way.
	 */
	final void stopSound(int sound) {
		try {
			switch (sound) {
				case 0: {
					break;
				}
				case 1: {
					this.introMusic.stop();
					break;
				}
				case 2: {
					this.punchMusic.stop();
					break;
				}
				case 3: {
					this.roundMusic.stop();
					break;
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Enters the story scene by setting state directly rather than through changeState, so no
	 * images are released or loaded; the scene gets the two menu fonts and the context.
	 */
	final void enterScene() {
		this.scene.start(this.menu2Image, this.menu3Image, this.context);
		this.state = 5;
	}

	/**
	 * Replay in phases of 16 frames from frame>>4: phase 0 shows both fighters standing, phase 1
	 * shows player 2 in the strike pose for moveType 3, 4, 6 or 8 against player 1's reaction
	 * sprite, phase 2 draws player 1 as body 15, and phases 3-4 as body 16.
	 */
	private void drawKnockoutLeft(Graphics g) {
        switch (this.frame >> 4) {
            case 0: {
                g.drawImage(this.p2Legs[1], 166, 208, 33);
                g.drawImage(this.p2Bodies[5], 166, 153, 33);
                g.drawImage(this.p1Legs[1], 102, 208, 33);
                g.drawImage(this.p1Bodies[1], 86, 153, 36);
                break;
            }
            case 1: {
                switch (this.moveType) {
                    case 3: {
                        g.drawImage(this.p2Legs[1], 139, 208, 33);
                        g.drawImage(this.p2Bodies[3], 155, 153, 40);
                        g.drawImage(this.p1Legs[1], 102, 208, 33);
                        g.drawImage(this.p1Bodies[12], 79, 153, 36);
                        break;
                    }
                    case 4: {
                        g.drawImage(this.p2Legs[1], 166, 208, 33);
                        g.drawImage(this.p2Bodies[4], 182, 153, 40);
                        g.drawImage(this.p1Legs[1], 102, 208, 33);
                        g.drawImage(this.p1Bodies[12], 79, 153, 36);
                        break;
                    }
                    case 6: {
                        g.drawImage(this.p2Bodies[6], 190, 208, 40);
                        g.drawImage(this.p1Legs[1], 102, 208, 33);
                        g.drawImage(this.p1Bodies[14], 88, 153, 36);
                        break;
                    }
                    case 8: {
                        g.drawImage(this.p2Legs[1], 139, 208, 33);
                        g.drawImage(this.p2Bodies[7], 153, 153, 40);
                        g.drawImage(this.p1Legs[1], 102, 208, 33);
                        g.drawImage(this.p1Bodies[12], 79, 153, 36);
                        break;
                    }
                }
                // On frame 16, the first paint of phase 1, the whole screen is filled in the
                // current colour, which is white from the caller, as a one-paint flash.
                if (this.frame != 16) break;
                g.fillRect(0, 0, 176, 208);
                break;
            }
            case 2: {
                g.drawImage(this.p2Legs[1], 166, 208, 33);
                g.drawImage(this.p2Bodies[5], 166, 153, 33);
                g.drawImage(this.p1Bodies[15], 121, 208, 40);
                if (this.frame != 16) break;
                g.fillRect(0, 0, 176, 208);
                break;
            }
            case 3: {
                g.drawImage(this.p2Legs[1], 166, 208, 33);
                g.drawImage(this.p2Bodies[5], 166, 153, 33);
                g.drawImage(this.p1Bodies[16], 116, 208, 40);
                if (this.frame != 16) break;
                g.fillRect(0, 0, 176, 208);
                break;
            }
            case 4: {
                g.drawImage(this.p2Legs[1], 166, 208, 33);
                g.drawImage(this.p2Bodies[5], 166, 153, 33);
                g.drawImage(this.p1Bodies[16], 116, 208, 40);
                if (this.frame != 16) break;
                g.fillRect(0, 0, 176, 208);
            }
        }
    }

    /**
     * Mirror of drawKnockoutLeft with the roles swapped: player 1 strikes from the left and player
     * 2 is drawn as bodies 15 and 16.
     */
    private void drawKnockoutRight(Graphics g) {
        switch (this.frame >> 4) {
            case 0: {
                g.drawImage(this.p1Legs[1], 10, 208, 33);
                g.drawImage(this.p1Bodies[5], 10, 153, 33);
                g.drawImage(this.p2Legs[1], 74, 208, 33);
                g.drawImage(this.p2Bodies[1], 90, 153, 40);
                break;
            }
            case 1: {
                switch (this.moveType) {
                    case 3: {
                        g.drawImage(this.p1Legs[1], 37, 208, 33);
                        g.drawImage(this.p1Bodies[3], 21, 153, 36);
                        g.drawImage(this.p2Legs[1], 74, 208, 33);
                        g.drawImage(this.p2Bodies[12], 97, 153, 40);
                        break;
                    }
                    case 4: {
                        g.drawImage(this.p1Legs[1], 10, 208, 33);
                        g.drawImage(this.p1Bodies[4], -6, 153, 36);
                        g.drawImage(this.p2Legs[1], 74, 208, 33);
                        g.drawImage(this.p2Bodies[12], 97, 153, 40);
                        break;
                    }
                    case 6: {
                        g.drawImage(this.p1Bodies[6], -14, 208, 36);
                        g.drawImage(this.p2Legs[1], 74, 208, 33);
                        g.drawImage(this.p2Bodies[14], 88, 153, 40);
                        break;
                    }
                    case 8: {
                        g.drawImage(this.p1Legs[1], 37, 208, 33);
                        g.drawImage(this.p1Bodies[7], 23, 153, 36);
                        g.drawImage(this.p2Legs[1], 74, 208, 33);
                        g.drawImage(this.p2Bodies[12], 97, 153, 40);
                        break;
                    }
                }
                if (this.frame != 16) break;
                g.fillRect(0, 0, 176, 208);
                break;
            }
            case 2: {
                g.drawImage(this.p1Legs[1], 10, 208, 33);
                g.drawImage(this.p1Bodies[5], 10, 153, 33);
                g.drawImage(this.p2Bodies[15], 55, 208, 36);
                if (this.frame != 16) break;
                g.fillRect(0, 0, 176, 208);
                break;
            }
            case 3: {
                g.drawImage(this.p1Legs[1], 10, 208, 33);
                g.drawImage(this.p1Bodies[5], 10, 153, 33);
                g.drawImage(this.p2Bodies[16], 60, 208, 36);
                if (this.frame != 16) break;
                g.fillRect(0, 0, 176, 208);
                break;
            }
            case 4: {
                g.drawImage(this.p1Legs[1], 10, 208, 33);
                g.drawImage(this.p1Bodies[5], 10, 153, 33);
                g.drawImage(this.p2Bodies[16], 60, 208, 36);
                if (this.frame != 16) break;
                g.fillRect(0, 0, 176, 208);
            }
        }
    }
}
