/**
 * The bout in progress: the side the player boxes on, the round (0 is the first), the clock in
 * milliseconds and the rounds each fighter has won.
 */
final class Match {
	boolean secondPlayer;
	int round;
	/**
	 * Milliseconds left: fight lowers it by 80 a tick, starting from 60000.
	 */
	int time;
	int wins1;
	int wins2;
}
