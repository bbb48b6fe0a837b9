/*
 * Reads an XML file as UTF-8, signs it with a PKCS#12 keystore through PodpisKwalifikowany, and
 * writes the signed XML to a second file. A signing failure is printed and ends the run before
 * anything is written.
 */
package pl.edu.pw.elka;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.BasicConfigurator;
import org.xml.sax.SAXException;

import pl.gov.cyvoria.p1.recepta.PodpisKwalifikowany;

public class App 
{
	public static void main( String[] args ) throws IOException, ParserConfigurationException, SAXException {
		// Sends log4j output to the console.
		BasicConfigurator.configure();
		String p12Path = "C:/Users/user/Desktop/inżynierka/Projekt_testow_soapui_dla_uslug_P3_Recepta_P3I13_20201202/keys/Test_Lekarz.p12";
		String p12Password = "<P12_PASSWORD>";
		File xmlFile = new File("C:/Users/user/Desktop/inżynierka/cache/recepta-wypelniona.xml");
		String xml = new String(Files.readAllBytes(xmlFile.toPath()), StandardCharsets.UTF_8 );
		System.out.println(xml);

		// An empty string marks failure, covering both a thrown exception and an empty signing
		// result.
		String receptaPodpisana = "";
		try {
			receptaPodpisana = PodpisKwalifikowany.podpiszDokumentDowolnymCertyfikatem(xml,p12Path,p12Password);
		} catch (Exception e) {
			System.out.println(e);
		}
		if (receptaPodpisana.isEmpty()) {
			System.out.println("Nie udało się podpisać recepty");
			return;
		}

		File plikPodpisany = new File("C:/Users/user/Desktop/inżynierka/cache/recepta_wypelniona_podpisana.xml");

		// UTF-8 on output matches the charset used to read the input; the finally block closes the
		// file even if the write fails.
		Writer out = new BufferedWriter(new OutputStreamWriter(
				new FileOutputStream(plikPodpisany), "UTF-8"));
		try {
			out.write(receptaPodpisana);
		} finally {
			out.close();
		}

		System.out.println("Recepta podpisana: " + receptaPodpisana);
	}

}
