package pl.gov.cyvoria.p1.recepta;

/**
 * Algorytmy podpisow rozlacznych: jak {@link CustomAlgorithm}, ale SHA-256 we wszystkich skrotach,
 * rowniez dla znacznika czasu.
 */
public class Sha256CustomAlgorithm extends CustomAlgorithm {

    @Override
    public String getDigestAlgorithmForTimeStampProperties() {
        return SHA256;
    }
}
