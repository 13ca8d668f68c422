/*
 * Builds a Swing settings page with three numeric text fields and four choice boxes, and keeps
 * their values in the module's NbPreferences node. load reads seven string keys and fills the
 * widgets, falling back to fixed defaults when a key is absent or empty. store writes the same
 * seven keys back. Text input is checked twice: each focus-loss handler warns and pulls focus back
 * when the text is not an acceptable number, and store repeats the same checks and writes nothing
 * if any check fails. Choice boxes are saved by selected index, so the key strings and the order
 * of each combo model must stay in step between load and store.
 */
package org.netbeans.modules.riceoptions;

import javax.swing.JPanel;

import org.openide.util.NbPreferences;

/**
 * Panel that holds every widget and the load/store logic; it is package-private and is given its
 * controller at construction.
 */
final class RiceOptionsPanel extends JPanel {
  /**
   * Controller passed in at construction and kept for the panel's lifetime.
   */
  private final RiceOptionsOptionsPanelController controller;
  
  /**
   * Choice boxes whose selected position, not their label, is what store saves and load restores;
   * index 0 is the fallback when nothing is stored.
   */
  private javax.swing.JComboBox<String> jComboBoxExecludeNode;
  private javax.swing.JComboBox<String> jComboBoxMethod;
  private javax.swing.JComboBox<String> jComboBoxMinSize;
  private javax.swing.JComboBox<String> jComboBoxSmoothing;
  /**
   * Captions, hints and section headings whose text comes from the package resource bundle; they
   * hold no state and only take part in layout.
   */
  private javax.swing.JLabel jLabel1;
  private javax.swing.JLabel jLabel10;
  private javax.swing.JLabel jLabel11;
  private javax.swing.JLabel jLabel12;
  private javax.swing.JLabel jLabel13;
  private javax.swing.JLabel jLabel14;
  private javax.swing.JLabel jLabel15;
  private javax.swing.JLabel jLabel16;
  private javax.swing.JLabel jLabel17;
  private javax.swing.JLabel jLabel18;
  private javax.swing.JLabel jLabel19;
  private javax.swing.JLabel jLabel2;
  private javax.swing.JLabel jLabel3;
  private javax.swing.JLabel jLabel4;
  private javax.swing.JLabel jLabel5;
  private javax.swing.JLabel jLabel6;
  private javax.swing.JLabel jLabel7;
  private javax.swing.JLabel jLabel8;
  private javax.swing.JLabel jLabel9;
  /**
   * Horizontal rules placed beside section headings; they stretch to fill the row.
   */
  private javax.swing.JSeparator jSeparator2;
  private javax.swing.JSeparator jSeparator3;
  private javax.swing.JSeparator jSeparator4;
  private javax.swing.JSeparator jSeparator5;
  private javax.swing.JSeparator jSeparator6;
  /**
   * Free-text inputs validated on focus loss and again in store: spikelet length must parse as an
   * int above zero, the centimetre scale as a double above zero, and the node distance as a double
   * of zero or more.
   */
  private javax.swing.JTextField jTextFieldNodeMinDistance;
  private javax.swing.JTextField jTextFieldSpikeletlength;
  private javax.swing.JTextField jTextFieldcmInreal;

  /**
   * Keeps the controller and builds all widgets; the fields start with bundle text until load
   * replaces it with stored or default values.
   */
  RiceOptionsPanel(RiceOptionsOptionsPanelController controller) {
    this.controller = controller;
    initComponents();
  }

