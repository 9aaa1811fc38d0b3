/*
 * A tip category with a key and the time it was last shown, saved to and read from a JSON object
 * under the keys key and shw.
 */
package app.tips;

import app.library.Saveable;
import org.json.simple.JSONObject;

public class TipCategory implements Saveable{

  private String key;
  private long shownTime;

  public TipCategory(String key){
    this.key=key;}

  /**
   * Leaves key null; TipManager uses this only as a search sentinel.
   */
  public TipCategory(long shownTime){
    this.shownTime=shownTime;}

  public TipCategory(JSONObject c){
    key= (String) c.get("key");
    // json-simple parses integer numbers as Long, hence the cast.
    shownTime= (long) c.get("shw");}

  @Override
  public JSONObject toMap(){
    JSONObject c= new JSONObject();
    c.put("key",key);
    c.put("shw",shownTime);
    return c;}

  public void setShownTime(long time){
    shownTime= time;}

  public String getKey(){
    return key;}

  public long getShownTime(){
    return shownTime;}

}
