package pl.gov.cyvoria.p1.recepta;

/**
 * Rodzaj podpisu XAdES: BES, z oznaczeniem czasu (T) lub z danymi walidacyjnymi (C).
 */
public enum TypPodpisuEnum {
    BES,
    T,
    C
}
