/*
 * One part of a tip: its content string and its type, stored in JSON as con and typ.
 */
package app.tips;

import app.library.Saveable;
import org.json.simple.JSONObject;

public class TipComponent implements Saveable{

  private String content;
  private int type;

  public TipComponent(String content,int type){
    this.content=content;
    this.type=type;}

  public TipComponent(JSONObject c){
    content= (String) c.get("con");
    // json-simple reads integers as Long, so the value is unboxed first and then narrowed to int.
    type= (int) ((long) c.get("typ"));}

  @Override
  public JSONObject toMap(){
    JSONObject c= new JSONObject();
    c.put("con",content);
    c.put("typ",type);
    return c;}

  @Override
  public String toString(){
    return "MTipComp{"+
      "mContent='"+content+'\''+
      ", mType="+type+
      '}';}

  public String getContent(){
    return content;}

  public int getType(){
    return type;}

}
