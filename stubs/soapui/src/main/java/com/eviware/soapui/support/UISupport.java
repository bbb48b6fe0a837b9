package com.eviware.soapui.support;

import com.eviware.soapui.model.ModelItem;

import java.io.File;
import java.util.Arrays;
import java.util.Properties;

/**
 * SoapUI's dialogs. Messages are printed; confirm, prompt and the file dialogs are answered from
 * the settings given at the start: confirm (true/false), prompt, openXML, openFileOrDirectory,
 * openDirectory. A missing answer cancels the dialog.
 */
public class UISupport {
    private static Properties answers = new Properties();

    public static void setAnswers(Properties answers) {
        UISupport.answers = answers;
    }

    public static void showErrorMessage(String message) {
        System.out.println("[error] " + message);
    }

    public static void showErrorMessage(Throwable ex) {
        showErrorMessage(ex.toString());
    }

    public static void showInfoMessage(String message, String title) {
        System.out.println("[info] " + title + ": " + message);
    }

    public static boolean confirm(String question, String title) {
        boolean answer = Boolean.parseBoolean(answers.getProperty("confirm", "false"));
        System.out.println("[confirm] " + title + ": " + question + " -> " + (answer ? "Yes" : "No"));
        return answer;
    }

    /** A choice among values; an answer that isn't one of them cancels. */
    public static Object prompt(String question, String title, Object[] values, String value) {
        String answer = answers.getProperty("prompt");
        // The value argument, which SoapUI's own prompt preselects in its dialog, is ignored here;
        // the answer is matched against each value's String.valueOf text, and the first match
        // wins.
        Object chosen = Arrays.stream(values).filter(v -> String.valueOf(v).equals(answer)).findFirst().orElse(null);
        System.out.println("[prompt] " + title + ": " + question + " " + Arrays.toString(values) + " -> " + (chosen == null ? "Cancel" : chosen));
        return chosen;
    }

    public static void select(ModelItem modelItem) {
        System.out.println("[select] " + (modelItem == null ? null : modelItem.getName()));
    }

    public static FileDialogs getFileDialogs() {
        return new FileDialogs();
    }

    public static class FileDialogs {
        public File openXML(Object action, String title) {
            return answer("openXML", title, null);
        }

        public File openFileOrDirectory(Object action, String title, File currentDirectory) {
            return answer("openFileOrDirectory", title, currentDirectory);
        }

        public File openDirectory(Object action, String title, File currentDirectory) {
            return answer("openDirectory", title, currentDirectory);
        }

        private File answer(String dialog, String title, File currentDirectory) {
            String answer = answers.getProperty(dialog);
            // An empty answer cancels the same way as a missing one.
            File file = answer == null || answer.isEmpty() ? null : new File(answer);
            System.out.println("[" + dialog + "] " + title + (currentDirectory == null ? "" : " (" + currentDirectory + ")")
                    + " -> " + (file == null ? "Cancel" : file));
            return file;
        }
    }
}
