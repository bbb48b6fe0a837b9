/*
 * Serializes objects of one class to XML strings and parses them back, building the JAXB context
 * once per instance on first use. Marshallers and unmarshallers come from two separate pools, each
 * made on first call, and a new one is built through the context only when the pool's findFree
 * calls the supplied factory. The string overloads wrap the callback overloads and turn checked
 * JAXB errors into RuntimeException.
 */
package pl.gov.cyvoria.p1.sap.utils;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

import pl.gov.cyvoria.p1.util.wielowatkowosc.ThreadSafeValue;
import pl.gov.cyvoria.p1.util.wielowatkowosc.ThreadSafeValuePool;

/**
 * Pula obiektów jaxb.
 * @param <T> model obiektów jaxb
 */
public class PuleJAXB<T> {

    /**
     * Stays null until getJaxbContext first runs; a failed creation leaves it null, so the next
     * call tries again.
     */
    private JAXBContext jaxbContext = null;

    private ThreadSafeValuePool<Marshaller> pulaMarshaller = null;

    private ThreadSafeValuePool<Unmarshaller> pulaUnmarshaller = null;

    private final Class<T> klazz;

    public PuleJAXB(Class<T> klazz) {
        this.klazz = klazz;
    }

    public JAXBContext getJaxbContext() {
        if (jaxbContext == null) {
            try {
                jaxbContext = JAXBContext.newInstance(klazz);
            } catch (JAXBException jaxbException) {
                throw new RuntimeException(jaxbException.getMessage(), jaxbException);
            }
        }

        return jaxbContext;
    }

    public void marshall(JAXBConsumer<Marshaller> operacja) throws JAXBException {
        if (pulaMarshaller == null) {
            pulaMarshaller = new ThreadSafeValuePool<>();
        }

        // Try-with-resources closes the pooled value after the operation, also when accept throws.
        try (ThreadSafeValue<Marshaller> obiektPuli = pulaMarshaller.findFree(this::utworzMarshaller)) {
            operacja.accept(obiektPuli.getValue());
        }
    }

    public String marshall(T obiekt) {
        try {
            var stringWriter = new StringWriter();
            // The lambda writes into the local StringWriter, so its text is read only after
            // marshall returns.
            marshall(marshaller -> marshaller.marshal(obiekt, stringWriter));
            return stringWriter.toString();
        } catch(JAXBException e) {
            throw new RuntimeException("Błąd podczas generowania xml", e);
        }
    }

    public T unmarshall(JAXBFunction<Unmarshaller, T> operacja) throws JAXBException {
        if (pulaUnmarshaller == null) {
            pulaUnmarshaller = new ThreadSafeValuePool<>();
        }

        try (ThreadSafeValue<Unmarshaller> obiektPuli = pulaUnmarshaller.findFree(this::utworzUnmarshaller)) {
            return operacja.apply(obiektPuli.getValue());
        }
    }

    public T unmarshall(String xml) {
        try {
            // The cast is unchecked, so a document whose root maps to another class fails only
            // where the caller uses the result as T.
            return unmarshall(unmarshaller -> (T) unmarshaller.unmarshal(new StringReader(xml)));
        } catch(JAXBException e) {
            throw new RuntimeException("Błąd podczas parsowania xml", e);
        }
    }

    private Marshaller utworzMarshaller() {
        try {
            return getJaxbContext().createMarshaller();
        } catch (JAXBException e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    private Unmarshaller utworzUnmarshaller() {
        try {
            return getJaxbContext().createUnmarshaller();
        } catch (JAXBException e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    @FunctionalInterface
    public interface JAXBConsumer<T> {
        void accept(T wejscie) throws JAXBException;
    }

    /**
     * Like JAXBConsumer but returning a value, so unmarshall can hand back what the operation
     * produced.
     */
    public interface JAXBFunction<S, R> {
        R apply(S wejscie) throws JAXBException;
    }
}
