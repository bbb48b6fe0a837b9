/*
 * Loads the default assertion list with Gson from a JSON file under the non-sgz SoapUI folder that
 * Utils.getSoapUIPath resolves, returning it in file order.
 */
package Utils.Config;

import Utils.Utils;

import com.eviware.soapui.impl.WorkspaceImpl;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

/**
 * Reads &lt;soapUi&gt;/UTILS/zasoby/P1-Actions-config.json, for example
 * {"defaultAssertions": [{"name": "id"}, {"name": "pozycja", "count": "2"},
 * {"name": "numer", "testCaseProperty": "numerRecepty"}]}.
 */
public class Config {
    private ArrayList<DefaultAssertion> defaultAssertions;

    public static ArrayList<DefaultAssertion> getDefaultAssertions(WorkspaceImpl workspace) throws IOException {
        // A missing file throws an IOException here, and the try block closes the reader on every
        // exit.
        try (Reader reader = Files.newBufferedReader(Paths.get(Utils.getSoapUIPath(workspace, false), "UTILS", "zasoby", "P1-Actions-config.json"), StandardCharsets.UTF_8)) {
            Config config = new Gson().fromJson(reader, Config.class);
            // Gson returns null for an empty file, and the list stays null when the key is absent.
            if (config == null || config.defaultAssertions == null)
                throw new IOException("Brak defaultAssertions w P1-Actions-config.json");
            return config.defaultAssertions;
        }
    }
}
