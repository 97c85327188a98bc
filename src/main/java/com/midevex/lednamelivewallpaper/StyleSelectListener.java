/*
 * Saves the chosen font style under the key style in the preferences and shows it on the style
 * button; LedStarEngine maps these names to fonts when drawing.
 */
package com.midevex.lednamelivewallpaper;

import android.content.DialogInterface;
import android.content.SharedPreferences;

final class StyleSelectListener implements DialogInterface.OnClickListener {
final StyleDialogClickListener parent;
StyleSelectListener(StyleDialogClickListener parent){
this.parent = parent;
}
@Override
public final void onClick(DialogInterface dialog, int which) {
	final SharedPreferences.Editor editor = parent.preferences.prefs.edit();
	// which is the tapped list position: 0 gives Default, 1 to 6 give Style 1 to Style 6, and any
	// other index also falls back to Default.
	switch(which){
	case 0:
		editor.putString("style", "Default");
		parent.preferences.styleButton.setText("Default");
	break;
	case 1:
		editor.putString("style", "Style 1");
		parent.preferences.styleButton.setText("Style 1");
	break;
	case 2:
		editor.putString("style", "Style 2");
		parent.preferences.styleButton.setText("Style 2");
	break;
	case 3:
		editor.putString("style", "Style 3");
		parent.preferences.styleButton.setText("Style 3");
	break;
	case 4:
		editor.putString("style", "Style 4");
		parent.preferences.styleButton.setText("Style 4");
	break;
	case 5:
		editor.putString("style", "Style 5");
		parent.preferences.styleButton.setText("Style 5");
	break;
	case 6:
		editor.putString("style", "Style 6");
		parent.preferences.styleButton.setText("Style 6");
	break;
	default:
		editor.putString("style", "Default");
		parent.preferences.styleButton.setText("Default");
	}
	// commit writes the edit synchronously; without commit or apply, the editor's change is never
	// saved.
	editor.commit();	
}
}
