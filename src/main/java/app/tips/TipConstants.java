/*
 * Constants for tip resources, localisation key prefixes and component types.
 */
package app.tips;

public interface TipConstants{

  String TEXTURE_PATH = "/assets/ism/textures/tips/";

  String
    TIP_KEY_PREFIX="tip.",
    GEN_KEY_PREFIX="gen.";

  int
    TYPE_TEXT=0,
    TYPE_IMAGE=1,
    TYPE_TITLE=2;

}
