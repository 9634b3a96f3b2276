/**
 * One camera flash in the crowd, at screen x, y. States 0, 1 (lit) and 2 show it; 3 hides it.
 */
final class Lamp {
	int state;
	int x;
	int y;

	Lamp() {
		// A lamp starts hidden until LampSet lights it.
		this.state = 3;
	}
}
