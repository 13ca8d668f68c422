/*
 * Tests the options page as the Options window drives it: the controller is found through its
 * layer registration under OptionsDialog/Advanced, the panel comes from getComponent, and the
 * panel's private text fields and combo boxes are reached by reflection. Each test starts from an
 * empty module preferences node, so any saved key can only come from applyChanges. A failed check
 * is observed by running the controller call on the event thread, catching the message dialog it
 * opens, pressing its button and comparing the message text.
 */
package org.netbeans.modules.riceoptions;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.lang.reflect.Field;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.prefs.Preferences;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Test;
import org.netbeans.spi.options.AdvancedOption;
import org.netbeans.spi.options.OptionsPanelController;
import org.openide.filesystems.FileUtil;
import org.openide.util.Lookup;
import org.openide.util.NbPreferences;
import org.openide.util.lookup.Lookups;

/**
 * Drives the page as the Options window does: through its layer registration and the controller's
 * calls. Runs with a display (xvfb-run -a), since the page shows message dialogs.
 */
public class RiceOptionsOptionsPanelControllerTest {

  /**
   * The id of the generated instance file: registration() matches lookup items against it, and the
   * keywords check adds ".instance" to read that file's attribute.
   */
  private static final String INSTANCE = "OptionsDialog/Advanced/org-netbeans-modules-riceoptions-RiceOptionsOptionsPanelController";
  /**
   * Compared exactly with the dialog text; each message is expected for two different bad inputs
   * to the same field.
   */
  private static final String SPIKELET = "Spikelet length should be a positive integer number";
  private static final String SCALE = "1 cm in the real scene shoule be a postive real number";
  private static final String NODES = "Minimum distance between nodes should be positive";
  /** Field, bad text, and the message it must give; the other two fields stay valid. */
  private static final String[][] BAD_FIELDS = {
    {"jTextFieldSpikeletlength", "0", SPIKELET},
    {"jTextFieldSpikeletlength", "4.5", SPIKELET},
    {"jTextFieldcmInreal", "0", SCALE},
    {"jTextFieldcmInreal", "one", SCALE},
    {"jTextFieldNodeMinDistance", "-1", NODES},
    {"jTextFieldNodeMinDistance", "far", NODES},
  };

  /**
   * Both are replaced by openWithoutClearing, so a test can see what a freshly opened page loads.
   */
  private OptionsPanelController controller;
  private RiceOptionsPanel panel;

  @Before
  public void openWithNothingSaved() throws Exception {
    // Emptying the node is what lets firstOpenShowsDefaults expect defaults and the bad-field test
    // expect zero keys.
    prefs().clear();
    controller = registration().create();
    panel = (RiceOptionsPanel) controller.getComponent(Lookup.EMPTY);
  }

  @Test
  public void registrationNamesThePageAndCreatesItsController() {
    AdvancedOption option = registration();
    assertEquals(Bundle.AdvancedOption_DisplayName_RiceOptions(), option.getDisplayName());
    assertEquals(Bundle.AdvancedOption_Keywords_RiceOptions(), FileUtil.getConfigFile(INSTANCE + ".instance").getAttribute("keywords"));
    assertTrue(option.create() instanceof RiceOptionsOptionsPanelController);
  }

  @Test
  public void firstOpenShowsDefaults() throws Exception {
    // Non-default values go in first so update() must overwrite them; if load changed nothing, the
    // fields would still read 7 and the combo boxes index 1.
    fill("7", "7", "7", 1, 1, 1, 1);
    controller.update();
    assertShows("40", "1", "10", 0, 0, 0, 0);
  }

  @Test
  public void okSavesEveryKeyAndTheNextOpenShowsThem() throws Exception {
    controller.update();
    fill("55", "2.5", "0", 1, 1, 3, 2);
    controller.applyChanges();
    String[] saved = new String[7];
    // Same order as fill's arguments, so saved[i] pairs with the i-th value; the asserted values
    // show combo selections stored as their index text, e.g. smoothing index 3 as "3".
    String[] keys = {"spikletlength", "cminreal", "nodemindistance", "calcmethod", "execludeNode", "smoothing", "minsize"};
    for (int i = 0; i < keys.length; i++) {
      saved[i] = prefs().get(keys[i], null);
    }
    assertArrayEquals(new String[] {"55", "2.5", "0", "1", "1", "3", "2"}, saved);
    openWithoutClearing();
    assertShows("55", "2.5", "0", 1, 1, 3, 2);
  }

  @Test
  public void okWithABadFieldShowsItsMessageAndSavesNothing() throws Exception {
    // update() before each row reloads defaults from the empty node, clearing the previous row's
    // bad text, so only this row's field is invalid.
    for (String[] bad : BAD_FIELDS) {
      controller.update();
      field(bad[0]).setText(bad[1]);
      assertEquals(bad[0] + "=" + bad[1], bad[2], closeMessageOf(controller::applyChanges));
      // Zero keys shows that one bad field stops the valid fields from being written too.
      assertEquals(bad[0] + "=" + bad[1], 0, prefs().keys().length);
    }
  }

  @Test
  public void leavingABadFieldShowsItsMessage() throws Exception {
    for (String[] bad : BAD_FIELDS) {
      controller.update();
      JTextField field = field(bad[0]);
      field.setText(bad[1]);
      assertEquals(bad[0] + "=" + bad[1], bad[2], closeMessageOf(() -> {
        // Calls each focus listener directly inside the event-thread action instead of moving real
        // focus, so no focused window is needed.
        for (FocusListener listener : field.getFocusListeners()) {
          listener.focusLost(new FocusEvent(field, FocusEvent.FOCUS_LOST));
        }
      }));
    }
  }

