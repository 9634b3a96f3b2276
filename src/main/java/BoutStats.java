/**
 * Bouts played and won, counted by the context when a bout is decided.
 */
final class BoutStats {
	/**
	 * endRound raises played once per decided bout, so won never exceeds played.
	 */
	int played;
	int won;
	GameContext context;
}
