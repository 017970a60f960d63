/*
 * Click handler with an empty body, so pressing its button only closes the dialog it belongs to.
 */
package com.minevio.pay.wxapi;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