  @Test
  public void cancelSavesNothingAndTheNextOpenShowsTheSavedValues() throws Exception {
    controller.update();
    fill("55", "2.5", "3", 1, 0, 2, 1);
    controller.applyChanges();
    // The second open shows the saved values; the edits after it are the ones cancel must discard.
    controller.update();
    fill("77", "9", "8", 0, 1, 3, 3);
    controller.cancel();
    // The first OK stored "55" and smoothing index 2; both still being there shows cancel wrote
    // nothing.
    assertEquals("55", prefs().get("spikletlength", null));
    assertEquals("2", prefs().get("smoothing", null));
    openWithoutClearing();
    assertShows("55", "2.5", "3", 1, 0, 2, 1);
  }

  private static Preferences prefs() {
    return NbPreferences.forModule(RiceOptionsPanel.class);
  }

  private static AdvancedOption registration() {
    // Returns the AdvancedOption whose lookup id equals INSTANCE, or fails the test when no item
    // matches.
    for (Lookup.Item<AdvancedOption> item : Lookups.forPath("OptionsDialog/Advanced").lookupResult(AdvancedOption.class).allItems()) {
      if (item.getId().equals(INSTANCE)) {
        return item.getInstance();
      }
    }
    throw new AssertionError("no registration at " + INSTANCE);
  }

  /** The Options window opened again: a new controller, with update() as the platform calls it. */
  private void openWithoutClearing() throws Exception {
    controller = registration().create();
    panel = (RiceOptionsPanel) controller.getComponent(Lookup.EMPTY);
    controller.update();
  }

  /**
   * Combo arguments are selection indexes, in the order method, exclude, smoothing, minimum size.
   */
  private void fill(String spikelet, String scale, String nodes, int method, int exclude, int smoothing, int minSize) throws Exception {
    field("jTextFieldSpikeletlength").setText(spikelet);
    field("jTextFieldcmInreal").setText(scale);
    field("jTextFieldNodeMinDistance").setText(nodes);
    combo("jComboBoxMethod").setSelectedIndex(method);
    combo("jComboBoxExecludeNode").setSelectedIndex(exclude);
    combo("jComboBoxSmoothing").setSelectedIndex(smoothing);
    combo("jComboBoxMinSize").setSelectedIndex(minSize);
  }

  private void assertShows(String spikelet, String scale, String nodes, int method, int exclude, int smoothing, int minSize) throws Exception {
    assertEquals(spikelet, field("jTextFieldSpikeletlength").getText());
    assertEquals(scale, field("jTextFieldcmInreal").getText());
    assertEquals(nodes, field("jTextFieldNodeMinDistance").getText());
    assertArrayEquals(new int[] {method, exclude, smoothing, minSize}, new int[] {
      combo("jComboBoxMethod").getSelectedIndex(), combo("jComboBoxExecludeNode").getSelectedIndex(),
      combo("jComboBoxSmoothing").getSelectedIndex(), combo("jComboBoxMinSize").getSelectedIndex()});
  }

  private JTextField field(String name) throws Exception {
    return (JTextField) component(name);
  }

  private JComboBox<?> combo(String name) throws Exception {
    return (JComboBox<?>) component(name);
  }

  private Object component(String name) throws Exception {
    // Reads a private field by name, so renaming a panel field makes these tests fail with
    // NoSuchFieldException.
    Field field = RiceOptionsPanel.class.getDeclaredField(name);
    field.setAccessible(true);
    return field.get(panel);
  }

  /**
   * Runs the action on the event thread, as the platform does, waits for the message dialog it
   * opens, presses that dialog's OK button and returns its message.
   */
  private static String closeMessageOf(Runnable action) throws Exception {
    // Wrapping the action lets the test wait for it after the dialog closes, and get() rethrows
    // anything the action threw.
    FutureTask<Void> task = new FutureTask<>(action, null);
    EventQueue.invokeLater(task);
    JOptionPane pane = null;
    // Polls up to 100 times at 50 ms, about five seconds, for a showing JDialog, taking the first
    // child of its content pane as the JOptionPane; with several dialogs showing, the last one
    // checked wins.
    for (int i = 0; i < 100 && pane == null; i++) {
      Thread.sleep(50);
      for (Window window : Window.getWindows()) {
        if (window.isShowing() && window instanceof JDialog) {
          pane = (JOptionPane) ((JDialog) window).getContentPane().getComponent(0);
        }
      }
    }
    assertNotNull("no message shown", pane);
    JButton ok = button(pane);
    // Pressing the button on the event thread closes the dialog, which lets the blocked action
    // return.
    EventQueue.invokeAndWait(ok::doClick);
    // Waits at most ten seconds for the action to finish; a failure inside it surfaces here as an
    // ExecutionException.
    task.get(10, TimeUnit.SECONDS);
    return String.valueOf(pane.getMessage());
  }

  private static JButton button(Container container) {
    for (Component child : container.getComponents()) {
      // Searches children depth-first and returns the first JButton found, which closeMessageOf
      // presses as the dialog's OK button.
      JButton found = child instanceof JButton ? (JButton) child : child instanceof Container ? button((Container) child) : null;
      if (found != null) {
        return found;
      }
    }
    return null;
  }
}
