package pl.gov.cyvoria.p1.sgz.commons.jwt.serwisy;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.security.PrivateKey;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class GenerowanieTokenaJwtService {

    private static final Logger log = LoggerFactory.getLogger(GenerowanieTokenaJwtService.class);

    private PobranieKluczyService pobranieKluczyService;

    public GenerowanieTokenaJwtService(PobranieKluczyService pobranieKluczyService) {
        this.pobranieKluczyService = pobranieKluczyService;
    }

    /**
     * Metoda służy do tworzenia tokenu JWT podpisanego kluczem prywatnym
     * pobranym z kontenera kluczy.
     * 
     * @param alias           - alias identyfikujący klucz prywatny w kontenerze
     * @param haslo           - hasło kontera kluczy
     * @param sciezkaDoCertyfikatu - ścieżka do kontenera kluczy
     * @param claimsMap       - mapa reprezentująca payload komunikatu, pole typ
     *                        token jest ustawiane na sztywno JWT, a podpis
     *                        tworzony na sztywno algorytmem RS256
     * @return Token JWT zawierający payload komunikatu, podpisany algorytmem
     *         RS256.
     */
    public String stworzTokenJwt(String alias, String haslo, String sciezkaDoCertyfikatu, Map<String, String> claimsMap) {
        // The key store is opened and read again on every call, so callers that sign many tokens
        // can load the key once and use the overload that takes a PrivateKey.
        PrivateKey kluczPrywatny = pobranieKluczyService.pobranieKluczaPrywatnego(alias, haslo, sciezkaDoCertyfikatu);

        Claims claims = przygotowanieClaims(claimsMap);
        Map<String, Object> header = przygotowanieHeader();

        // RS256 needs an RSA private key; the library adds the "alg" header from this algorithm,
        // so the header map carries only "typ".
        return Jwts.builder().
          setHeader(header).
          setClaims(claims).
          signWith(SignatureAlgorithm.RS256, kluczPrywatny).
          compact();
    }

    /**
     * Metoda służy do tworzenia tokenu JWT podpisanego przekazanym kluczem
     * prywatnym.
     * 
     * @param kluczPrywatny   - klucz prywatny
     * @param claimsMap       - mapa reprezentująca payload komunikatu, pole typ
     *                        token jest ustawiane na sztywno JWT, a podpis
     *                        tworzony na sztywno algorytmem RS256
     * @return Token JWT zawierający payload komunikatu, podpisany algorytmem
     *         RS256.
     */
    public String stworzTokenJwt(PrivateKey kluczPrywatny, Map<String, String> claimsMap) {
        Claims claims = przygotowanieClaims(claimsMap);
        Map<String, Object> header = przygotowanieHeader();

        return Jwts.builder()
          .setHeader(header)
          .setClaims(claims)
          .signWith(SignatureAlgorithm.RS256, kluczPrywatny)
          .compact();
    }

    /**
     * A new map is built on every call, so the header of one token never carries over into
     * another.
     */
    private Map<String, Object> przygotowanieHeader() {
        Map<String, Object> header = new HashMap<>();
        header.put("typ", "JWT");
        return header;
    }

    /**
     * All claim values are strings, so registered claims such as "exp" or "iat" are written as
     * JSON strings, not numbers. A null map makes putAll throw NullPointerException.
     */
    private Claims przygotowanieClaims(Map<String, String> claimsMap) {
        Claims claims = Jwts.claims();
        claims.putAll(claimsMap);
        return claims;
    }

}
