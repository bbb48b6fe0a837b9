package pl.gov.cyvoria.p1.util.wielowatkowosc;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Klasa ma na celu konkurencyjną redystrubycję obiektów.
 * 
 * Szczególnie tam, gdzie tworzenie obiektu jest czasochłonne lub/i jego
 * wielokrotne tworzenie prowadzi do błędów. Typowo uzywane to dla obiektów
 * cachowych.  
 *
 * @param <V> Klasa obiektu do konkerencyjnej redystrybuicji.
 */
public class ThreadSafeValue<V> implements AutoCloseable {

	/**
	 * Starts true so that a new value belongs to the thread that created it, before other threads
	 * can see it in the pool list.
	 */
	private final AtomicBoolean inUse = new AtomicBoolean(true);

	private final V value;

	ThreadSafeValue(V v) {
		this.value = v;
	}

	boolean canUse() {
		// Compare-and-set lets only one thread claim a free value. The others get false and keep
		// searching.
		return inUse.compareAndSet(false, true);
	}

	/**
	 * Metoda uwalniająca obiekt, a tym samym udostępniająca go do użytkowania
	 * innym wątkom.
	 */
	public void free() {
		// Ownership is not checked: any holder of the reference can release the value, and
		// releasing twice changes nothing.
		inUse.set(false);
	}

	@Override
	public void close() {
		free();
	}

	/**
	 * Metoda zwracająca obiekt.
	 * 
	 * Kontekst bezpieczeństwa wątków tej klasy wymaga aby samodzielnie zadbać
	 * o bezpieczeństwo operacji na dostarczonym obiekcie. Na przykład przez użycie
	 * bezpiecznych wątków kolekcji.
	 * 
	 * @return Konkurencyjny obiekt.
	 */
	public V getValue() {
		return value;
	}

}
