/*
 * Finds widgets by slash-separated name paths. The first segment picks a registered top-level
 * frame and each later segment picks a child of the current container, considering only items
 * visible to layout. Typed helpers cast the result, and printTree and printPaths write the same
 * tree to standard output.
 */
package app.ui;

import app.layout.WidgetContainer;
import app.ui2.BaseFrame;
import app.widget.InputField;
import app.widget.ShapedButton;

public final class ViewPaths{
	private ViewPaths(){}
	
	public static WidgetContainer findView(String pPath){
		// The cast throws ClassCastException when the item found has another type; a null result
		// passes through.
		return (WidgetContainer)findItem(pPath);
	}
	
	public static WidgetContainer findViewIn(WidgetContainer pView, String pPath){
		return (WidgetContainer)findItemIn(pView, pPath);
	}
	
	public static InputField findTextField(String pPath){
		return (InputField)findItem(pPath);
	}
	
	public static InputField findTextFieldIn(WidgetContainer pView, String pPath){
		return (InputField)findItemIn(pView, pPath);
	}
	
	public static ShapedButton findButton(String pPath){
		return (ShapedButton)findItem(pPath);
	}
	
	public static ShapedButton findButtonIn(WidgetContainer pView, String pPath){
		return (ShapedButton)findItemIn(pView, pPath);
	}
	
	/**
	 * The first segment must equal the name of a registered frame visible to layout, and the rest
	 * goes to findItemIn, so "main/panel/ok" searches "panel/ok" inside frame main; returns null
	 * when no frame matches.
	 */
	public static ViewItem findItem(String pPath){
		System.out.println("pPath: " + pPath + "");
		String[] s = pPath.split("/");
		//top level views must be of type BaseFrame
		for (BaseFrame e : ViewRegistry.getViews()){
			if (e.isVisibleToLayout() && s[0].equals(e.getName())){
				return findItemIn(e, pPath.substring(pPath.indexOf('/') + 1));
			}
		}
		return null;
	}
	
	public static ViewItem findItemIn(WidgetContainer pView, String pPath){
		System.out.println("pView: " + pView.getName() + ", pPath: " + pPath + "");
		String[] s = pPath.split("/");
		ViewItem rCurrent = pView;
		// A segment with no visible child of that name leaves the current item unchanged. On
		// reaching a non-container, it is returned if this is the last segment; otherwise a
		// NullPointerException is thrown.
		for (int i = 0; i < s.length; i++){
			if (rCurrent instanceof WidgetContainer){
				for (ViewItem e : ((WidgetContainer)rCurrent).getWidgetList()){
					if (e.isVisibleToLayout() && s[i].equals(e.getName())){
						rCurrent = e;
						break;
					}
				}
			} else if (i == s.length - 1){
				return rCurrent;
			} else {
				//  should have reached end of tree
				throw new NullPointerException();
			}
		}
		
		return rCurrent;
	}
	
	public static void printTree(WidgetContainer pView){
		System.out.println(pView.getName());
		for (ViewItem e : pView.getWidgetList()){
			if (e.isVisibleToLayout()){
				if (e instanceof WidgetContainer){
					printTree((WidgetContainer)e);
				} else {
					System.out.println(e.getName());
				}
			}
		}
	}
	
	public static void printPaths(WidgetContainer pView){
		printPathsFrom(pView, pView.getName() + '/');
	}
	
	public static void printPathsFrom(WidgetContainer pView, String pPath){
		for (ViewItem e : pView.getWidgetList()){
			if (e.isVisibleToLayout()){
				String rViewName = pPath + e.getName() + '/';
				String rClassName = e.getClass().getSimpleName();
				// Anonymous classes have an empty simple name, so the full class name is printed
				// instead.
				if (rClassName.isEmpty()){
					rClassName = e.getClass().getName();
				}
				System.out.println(rViewName + " (" + rClassName + ')');
				if (e instanceof WidgetContainer){
					printPathsFrom((WidgetContainer)e, rViewName);
				}
			}
		}
	}
}
