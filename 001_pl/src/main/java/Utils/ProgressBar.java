/*
 * Wraps a SoapUI progress dialog sized 700x200 and wires its cancel button so that pressing it
 * disposes the dialog. The start method shows the dialog and dispose closes it.
 */
package Utils;

import com.eviware.soapui.support.components.ProgressDialog;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

public class ProgressBar {
    private ProgressDialog progressBar;

    public ProgressBar(String title, String label) {
        progressBar = new ProgressDialog(title, label, 3, null, true);
        progressBar.setPreferredSize(new Dimension(700, 200));
        // No reference needs to be kept, because the button holds the listener once it is
        // registered.
        new CancelButton(progressBar);
    }

    public void dispose() {
        progressBar.dispose();
    }

    public void start() {
        progressBar.setVisible(true);
    }

    class CancelButton implements ActionListener {
        private JButton cancel;
        private ProgressDialog progressBar;

        /**
         * Finds the cancel button by the index path 0,1,0,2,0 in the dialog's component tree. This
         * depends on the dialog's internal layout; a different layout makes the casts or lookups
         * throw while ProgressBar is being built.
         */
        public CancelButton(ProgressDialog progressBar) {
            this.progressBar = progressBar;
            // przycisk anulowania zagnieżdżony w komponentach okna postępu
            this.cancel = (JButton) ((Container) ((Container) ((Container) ((Container) progressBar.getComponent(0))
                    .getComponent(1)).getComponent(0)).getComponent(2)).getComponent(0);
            cancel.addActionListener(this);
        }

        public void actionPerformed(ActionEvent e) {
            if (e.getSource() == this.cancel) {
                progressBar.dispose();
            }
        }
    }
}
