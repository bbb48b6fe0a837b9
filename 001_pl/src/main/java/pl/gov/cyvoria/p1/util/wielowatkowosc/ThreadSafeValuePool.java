package pl.gov.cyvoria.p1.util.wielowatkowosc;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;

/**
 * Klasa ma na celu konkurencyjną redystrybuicję obiektów szczególnie tam
 * gdzie tworzenie obiektu jest czasochłonne lub/i jego wielokrotne tworzenie
 * prowadzi do błędów Typowo uzywane to dla obiektów cachowych
 * 
 * @param <V> Klasa obiektu do konkerencyjnej redystrybuicji
 */
public class ThreadSafeValuePool<V> {

	/**
	 * Copy-on-write lets findFree iterate without a lock while other threads add. Items are never
	 * removed, so the pool keeps its peak size.
	 */
	private List<ThreadSafeValue<V>> poolList = new CopyOnWriteArrayList<>();

	/**
	 * Metoda zwraca obiekt, który aktualnie nie jest używany, a gdy takiego
	 * brak, tworzy nowy
	 * 
	 * @return Znaleziony (lub utworzony) wolny obiekt 
	 */
	public ThreadSafeValue<V> findFree(Supplier<V> supplier) {
		for (ThreadSafeValue<V> item : poolList) {
			if (item.canUse()) {
				return item;
			}
		}
		// No lock is held here, so threads that all find no free value each call the supplier and
		// add their own value.
		ThreadSafeValue<V> freeVariable = new ThreadSafeValue<V>(supplier.get());
		poolList.add(freeVariable);
		return freeVariable;
	}

}
