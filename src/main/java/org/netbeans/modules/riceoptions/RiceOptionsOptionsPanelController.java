package org.netbeans.modules.riceoptions;

import java.beans.PropertyChangeListener;
import javax.swing.JComponent;

import org.netbeans.spi.options.OptionsPanelController;
import org.openide.util.HelpCtx;
import org.openide.util.Lookup;

/**
 * Registers the page under Tools > Options > Miscellaneous and hands the Options window's calls on
 * to the one RiceOptionsPanel.
 */
@OptionsPanelController.SubRegistration(
    displayName = "#AdvancedOption_DisplayName_RiceOptions",
    keywords = "#AdvancedOption_Keywords_RiceOptions",
    keywordsCategory = "Advanced/RiceOptions")
public final class RiceOptionsOptionsPanelController extends OptionsPanelController {

  private RiceOptionsPanel panel;

  @Override
  public void update() {
    // Each open reloads from storage, which is why cancel() can leave unsaved edits in place.
    getPanel().load();
  }

  @Override
  public void applyChanges() {
    getPanel().store();
  }

  /**
   * Nothing is written before OK, so there is nothing to undo; the next open loads again.
   */
  @Override
  public void cancel() {
  }

  @Override
  public boolean isValid() {
    return getPanel().valid();
  }

  @Override
  public boolean isChanged() {
    return false;
  }

  @Override
  public HelpCtx getHelpCtx() {
    return null;
  }

  @Override
  public JComponent getComponent(Lookup masterLookup) {
    return getPanel();
  }

  @Override
  public void addPropertyChangeListener(PropertyChangeListener l) {
  }

  @Override
  public void removePropertyChangeListener(PropertyChangeListener l) {
  }

  /**
   * Created on first call and kept, so the component the window shows is the same panel that
   * update() loads and applyChanges() stores.
   */
  private RiceOptionsPanel getPanel() {
    if (panel == null) {
      panel = new RiceOptionsPanel(this);
    }
    return panel;
  }
}
