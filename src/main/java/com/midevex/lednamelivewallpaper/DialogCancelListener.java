/*
 * Negative-button handler for the style dialog; it only dismisses the dialog, so the saved style
 * stays unchanged.
 */
package com.midevex.lednamelivewallpaper;

import android.content.DialogInterface;

final class DialogCancelListener implements android.content.DialogInterface.OnClickListener {
final StyleDialogClickListener parent;
DialogCancelListener(StyleDialogClickListener parent){
this.parent = parent;
}
@Override
public final void onClick(DialogInterface dialogInterface, int which) {
dialogInterface.dismiss();
}

}
