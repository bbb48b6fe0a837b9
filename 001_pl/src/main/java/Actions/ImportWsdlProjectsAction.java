/*
 * Workspace action that imports every SoapUI project file found under a chosen folder. perform
 * scans the folder tree on a single-thread executor with a 15-second limit, waiting from a
 * separate thread while a progress bar is shown. A timeout, interruption, scan failure or more
 * than 60 project files aborts the action with an error. Otherwise each file is imported through
 * openProject, which records the last imported project so it can be selected at the end.
 * Subclasses change only the folder the dialog starts in, through getInitialPath.
 */
package Actions;

import Utils.ProgressBar;
import Utils.Utils;

import com.eviware.soapui.SoapUIExtensionClassLoader;
import com.eviware.soapui.analytics.Analytics;
import com.eviware.soapui.analytics.SoapUIActions;
import com.eviware.soapui.impl.WorkspaceImpl;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.action.support.AbstractSoapUIAction;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

public class ImportWsdlProjectsAction extends AbstractSoapUIAction<WorkspaceImpl> {

    public static final String SOAPUI_ACTION_ID = "Actions.ImportWsdlProjectsAction";
    /**
     * Above this many project files the whole import is refused.
     */
    public static final int MAX_AMOUNT_OF_PROJECTS = 60;
    private ProgressBar progressBar;
    /**
     * Overwritten by each successful import and selected in the tree after all files are
     * processed.
     */
    private WsdlProject lastProject;

    public ImportWsdlProjectsAction() {
        this(SOAPUI_ACTION_ID, "Importuj wszystkie projekty ze ścieżki");
    }

    public ImportWsdlProjectsAction(String actionId, String name) {
        super(actionId, name, "");
    }

    /**
     * Folder the directory dialog opens in; the SGZ subclass overrides it.
     */
    public File getInitialPath(WorkspaceImpl workspace) {
        return new File(Utils.getSoapUIPath(workspace, false)); // default SoapUI path (without Sgz)
    }

    public void perform(WorkspaceImpl workspace, Object param) {
        File directory = UISupport.getFileDialogs().openFileOrDirectory(this, "Wybierz folder z projektami", getInitialPath(workspace));
        // Cancelling the dialog ends the action.
        if (directory == null)
            return;

        ArrayList<File> files = new ArrayList<>();

        // The scan runs on the executor so that get can bound it with a timeout. shutdownNow in
        // finally attempts to stop a scan that is still running after a timeout.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        progressBar = new ProgressBar("Wyszukiwanie projektów", "Trwa wyszukiwanie projektów");
        // Written by the worker thread and read here after the progress bar, hence atomic.
        AtomicBoolean failed = new AtomicBoolean(false);

        Runnable r = () -> {
            try {
                executor.submit(() -> {
                        getAllXMLFilesInDirectory(directory, files);
                        return null;}).get(15L, TimeUnit.SECONDS);
                // getting all the xml files may take a long time (up to 15s), therefore we show progress bar
                progressBar.dispose();
            } catch (TimeoutException | InterruptedException | ExecutionException e) {
                failed.set(true);
                progressBar.dispose();
                return;
            } finally {
                executor.shutdownNow();
            }
        };

        // The timed wait runs on its own thread so that the progress bar can be started on this
        // one. The worker disposes the bar when the scan ends or fails.
        new Thread(r).start();
        progressBar.start();

        // Read once progressBar.start() returns. A timeout can leave files partly filled, so
        // failed is checked first. For example, 61 files found in time still aborts.
        if (failed.get() || files.size() > MAX_AMOUNT_OF_PROJECTS) {
            UISupport.showErrorMessage("Za duża ilość plików lub projektów, wybierz mniejszy folder.");
            return;
        }

        // Files are imported in the order the directory walk found them.
        for (File projectFile : files)
            openProject(workspace, projectFile);

        Analytics.trackAction(SoapUIActions.IMPORT_PROJECT);
        UISupport.select(lastProject);
    }

    private void openProject(WorkspaceImpl workspace, File projectFile) {
        if (projectFile == null)
            return;

        // The extension class loader state is set for the import and restored in finally, even
        // when importProject throws.
        SoapUIExtensionClassLoader.SoapUIClassLoaderState state = SoapUIExtensionClassLoader.ensure();
        try {
            String fileName = projectFile.getAbsolutePath();
            if (fileName.isEmpty())
                return;

            lastProject = (WsdlProject) workspace.importProject(fileName);
        } catch (Exception ex) {
            // A failed import is reported, and the loop continues with the next file.
            UISupport.showErrorMessage(ex);
        } finally {
            state.restore();
        }
    }

    /**
     * Depth-first: a directory's children are visited before the directory itself is tested. A
     * FileNotFoundException from reading an entry just skips that entry.
     */
    private static void getAllXMLFilesInDirectory(File file, List<File> all) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children)
                    getAllXMLFilesInDirectory(child, all);
            }
        }
        try {
            if (isSoapUIProject(file))
                all.add(file);
        } catch (FileNotFoundException ignored) {
        }
    }

    private static boolean isSoapUIProject(File file) throws FileNotFoundException {
        // Only paths ending in "xml", in any case, qualify. A path containing "temp" anywhere,
        // folder names included, is excluded.
        if (!file.getAbsolutePath().toLowerCase().endsWith("xml") || file.getAbsolutePath().contains("temp")) {
            return false;
        }

        // only the first lines are read, project files may be large
        try (Scanner scanner = new Scanner(file)) {
            final int MAX_LINE_NUMBER = 5;
            int lineNum = 0;
            while (scanner.hasNextLine() && lineNum < MAX_LINE_NUMBER) {
                String line = scanner.nextLine();
                lineNum++;
                // A file counts as a project when one of its first five lines contains
                // "soapui-project".
                if (line.contains("soapui-project")) {
                    return true;
                }
            }
        }
        return false;
    }
}
