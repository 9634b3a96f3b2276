import java.util.Random;

/**
 * A Random that a test sets: nextInt(n) gives value % n.
 */
final class Dice extends Random {
	int value;

	public int nextInt(int n) {
		// This gives value % n, so value must be non-negative to stay in 0..n-1.
		return this.value % n;
	}
}
