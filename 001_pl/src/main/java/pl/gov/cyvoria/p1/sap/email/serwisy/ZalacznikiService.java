/*
 * Builds a temporary ZIP from a list of attachment files and later deletes the attachments, their
 * directories and the ZIP. A send path first calls utworzZipZZalacznikami and then, whatever the
 * outcome, usunWyslaneZalaczniki. Deletion problems are logged through usunPlik rather than
 * thrown.
 */
package pl.gov.cyvoria.p1.sap.email.serwisy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

import pl.gov.cyvoria.p1.sap.email.wyjatki.SapEmailException;
import pl.gov.cyvoria.p1.sap.generated.mt.Powiadomienie;
import pl.gov.cyvoria.p1.sap.generated.mt.Zalacznik;

/**
 * Serwis odpowiedzialny za przetwarzanie zalaczników
 */
@Component
public class ZalacznikiService {

    private static final Logger log = LoggerFactory.getLogger(ZalacznikiService.class);

    private static final String TEMP_FILE_PREFIX = "zal";
    private static final String TEMP_FILE_SUFFIX = ".tmp";
    private static final String BLAD_PRZETWARZANIA_ZIP_ZALACZNIKOW = "Błąd przetwarzania zip z załącznikami.";
    private static final String BLAD_USUWANIA_PLIKU_TYMCZASOWEGO = "Błąd podczas usuwania plików tymczasowych.";

    /**
     * Metoda tworzy plik tymczasowy .zip na podstawie listy plików
     *
     * @param listaZalacznikow lista załączników do zapisu na dysk
     * @return plik dysku z zalacznikami ZIP
     * @throws SapEmailException gdy nie uda się utworzyć pliku ZIP
     */
    public File utworzZipZZalacznikami(List<File> listaZalacznikow) throws SapEmailException {
        File zalaczniki;
        try {
            // The ZIP gets the ".tmp" suffix rather than ".zip"; deleteOnExit is only a fallback
            // for when the explicit cleanup does not run.
            zalaczniki = File.createTempFile(TEMP_FILE_PREFIX, TEMP_FILE_SUFFIX);
            zalaczniki.deleteOnExit();
        } catch (Exception ex) {
            throw new SapEmailException(BLAD_PRZETWARZANIA_ZIP_ZALACZNIKOW, ex);
        }
        try (FileOutputStream fos = new FileOutputStream(zalaczniki);
             ZipOutputStream zos = new ZipOutputStream(fos)) {

            // Entries are written in list order; an empty list still gives a valid, empty archive.
            for (File zalacznik : listaZalacznikow) {
                try (FileInputStream fis = new FileInputStream(zalacznik)) {
                    // Only the bare file name is used, so two attachments with the same name but
                    // different directories cause a duplicate-entry ZipException, which ends in
                    // the catch below.
                    ZipEntry zipEntry = new ZipEntry(zalacznik.getName());
                    zos.putNextEntry(zipEntry);

                    byte[] bytes = new byte[1024];
                    int length;
                    // read returns -1 at end of stream; a 0 result writes nothing and the loop
                    // goes on.
                    while ((length = fis.read(bytes)) >= 0) {
                        zos.write(bytes, 0, length);
                    }
                }
            }
        } catch (IOException ex) {
            // The streams are already closed here, so the partial archive can be deleted before
            // the error is rethrown.
            usunPlik(zalaczniki.toPath());
            throw new SapEmailException(BLAD_PRZETWARZANIA_ZIP_ZALACZNIKOW, ex);
        }
        return zalaczniki;
    }

    /**
     * Metoda usuwajaca wysłane załączniki w postaci pliku ZIP
     *
     * @param powiadomienie obiekt
     * @param zalaczniki    plik do usunięcia
     */
    public void usunWyslaneZalaczniki(Powiadomienie powiadomienie, File zalaczniki) {
        // Lists the attachment files again from the notification, so the same files packed into
        // the ZIP are the ones removed.
        var listaZalacznikow = powiadomienie.getZalaczniki().stream().map(Zalacznik::getZawartosc).collect(Collectors.toList());

        for (File zalacznik : listaZalacznikow) {
            File parentDir = zalacznik.getParentFile();
            usunPlik(zalacznik.toPath());
            // Files.delete refuses a non-empty directory; if several attachments share a
            // directory, only the last delete of it succeeds and the earlier attempts are logged.
            usunPlik(parentDir.toPath());
        }

        // Null when the ZIP was never created, for example after a conversion failure before
        // packing.
        if (Objects.nonNull(zalaczniki)) {
            usunPlik(zalaczniki.toPath());
        }
    }

    private void usunPlik(Path path) {
        try {
            // A missing file gives NoSuchFileException, which is an IOException and is only
            // logged.
            Files.delete(path);
        } catch (IOException ex) {
            log.error(BLAD_USUWANIA_PLIKU_TYMCZASOWEGO, ex);
        }
    }

}