  /**
   * Creates every widget, assigns bundle-backed texts, wires the focus listeners, fills the four
   * combo models and arranges everything with a GroupLayout on this panel.
   */
  private void initComponents() {
        this.jTextFieldSpikeletlength = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        jLabel1 = new javax.swing.JLabel();
        this.jTextFieldcmInreal = new javax.swing.JTextField();
        this.jLabel7 = new javax.swing.JLabel();
        this.jLabel3 = new javax.swing.JLabel();
        this.jSeparator2 = new javax.swing.JSeparator();
        this.jSeparator3 = new javax.swing.JSeparator();
        this.jLabel8 = new javax.swing.JLabel();
        this.jTextFieldNodeMinDistance = new javax.swing.JTextField();
        this.jLabel9 = new javax.swing.JLabel();
        this.jSeparator4 = new javax.swing.JSeparator();
        this.jLabel4 = new javax.swing.JLabel();
        this.jLabel10 = new javax.swing.JLabel();
        this.jSeparator5 = new javax.swing.JSeparator();
        this.jLabel11 = new javax.swing.JLabel();
        this.jLabel12 = new javax.swing.JLabel();
        this.jLabel13 = new javax.swing.JLabel();
        this.jLabel14 = new javax.swing.JLabel();
        this.jComboBoxMethod = new javax.swing.JComboBox<>();
        this.jLabel15 = new javax.swing.JLabel();
        this.jComboBoxExecludeNode = new javax.swing.JComboBox<>();
        this.jLabel16 = new javax.swing.JLabel();
        this.jLabel5 = new javax.swing.JLabel();
        this.jSeparator6 = new javax.swing.JSeparator();
        this.jLabel6 = new javax.swing.JLabel();
        this.jComboBoxSmoothing = new javax.swing.JComboBox<>();
        this.jLabel17 = new javax.swing.JLabel();
        this.jComboBoxMinSize = new javax.swing.JComboBox<>();
        this.jLabel18 = new javax.swing.JLabel();
        this.jLabel19 = new javax.swing.JLabel();

        // The initial text comes from the bundle; load overwrites it, so this value is seen only
        // if load is not called first.
        jTextFieldSpikeletlength.setText(org.openide.util.NbBundle.getMessage(RiceOptionsPanel.class, "RiceOptionsPanel.jTextFieldSpikeletlength.text")); // NOI18N
        // Validation runs when the field loses focus, not on each keystroke, so a bad value is
        // reported only after the user leaves the field.
        this.jTextFieldSpikeletlength.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                // The handler reads the field directly, so the event argument carries nothing it
                // needs.
                jTextFieldSpikeletlengthFocusLost(evt);
            }
        });

        // Mnemonics.setLocalizedText treats an ampersand in the bundle text as the mnemonic marker
        // and strips it from the label that is shown.
        org.openide.awt.Mnemonics.setLocalizedText(jLabel2, org.openide.util.NbBundle.getMessage(RiceOptionsPanel.class, "RiceOptionsPanel.jLabel2.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(jLabel1, org.openide.util.NbBundle.getMessage(RiceOptionsPanel.class, "RiceOptionsPanel.jLabel1.text")); // NOI18N

        jTextFieldcmInreal.setText(org.openide.util.NbBundle.getMessage(RiceOptionsPanel.class, "RiceOptionsPanel.jTextFieldcmInreal.text")); // NOI18N
        this.jTextFieldcmInreal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldcmInrealActionPerformed(evt);
            }
        });
        this.jTextFieldcmInreal.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                jTextFieldcmInrealFocusLost(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(this.jLabel7, org.openide.util.NbBundle.getMessage(RiceOptionsPanel.class, "RiceOptionsPanel.jLabel7.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(this.jLabel3, org.openide.util.NbBundle.getMessage(RiceOptionsPanel.class, "RiceOptionsPanel.jLabel3.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(this.jLabel8, org.openide.util.NbBundle.getMessage(RiceOptionsPanel.class, "RiceOptionsPanel.jLabel8.text")); // NOI18N

        this.jTextFieldNodeMinDistance.setText(org.openide.util.NbBundle.getMessage(RiceOptionsPanel.class, "RiceOptionsPanel.jTextFieldNodeMinDistance.text")); // NOI18N
        // Same focus-loss validation as the spikelet field, but with the rule that zero is
        // allowed.
        this.jTextFieldNodeMinDistance.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                jTextFieldNodeMinDistanceFocusLost(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(this.jLabel9, org.openide.util.NbBundle.getMessage(RiceOptionsPanel.class, "RiceOptionsPanel.jLabel9.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(this.jLabel4, org.openide.util.NbBundle.getMessage(RiceOptionsPanel.class, "RiceOptionsPanel.jLabel4.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(this.jLabel10, org.openide.util.NbBundle.getMessage(RiceOptionsPanel.class, "RiceOptionsPanel.jLabel10.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(this.jLabel11, org.openide.util.NbBundle.getMessage(RiceOptionsPanel.class, "RiceOptionsPanel.jLabel11.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(this.jLabel12, org.openide.util.NbBundle.getMessage(RiceOptionsPanel.class, "RiceOptionsPanel.jLabel12.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(this.jLabel13, org.openide.util.NbBundle.getMessage(RiceOptionsPanel.class, "RiceOptionsPanel.jLabel13.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(this.jLabel14, org.openide.util.NbBundle.getMessage(RiceOptionsPanel.class, "RiceOptionsPanel.jLabel14.text")); // NOI18N

        // Entry order matters: store saves the selected position, so a saved 1 means the second
        // entry here, and reordering or inserting entries changes what existing saved values
        // select.
        this.jComboBoxMethod.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Incremental (new)", "Build and Fix (Old)" }));

        org.openide.awt.Mnemonics.setLocalizedText(this.jLabel15, org.openide.util.NbBundle.getMessage(RiceOptionsPanel.class, "RiceOptionsPanel.jLabel15.text")); // NOI18N

        // Index 0, 'None', is what load selects when no value is stored for this choice.
        this.jComboBoxExecludeNode.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "None", "Start and End Yellow Circles" }));

        org.openide.awt.Mnemonics.setLocalizedText(this.jLabel16, org.openide.util.NbBundle.getMessage(RiceOptionsPanel.class, "RiceOptionsPanel.jLabel16.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(this.jLabel5, org.openide.util.NbBundle.getMessage(RiceOptionsPanel.class, "RiceOptionsPanel.jLabel5.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(this.jLabel6, org.openide.util.NbBundle.getMessage(RiceOptionsPanel.class, "RiceOptionsPanel.jLabel6.text")); // NOI18N

        // Four entries at indices 0 to 3: a stored smoothing of 2 selects 'High (7X7)', and an
        // empty value falls back to 'Low (3X3)'.
        this.jComboBoxSmoothing.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Low (3X3)", "Normal (5X5)", "High (7X7)", "Very High(11X11)" }));

        org.openide.awt.Mnemonics.setLocalizedText(this.jLabel17, org.openide.util.NbBundle.getMessage(RiceOptionsPanel.class, "RiceOptionsPanel.jLabel17.text")); // NOI18N

        // Same index scheme: a stored minsize of 1 selects 'Normal', and an empty value falls back
        // to 'Small'.
        this.jComboBoxMinSize.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Small", "Normal", "Large", "Very Large" }));

        org.openide.awt.Mnemonics.setLocalizedText(this.jLabel18, org.openide.util.NbBundle.getMessage(RiceOptionsPanel.class, "RiceOptionsPanel.jLabel18.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(this.jLabel19, org.openide.util.NbBundle.getMessage(RiceOptionsPanel.class, "RiceOptionsPanel.jLabel19.text")); // NOI18N

        // GroupLayout needs each component placed in both the horizontal and the vertical group; a
        // component added to only one axis makes layout fail with an IllegalStateException.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // Horizontally, each section heading shares a row with a stretching separator, and each
        // text input sits between its caption and a trailing hint label. The combos line up in one
        // column after their stacked captions. The fixed widths 100, 255 and 70 size the three
        // text fields, and the zero-to-max gaps let rows stay left-aligned while the panel widens.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(this.jLabel4)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(this.jSeparator4))
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(this.jLabel1)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(this.jSeparator2))
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(this.jLabel3)
                                .addGap(5, 5, 5)
                                .addComponent(this.jSeparator3))
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(this.jLabel10)
                                .addGap(5, 5, 5)
                                .addComponent(this.jSeparator5))
                            .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addGroup(layout.createSequentialGroup()
                                        .addComponent(this.jLabel2)
                                        .addGap(16, 16, 16)
                                        .addComponent(this.jTextFieldSpikeletlength, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addGap(18, 18, 18)
                                        .addComponent(this.jLabel11))
                                    .addGroup(layout.createSequentialGroup()
                                        .addGap(12, 12, 12)
                                        .addComponent(this.jLabel12))
                                    .addGroup(layout.createSequentialGroup()
                                        .addComponent(this.jLabel14)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(this.jComboBoxMethod, javax.swing.GroupLayout.PREFERRED_SIZE, 235, javax.swing.GroupLayout.PREFERRED_SIZE))
                                    .addGroup(layout.createSequentialGroup()
                                        .addComponent(this.jLabel8)
                                        .addGap(31, 31, 31)
                                        .addComponent(this.jTextFieldNodeMinDistance, javax.swing.GroupLayout.PREFERRED_SIZE, 70, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addGap(31, 31, 31)
                                        .addComponent(this.jLabel9)))
                                .addGap(0, 0, Short.MAX_VALUE))
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(this.jLabel7)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(this.jTextFieldcmInreal, javax.swing.GroupLayout.PREFERRED_SIZE, 255, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addGap(22, 22, 22)
                                .addComponent(this.jLabel16, javax.swing.GroupLayout.DEFAULT_SIZE, 494, Short.MAX_VALUE))
                            .addComponent(this.jLabel13, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addContainerGap())
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(this.jLabel5)
                            .addComponent(this.jLabel15)
                            .addComponent(this.jLabel6)
                            .addComponent(this.jLabel17))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(this.jSeparator6)
                            .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addGroup(layout.createSequentialGroup()
                                        .addComponent(this.jComboBoxSmoothing, javax.swing.GroupLayout.PREFERRED_SIZE, 125, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addComponent(this.jLabel18, javax.swing.GroupLayout.PREFERRED_SIZE, 598, javax.swing.GroupLayout.PREFERRED_SIZE))
                                    .addGroup(layout.createSequentialGroup()
                                        .addComponent(this.jComboBoxMinSize, javax.swing.GroupLayout.PREFERRED_SIZE, 154, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(this.jLabel19, javax.swing.GroupLayout.PREFERRED_SIZE, 598, javax.swing.GroupLayout.PREFERRED_SIZE))
                                    .addComponent(this.jComboBoxExecludeNode, javax.swing.GroupLayout.PREFERRED_SIZE, 235, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addGap(0, 0, Short.MAX_VALUE))))))
        );
        // Vertically the rows run top to bottom: spikelet section, scale section, node-distance
        // section with the exclude-node choice, smoothing section with smoothing and minimum size,
        // then a last section with two text labels and the method choice. BASELINE groups align a
        // field's text with its caption, and TRAILING groups set each separator against the bottom
        // of its heading. The single gap with Short.MAX_VALUE, between the smoothing and
        // minimum-size rows, absorbs any extra height.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(this.jSeparator5, javax.swing.GroupLayout.PREFERRED_SIZE, 10, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(this.jLabel10))
                .addGap(5, 5, 5)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(this.jTextFieldSpikeletlength, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(this.jLabel2)
                    .addComponent(this.jLabel11))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(this.jSeparator3, javax.swing.GroupLayout.PREFERRED_SIZE, 10, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(this.jLabel3))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(this.jTextFieldcmInreal, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(this.jLabel7)
                    .addComponent(this.jLabel16))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(this.jLabel1)
                    .addComponent(this.jSeparator2, javax.swing.GroupLayout.PREFERRED_SIZE, 10, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(this.jTextFieldNodeMinDistance, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(this.jLabel9)
                    .addComponent(this.jLabel8))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(this.jComboBoxExecludeNode, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(this.jLabel15))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(this.jLabel5)
                    .addComponent(this.jSeparator6, javax.swing.GroupLayout.PREFERRED_SIZE, 10, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(this.jLabel6)
                    .addComponent(this.jComboBoxSmoothing, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(this.jLabel18))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(this.jComboBoxMinSize, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(this.jLabel17)
                    .addComponent(this.jLabel19))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(this.jLabel4)
                    .addComponent(this.jSeparator4, javax.swing.GroupLayout.PREFERRED_SIZE, 10, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.jLabel12)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.jLabel13)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(this.jComboBoxMethod, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(this.jLabel14))
                .addContainerGap())
        );
    }// //GEN-END:initComponents

    /**
     * Two-step check: isInteger first rejects text that Integer.parseInt cannot read (empty,
     * '12.5', ' 40' with a space, values past int range). Only then is parsing known not to throw,
     * so the second branch can reject zero and negatives. Both failures show the same message and
     * ask for focus back.
     */
    private void jTextFieldSpikeletlengthFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jTextFieldSpikeletlengthFocusLost
        if (isInteger(jTextFieldSpikeletlength.getText()) == false) {
            javax.swing.JOptionPane.showMessageDialog(this, "Spikelet length should be a positive integer number");
            // requestFocusInWindow is only a request, made after the modal dialog closes, so the
            // caret returns to this field when the window grants it.
            jTextFieldSpikeletlength.requestFocusInWindow();
        } else if (Integer.parseInt(jTextFieldSpikeletlength.getText()) <= 0) {
            javax.swing.JOptionPane.showMessageDialog(this, "Spikelet length should be a positive integer number");
            jTextFieldSpikeletlength.requestFocusInWindow();
        }
    }//GEN-LAST:event_jTextFieldSpikeletlengthFocusLost

    /**
     * Same pattern for the scale, parsed as a double: '0.5' and '2e1' pass, while '0' and '-1'
     * fail the second check. Double.parseDouble trims surrounding whitespace, so ' 1 ' is accepted
     * here even though a spaced integer is refused in the spikelet field.
     */
    private void jTextFieldcmInrealFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jTextFieldcmInrealFocusLost
        if (isdouble(jTextFieldcmInreal.getText()) == false) {
            // This dialog has no parent component, so unlike the second branch it is not
            // positioned relative to this panel.
            javax.swing.JOptionPane.showMessageDialog(null, "1 cm in the real scene shoule be a postive real number");
            jTextFieldcmInreal.requestFocusInWindow();
        } else if (Double.parseDouble(jTextFieldcmInreal.getText()) <= 0) {
            javax.swing.JOptionPane.showMessageDialog(this, "1 cm in the real scene shoule be a postive real number");
            jTextFieldcmInreal.requestFocusInWindow();
        }

    }//GEN-LAST:event_jTextFieldcmInrealFocusLost

    /**
     * The second check is strictly below zero, so '0' passes here although it would fail the other
     * two fields, while '-3' or 'abc' triggers the warning.
     */
    private void jTextFieldNodeMinDistanceFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jTextFieldNodeMinDistanceFocusLost

        if (isdouble(jTextFieldNodeMinDistance.getText()) == false) {
            javax.swing.JOptionPane.showMessageDialog(null, "Minimum distance between nodes should be positive");
            jTextFieldNodeMinDistance.requestFocusInWindow();
        } else if (Double.parseDouble(jTextFieldNodeMinDistance.getText()) < 0) {
            javax.swing.JOptionPane.showMessageDialog(this, "Minimum distance between nodes should be positive");
            jTextFieldNodeMinDistance.requestFocusInWindow();
        }
    }//GEN-LAST:event_jTextFieldNodeMinDistanceFocusLost

    private void jTextFieldcmInrealActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldcmInrealActionPerformed
    }//GEN-LAST:event_jTextFieldcmInrealActionPerformed

  /**
   * Reads seven string keys from the module's preferences, treating an empty string as 'not
   * stored', and fills the widgets. The text fields fall back to 40, 1 and 10, and every combo
   * falls back to index 0.
   */
  void load() {

    // Each key literal here must match the one used in store, spelling included, or a saved value
    // is never read back.
    String spikletlength = NbPreferences.forModule(RiceOptionsPanel.class).get("spikletlength", "");
    String cminreal = NbPreferences.forModule(RiceOptionsPanel.class).get("cminreal", "");
    String nodemindistance = NbPreferences.forModule(RiceOptionsPanel.class).get("nodemindistance", "");
    // The key is 'execludeNode', the same spelling store writes, although the local variable is
    // spelled differently.
    String execuludeNode = NbPreferences.forModule(RiceOptionsPanel.class).get("execludeNode", "");
    String calcmethod = NbPreferences.forModule(RiceOptionsPanel.class).get("calcmethod", "");
    String smoothing = NbPreferences.forModule(RiceOptionsPanel.class).get("smoothing", "");
    String minsize = NbPreferences.forModule(RiceOptionsPanel.class).get("minsize", "");
    // A stored value is shown as-is without re-validation; the focus handlers and store check it
    // only when the user leaves the field or saves.
    if ("".equals(spikletlength)) {
      jTextFieldSpikeletlength.setText("40");
    } else {
      jTextFieldSpikeletlength.setText(spikletlength);
    }

    if ("".equals(cminreal)) {
      jTextFieldcmInreal.setText("1");
    } else {
      jTextFieldcmInreal.setText(cminreal);
    }

    if ("".equals(nodemindistance)) {
      jTextFieldNodeMinDistance.setText("10");
    } else {
      jTextFieldNodeMinDistance.setText(nodemindistance);
    }

    // store writes combo values as decimal index strings, so parseInt turns '1' back into the
    // second entry of the model.
    if ("".equals(execuludeNode)) {
      jComboBoxExecludeNode.setSelectedIndex(0);
    } else {
      jComboBoxExecludeNode.setSelectedIndex(Integer.parseInt(execuludeNode));
    }

    if ("".equals(calcmethod)) {
      jComboBoxMethod.setSelectedIndex(0);
    } else {
      jComboBoxMethod.setSelectedIndex(Integer.parseInt(calcmethod));
    }

    if ("".equals(smoothing)) {
      jComboBoxSmoothing.setSelectedIndex(0);
    } else {
      jComboBoxSmoothing.setSelectedIndex(Integer.parseInt(smoothing));
    }
    if ("".equals(minsize)) {
      jComboBoxMinSize.setSelectedIndex(0);
    } else {
      jComboBoxMinSize.setSelectedIndex(Integer.parseInt(minsize));
    }
  }

  /**
   * Checks the three text fields in a fixed order and returns at the first failure before any put,
   * so a rejected save writes none of the seven keys and the stored values keep their previous
   * contents. Only when all three pass are the texts and the four combo indices written.
   */
  void store() {
    // The first two checks only show a dialog and return, without pulling focus back to the field.
    if (isInteger(jTextFieldSpikeletlength.getText()) == false) {
      javax.swing.JOptionPane.showMessageDialog(this, "Spikelet length should be a positive integer number");
      return;
    } else if (Integer.parseInt(jTextFieldSpikeletlength.getText()) <= 0) {
      javax.swing.JOptionPane.showMessageDialog(this, "Spikelet length should be a positive integer number");
      return;
    }

    if (isdouble(jTextFieldcmInreal.getText()) == false) {
      javax.swing.JOptionPane.showMessageDialog(null, "1 cm in the real scene shoule be a postive real number");
      return;
    } else if (Double.parseDouble(jTextFieldcmInreal.getText()) <= 0) {
      javax.swing.JOptionPane.showMessageDialog(this, "1 cm in the real scene shoule be a postive real number");
      return;
    }

    // Only this check also moves focus back to the field before returning; zero is accepted, as in
    // its focus handler.
    if (isdouble(jTextFieldNodeMinDistance.getText()) == false) {
      javax.swing.JOptionPane.showMessageDialog(null, "Minimum distance between nodes should be positive");
      jTextFieldNodeMinDistance.requestFocusInWindow();
      return;
    } else if (Double.parseDouble(jTextFieldNodeMinDistance.getText()) < 0) {
      javax.swing.JOptionPane.showMessageDialog(this, "Minimum distance between nodes should be positive");
      jTextFieldNodeMinDistance.requestFocusInWindow();
      return;
    }

    // Text fields are saved as the exact validated strings, so load restores what was typed,
    // including any surrounding spaces that Double.parseDouble tolerated.
    NbPreferences.forModule(RiceOptionsPanel.class).put("spikletlength", jTextFieldSpikeletlength.getText());
    NbPreferences.forModule(RiceOptionsPanel.class).put("cminreal", jTextFieldcmInreal.getText());
    NbPreferences.forModule(RiceOptionsPanel.class).put("nodemindistance", jTextFieldNodeMinDistance.getText());
    // Combos are saved by position through String.valueOf; choosing 'High (7X7)' stores '2', which
    // load parses back with Integer.parseInt.
    NbPreferences.forModule(RiceOptionsPanel.class).put("calcmethod", String.valueOf(jComboBoxMethod.getSelectedIndex()));
    NbPreferences.forModule(RiceOptionsPanel.class).put("execludeNode", String.valueOf(jComboBoxExecludeNode.getSelectedIndex()));
    NbPreferences.forModule(RiceOptionsPanel.class).put("smoothing", String.valueOf(jComboBoxSmoothing.getSelectedIndex()));
    NbPreferences.forModule(RiceOptionsPanel.class).put("minsize", String.valueOf(jComboBoxMinSize.getSelectedIndex()));
  }

  /**
   * Returns true unconditionally; bad input is handled instead by the focus handlers and by store
   * declining to write.
   */
  boolean valid() {
    return true;
  }

  /**
   * Reports whether Integer.parseInt accepts the text, meaning an optional sign and decimal digits
   * within int range. Empty text, null, decimals, spaces and values such as '2147483648' all come
   * back false, because the thrown exception is caught.
   */
  public boolean isInteger(String input) {
        try {
            Integer.parseInt(input);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
  /**
   * Reports whether Double.parseDouble accepts the text, which includes surrounding spaces,
   * exponents such as '1e3' and a trailing 'd' or 'f' suffix. Empty, null or non-numeric text
   * yields false because the exception is caught.
   */
  public boolean isdouble(String input) {
        try {
            Double.parseDouble(input);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
