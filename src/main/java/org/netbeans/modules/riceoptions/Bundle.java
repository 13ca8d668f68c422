/*
 * Supplies the options category's display name and search keywords as localized strings, each
 * looked up by key through NbBundle.
 */
package org.netbeans.modules.riceoptions;

class Bundle {

  private Bundle() {
  }

  static String AdvancedOption_DisplayName_RiceOptions() {
    return org.openide.util.NbBundle.getMessage(Bundle.class, "AdvancedOption_DisplayName_RiceOptions");
  }

  static String AdvancedOption_Keywords_RiceOptions() {
    return org.openide.util.NbBundle.getMessage(Bundle.class, "AdvancedOption_Keywords_RiceOptions");
  }
}
