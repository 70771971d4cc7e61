package zenmezo;

/**
 * The program's main window, which holds one CleanerPanel and ends the program when closed.
 */
public class CleanerFrame extends javax.swing.JFrame {

  /**
   * Creates new form CleanerFrame
   */
  public CleanerFrame() {
    initComponents();
  }

  /**
   * This method is called from within the constructor to
   * initialize the form.
   */
  @SuppressWarnings("unchecked")
  // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
  private void initComponents() {

    cleanerPanel = new zenmezo.CleanerPanel();

    setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
    setTitle("Data File Cleaner");
    getContentPane().add(cleanerPanel, java.awt.BorderLayout.CENTER);

    pack();
  }// </editor-fold>//GEN-END:initComponents


  // Variables declaration//GEN-BEGIN:variables
  private zenmezo.CleanerPanel cleanerPanel;
  // End of variables declaration//GEN-END:variables
}
