/*
 * A tip as an ordered list of text, image and title components plus a key and a gen, read from
 * JSON under cmp, key and gen and written back with the same keys. It is built either from a
 * bundled resource named after a category or piece by piece with the add methods.
 */
package app.tips;

import app.library.Saveable;
import app.log.Log;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;

public class TipPack implements Saveable, TipConstants{

  /**
   * Replaced by a fresh list in the JSON constructor.
   */
  private ArrayList<TipComponent> components= new ArrayList<>();
  private String key,gen;

  public TipPack(String key,String gen){
    this.key=key;
    this.gen=gen;}


  public TipPack(TipCategory c){
    this(loadJson(c.getKey()));}

  /**
   * Returns null after logging when the resource can't be read or parsed.
   */
  private static JSONObject loadJson(String key){
    try{
      char[] buffer= new char[1024];
      StringBuilder b= new StringBuilder();
      Reader r= new InputStreamReader(TipPack.class.
        getResourceAsStream("/assets/ism/tips/"+key+".json"),"UTF-8");
      int chars;
      // Reads 1024-char chunks until read returns a negative count at end of stream.
      do{chars= r.read(buffer,0,buffer.length);
        if(chars<0)break;
        b.append(buffer,0,chars);}
      while(true);
      // The whole text must be a single JSON object.
      return (JSONObject) new JSONParser().parse(b.toString());}

    catch(ParseException|IOException e){
      Log.logThrowable(e);
      return null;}}

  public TipPack(JSONObject c){
    JSONArray a= (JSONArray) c.get("cmp");
    components= new ArrayList<>();
    // Each element of cmp must itself be a JSON object.
    for(Object s:a)components.add(new TipComponent((JSONObject) s));

    key= (String) c.get("key");
    gen= (String) c.get("gen");}

  @Override
  public JSONObject toMap(){
    JSONObject c= new JSONObject();
    JSONArray a= new JSONArray();
    for(TipComponent s:components)a.add(s.toMap());
    c.put("cmp",a);
    c.put("key",key);
    c.put("gen",gen);
    return c;}

  public TipPack addText(String s){
    return addComponent(TYPE_TEXT,s);}

  public TipPack addImage(String s){
    return addComponent(TYPE_IMAGE,s);}

  public TipPack addTitle(String s){
    return addComponent(TYPE_TITLE,s);}

  /**
   * Components are appended in call order, which is their display order; returning this lets calls
   * be chained.
   */
  private TipPack addComponent(int type,String content){
    components.add(new TipComponent(content,type));
    return this;}

  public ArrayList<TipComponent> getComponents(){
    return components;}

  public String getKey(){
    return key;}

  public String getGen(){
    return gen;}


}
