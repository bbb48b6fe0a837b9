package pl.gov.cyvoria.p1.sgz.commons.jwt.serwisy;

import io.jsonwebtoken.Jwts;

import java.security.PublicKey;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class WeryfikacjaSygnaturyService {

    private static final Logger log = LoggerFactory.getLogger(WeryfikacjaSygnaturyService.class);

    public PobranieKluczyService pobranieKluczyService;

    /** Wczytane klucze publiczne według ścieżki do pliku klucza. */
    private static Map<String, PublicKey> cache = new ConcurrentHashMap<>();

    public WeryfikacjaSygnaturyService(PobranieKluczyService pobranieKluczyService) {
        this.pobranieKluczyService = pobranieKluczyService;
    }

    /**
     * Metoda służy do weryfikacji sygnatury (integralności) tokenu JWT (poprzez
     * sprawdzenie sygnatury)
     * 
     * cel: spradzenie sygnatury (wymagane jest pobranie klucza publicznego
     * wystawcy, celem weryfikacji)
     * wejście: Token JWT, ścieżka do klucza publicznego
     * wyjście: Wynik weryfikacji
     * 
     * @param tokenJwt               - token JWT do weryfikacji
     * @param sciezkaDoKluczaPublicznego - ścieżka do pliku z kluczem publicznym
     * @return true, jeśli sygnatura tokenu jest poprawna, w przeciwnym razie false
     */
    public boolean weryfikujSygnature(String tokenJwt, String sciezkaDoKluczaPublicznego) {
        try {

            // The map is static, so keys are shared by all instances and kept for the life of the
            // class. A key file that changes later is never read again.
            PublicKey kluczPubliczny = cache.get(sciezkaDoKluczaPublicznego);

            if (kluczPubliczny == null) {
                kluczPubliczny = pobranieKluczyService.pobranieKluczaPublicznego(sciezkaDoKluczaPublicznego);
                cache.put(sciezkaDoKluczaPublicznego, kluczPubliczny);
            }
            // Besides the signature, the parser rejects unsigned tokens and checks "exp"/"nbf" if
            // present, so a correctly signed but expired token also yields false.
            Jwts.parser()
                    .setSigningKey(kluczPubliczny)
                    .parseClaimsJws(tokenJwt);

            return true;
        } catch (Exception e) {
            log.warn(e.getMessage(), e);
            return false;
        }
    }

}
