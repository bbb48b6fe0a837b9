package pl.gov.cyvoria.p1.util.wielowatkowosc;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.function.Supplier;

/**
 * Celem tej klasy (będącej rozwinięciem klasy {@link ThreadSafeValuePool}) to
 * zapewnienie konkurencyjnego (ang. thread-safe) i wydajnego (ang. performant)
 * rozwiązania dla pul obiektów cachowych.
 *
 */
public class ThreadSafePooledCache<K,V> {

	private final ConcurrentMap<K, ThreadSafeValuePool<V>> cache;

	public ThreadSafePooledCache() {
		cache = new ConcurrentHashMap<>();
	}

	/**
	 * Zwraca wolny obiekt z puli przypisanej do klucza, w razie potrzeby
	 * tworząc go przy pomocy 'valueSupplier'.
	 * 
	 * @param key klucz puli
	 * @param valueSupplier dostawca nowego obiektu
	 * @return Wolny obiekt z puli
	 */
	public ThreadSafeValue<V> getFree(K key, Supplier<V> valueSupplier) {
		// computeIfAbsent creates at most one pool per key, even when threads make their first
		// call at the same time.
		ThreadSafeValuePool<V> poolForKey = cache.computeIfAbsent(key, (x) -> {
			return new ThreadSafeValuePool<V>();
		});
		// The returned value is already marked in use. Callers must free or close it, or the next
		// request creates another value.
		return poolForKey.findFree(valueSupplier);
	}

}
