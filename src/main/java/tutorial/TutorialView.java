/*
 * Pairs each tutorial entry point with the key that TutorialLinks sends as the content parameter.
 */
package tutorial;

public enum TutorialView {
  VIEW_ILLEGAL("v_illegal"),
  VIEW_UPDATE("v_update"),
  VIEW_TUTORIALS( "v_tutorials" ),
  VIEW_SCAN_STR( "v_scan" ),
  VIEW_PLACE_STR( "v_place" ),
  VIEW_REPOS_STR( "v_repos" ),
  VIEW_REMOVE_STR( "v_rem" ),
  VIEW_PLACE_SHAPE( "v_shape" ),
  VIEW_BROWSE("v_brws_footer")
  ;

  public static TutorialView[] copyAll() {
    return values().clone();
  }
  /**
   * Delegates to Enum.valueOf, so an unknown name throws IllegalArgumentException.
   */
  public static TutorialView byName(String str) {
    return TutorialView.valueOf( TutorialView.class, str );
  }

  private String key;
  TutorialView(String key) {
    this.key = key;
  }

  public String getKey() {
    return key;
  }
}
