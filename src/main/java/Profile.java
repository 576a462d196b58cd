/**
 * The Profile class defines a profile for dynamic rate selection on VDSL links.
 * A profile has a name and a pair of transmission rates for upstream and downstream
 * traffic.
 */
public class Profile{

  /**
   * Rates are kept as the strings given and shown unchanged. isPublic is stored but has no getter.
   */
  String profileName = null;
  String usRate = null;
  String dsRate = null;
  boolean isPublic = false;

  /**
   * Constructor - creates a profile with the specified name and
   * upstream and downstream transmission rates.
   * @param isPublic value to set public attribute to.
   * @param profileName name of the profile.
   * @param usRate upstream speed.
   * @param dsRate downstream speed.
   */
  public Profile(boolean isPublic, String profileName, String usRate, String dsRate){

    this.isPublic = isPublic;
    this.profileName = profileName;
    this.usRate = usRate;
    this.dsRate = dsRate;
  }

  /**
   * Returns the downstream rate.
   * @return a String representing the downstream rate for the profile.
   */
  public String getDsRate(){
    return dsRate;
  }

  /**
   * Returns the upstream rate.
   * @return a String representing the upstream rate for the profile.
   */
  public String getUsRate(){
    return usRate;
  }

  /**
   * Returns the profile name used in displays.
   * @return a String containing the profile name.
   */
  public String toString(){
    // JComboBox renders items with toString, so the combo shows the profile name.
    return profileName;
  }

}
