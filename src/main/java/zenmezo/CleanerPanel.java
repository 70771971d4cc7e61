/*
 * Lets a user fill in the eight settings of a data cleaning run and start it from a Swing form.
 * Each Browse button opens one shared file chooser and copies the chosen canonical path into its
 * matching text field. The Clean button hands all eight text values, unparsed, to the static
 * Cleaner.clean, which splits the field-index lists with the same delimiter, reads and cleans the
 * records, and writes the record and domain files. The outcome is reported in a dialog: an
 * information message when clean returns, or the exception's message when anything it calls
 * throws.
 */
package zenmezo;

import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * The panel keeps no state beyond its components, and every run reads the current text of the
 * fields, so values can be edited and Clean pressed again without rebuilding the panel.
 */
public class CleanerPanel extends javax.swing.JPanel {

  /**
   * Creates new form CleanerPanel
   */
  public CleanerPanel() {
    // All components and listeners exist only after this call, so the handlers and the field reads
    // in the Clean action depend on it having run here.
    initComponents();
  }

  /**
   * This method is called from within the constructor to
   * initialize the form.
   */
  @SuppressWarnings("unchecked")
  // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
  private void initComponents() {

    jFileChooser1 = new javax.swing.JFileChooser();
    jLabel1 = new javax.swing.JLabel();
    tbRecordFilename = new javax.swing.JTextField();
    jButton1 = new javax.swing.JButton();
    btnRecordFilenameBrowse = new javax.swing.JButton();
    jLabel2 = new javax.swing.JLabel();
    tbDelimiter = new javax.swing.JTextField();
    btnClean = new javax.swing.JButton();
    lblMissingValueString = new javax.swing.JLabel();
    tbMissingValueString = new javax.swing.JTextField();
    lblTextFields = new javax.swing.JLabel();
    tbTextFields = new javax.swing.JTextField();
    lblContinuousFields = new javax.swing.JLabel();
    tbContinuousFields = new javax.swing.JTextField();
    jLabel3 = new javax.swing.JLabel();
    tbOutputRecordFile = new javax.swing.JTextField();
    jLabel4 = new javax.swing.JLabel();
    tbOutputDomainFile = new javax.swing.JTextField();
    btnOutputRecordFileBrowse = new javax.swing.JButton();
    btnOutputDomainFileBrowse = new javax.swing.JButton();
    jLabel5 = new javax.swing.JLabel();
    tbVariablesToRemove = new javax.swing.JTextField();

    jLabel1.setText("Record Filename");

    jButton1.setText("jButton1");

    btnRecordFilenameBrowse.setText("Browse");
    // Each listener forwards to a private handler, which keeps the handling code apart from the
    // layout setup.
    btnRecordFilenameBrowse.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        btnRecordFilenameBrowseActionPerformed(evt);
      }
    });

    jLabel2.setText("Delimiter");

    btnClean.setText("Clean");
    btnClean.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        btnCleanActionPerformed(evt);
      }
    });

    lblMissingValueString.setText("Missing Value String");

    lblTextFields.setText("Text Fields");

    lblContinuousFields.setText("Continuous Fields");

    jLabel3.setText("Output Record File");

    jLabel4.setText("Output Domain File");

    btnOutputRecordFileBrowse.setText("Browse");
    btnOutputRecordFileBrowse.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        btnOutputRecordFileBrowseActionPerformed(evt);
      }
    });

    btnOutputDomainFileBrowse.setText("Browse");
    btnOutputDomainFileBrowse.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        btnOutputDomainFileBrowseActionPerformed(evt);
      }
    });

    jLabel5.setText("Variables To Remove");

    // GroupLayout expects every component it places to appear in both the horizontal and the
    // vertical group, so a new field must be added to both groups below.
    javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
    this.setLayout(layout);
    // Across the panel, labels share leading-aligned columns, and text fields grow with the panel
    // because their maximum is Short.MAX_VALUE. Fields that share a row with a Browse button start
    // at 212 instead of 285, which leaves room for the button beside them.
    layout.setHorizontalGroup(
      layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addContainerGap()
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
          .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
              .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(jLabel1)
                .addComponent(jLabel2))
              .addGap(25, 25, 25)
              .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                  .addComponent(tbRecordFilename, javax.swing.GroupLayout.DEFAULT_SIZE, 212, Short.MAX_VALUE)
                  .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                  .addComponent(btnRecordFilenameBrowse))
                .addComponent(tbDelimiter, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 285, Short.MAX_VALUE))
              .addContainerGap())
            .addGroup(layout.createSequentialGroup()
              .addComponent(jLabel5)
              .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
              .addComponent(tbVariablesToRemove, javax.swing.GroupLayout.DEFAULT_SIZE, 285, Short.MAX_VALUE)
              .addContainerGap())
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
              .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                  .addComponent(jLabel4)
                  .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                  .addComponent(tbOutputDomainFile, javax.swing.GroupLayout.DEFAULT_SIZE, 215, Short.MAX_VALUE)
                  .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                  .addComponent(btnOutputDomainFileBrowse))
                .addGroup(layout.createSequentialGroup()
                  .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel3)
                    .addComponent(lblMissingValueString)
                    .addComponent(lblTextFields)
                    .addComponent(lblContinuousFields))
                  .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                  .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(tbTextFields, javax.swing.GroupLayout.DEFAULT_SIZE, 285, Short.MAX_VALUE)
                    .addComponent(tbMissingValueString, javax.swing.GroupLayout.DEFAULT_SIZE, 285, Short.MAX_VALUE)
                    .addComponent(tbContinuousFields, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 285, Short.MAX_VALUE)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                      .addComponent(tbOutputRecordFile, javax.swing.GroupLayout.DEFAULT_SIZE, 212, Short.MAX_VALUE)
                      .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                      .addComponent(btnOutputRecordFileBrowse)))))
              .addContainerGap()))
          .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
            .addComponent(btnClean)
            .addContainerGap())))
    );
    // Down the panel, each row is a baseline-aligned group of a label, a field and, where there is
    // one, a Browse button. The rows follow the argument order of Cleaner.clean, with the Clean
    // button below them.
    layout.setVerticalGroup(
      layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addContainerGap()
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(jLabel1)
          .addComponent(tbRecordFilename, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(btnRecordFilenameBrowse))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(jLabel2)
          .addComponent(tbDelimiter, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(jLabel5)
          .addComponent(tbVariablesToRemove, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(lblMissingValueString)
          .addComponent(tbMissingValueString, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(lblTextFields)
          .addComponent(tbTextFields, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(lblContinuousFields)
          .addComponent(tbContinuousFields, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(jLabel3)
          .addComponent(tbOutputRecordFile, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(btnOutputRecordFileBrowse))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(jLabel4)
          .addComponent(tbOutputDomainFile, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(btnOutputDomainFileBrowse))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(btnClean)
        .addContainerGap())
    );
  }// </editor-fold>//GEN-END:initComponents

  /**
   * Runs the whole clean inside the listener, so the form does not repaint or respond until every
   * record has been read, processed and written.
   */
  private void btnCleanActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCleanActionPerformed

    try{
      // The three list fields are passed exactly as typed, and Cleaner.parseIntegers splits them
      // with the record delimiter. With delimiter ',', a Text Fields entry of '4' becomes [4] and
      // '1,4' becomes [1, 4]. An empty field gives an empty list, so that step has nothing to
      // change, and any non-integer piece throws NumberFormatException. The delimiter is used as a
      // regular expression both here and when records are split.
      Cleaner.clean(
        tbRecordFilename.getText(),
        tbDelimiter.getText(),
        tbVariablesToRemove.getText(),
        tbMissingValueString.getText(),
        tbTextFields.getText(),
        tbContinuousFields.getText(),
        tbOutputRecordFile.getText(),
        tbOutputDomainFile.getText());
      // Reached only if clean returns. Clean throws IOException when either output writer reports
      // an error after closing, so this message also means both files were written without a
      // reported error.
      JOptionPane.showMessageDialog(this,
        "The file was successfully cleaned",
        "Data File Cleaner",
        JOptionPane.INFORMATION_MESSAGE);
    }
    catch (Exception ex){
      // Catching Exception rather than only IOException also turns runtime failures into this
      // dialog. Examples are a NumberFormatException from a bad index list or a non-numeric
      // continuous value, and an index out of range when a listed field to remove does not exist
      // in a record.
      JOptionPane.showMessageDialog(this,
        ex.getMessage(),
        "Data File Cleaner",
        JOptionPane.ERROR_MESSAGE);
    }
  }//GEN-LAST:event_btnCleanActionPerformed

  /**
   * The three Browse handlers share jFileChooser1, so each dialog opens in the directory where the
   * previous one was left.
   */
  private void btnRecordFilenameBrowseActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRecordFilenameBrowseActionPerformed
    // The mode is set again on every open because the chooser is shared; FILES_ONLY keeps a
    // directory from being returned as a record or output file.
    jFileChooser1.setFileSelectionMode(JFileChooser.FILES_ONLY);
    // An open dialog is used for the input file, while the two output handlers use a save dialog
    // so that a name for a file that does not yet exist can be typed.
    int returnValue = jFileChooser1.showOpenDialog(this);
    // Cancelling or closing the dialog returns another value and leaves the text field as it was.
    if (returnValue == JFileChooser.APPROVE_OPTION) {
      try{
        // getCanonicalPath resolves relative parts such as '..' into an absolute path and can
        // throw IOException, which is the only failure handled here.
        String recordFilename = jFileChooser1.getSelectedFile().getCanonicalPath();
        tbRecordFilename.setText(recordFilename);
      }
      catch (IOException ex){
        // The dialog has no parent component, so it is centred on the screen rather than on this
        // panel, and the stack trace is also printed to standard error.
        JOptionPane.showMessageDialog(null,
          "Encounterd an exception while selecting the file:\n" 
          + ex.getMessage());
        ex.printStackTrace();
      }
    }

  }//GEN-LAST:event_btnRecordFilenameBrowseActionPerformed

  private void btnOutputRecordFileBrowseActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnOutputRecordFileBrowseActionPerformed
    jFileChooser1.setFileSelectionMode(JFileChooser.FILES_ONLY);
    int returnValue = jFileChooser1.showSaveDialog(this);
    if (returnValue == JFileChooser.APPROVE_OPTION) {
      try{
        String outputRecordFile = jFileChooser1.getSelectedFile().getCanonicalPath();
        tbOutputRecordFile.setText(outputRecordFile);
      }
      catch (IOException ex){
        JOptionPane.showMessageDialog(null,
          "Encounterd an exception while selecting the file:\n" 
          + ex.getMessage());
        ex.printStackTrace();
      }
    }
  }//GEN-LAST:event_btnOutputRecordFileBrowseActionPerformed

  /**
   * These are the same steps as the output record handler, but the chosen path goes into the
   * domain field. Cleaner.clean writes that file with one line per column giving the column's
   * index and its count of distinct values. For example, column 0 holding a, b, a becomes '0,2'
   * with a comma delimiter.
   */
  private void btnOutputDomainFileBrowseActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnOutputDomainFileBrowseActionPerformed
    jFileChooser1.setFileSelectionMode(JFileChooser.FILES_ONLY);
    int returnValue = jFileChooser1.showSaveDialog(this);
    if (returnValue == JFileChooser.APPROVE_OPTION) {
      try{
        String outputDomainFile = jFileChooser1.getSelectedFile().getCanonicalPath();
        tbOutputDomainFile.setText(outputDomainFile);
      }
      catch (IOException ex){
        JOptionPane.showMessageDialog(null,
          "Encounterd an exception while selecting the file:\n" 
          + ex.getMessage());
        ex.printStackTrace();
      }
    }
  }//GEN-LAST:event_btnOutputDomainFileBrowseActionPerformed


  // Variables declaration//GEN-BEGIN:variables
  private javax.swing.JButton btnClean;
  private javax.swing.JButton btnOutputDomainFileBrowse;
  private javax.swing.JButton btnOutputRecordFileBrowse;
  private javax.swing.JButton btnRecordFilenameBrowse;
  private javax.swing.JButton jButton1;
  private javax.swing.JFileChooser jFileChooser1;
  private javax.swing.JLabel jLabel1;
  private javax.swing.JLabel jLabel2;
  private javax.swing.JLabel jLabel3;
  private javax.swing.JLabel jLabel4;
  private javax.swing.JLabel jLabel5;
  private javax.swing.JLabel lblContinuousFields;
  private javax.swing.JLabel lblMissingValueString;
  private javax.swing.JLabel lblTextFields;
  /**
   * The text fields are read only when Clean is pressed, and their contents are passed on without
   * any check.
   */
  private javax.swing.JTextField tbContinuousFields;
  /**
   * No default is filled in here, unlike the command-line entry, whose delimiter defaults to a
   * comma.
   */
  private javax.swing.JTextField tbDelimiter;
  /**
   * Matched against whole field values: a record is dropped only if one of its fields equals this
   * text exactly. The check runs after the listed variables have been removed, so a missing value
   * in a removed column does not drop its record.
   */
  private javax.swing.JTextField tbMissingValueString;
  private javax.swing.JTextField tbOutputDomainFile;
  private javax.swing.JTextField tbOutputRecordFile;
  private javax.swing.JTextField tbRecordFilename;
  private javax.swing.JTextField tbTextFields;
  private javax.swing.JTextField tbVariablesToRemove;
  // End of variables declaration//GEN-END:variables
}
