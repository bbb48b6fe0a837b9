package com.eviware.soapui.support.components;

import java.awt.BorderLayout;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 * A modal dialog showing that work is going on. Its content pane holds the title, the progress
 * bar and the button bar, whose first button (when cancelling is allowed) is Cancel; Cancel
 * itself does nothing until a listener is added.
 */
public class ProgressDialog extends JDialog {
    public ProgressDialog(String title, String label, int length, String initialValue, boolean allowCancel) {
        setTitle(title);
        setModal(true);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        JLabel titleLabel = new JLabel(title);
        titleLabel.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        JPanel progressPanel = new JPanel(new BorderLayout());
        progressPanel.add(new JLabel(initialValue == null ? label : label + ": " + initialValue), BorderLayout.NORTH);
        JProgressBar progressBar = new JProgressBar(0, length);
        progressBar.setIndeterminate(true);
        progressPanel.add(progressBar, BorderLayout.CENTER);
        JPanel buttonBar = new JPanel();
        if (allowCancel)
            buttonBar.add(new JButton("Cancel"));
        getContentPane().add(titleLabel, BorderLayout.NORTH);
        getContentPane().add(progressPanel, BorderLayout.CENTER);
        getContentPane().add(buttonBar, BorderLayout.SOUTH);
    }

    @Override
    public void setVisible(boolean visible) {
        if (visible) {
            pack();
            setLocationRelativeTo(null);
        }
        super.setVisible(visible);
    }
}
